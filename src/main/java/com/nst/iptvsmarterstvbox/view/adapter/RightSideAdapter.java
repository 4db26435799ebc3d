/*
 * Base adapter for the right-hand lists. Subclasses supply the row holder, the name, the favourite
 * test and the two click handlers. This class inflates stream_row, binds the name and the mark,
 * and wires both clicks. setItems swaps in a whole new list and refreshes every row.
 */
package com.nst.iptvsmarterstvbox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;

/**
 * The list on the right of a screen: each item's name and, for a Stalker login, its favourite
 * mark. A click on a row or on the mark goes to the screen.
 */
public abstract class RightSideAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, never null. setItems stores the caller's list itself, so the
     * caller's later changes show on the next bind.
     */
    public ArrayList<T> items = new ArrayList<>();
    public final boolean showFavourite;

    public RightSideAdapter(boolean showFavourite) {
        this.showFavourite = showFavourite;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stream_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((RowHolder) holder, items.get(position));
    }

    public void bindRow(RowHolder holder, T item) {
        holder.nameView.setText(getName(item));
        // GONE rather than INVISIBLE, so the mark takes no space when favourites are off.
        holder.favouriteView.setVisibility(showFavourite ? View.VISIBLE : View.GONE);
        holder.favouriteView.setImageResource(isFavourite(item) ? R.drawable.green_tick : R.drawable.empty_circle_black);
        // Listeners are set again on every bind, because holders are recycled for other items.
        holder.itemView.setOnClickListener(v -> onRowClicked(item));
        // The position is read when the click happens, not captured at bind time, so it stays
        // right after rows move. It is NO_POSITION (-1) while the row is being removed.
        holder.favouriteView.setOnClickListener(v -> onFavouriteClicked(holder, item, holder.getAdapterPosition()));
    }

    public abstract RowHolder createRowHolder(View view);

    public abstract String getName(T item);

    public abstract boolean isFavourite(T item);

    public abstract void onRowClicked(T item);

    public abstract void onFavouriteClicked(RowHolder holder, T item, int position);

    public static class RowHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView favouriteView;

        public RowHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_stream_name);
            favouriteView = view.findViewById(R.id.iv_favourite);
        }
    }
}
