package ytv.fourk.base;

public enum ContentType {
    LIVE, VOD, SERIES
}
