// Stand-in for a library transport's Priority enum and its PriorityMapping.valueOf under the names PriorityCodes and
// fromCode: the priority stored under a code.
package priorities;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityCodes fromCode(int code) {
        if (code < 0 || code >= values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return values()[code];
    }
}
