package y1;

/**
 * Set as VodAdapter.extra by SeriesFragment (kind 10), so the poster listeners reach the fragment.
 */
public final class ItemSelectAction extends SeriesItemHandler {
    public final int kind;

    public ItemSelectAction(int kind, Object fragment) {
        super(fragment);
        this.kind = kind;
    }
}
