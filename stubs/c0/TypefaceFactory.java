// Stand-in for androidx.core.graphics.TypefaceCompat's implementation object under the name TypefaceFactory:
// create = createFromFontInfo, handed on to the real TypefaceCompat.
package c0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

public final class TypefaceFactory {
    public static final TypefaceFactory IMPL = new TypefaceFactory();

    private TypefaceFactory() {
    }

    public Typeface create(Context context, h0.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
