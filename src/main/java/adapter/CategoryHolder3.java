package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import y3.v0_2;

public final class CategoryHolder3 extends v0_2 {

    public CheckedTextView nameView;

    /**
     * nameView starts null and is set by CategoryAdapter3 after construction.
     */
    public CategoryHolder3(View view) {
        super(view);
    }
}
