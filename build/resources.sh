#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes into target/classes, links the app's and
# every library's resources with Debian's aapt (ytv.fourk.R and each library's R), and writes the
# config that Robolectric reads to find the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target; exec 9>target/.resources.lock; flock 9
T=target; A=$T/aars; LIBRES=$T/res-libs; GEN=$T/generated-sources/r
mkdir -p $T/classes/com/android/tools $GEN
rm -rf $LIBRES; mkdir -p $LIBRES
for f in $A/*.aar; do n=$(basename "$f" .aar); [ -d "$A/$n" ] || unzip -qo "$f" -d "$A/$n"; done
resargs=(); pkgs=()
for d in $A/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    cp -r "$d/res" $LIBRES/$n
    python3 build/fixres.py $LIBRES/$n
    resargs+=(-S $LIBRES/$n)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J $GEN -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/app.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=ytv.fourk
PROPS
