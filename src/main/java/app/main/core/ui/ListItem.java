/*
 * Immutable row model: the final id and label are set once in the constructor and read back
 * through the getters.
 */
package app.main.core.ui;

/**
 * One row of ItemListAdapter: an id and the label shown.
 */
public class ListItem {
    public final int id;
    public final String label;

    public ListItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
