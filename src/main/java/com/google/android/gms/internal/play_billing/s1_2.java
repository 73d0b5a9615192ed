package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads posters, logos and thumbnails into image views, at a fixed size and with a placeholder
 * while loading and an error image when the load fails.
 *
 * The build merged the emoji library's metadata-loader callback into this class: s is its
 * onLoaded (with the loaded metadata) and p its onFailed.
 */
public abstract class s1_2 {

    public abstract void s(Object metadata);

    public abstract void p(Throwable throwable);

    /**
     * Cropped to the size and drawn with rounded corners of the given radius.
     */
    public static void l(Context context, ImageView imageView, String url, int placeholder, int error, int width, int height, int radius) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }

    /**
     * Scaled to the size, corners left square.
     */
    public static void m(Context context, ImageView imageView, String url, int placeholder, int error, int width, int height) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .override(width, height)
                .into(imageView);
    }
}
