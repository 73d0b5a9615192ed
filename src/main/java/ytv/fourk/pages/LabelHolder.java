package ytv.fourk.pages;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * One row of the side menu; TrackLabels fills labelText when it creates the holder.
 */
public class LabelHolder extends RecyclerHolder {
    public TextView labelText;

    public LabelHolder(View itemView) {
        super(itemView);
    }
}
