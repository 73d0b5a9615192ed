package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose checkImage ItemFocusListener type 0 scales and outlines on focus.
 */
public final class CastHolder extends RecyclerView.ViewHolder {
    public ImageView checkImage;
    public TextView nameText;

    public CastHolder(View v) {
        super(v);
    }
}
