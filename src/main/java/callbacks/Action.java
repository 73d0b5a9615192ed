package callbacks;

/**
 * Runs after the movie list has been loaded (MoviesFragment.loadMovies).
 */
public interface Action extends ra.a_2 {
}
