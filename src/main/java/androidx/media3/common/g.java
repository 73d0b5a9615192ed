package androidx.media3.common;

/**
 * The app's holder for the playlist chosen on the playlist screen (the build placed it in this
 * package): ActionDispatcher case 4 fills it for the connect dialog and case 8 reads it back.
 */
public final class g {
    /** The PlaylistActivity. */
    public final Object q;
    /** The playlist's row position. */
    public final int p;
    /** The playlist, an AppInfoModel.UrlModel. */
    public final Object r;

    public g(Object q, int p, Object r) {
        this.q = q;
        this.p = p;
        this.r = r;
    }
}
