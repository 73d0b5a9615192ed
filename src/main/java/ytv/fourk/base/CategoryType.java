package ytv.fourk.base;

/**
 * Second name of {@link ContentType}.
 */
public final class CategoryType {
    public static final ContentType LIVE = ContentType.LIVE;
    public static final ContentType VOD = ContentType.VOD;
    public static final ContentType SERIES = ContentType.SERIES;
}
