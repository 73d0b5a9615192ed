// Stand-in for androidx.media3.common.util.Util under its scrambled name c0_2 (the real class is final):
// I(..) is inferContentType(Uri), o(..) getAdaptiveMimeTypeForContentType(int).
package n1;

import android.net.Uri;

import androidx.media3.common.util.Util;

public final class c0_2 {
    private c0_2() {
    }

    // inferContentType
    public static int I(Uri uri) {
        return Util.inferContentType(uri);
    }

    // getAdaptiveMimeTypeForContentType
    public static String o(int contentType) {
        return Util.getAdaptiveMimeTypeForContentType(contentType);
    }
}
