// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under its scrambled name x_2: recycler.RecyclerAdapter
// whose subclasses implement the scrambled names a() getItemCount, g(..) onBindViewHolder, h(..) onCreateViewHolder,
// f() onAttachedToRecyclerView and i() onDetachedFromRecyclerView; the real methods hand on to them.
package y3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class x_2 extends recycler.RecyclerAdapter<v0_2> {

    @Override
    public final int getItemCount() {
        return a();
    }

    public abstract int a();

    @Override
    public final void onBindViewHolder(v0_2 holder, int position) {
        g(holder, position);
    }

    public abstract void g(v0_2 holder, int position);

    @Override
    public final v0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return h(parent, viewType);
    }

    public abstract v0_2 h(ViewGroup parent, int viewType);

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        f();
    }

    public void f() {
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        i();
    }

    public void i() {
    }
}
