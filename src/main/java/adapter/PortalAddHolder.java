package adapter;

import android.view.View;

/**
 * The name PortalAdapter gives the add tile's holder; the members are on PortalTileHolder.
 */
public final class PortalAddHolder extends PortalTileHolder {
    public PortalAddHolder(View v) {
        super(v);
    }
}
