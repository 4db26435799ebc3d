/*
 * Supplies rows for a list of strings, each showing the entry text beside a file icon or a folder
 * icon chosen by the entry's suffix. getView inflates a row only when no recycled view is given,
 * stores a FolderViewHolder as the view's tag, and later reads it back to skip repeated lookups.
 * The shared viewHolder field is overwritten on each getView call, so it only ever refers to the
 * row currently being bound. items and tempItems both point to the caller's list itself, not to
 * copies, so changes to that list show up after the next refresh.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nst.iptvsmarterstvbox.model.database.DatabaseHandler;
import com.thewizard.jgrangersv4.R;

import java.util.List;

import app.util.StringDecoder;

public class FolderListAdapter extends BaseAdapter {

    private static String[] protectedStrings = new String[]{StringDecoder.decode("ScKit-53f2abcd4369827d50d077e727aeb166"), StringDecoder.decode("ScKit-5e7ac5121142d9e8fe9ac37109bcf857"), StringDecoder.decode("ScKit-2d1d8cdf047e78a57feca61ac064964e")};
    public Context context;
    public DatabaseHandler dbHandler;
    public FolderViewHolder viewHolder;
    public List<String> items = null;
    public LayoutInflater layoutInflater;
    public List<String> tempItems;

    public FolderListAdapter(Context context, List<String> list) {
        this.items = list;
        this.tempItems = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dbHandler = new DatabaseHandler(context);
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; a null list passed to the constructor makes this throw.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            try {
                // The first decoded string is the system-service key, whose result must be a
                // LayoutInflater; inflating with a null parent means the row root's XML layout
                // params are not applied.
                view = ((LayoutInflater) this.context.getSystemService(protectedStrings[0])).inflate(R.layout.select_dialog_item_folder, null);
                this.viewHolder = new FolderViewHolder();
                this.viewHolder.nameText = view.findViewById(R.id.list_view);
                this.viewHolder.iconView = view.findViewById(R.id.tv_logo);
                this.viewHolder.rowLayout = view.findViewById(R.id.ll_list_view);
                // The tag lets a recycled view hand back its holder in the else branch below, so
                // the views are looked up only once per row.
                view.setTag(this.viewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.viewHolder = (FolderViewHolder) view.getTag();
        }
        try {
            // Entries with one of the two suffixes are shown as files, the rest as folders
            if (this.items.get(position).endsWith(protectedStrings[1]) || this.items.get(position).endsWith(protectedStrings[2])) {
                this.viewHolder.iconView.setBackgroundResource(R.drawable.l_file);
            } else {
                this.viewHolder.iconView.setBackgroundResource(R.drawable.folder_icon);
            }
            // The full entry string is shown as given, suffix included.
            this.viewHolder.nameText.setText(this.items.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class FolderViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public LinearLayout rowLayout;
    }
}
