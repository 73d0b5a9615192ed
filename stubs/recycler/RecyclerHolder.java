// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder, one class the build names recycler.RecyclerHolder,
// y3.v0_2 and y3.RecyclerHolder (the other two are thin subclasses of this one). Field a is itemView under its scrambled name.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    public final View a;

    public RecyclerHolder(View itemView) {
        super(itemView);
        a = itemView;
    }
}
