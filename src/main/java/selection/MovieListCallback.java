package selection;

/**
 * Another name of g9.c_2.
 */
public class MovieListCallback extends bridges.MoviesHost {
    public MovieListCallback(Object fragment) {
        super(fragment);
    }
}
