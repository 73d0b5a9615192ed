package events;

/**
 * Set as VodAdapter.extra by MoviesFragment (kind 21), so the poster listeners reach the fragment.
 */
public final class ItemEventListener extends g9.MovieItemHandler {
    public final int kind;

    public ItemEventListener(int kind, Object fragment) {
        super(fragment);
        this.kind = kind;
    }
}
