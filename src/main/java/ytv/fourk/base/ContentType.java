package ytv.fourk.base;

/**
 * What a category or a stored row holds; the order gives the ordinals the home rows switch on.
 */
public enum ContentType {
    LIVE, VOD, SERIES
}
