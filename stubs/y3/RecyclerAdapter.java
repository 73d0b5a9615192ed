// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter as y3.RecyclerAdapter: a thin name of
// recycler.RecyclerAdapter whose holders are y3.RecyclerHolder.
package y3;

public abstract class RecyclerAdapter extends recycler.RecyclerAdapter<RecyclerHolder> {
}
