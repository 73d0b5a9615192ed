package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

/**
 * Holder for the trailing "add playlist" tile; FocusListener case 2 scales and highlights its card.
 */
public final class PortalAddHolder extends RecyclerView.ViewHolder {
    public final TextView labelText;
    public final View cardView;

    public PortalAddHolder(View v) {
        super(v);
        labelText = v.findViewById(R.id.txt_label);
        cardView = v.findViewById(R.id.card_view);
    }
}
