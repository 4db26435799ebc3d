/*
 * Base RecyclerView adapter that keeps a mutable item list and one item listener; subclasses
 * supply the view holders and binding.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCategoryAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public ArrayList<T> items;
    public ItemListener<T> listener;

    public BaseCategoryAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Refills the list given to the constructor in place; if data is that same list, clear()
     * empties it first and nothing is copied back.
     */
    public void replaceAll(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged(); // refresh once
    }
}
