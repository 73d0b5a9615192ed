package listener;

/**
 * Told when the live category order was changed and the categories loaded again
 * (SortCategoriesFragment).
 */
public interface CategoryOrderListener {
    void onReload();
}
