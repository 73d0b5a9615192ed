package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceHolder extends RecyclerView.ViewHolder {

    public CheckedTextView nameView;

    /**
     * nameView starts null and is set by ChoiceListAdapter after construction.
     */
    public ChoiceHolder(View view) {
        super(view);
    }
}
