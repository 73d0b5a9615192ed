/*
 * Orders CategoryModel objects by the position of their id in a given list, with ids absent from
 * it placed after all listed ones. The mode value is stored, but every branch of compare computes
 * the same result.
 */
package ytv.fourk.base;

import java.util.Comparator;
import java.util.List;

import ytv.fourk.models.CategoryModel;

/**
 * A comparator that will sort the items based on their appearance within a predefined list that was provided in the constructor.
 */
public final class CategoryOrderComparator implements Comparator {

    public final List order;
    public final int mode;

    public CategoryOrderComparator(int mode, List order) {
        this.mode = mode;
        this.order = order;
    }

    /**
     * Example: with order ["7", "3"], id "3" gets index 1 and id "9" gets -1, mapped to
     * Integer.MAX_VALUE, so "3" sorts first, while two absent ids compare equal. Matching uses
     * equals, so ids are case-sensitive here, and each call scans the list twice.
     */
    @Override
    public final int compare(Object first, Object second) {
        CategoryModel firstModel = (CategoryModel) first;
        CategoryModel secondModel = (CategoryModel) second;
        // items missing from the order list are placed at the end
        switch (mode) {
            case 0: {
                int firstIndex = order.indexOf(firstModel.getId());
                int secondIndex = order.indexOf(secondModel.getId());
                // Integer.compare is used because subtracting indices near Integer.MAX_VALUE would
                // overflow.
                return Integer.compare(firstIndex == -1 ? Integer.MAX_VALUE : firstIndex,
                        secondIndex == -1 ? Integer.MAX_VALUE : secondIndex);
            }
            case 1: {
                int firstIndex = order.indexOf(firstModel.getId());
                int secondIndex = order.indexOf(secondModel.getId());
                return Integer.compare(firstIndex == -1 ? Integer.MAX_VALUE : firstIndex,
                        secondIndex == -1 ? Integer.MAX_VALUE : secondIndex);
            }
            default: {
                int firstIndex = order.indexOf(firstModel.getId());
                int secondIndex = order.indexOf(secondModel.getId());
                return Integer.compare(firstIndex == -1 ? Integer.MAX_VALUE : firstIndex,
                        secondIndex == -1 ? Integer.MAX_VALUE : secondIndex);
            }
        }
    }
}
