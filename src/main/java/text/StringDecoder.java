package text;

/**
 * Stand-in for the app's string decoder: it decodes nothing. The values the code needs come from
 * settings instead.
 */
public final class StringDecoder {
    public static String decode(byte[] data) {
        return "";
    }
}
