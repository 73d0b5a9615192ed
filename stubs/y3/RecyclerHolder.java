// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder as y3.RecyclerHolder: a thin name of recycler.RecyclerHolder.
package y3;

import android.view.View;

public class RecyclerHolder extends v0_2 {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
