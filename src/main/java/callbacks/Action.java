package callbacks;

import kotlin.jvm.functions.Function0;

/**
 * Runs after the movie list has been loaded (MoviesFragment.loadMovies).
 */
public interface Action extends Function0 {
}
