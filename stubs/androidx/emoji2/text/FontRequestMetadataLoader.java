// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private there): mContext,
// mRequest, mFontProviderHelper, mLock and mCallback as in the real class; retrieveFontInfo fetches the font
// through the real FontProviderHelper, cleanUp drops the callback.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.google.android.gms.internal.play_billing.ImageLoader;

public class FontRequestMetadataLoader {
    public Context mContext;
    public FontRequest mRequest;
    public FontRequestEmojiCompatConfig.FontProviderHelper mFontProviderHelper;
    public final Object mLock = new Object();
    public ImageLoader mCallback;

    public FontsContractCompat.FontInfo retrieveFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = mFontProviderHelper.fetchFonts(mContext, mRequest);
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
        return fonts[0];
    }

    /**
     * Only the callback is dropped here; the real cleanUp, under the same lock, also unregisters
     * its content observer and lets go of its handler and executor.
     */
    public void cleanUp() {
        synchronized (mLock) {
            mCallback = null;
        }
    }
}
