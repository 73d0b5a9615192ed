package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * Holder whose checkImage ItemFocusListener type 0 scales and outlines on focus.
 */
public final class CategoryHolder extends RecyclerHolder {
    public ImageView checkImage;
    public TextView nameText;

    public CategoryHolder(View v) {
        super(v);
    }
}
