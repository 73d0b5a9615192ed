package comparators;

import java.util.Comparator;

import ytv.fourk.models.CategoryModel;

/**
 * Orders categories by name. The code says which list and which way: 21 live A-Z, 22 live Z-A,
 * 23 VOD A-Z, 24 VOD Z-A, 25 series A-Z, 26 series Z-A.
 */
public final class SortComparator implements Comparator {
    public final int code;

    public SortComparator(int code) {
        this.code = code;
    }

    @Override
    public final int compare(Object first, Object second) {
        int order = ((CategoryModel) first).getName().compareToIgnoreCase(((CategoryModel) second).getName());
        switch (code) {
            case 22:
            case 24:
            case 26:
                return -order;
            default:
                return order;
        }
    }
}
