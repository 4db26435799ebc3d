/*
 * Immutable value for one category row: an id, a display name, a sort order, an item count and a
 * priority, all fixed by the constructor.
 */
package app.adapter;

public class CategoryItem {

    public final String categoryName;
    public final String categoryId;
    public final int sortOrder;
    public final int count;
    public final int priority;

    /**
     * Takes the id before the name, the reverse of the field order above.
     */
    public CategoryItem(String categoryId, String categoryName, int sortOrder, int count, int priority) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.sortOrder = sortOrder;
        this.count = count;
        this.priority = priority;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }


}
