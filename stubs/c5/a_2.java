// Stand-in for com.bumptech.glide.request.BaseRequestOptions under its scrambled name a_2, holding the real
// request it builds: t = transform, j = placeholder, e = error.
package c5;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;

public class a_2 {
    protected RequestBuilder<Drawable> request;

    protected a_2(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public a_2 t(Transformation<Bitmap> transformation) {
        request = request.transform(transformation);
        return this;
    }

    public a_2 j(int resourceId) {
        request = request.placeholder(resourceId);
        return this;
    }

    public a_2 e(int resourceId) {
        request = request.error(resourceId);
        return this;
    }
}
