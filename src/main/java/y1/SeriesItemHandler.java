package y1;

/**
 * The series list screen, as the poster adapter's listeners reach it through VodAdapter.extra.
 */
public class SeriesItemHandler {
    public final Object fragment;

    public SeriesItemHandler(Object fragment) {
        this.fragment = fragment;
    }
}
