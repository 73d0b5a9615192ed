// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private there) under its scrambled
// name v_2: p context, q font request, r font provider helper, s lock, w callback; c = retrieveFontInfo,
// b = cleanUp.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.google.android.gms.internal.play_billing.s1_2;

public class v_2 {
    public Context p;
    public FontRequest q;
    public x5.FontLoader r;
    public final Object s = new Object();
    public s1_2 w;

    public h0.FontInfo c() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = r.fetchFonts(p, q);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new h0.FontInfo(fonts[0]);
    }

    public void b() {
        synchronized (s) {
            w = null;
        }
    }
}
