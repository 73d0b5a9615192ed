package g9;

/**
 * Another name of c_2.
 */
public class MovieItemHandler extends c_2 {
    public MovieItemHandler(Object fragment) {
        super(fragment);
    }
}
