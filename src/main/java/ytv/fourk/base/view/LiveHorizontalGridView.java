package ytv.fourk.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal grid of the TV screens: the number of rows is set by the screen, and a selected
 * position is scrolled to and, while the grid holds focus, focused.
 */
public class LiveHorizontalGridView extends RecyclerView {
    /**
     * Whether focus wraps from one end of the row to the other; the screens turn it off.
     */
    public boolean loop;

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One row until the screen sets the number
        setNumRows(1);
    }

    public void setNumRows(int numRows) {
        setLayoutManager(new GridLayoutManager(getContext(), numRows, RecyclerView.HORIZONTAL, false));
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setSelectedPosition(final int position) {
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null && hasFocus()) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }
}
