package g9;

/**
 * The movie list screen, as the poster adapter's listeners reach it through VodAdapter.extra.
 */
public class MovieItemHandler {
    public final Object fragment;

    public MovieItemHandler(Object fragment) {
        this.fragment = fragment;
    }
}
