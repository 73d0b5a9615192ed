package app.handlers;

/**
 * String helper that the build outlined from its callers.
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
