package app.adapter;

/**
 * Listener of a BaseCategoryAdapter's items.
 */
public interface ItemListener<T> {
}
