package hosts;

/**
 * Another name of y1.SeriesItemHandler.
 */
public class SeriesHost extends y1.SeriesItemHandler {
    public SeriesHost(Object fragment) {
        super(fragment);
    }
}
