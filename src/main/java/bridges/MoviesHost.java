package bridges;

/**
 * Another name of g9.c_2.
 */
public class MoviesHost extends g9.MovieItemHandler {
    public MoviesHost(Object fragment) {
        super(fragment);
    }
}
