package adapter;

import android.view.View;
import android.widget.CheckedTextView;

import y3.v0_2;

/**
 * nameView starts null and is set by the adapter that creates the holder.
 */
public final class HideCategoryHolder extends v0_2 {

    public CheckedTextView nameView;

    public HideCategoryHolder(View view) {
        super(view);
    }
}
