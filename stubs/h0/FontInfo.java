// Stand-in for androidx.core.provider.FontsContractCompat.FontInfo under the name FontInfo: extends the real class,
// with its result code and uri as fields.
package h0;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

public class FontInfo extends FontsContractCompat.FontInfo {
    public final int resultCode;
    public final Uri uri;

    public FontInfo(FontsContractCompat.FontInfo info) {
        super(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
        this.resultCode = info.getResultCode();
        this.uri = info.getUri();
    }
}
