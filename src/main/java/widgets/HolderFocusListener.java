package widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import ytv.fourk.R;

/**
 * Focus look of the checkable rows: kind 2 the category checklist (ContentAdapter type 1), kind 3
 * the language list (SettingsListAdapter type 0). The focused row gets the focus frame, a row
 * losing focus goes back to clear.
 */
public class HolderFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public HolderFocusListener(int kind, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            holder.itemView.setBackgroundResource(R.drawable.live_item_focus_bg_border);
        } else {
            holder.itemView.setBackgroundResource(R.color.trans_parent);
        }
    }
}
