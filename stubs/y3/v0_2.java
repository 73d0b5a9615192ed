// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its scrambled name v0_2: a thin name of recycler.RecyclerHolder.
package y3;

import android.view.View;

public class v0_2 extends recycler.RecyclerHolder {
    public v0_2(View itemView) {
        super(itemView);
    }
}
