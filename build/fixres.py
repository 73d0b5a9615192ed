"""Rewrites a copy of a library's res folder into the syntax that Debian's aapt (version 1) reads."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):
    m = re.search(r"-v(\d+)(-|$)", d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))

macros = {}
files = []
for d in os.listdir(root):
    for f in os.listdir(os.path.join(root, d)):
        if f.endswith(".xml"):
            p = os.path.join(root, d, f)
            files.append((d, p))
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
                macros[name] = value

for d, p in files:
    s = open(p, encoding="utf-8").read()
    t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
    t = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'\s*android:lStar="[^"]*"', "", t)
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", t)
    t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", t)
    t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
    t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", t)
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    if d.startswith("layout"):
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(p, "w", encoding="utf-8").write(t)
