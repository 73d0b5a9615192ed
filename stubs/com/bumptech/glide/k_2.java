// Stand-in for com.bumptech.glide.RequestBuilder under its scrambled name k_2: z(ImageView) = into(ImageView).
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

public final class k_2 extends c5.a_2 {
    k_2(RequestBuilder<Drawable> request) {
        super(request);
    }

    public ViewTarget<ImageView, Drawable> z(ImageView view) {
        return request.into(view);
    }
}
