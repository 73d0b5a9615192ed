package adapter;

import android.view.View;
import android.widget.ImageView;

import y3.v0_2;

/**
 * Both views start null and are assigned by the adapter after construction.
 */
public final class ColorHolder extends v0_2 {

    public ImageView colorView;
    public ImageView checkView;

    public ColorHolder(View view) {
        super(view);
    }
}
