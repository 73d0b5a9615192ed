package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder3 extends RecyclerView.ViewHolder {

    public CheckedTextView nameView;

    /**
     * nameView starts null and is set by CategoryAdapter3 after construction.
     */
    public CategoryHolder3(View view) {
        super(view);
    }
}
