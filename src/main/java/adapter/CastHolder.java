package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Cast member row (ContentAdapter type 0); ItemFocusListener type 0 scales and outlines photoImage
 * on focus.
 */
public final class CastHolder extends RecyclerView.ViewHolder {
    public ImageView photoImage;
    public TextView nameText;

    public CastHolder(View v) {
        super(v);
    }
}
