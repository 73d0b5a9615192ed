// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter, one class the build names recycler.RecyclerAdapter,
// y3.RecyclerAdapter and y3.x_2 (the other two are subclasses of this one). d() and e(int) are the scrambled names
// of notifyDataSetChanged and notifyItemChanged.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter<VH extends RecyclerHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    // notifyDataSetChanged
    public final void d() {
        notifyDataSetChanged();
    }

    // notifyItemChanged
    public final void e(int position) {
        notifyItemChanged(position);
    }
}
