package adapter;

import recycler.RecyclerAdapter;

/**
 * The name the item listeners cast ContentAdapter to. callback is the row listener
 * (ActionDispatcher for cast rows, SearchItemCallback for search results).
 */
public abstract class ChannelAction extends RecyclerAdapter {
    public Object callback;
}
