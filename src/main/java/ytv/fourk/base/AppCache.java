package ytv.fourk.base;

import java.util.ArrayList;

/**
 * Second name of the adult category id lists that {@link CategoryHelper} keeps.
 */
public final class AppCache {
    public static final ArrayList hiddenCategoryIds = CategoryHelper.hiddenCategoryIds;
}
