// Stand-in for androidx.core.graphics.TypefaceCompatUtil under the scrambled name c_2 (R8 placed it in this
// package): I = mmap, handed on to the real class.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

public final class c_2 {
    private c_2() {
    }

    public static MappedByteBuffer I(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
