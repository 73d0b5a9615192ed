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
 * It is also the callback of emoji2's font metadata loader (FontRequestMetadataLoader.mCallback):
 * onLoaded receives the loaded metadata, onFailed the error.
 */
public abstract class ImageLoader {

    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable throwable);

    /**
     * Cropped to the size and drawn with rounded corners of the given radius.
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int placeholder, int error, int width, int height, int radius) {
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
    public static void load(Context context, ImageView imageView, String url, int placeholder, int error, int width, int height) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .override(width, height)
                .into(imageView);
    }
}
