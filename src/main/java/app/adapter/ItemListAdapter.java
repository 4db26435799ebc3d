/*
 * Binds a list of ListItem objects into rows that show each item's label. A click stores the
 * item's id in selectedId and, if a listener is set, passes the position and item to it. Each
 * row's card background changes colour as it gains or loses focus.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.core.ui.ListItem;

import com.thewizard.jgrangersv4.R;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    public List<ListItem> items;
    public Context context;
    public OnItemClickListener onItemClickListener; // Define the listener

    /**
     * Holds the id of the last clicked item. Only the click handler writes it.
     */
    public int selectedId;

    // Define the interface for click listener
    public interface OnItemClickListener {
        /**
         * Receives the position captured when the row was bound, together with that row's item.
         */
        void onItemClick(int position, ListItem item); // Callback method
    }

    public ItemListAdapter(Context c, List<ListItem> items) {
        this.context = c;
        this.items = items;
    }

    // Define the method to set the listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ListItem item = items.get(position);
        // Only languageView is filled here. nameView is looked up by the holder but not set.
        holder.languageView.setText(item.getLabel());

        holder.cardView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Reads the item again by its bind-time position.
                selectedId = items.get(position).getId();

                // With no listener set, a click only updates selectedId.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });

        // A new listener is attached on every bind, replacing the one left by the row the holder
        // showed before.
        holder.cardView.setOnFocusChangeListener(new ItemFocusListener(holder.cardView, holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, languageView;
        public LinearLayout cardView;

        public ItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            languageView = view.findViewById(R.id.language);
            cardView = view.findViewById(R.id.card_view);
        }
    }

    /**
     * Gaining focus sets the card to waveColor and losing focus sets it to blueinput. The null
     * checks cover only the gain branch.
     */
    public class ItemFocusListener implements View.OnFocusChangeListener {
        public final LinearLayout view;
        public final ItemViewHolder holder;

        public int position = 0;

        public ItemFocusListener(LinearLayout view, ItemViewHolder holder, int position) {
            this.view = view;
            this.holder = holder;
            this.position = position;
        }

        @SuppressLint({"ResourceType"})
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (this.holder == null) {
                    return;
                }
                if (this.holder.cardView == null) {
                    return;
                }
                this.holder.cardView.setBackgroundResource(R.color.waveColor);

            } else {
                this.holder.cardView.setBackgroundResource(R.color.blueinput);
            }
        }
    }
}
