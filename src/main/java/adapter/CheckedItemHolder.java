/*
 * Holder for a checkable row that finds its txt_name view itself, once, when the holder is
 * constructed.
 */
package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public final class CheckedItemHolder extends RecyclerView.ViewHolder {
    public final CheckedTextView nameView;

    public CheckedItemHolder(View view) {
        super(view);
        this.nameView = (CheckedTextView)view.findViewById(R.id.txt_name);
    }
}
