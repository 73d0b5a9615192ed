package androidx.media3.common;

/**
 * The app's holder for the playlist chosen on the playlist screen: ActionDispatcher case 4 fills
 * it for the connect dialog and case 8 reads it back.
 */
public final class PlaylistChoice {
    /** The PlaylistActivity. */
    public final Object activity;
    /** The playlist's row position. */
    public final int position;
    /** The playlist, an AppInfoModel.UrlModel. */
    public final Object playlist;

    public PlaylistChoice(Object activity, int position, Object playlist) {
        this.activity = activity;
        this.position = position;
        this.playlist = playlist;
    }
}
