package navigation;

/**
 * Another name of y1.SeriesItemHandler.
 */
public class SeriesListCallback extends hosts.SeriesHost {
    public SeriesListCallback(Object fragment) {
        super(fragment);
    }
}
