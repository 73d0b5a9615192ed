package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The name the item listeners cast ContentAdapter to. callback is the row listener
 * (ActionDispatcher for cast rows, SearchItemCallback for search results).
 */
public abstract class ChannelAction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object callback;
}
