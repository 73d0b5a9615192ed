package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * nameView starts null and is set by the adapter that creates the holder.
 */
public final class HideCategoryHolder extends RecyclerView.ViewHolder {

    public CheckedTextView nameView;

    public HideCategoryHolder(View view) {
        super(view);
    }
}
