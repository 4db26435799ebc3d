/*
 * Sidebar list adapter for live categories that shows each category's name and count, highlights
 * the selected one and filters by name. Both category lists start from
 * VodAllCategoriesSingleton.getCategoryList(); CategoryFilter builds a new list from allCategories
 * and swaps it into filteredCategories, which binding and getItemCount read. Two category ids get
 * their counts from background tasks that hide the count view until the result arrives. Clicking a
 * row records its id, cancels PlayerLauncher.channelLoadTask if it is running, asks the hosting
 * LiveAllDataSingleActivity to load that category and rebinds all rows, so the context is expected
 * to be that activity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.StalkerLiveFavIdsSingleton;
import com.nst.iptvsmarterstvbox.model.VodAllCategoriesSingleton;
import com.nst.iptvsmarterstvbox.model.database.DatabaseHandler;
import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.view.activity.LiveAllDataSingleActivity;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.preferences.AppPreferences;
import app.settings.PlayerLauncher;
import app.settings.SettingsConstants;
import app.util.StringDecoder;

public class LiveCategoryAdapter
        extends RecyclerView.Adapter<LiveCategoryAdapter.CategoryViewHolder>
        implements Filterable {
    /**
     * Filled by the static block at the end of the class: indices 0 and 2 are the candidates for
     * defaultCategoryId, 1 is the first value of categoryType, and 3 and 4 are the ids that hand a
     * row's count to FavoriteCountTask or TotalCountTask.
     */
    private static final String[] decodedStrings;
    /**
     * Final, so each filter pass starts from the full list and not from the previous result.
     */
    public final ArrayList<LiveStreamCategoryIdDBModel> allCategories;
    public LiveCategoryAdapter.CategoryFilter filter;

    public String selectedCategoryId;
    public Context context;
    public String categoryType;
    public String defaultCategoryId;


    /**
     * The list that is shown; publishResults replaces it with a new list, and a null list gives a
     * count of zero.
     */
    public ArrayList<LiveStreamCategoryIdDBModel> filteredCategories;
    public DatabaseHandler databaseHandler;
    public LiveStreamDBHandler liveStreamDbHandler;

    /**
     * selectedCategory decides which row gets the highlight in onBindViewHolder and is compared
     * with equals there, so it must not be null.
     */
    public LiveCategoryAdapter(Context context, String type, String selectedCategory) {
        this.filter = new LiveCategoryAdapter.CategoryFilter();
        this.defaultCategoryId = decodedStrings[0];
        this.categoryType = decodedStrings[1];
        this.context = context;
        this.allCategories = VodAllCategoriesSingleton.getInstance().getCategoryList();
        this.filteredCategories = VodAllCategoriesSingleton.getInstance().getCategoryList();
        databaseHandler = new DatabaseHandler(context);
        liveStreamDbHandler = new LiveStreamDBHandler(context);
        this.selectedCategoryId = selectedCategory;

        // Compared with equals, so the stored value must not be null; when it equals
        // SettingsConstants.reportUrl, defaultCategoryId switches from decodedStrings[0] to
        // decodedStrings[2].
        String playerType = new AppPreferences(context).getStoredValue();

        if (playerType.equals(SettingsConstants.reportUrl)) {
            defaultCategoryId = decodedStrings[2];
        }
        // Replaces the decodedStrings[1] value set above, so categoryType always ends up as the
        // type argument.
        categoryType = type;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return filteredCategories != null ? filteredCategories.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, final int position) {
        try {


            // Set the data for the current category
            String categoryName = filteredCategories.get(position).getCategoryName();
            // The name is set before a count task can start, because both tasks capture the
            // holder's current name when they are created.
            holder.nameView.setText(categoryName);


            // Handle category count display
            if (this.filteredCategories.get(position).getCategoryId().equalsIgnoreCase(decodedStrings[3])) {
                startFavoriteCount(holder);
            } else if (this.filteredCategories.get(position).getCategoryId().equalsIgnoreCase(decodedStrings[4])) {
                startTotalCount(holder);
            } else {
                String categoryCount = String.valueOf(this.filteredCategories.get(position).getCategoryCount());
                holder.countView.setText(categoryCount);
            }

            // Set click listener on the row
            holder.sidebarLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Handle click on a category
                            ((LiveAllDataSingleActivity) context).onCategoryClicked();

                            // The id is stored before notifyDataSetChanged below, so the rebind
                            // highlights this row and clears the row that was selected before.
                            selectedCategoryId(filteredCategories.get(position).getCategoryId());

                            // Update highlight for the selected category
                            holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));

                            // Cancel the running task and load the selected category
                            if (context instanceof LiveAllDataSingleActivity) {

                                // Only a task still RUNNING is cancelled, with interruption
                                // allowed; a pending or finished task is left alone, and
                                // loadCategory runs in either case.
                                if (PlayerLauncher.channelLoadTask != null) {
                                    if (PlayerLauncher.channelLoadTask
                                            .getStatus()
                                            .equals(AsyncTask.Status.RUNNING)) {
                                        PlayerLauncher.channelLoadTask.cancel(true);
                                    }
                                }


                                ((LiveAllDataSingleActivity) context).loadCategory(
                                        filteredCategories.get(position).getCategoryId(),
                                        filteredCategories.get(position).getCategoryName()
                                );
                            }

                            // Notify adapter about data change
                            notifyDataSetChanged();

                        }
                    }
            );

            // Non-selected rows get the sidebar drawable back, which a recycled view needs if it
            // was highlighted for another category. Both branches for the selected row set
            // hp_cyan; the second also requests focus when the activity neither skips category
            // focus nor has its content focused.
            if (!selectedCategoryId.equals(filteredCategories.get(position).getCategoryId())) {
                holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
            } else {
                if (((LiveAllDataSingleActivity) context).isCategoryFocusSkipped()) {
                    holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));

                } else {
                    holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    if (!((LiveAllDataSingleActivity) context).isContentFocused()) {
                        holder.sidebarLayout.requestFocus();
                    }
                }
            }


            // A new listener on every bind replaces the one a recycled view had, so it always
            // refers to this holder.
            holder.sidebarLayout.setOnFocusChangeListener(new FocusHighlightListener(holder.sidebarLayout, holder, position));


        } catch (Exception e) {
        }
    }

    // Turns the category name white when the row gains focus
    public class FocusHighlightListener implements View.OnFocusChangeListener {

        public final View row;
        public final CategoryViewHolder holder;
        public int position = 0;

        public FocusHighlightListener(View row, CategoryViewHolder holder, int position) {
            this.row = row;
            this.holder = holder;
            this.position = position;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus changes the name color; losing focus leaves the color as it is.
            if (hasFocus) {
                // Change text color to white when the row gains focus
                if (holder != null && holder.nameView != null)
                    holder.nameView.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Records the id only; the highlight moves when the rows are rebound, as onClick does with
     * notifyDataSetChanged.
     */
    public void selectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }


    @NotNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_all_data_left_adapter, parent, false);
        return new CategoryViewHolder(view);
    }

    public final void startFavoriteCount(CategoryViewHolder holder) {
        // The thread pool executor lets several count tasks run at once instead of queueing on
        // AsyncTask's serial executor.
        new FavoriteCountTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }

    public final void startTotalCount(CategoryViewHolder holder) {
        new TotalCountTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }


    /**
     * Looks up the name, count and sidebar views once per inflated row, so binding does not search
     * the view tree again.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public RelativeLayout sidebarLayout;

        public CategoryViewHolder(View rowView) {
            super(rowView);
            nameView = rowView.findViewById(R.id.tv_cat_name);
            countView = rowView.findViewById(R.id.tv_cat_count);
            sidebarLayout = rowView.findViewById(R.id.rl_sidebar);
        }
    }


    /**
     * Counts favorites off the main thread, with the source chosen by login type:
     * favoriteCountStrings[0] reads liveStreamDbHandler, [2] counts the ids in
     * StalkerLiveFavIdsSingleton, and any other login type asks databaseHandler for the current
     * user's count.
     */
    @SuppressLint("StaticFieldLeak")
    public class FavoriteCountTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        /**
         * Indices 0 and 2 are login types, 3 a category type, 1 and 4 keys for the favorites
         * count, and 5 the text shown for a result of 0 or -1.
         */
        private static final String[] favoriteCountStrings;
        public CategoryViewHolder holder;
        // The name of the row the holder showed when the count was asked for. A holder recycled
        // for another row meanwhile shows another name, and that row keeps its own count.
        public final String categoryName;

        // Decodes the obfuscated strings used by this task
        static {
            String encodedStrings[] = new String[]{"ScKit-5b71bd0661fe26414d2a3d750098e516", "ScKit-1ec651a793d530e697bcc1f84223fae3", "ScKit-c49dd1090127eb5386c30029d67fbdb2", "ScKit-8057eb892a516bb68fb5f6dc21854032", "ScKit-113ee658a2b6da245acd0ea13d9a382b", "ScKit-3fe95e73f38b41824dd0aee881331feb"};
            favoriteCountStrings = new String[encodedStrings.length];
            favoriteCountStrings[0] = StringDecoder.decode(encodedStrings[0]);
            favoriteCountStrings[3] = StringDecoder.decode(encodedStrings[3]);
            favoriteCountStrings[2] = StringDecoder.decode(encodedStrings[2]);
            favoriteCountStrings[5] = StringDecoder.decode(encodedStrings[5]);
            favoriteCountStrings[1] = StringDecoder.decode(encodedStrings[1]);
            favoriteCountStrings[4] = StringDecoder.decode(encodedStrings[4]);
        }

        public FavoriteCountTask(CategoryViewHolder holder) {
            this.holder = holder;
            // Runs on the main thread during binding, right after the name was set, so this is the
            // name of the row that started the task.
            this.categoryName = holder.nameView.getText().toString();
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... holders) {
            int count = 0;
            // The login type is read again for the second check; the first branch that matches
            // decides the source.
            if (SharepreferenceDBHandler.getLoginType(context).equals(favoriteCountStrings[0])) {
                count = liveStreamDbHandler.getFavoritesCount(favoriteCountStrings[1]);
            } else if (SharepreferenceDBHandler.getLoginType(context).equals(favoriteCountStrings[2])) {
                List<Integer> favList = StalkerLiveFavIdsSingleton.getInstance().getFavIds();
                // A null or empty list counts as zero, which onPostExecute shows as
                // favoriteCountStrings[5].
                if (favList != null && favList.size() > 0) {
                    count = favList.size();
                } else {
                    count = 0;
                }
            } else if (categoryType.equals(favoriteCountStrings[3])) {
                count = databaseHandler.countFavorites(favoriteCountStrings[4],
                        SharepreferenceDBHandler.getUserId(context));
            } else {
                count = databaseHandler.countFavorites(favoriteCountStrings[1],
                        SharepreferenceDBHandler.getUserId(context));

            }

            return count;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hidden while the count runs, so the view does not show a number left over from an
            // earlier bind.
            holder.countView.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (categoryName.equals(holder.nameView.getText().toString())) {
                // Both 0 and -1 show the placeholder text; a result of 7, for example, shows "7".
                if (result == -1 || result == 0) {
                    holder.countView.setText(favoriteCountStrings[5]);
                } else {
                    holder.countView.setText(String.valueOf(result));
                }
            }
            // Made visible whether or not the name still matched, which undoes the hiding done in
            // onPreExecute.
            holder.countView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the main thread, as
     * android.widget.Filter arranges.
     */
    public class CategoryFilter extends Filter {
        public CategoryFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring match: the constraint and each name are lower-cased, so
            // "news" matches "World NEWS", and an empty constraint keeps every category. The
            // constraint must not be null.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            ArrayList<LiveStreamCategoryIdDBModel> allItems = allCategories;
            int count = allItems.size();
            // Sized to the full list, the most the result can hold.
            ArrayList<LiveStreamCategoryIdDBModel> filtered = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                LiveStreamCategoryIdDBModel filterableItem = allItems.get(i);
                if (filterableItem.getCategoryName().toLowerCase().contains(filterString) || filterableItem.getCategoryName().contains(filterString)) {
                    filtered.add(filterableItem);
                }
            }
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            try {
                // Swaps in a new list without editing the old one, so allCategories keeps every
                // category for the next pass.
                filteredCategories = (ArrayList<LiveStreamCategoryIdDBModel>) results.values;
                notifyDataSetChanged();
                // An empty result asks the activity to show its no-results state; any other
                // result, null included, hides it.
                if (filteredCategories != null && filteredCategories.size() == 0) {
                    ((LiveAllDataSingleActivity) context).showNoResults();
                } else {
                    ((LiveAllDataSingleActivity) context).hideNoResults();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Same flow as FavoriteCountTask, but the number comes from
     * liveStreamDbHandler.getTotalCount(), with any exception counted as zero.
     */
    @SuppressLint("StaticFieldLeak")
    public class TotalCountTask extends AsyncTask<LiveCategoryAdapter.CategoryViewHolder, Void, Integer> {

        /**
         * Decoded from the same encoded input as favoriteCountStrings[5], and shown for a total of
         * 0 or -1.
         */
        private static final String[] totalCountStrings = {StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")};

        public LiveCategoryAdapter.CategoryViewHolder holder;
        // The name of the row the holder showed when the count was asked for. A holder recycled
        // for another row meanwhile shows another name, and that row keeps its own count.
        public final String categoryName;

        public TotalCountTask(LiveCategoryAdapter.CategoryViewHolder holder) {
            this.holder = holder;
            this.categoryName = holder.nameView.getText().toString();
        }

        @Override
        public Integer doInBackground(LiveCategoryAdapter.CategoryViewHolder... holders) {
            int count = 0;
            try {
                count = liveStreamDbHandler.getTotalCount();

            } catch (Exception e) {
                count = 0;
            }

            return count;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hidden while the count runs and shown again in onPostExecute, whether or not the
            // name still matched.
            holder.countView.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (categoryName.equals(holder.nameView.getText().toString())) {
                if (result == -1 || result == 0) {
                    holder.countView.setText(totalCountStrings[0]);
                } else {
                    holder.countView.setText(String.valueOf(result));
                }
            }
            holder.countView.setVisibility(View.VISIBLE);
        }
    }
    // Decodes the obfuscated strings used by this adapter
    static {
        // Runs once at class load, before any constructor reads decodedStrings. Each index is
        // filled independently, so the assignment order does not matter.
        String encodedStrings[] = new String[]{"ScKit-6ad101c99fdc27376778b65a2fc612f9", "ScKit-cffc7291ebc92638d3bbb08e422b1004", "ScKit-33b4bc918be14470a5fd968843e2aa9a", "ScKit-ef09306134c50b836af47046cbc86e2d", "ScKit-e453ae1c61f5150174147521b670b64d"};
        // Sized from the encoded array, so indices 0 to 4 are all filled below.
        decodedStrings = new String[encodedStrings.length];
        decodedStrings[3] = StringDecoder.decode(encodedStrings[3]);
        decodedStrings[2] = StringDecoder.decode(encodedStrings[2]);
        decodedStrings[1] = StringDecoder.decode(encodedStrings[1]);
        decodedStrings[4] = StringDecoder.decode(encodedStrings[4]);
        decodedStrings[0] = StringDecoder.decode(encodedStrings[0]);
    }
}
