package app.keynav;

import callbacks.DialogCallback;

/** Holds a reference to the add-playlist dialog. */
public final class OwnerHolder implements DialogCallback {
    /**
     * Assigned once in the constructor and never reassigned.
     */
    public final AddPlaylistDialog owner;

    public OwnerHolder(AddPlaylistDialog owner) {
        this.owner = owner;
    }
}
