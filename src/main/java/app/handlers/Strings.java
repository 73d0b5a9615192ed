package app.handlers;

/**
 * Appends two strings to a builder and returns its text.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
