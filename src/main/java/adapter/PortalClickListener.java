package adapter;

import android.view.View;

/**
 * Click on a PortalAdapter row: mode 0 is the add tile, which has no playlist; mode 1 a playlist
 * row. Both reach the adapter's callback (ActionDispatcher case 4) with TRUE for a click.
 */
public final class PortalClickListener implements View.OnClickListener {
    public final PortalAdapter adapter;
    public final int position;
    public final int mode;

    public PortalClickListener(PortalAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        Object item = mode == 0 ? null : adapter.items.get(position);
        adapter.callback.invoke(item, position, Boolean.TRUE);
    }
}
