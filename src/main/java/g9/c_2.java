package g9;

/**
 * The movie list screen, as the poster adapter's listeners reach it through VodAdapter.extra.
 * MovieItemHandler, bridges.MoviesHost, selection.MovieListCallback and events.ItemEventListener
 * are other names of it.
 */
public class c_2 {
    public final Object fragment;

    public c_2(Object fragment) {
        this.fragment = fragment;
    }
}
