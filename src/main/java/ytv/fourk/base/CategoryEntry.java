/*
 * Immutable pair of a category name and an integer index.
 */
package ytv.fourk.base;

public final class CategoryEntry {
    public final String name;
    public final int index;

    public CategoryEntry(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
