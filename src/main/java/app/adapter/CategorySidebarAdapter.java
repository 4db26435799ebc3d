/*
 * Shows series categories as a RecyclerView sidebar that can be filtered by name, with a count
 * beside each name. The category list comes from SeriesAllCategoriesSingleton. Each row's count
 * comes from one of three places, chosen by category id: a background favourites query, the
 * recent-watch database, or the count stored on the model. The count is hidden for one login type.
 * A click records the selected id, cancels a running PlayerLauncher.loadTask, asks the hosting
 * activity to load that category and rebinds every row to move the highlight. The context is cast
 * to SeriesAllDataSingleActivity in binding, click and filter code, and any exception while
 * binding or publishing is swallowed.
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

import app.settings.PlayerLauncher;
import app.settings.SettingsConstants;
import app.preferences.AppPreferences;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.SeriesAllCategoriesSingleton;
import com.nst.iptvsmarterstvbox.model.database.DatabaseHandler;
import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.database.SeriesRecentWatchDatabase;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.view.activity.SeriesAllDataSingleActivity;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.util.StringDecoder;

public class CategorySidebarAdapter extends RecyclerView.Adapter<CategorySidebarAdapter.CategoryViewHolder> implements Filterable
{
    /**
     * Decoded once, when the class loads. Index 0 or 1 sets activeCategoryType, index 2 is
     * compared with the login type, indexes 3 and 4 are compared with category ids, index 3 also
     * serves as the "no label" value of SettingsConstants.countLabel, and index 5 is the text
     * shown for an empty count.
     */
    private static String[] keys = {
            StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9"),
            StringDecoder.decode("ScKit-33b4bc918be14470a5fd968843e2aa9a"),
            StringDecoder.decode("ScKit-c49dd1090127eb5386c30029d67fbdb2"),
            StringDecoder.decode("ScKit-ef09306134c50b836af47046cbc86e2d"),
            StringDecoder.decode("ScKit-81ac96ae88c0fac7e227efac599de0f3"),
            StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")
    };
    public Context context;
    /**
     * Rows are bound from this list, so positions refer to it. publishResults replaces it, while
     * allCategories stays the source that every filter pass reads.
     */
    public ArrayList<LiveStreamCategoryIdDBModel> filteredCategories;
    public final ArrayList<LiveStreamCategoryIdDBModel> allCategories;
    public LiveStreamDBHandler liveStreamDbHandler;
    public DatabaseHandler databaseHandler;

   /**
    * The constructor overwrites this default from the stored preference.
    */
   public String activeCategoryType = keys[0];

    /**
     * Compared with each row's id in onBindViewHolder. A null value makes that equals call throw,
     * and the catch then skips the highlight and the focus listener for the row.
     */
    public String selectedCategoryId;
    public CategoryFilter filter = new CategoryFilter();

    public SeriesRecentWatchDatabase recentWatchDatabase;

    public CategorySidebarAdapter(Context mContext, String selectedCategoryId)
    {
        this.context = mContext;
        // Both fields are filled from the same singleton call. Filtering later points
        // filteredCategories at a new list.
        allCategories = SeriesAllCategoriesSingleton.getInstance().getCategoryList();
        filteredCategories = SeriesAllCategoriesSingleton.getInstance().getCategoryList();

        databaseHandler = new DatabaseHandler(context);
        liveStreamDbHandler = new LiveStreamDBHandler(context);
        recentWatchDatabase = new SeriesRecentWatchDatabase(context);

        this.selectedCategoryId = selectedCategoryId;

        // The stored value selects the type: if it equals SettingsConstants.reportUrl the type is
        // keys[1], otherwise keys[0].
        String get_type = new AppPreferences(context).getStoredValue();
        if (get_type.equals(SettingsConstants.reportUrl)) {
            activeCategoryType = keys[1];
        } else {
            activeCategoryType = keys[0];
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        // Null-safe because publishResults assigns whatever the filter result holds.
        return filteredCategories != null ? filteredCategories.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, @SuppressLint("RecyclerView") int position)
    {
        try {
            String name = filteredCategories.get(position).getCategoryName();
            holder.categoryNameView.setText(name);
            // For the matching login type the count view is hidden, and none of the other count
            // branches run.
            boolean typeMatches = SharepreferenceDBHandler.getLoginType(context).equals(keys[2]);

            if (typeMatches) {
                holder.categoryCountView.setVisibility(View.GONE);
            }
            else if (filteredCategories.get(position).getCategoryId().equalsIgnoreCase(keys[3])) {
                // The count for this category id is fetched off the main thread and written when
                // the task completes.
                loadCategoryCount(holder);
            }
            else if (filteredCategories.get(position).getCategoryId().equalsIgnoreCase(keys[4])) {
                int streamCount = recentWatchDatabase.getRecentCount();
                // The database may report 0 or -1. Both show the keys[5] text instead of a number.
                if (streamCount == 0 || streamCount == -1) {
                    holder.categoryCountView.setText(keys[5]);
                } else {
                    holder.categoryCountView.setText(String.valueOf(streamCount));
                }
            } else {
                // Every other category shows the count already stored on its model.
                holder.categoryCountView.setText(String.valueOf(filteredCategories.get(position).getCategoryCount()));
            }

            // The listener captures the position at bind time. notifyDataSetChanged rebinds rows
            // after clicks and filtering, which keeps that position in step with
            // filteredCategories.
            holder.sidebarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) 
                {
                    ((SeriesAllDataSingleActivity) context).onCategoryClicked();
                    // Set before notifyDataSetChanged, so the rebind highlights this row and
                    // resets the others.
                    selectedCategoryId = filteredCategories.get(position).getCategoryId();
                    holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));

                    if (context instanceof SeriesAllDataSingleActivity)
                    {
                        // A load task that is still running is cancelled with interruption before
                        // the new category is requested.
                        if (PlayerLauncher.loadTask != null && PlayerLauncher.loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                            PlayerLauncher.loadTask.cancel(true);
                        }
                        ((SeriesAllDataSingleActivity) context).loadCategory(filteredCategories.get(position).getCategoryId(), filteredCategories.get(position).getCategoryName());
                    }

                    // Refresh adapter to update selection highlight
                    notifyDataSetChanged();

                    if (SharepreferenceDBHandler.getLoginType(context).equals(keys[2])) {
                        holder.categoryCountView.setVisibility(View.GONE);
                        // Setting countLabel to keys[3] makes the selection branch below leave the
                        // count text alone.
                        SettingsConstants.countLabel = keys[3];
                    }
                }
            });

            // Selection logic
            if (selectedCategoryId.equals(filteredCategories.get(position).getCategoryId()))
            {
                // Any countLabel other than keys[3] replaces the selected row's count and makes it
                // visible.
                if (!SettingsConstants.countLabel.equals(keys[3])) {
                    holder.categoryCountView.setVisibility(View.VISIBLE);
                    holder.categoryCountView.setText(SettingsConstants.countLabel);
                }

                // The selected row is highlighted in both branches. It takes focus only when
                // neither the content area nor the search field has focus, so focus is not pulled
                // away from them.
                if (!((SeriesAllDataSingleActivity) context).isContentFocused()) {
                    holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    if (!((SeriesAllDataSingleActivity) context).isSearchFocused()) {
                        holder.sidebarLayout.requestFocus();
                    }
                } else {
                    holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                }
            }
            else
            {
                // Recycled holders may carry the highlight from an earlier row, so unselected rows
                // reset to the sidebar drawable.
                holder.sidebarLayout.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
            }

            holder.sidebarLayout.setOnFocusChangeListener(new CategoryFocusListener(holder.sidebarLayout, holder, position));
        } catch (Exception e) {
            // Binding errors are ignored
        }
    }


    /**
     * Runs on the shared thread pool, so counts for several rows can load in parallel.
     * doInBackground ignores the holder varargs and uses the one given to the constructor.
     */
    public final void loadCategoryCount(CategoryViewHolder holder) {
        new CategoryCountTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }



    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, 
    int viewType)
     {
        View view = LayoutInflater.from(parent.getContext())
    .inflate(R.layout.series_all_data_left_adapter, parent, false);
         return new CategoryViewHolder(view);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView categoryNameView, categoryCountView;
        public RelativeLayout sidebarLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryNameView = itemView.findViewById(R.id.tv_cat_name);
            categoryCountView = itemView.findViewById(R.id.tv_cat_count);
            sidebarLayout = itemView.findViewById(R.id.rl_sidebar);
        }
    }

    /**
     * Acts only when focus is gained, turning the name white. Losing focus leaves the colour as it
     * is.
     */
    public class CategoryFocusListener implements View.OnFocusChangeListener
    {

        public final View view;
        public final CategoryViewHolder holder;
        public int position = 0;

        public CategoryFocusListener(View view, CategoryViewHolder holder, int position)
        {
            this.view = view;
            this.holder = holder;
            this.position = position;
        }


        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (hasFocus)
            {
                if (this.holder != null && this.holder.categoryNameView != null) {
                    this.holder.categoryNameView.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * onPreExecute hides the count. doInBackground picks a favourites-count query by login type.
     * onPostExecute writes the result only if the holder still shows the same category name, then
     * makes the count visible again.
     */
    @SuppressLint("StaticFieldLeak")
    public class CategoryCountTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        public CategoryViewHolder holder;
        // The name of the row the holder showed when the count was asked for. A holder recycled
        // for another row meanwhile shows another name, and that row keeps its own count.
        public final String categoryName;

        /**
         * Index 0 is compared with the login type, index 1 is passed to both count queries, and
         * index 2 is the text shown for an empty count.
         */
        private static String[] countKeys = {
                StringDecoder.decode("ScKit-5b71bd0661fe26414d2a3d750098e516"),
                StringDecoder.decode("ScKit-8adc826ddcecd312887a8c1e41570dea"),
                StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")
        };

        public CategoryCountTask(CategoryViewHolder holder) {
            this.holder = holder;
            this.categoryName = holder.categoryNameView.getText().toString();
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... holders)
        {
            try {
                // Any exception yields 0, which onPostExecute displays as the empty-count text.
                boolean typeMatches = SharepreferenceDBHandler.getLoginType(context).equals(countKeys[0]);

                if (typeMatches) {
                    return liveStreamDbHandler.getFavoritesCount(countKeys[1]);
                } else {
                    return databaseHandler.countFavorites(countKeys[1], SharepreferenceDBHandler.getUserId(context));
                }
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer count) {
            super.onPostExecute(count);
            if (categoryName.equals(holder.categoryNameView.getText().toString())) {
                // 0 and -1 both count as empty and show countKeys[2].
                if (count == 0 || count == -1) {
                    holder.categoryCountView.setText(countKeys[2]);
                } else {
                    holder.categoryCountView.setText(String.valueOf(count));
                }
            }
            // Runs even when the text was skipped, so the view hidden in onPreExecute never stays
            // hidden.
            holder.categoryCountView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            holder.categoryCountView.setVisibility(View.GONE);
        }
    }


    /**
     * Does not notify the adapter, so the highlight moves only on the next rebind.
     */
    public void setSelectedCategoryId(String selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    /**
     * Always filters from allCategories, so narrowing and then widening the text brings earlier
     * matches back.
     */
    public class CategoryFilter extends Filter
    {

        @Override
        public FilterResults performFiltering(CharSequence constraint)
        {
            // Matching is a case-insensitive substring test on the name. For example, the
            // constraint "DRA" becomes "dra" and matches a category named "Drama". An empty
            // constraint matches every category because contains("") is true.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final ArrayList<LiveStreamCategoryIdDBModel> allCategories = CategorySidebarAdapter.this.allCategories;
            int count = allCategories.size();
            // Sized for the worst case, where every category matches.
            final ArrayList<LiveStreamCategoryIdDBModel> filteredList = new ArrayList<>(count);
            LiveStreamCategoryIdDBModel category;

            for (int i = 0; i < count; i++) {
                category = allCategories.get(i);
                if (category.getCategoryName().toLowerCase().contains(filterString) || category.getCategoryName().contains(filterString)) {
                    filteredList.add(category);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results)
        {
            try {
                // The new list replaces the bound one before the rebind, and getItemCount reads
                // it.
                filteredCategories = (ArrayList<LiveStreamCategoryIdDBModel>) results.values;
                notifyDataSetChanged();

                // An empty result asks the activity to show its no-results state. A non-empty or
                // null result hides it.
                if (filteredCategories != null && filteredCategories.size() == 0) {
                    ((SeriesAllDataSingleActivity) context).showNoResults();
                } else {
                    ((SeriesAllDataSingleActivity) context).hideNoResults();
                }
            } catch (Exception e) {

            }
        }
    }
}
