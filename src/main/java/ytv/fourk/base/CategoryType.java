package ytv.fourk.base;

public enum CategoryType {
    LIVE, VOD, SERIES
}
