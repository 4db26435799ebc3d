/*
 * Drives the category sidebar of VodAllDataSingleActivity: each row shows a category name and a
 * count, highlights the selected category, and on click tells the activity to load that category.
 * Categories come from VodAllCategoriesSingleton, and the filter narrows the shown list from the
 * full list kept in allCategories, then reports empty results back to the activity. The count for
 * one special category is read from the favorites databases on a background AsyncTask. The
 * selected row's count text can be overridden through the static SettingsConstants.configUrl,
 * which row clicks also reset.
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

import app.interfaces.StalkerCallbackView;
import app.network.requests.StalkerRequests;
import app.preferences.AppPreferences;
import app.settings.PlayerLauncher;
import app.settings.SettingsConstants;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.VodAllCategoriesSingleton;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAllChannelsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerLiveFavIdsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerProfilesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerTokenCallback;
import com.nst.iptvsmarterstvbox.model.database.DatabaseHandler;
import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.database.RecentWatchDBHandler;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.view.activity.VodAllDataSingleActivity;
import com.nst.iptvsmarterstvbox.view.adapter.LiveAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.util.StringDecoder;

public class SidebarCategoryAdapter extends RecyclerView.Adapter<SidebarCategoryAdapter.CategoryViewHolder> implements Filterable, StalkerCallbackView{

    /**
     * Strings used by index: 0 and 1 are the two serverKey choices, 2 is the login type that hides
     * counts, 3 is the special category id, 4 is the category id that shows the recent-watch
     * count, and 5 is the text shown when a count is 0 or -1.
     */
    private static final String[] lookupTable = new String[]{StringDecoder.decode("ScKit-6ad101c99fdc27376778b65a2fc612f9"), StringDecoder.decode("ScKit-33b4bc918be14470a5fd968843e2aa9a"), StringDecoder.decode("ScKit-c49dd1090127eb5386c30029d67fbdb2"), StringDecoder.decode("ScKit-ef09306134c50b836af47046cbc86e2d"), StringDecoder.decode("ScKit-81ac96ae88c0fac7e227efac599de0f3"), StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb")};
    public Context context;
    public ArrayList<LiveStreamCategoryIdDBModel> categories;
    /**
     * Full, unfiltered list that every filter pass starts from; categories is what is actually
     * displayed and is replaced by filter results.
     */
    public final ArrayList<LiveStreamCategoryIdDBModel> allCategories;
    public LiveStreamDBHandler liveDb;
    public DatabaseHandler database;
    public RecentWatchDBHandler recentWatchDb;
    public StalkerRequests loader;
    /**
     * Compared with each row's id during binding; a null value throws inside the bind's try block,
     * leaving that row without highlight or focus listener.
     */
    public String selectedId;
    public String serverKey = lookupTable[0];

    public CategoryFilter filter = new CategoryFilter();

    public SidebarCategoryAdapter(Context context, String selectId) {
        this.context = context;

        allCategories = VodAllCategoriesSingleton.getInstance().getCategoryList();
        categories = VodAllCategoriesSingleton.getInstance().getCategoryList();

        database = new DatabaseHandler(context);
        liveDb = new LiveStreamDBHandler(context);
        recentWatchDb = new RecentWatchDBHandler(context);
        selectedId = selectId;
        loader = new StalkerRequests(this, context);

        // Picks serverKey from lookupTable index 1 when the stored preference equals
        // SettingsConstants.reportUrl, otherwise index 0, overwriting the field initializer.
        if (new AppPreferences(context).getStoredValue()
                .equals(SettingsConstants.reportUrl)) {
            serverKey = lookupTable[1];
        }else {
            serverKey = lookupTable[0];
        }
    }

    @NotNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_all_data_left_adapter, parent, false);
        return new CategoryViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, final int position) {
        try {
            String catName = categories.get(position).getCategoryName();
            holder.nameText.setText(catName);

            // Count display is chosen in this order: hidden for login type lookupTable[2], an
            // async favorites count for the special id, the recent-watch count for lookupTable[4],
            // otherwise the model's own count.
            String streamType = SharepreferenceDBHandler.getLoginType(context);
            boolean hideCount = streamType.equals(lookupTable[2]);
            final String SPECIAL_CATEGORY_ID = lookupTable[3];

            try {
                if(hideCount) {
                    holder.countText.setVisibility(View.GONE);
                }else if(categories.get(position).getCategoryId().equalsIgnoreCase(SPECIAL_CATEGORY_ID)) {
                    loadCount(holder);
                }else if(categories.get(position).getCategoryId().equalsIgnoreCase(lookupTable[4])) {
                    int recentCount = recentWatchDb.getRecentWatchCount();
                    // Both 0 and -1 from the recent-watch handler show the placeholder
                    // lookupTable[5]; any other value, for example 7, is shown as "7".
                    if(recentCount == 0 || recentCount == -1) {
                        holder.countText.setText(lookupTable[5]);
                    }else {
                        holder.countText.setText(String.valueOf(recentCount));
                    }
                }else {
                    holder.countText.setText(String.valueOf(categories.get(position).getCategoryCount()));
                }

                // The listener captures the bind-time position, so the clicked row's id and name
                // are read from categories at that index when the click happens.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((VodAllDataSingleActivity) context).onCategoryClick();
                        // Storing the new id before notifyDataSetChanged below makes the rebind
                        // highlight only this row and reset every other row to the sidebar
                        // drawable.
                        selectedId = categories.get(position).getCategoryId();
                        holder.rootLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                        if (context instanceof VodAllDataSingleActivity) {
                            // A still-running PlayerLauncher.downloadTask is cancelled with
                            // interruption before the activity loads the new category.
                            AsyncTask downloadTask = PlayerLauncher.downloadTask;
                            if (downloadTask != null && downloadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                                PlayerLauncher.downloadTask.cancel(true);
                            }
                            ((VodAllDataSingleActivity) context).loadCategory(categories.get(position).getCategoryId(), categories.get(position).getCategoryName());
                        }
                        notifyDataSetChanged();

                        // For login type lookupTable[2], resets the shared
                        // SettingsConstants.configUrl to the special id, which the selected-row
                        // branch below treats as having no override text.
                        if(SharepreferenceDBHandler.getLoginType(context).equals(lookupTable[2])) {
                            holder.countText.setVisibility(View.GONE);
                            SettingsConstants.configUrl = lookupTable[3];
                        }
                    }
                });

                // For the selected row, SettingsConstants.configUrl doubles as count text: any
                // value other than the special id is made visible in countText.
                if(selectedId.equals(categories.get(position).getCategoryId())) {
                    if(!SettingsConstants.configUrl.equals(SPECIAL_CATEGORY_ID)) {
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setText(SettingsConstants.configUrl);
                    }

                    // Both branches highlight the row; focus is pulled to it only when neither the
                    // right pane nor the search field has focus, so a rebind does not take focus
                    // away from them.
                    if(!((VodAllDataSingleActivity)context).isRightPaneFocused()) {
                        holder.rootLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                        if(!((VodAllDataSingleActivity)context).isSearchFocused()) {
                            holder.rootLayout.requestFocus();
                        }

                    }else {
                        holder.rootLayout.setBackground(context.getResources().getDrawable(R.color.hp_cyan));
                    }
                }else {
                    holder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.left_recycler_sidebar_tv));
                }

                // Set on every bind because holders are recycled between positions.
                holder.rootLayout.setOnFocusChangeListener(new CategoryFocusListener(holder.rootLayout, holder, position));
            }catch (Exception ignored) {}
        }catch (Exception ignored) {

        }
    }

    /**
     * Runs on AsyncTask.THREAD_POOL_EXECUTOR rather than the default serial executor, so it does
     * not queue behind other AsyncTasks started that way.
     */
    public final void loadCount(CategoryViewHolder holder) {
        new CountLoadTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categories != null ? categories.size() : 0;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }


    /**
     * Only gaining focus is handled: the name turns white, and nothing resets the color when focus
     * leaves.
     */
    public class CategoryFocusListener implements View.OnFocusChangeListener {

        public final View view;
        public final CategoryViewHolder holder;
        public int position = 0;

        public CategoryFocusListener(View view, CategoryViewHolder holder, int position) {
            this.view = view;
            this.holder = holder;
            this.position = position;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && holder != null && holder.nameText != null)
                holder.nameText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Looks up the name, count and clickable root views once per inflated row.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, countText;
        public RelativeLayout rootLayout;

        public CategoryViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_cat_name);
            countText = v.findViewById(R.id.tv_cat_count);
            rootLayout = v.findViewById(R.id.rl_sidebar);

        }
    }

    /**
     * Call order: onPreExecute hides countText on the main thread, doInBackground reads a
     * favorites count off it, and onPostExecute writes the count and shows countText again.
     */
    public class CountLoadTask extends AsyncTask<CategoryViewHolder, Void, Integer> {
        public CategoryViewHolder holder;
        // The name of the row the holder showed when the count was asked for. A holder recycled
        // for another row meanwhile shows another name, and that row keeps its own count.
        public final String categoryName;

        public CountLoadTask(CategoryViewHolder holder) {
            this.holder = holder;
            this.categoryName = holder.nameText.getText().toString();
        }

        @Override
        public Integer doInBackground(CategoryViewHolder... p) {
            try {

                // The login type picks the store: one type reads liveDb.getFavoritesCount, any
                // other reads database.countFavorites for the current user id; any exception
                // becomes 0, which later shows as the placeholder.
                String streamType = SharepreferenceDBHandler.getLoginType(context);
                if(streamType.equals(StringDecoder.decode("ScKit-5b71bd0661fe26414d2a3d750098e516"))) {
                    return liveDb.getFavoritesCount(StringDecoder.decode("ScKit-7febba67d7655f1497aa532de6dcdb32"));
                }else
                    return database.countFavorites(StringDecoder.decode("ScKit-daac720ca4d4f1ea9adaaa98401b0d2f"), SharepreferenceDBHandler.getUserId(context));
            }catch (Exception ignored) {
                return 0;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPostExecute(Integer cnt) {
            super.onPostExecute(cnt);

            // Worked case: a holder bound to category A starts the task and is recycled for B
            // before it finishes; the names differ, so B's text is left alone, but countText is
            // still made visible below.
            if(categoryName.equals(holder.nameText.getText().toString())) {
                if(cnt == 0 || cnt == -1)
                    holder.countText.setText(lookupTable[5]);
                else
                    holder.countText.setText(String.valueOf(cnt));
            }

            holder.countText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            holder.countText.setVisibility(View.GONE);
        }
    }

    public class CategoryFilter extends Filter {

        @SuppressLint("DefaultLocale")
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // Matching is a case-insensitive substring test with the lower-cased query; an empty
            // query matches every name and restores the full list. For example "Mo" becomes "mo"
            // and keeps both "Movies" and "Comedy Movies".
            String filterString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always scans allCategories rather than the list on screen, so deleting characters
            // widens the results again.
            final ArrayList<LiveStreamCategoryIdDBModel> list = allCategories;

            int count = list.size();
            // Sized to the full count, the most the result can hold.
            final ArrayList<LiveStreamCategoryIdDBModel> nlist = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                LiveStreamCategoryIdDBModel model = list.get(i);

                if(model.getCategoryName().toLowerCase().contains(filterString) || model.getCategoryName().contains(filterString)) {
                    nlist.add(model);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // Swaps the displayed list reference; allCategories stays as it was.
                categories = (ArrayList<LiveStreamCategoryIdDBModel>) filterResults.values;
                notifyDataSetChanged();

                // The activity shows its no-categories message when the filter leaves zero rows
                // and hides it otherwise; a failed cast, when context is not that activity, is
                // swallowed.
                if (categories != null && categories.size() == 0) {
                    ((VodAllDataSingleActivity) context).showNoCategoriesFound();
                }else{
                    ((VodAllDataSingleActivity) context).hideNoCategoriesFound();
                }
            }catch (Exception ignored) {}
        }
    }

    @Override
    public Filter getFilter() {
        // Returns the same CategoryFilter instance on every call.
        return filter;
    }

    /**
     * This and the remaining StalkerCallbackView methods have empty bodies, so responses routed to
     * this adapter leave its rows unchanged.
     */
    @Override
    public void onLiveFavIdsResponse(StalkerLiveFavIdsCallback callback) {

    }

    @Override
    public void onTokenResponse(StalkerTokenCallback callback) {

    }

    @Override
    public void onTokenFailed(String failure) {

    }

    @Override
    public void onSeriesCategoriesResponse(StalkerGetSeriesCategoriesCallback callback) {

    }

    @Override
    public void onVodFavouriteSet(StalkerSetLiveFavCallback isSuccess, VodAllDataRightSideAdapter.ViewHolder holder, int adapterPosition) {

    }

    @Override
    public void onSeriesFavouriteSet(StalkerSetLiveFavCallback isSuccess, SeriesAllDataRightSideAdapter.ViewHolder holder, int adapterPosition) {

    }

    @Override
    public void onSeriesFavouriteFailed(SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onLiveFavouriteSet(StalkerSetLiveFavCallback isSuccess, LiveAllDataRightSideAdapter.ViewHolder holder, String streamId, String favStatus) {

    }

    @Override
    public void onAdResponse(StalkerGetAdCallback callback, int position) {

    }

    @Override
    public void onAllChannelsResponse(StalkerGetAllChannelsCallback callback) {

    }

    @Override
    public void onAllChannelsFailed(String failure) {

    }

    @Override
    public void onGenresFailed(String failure) {

    }

    @Override
    public void onAdFailed(String failure) {

    }

    @Override
    public void onStatusMessage(String msg) {

    }

    @Override
    public void onProfilesResponse(StalkerProfilesCallback callback) {

    }

    @Override
    public void onProfilesFailed(String failure) {

    }

    @Override
    public void onVodByCategoryFailed(String failure) {

    }

    @Override
    public void onVodByCategoryResponse(StalkerGetVODByCatCallback callback) {

    }

    @Override
    public void onVodFavouriteFailed(VodAllDataRightSideAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onVodCategoriesFailed(String failureMessage) {

    }

    @Override
    public void onVodCategoriesResponse(StalkerGetVodCategoriesCallback callback) {

    }

    @Override
    public void onGenresResponse(StalkerGetGenresCallback callback) {

    }

    @Override
    public void onTokenReceived(StalkerTokenCallback token) {

    }

    @Override
    public void onProfilesReceived(StalkerProfilesCallback profiles) {

    }

    @Override
    public void onGenresReceived(StalkerGetGenresCallback genres) {

    }

    @Override
    public void onAllChannelsReceived(StalkerGetAllChannelsCallback channels) {

    }

    @Override
    public void onVodCategoriesReceived(StalkerGetVodCategoriesCallback categories) {

    }

    @Override
    public void onSeriesCategoriesReceived(StalkerGetSeriesCategoriesCallback categories) {

    }

    /**
     * Request errors and unreachable-URL reports reach no view through this adapter.
     */
    @Override
    public void onRequestError(String message) {

    }

    @Override
    public void onUrlNotWorking(String message) {

    }

    @Override
    public void onLiveFavouriteIdsReceived(StalkerLiveFavIdsCallback ids) {

    }

    @Override
    public void onLiveFavouriteIdsError(String message) {

    }

    @Override
    public void onLiveFavouriteError(String message) {

    }

    @Override
    public void onFavouriteError(String message) {

    }

    @Override
    public void onVodFavouriteRemoved(VodAllDataRightSideAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onSeriesFavouriteRemoved(SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {

    }

    @Override
    public void onRemoveFavouriteError(String message) {

    }

    @Override
    public void onVodByCategoryReceived(StalkerGetVODByCatCallback items) {

    }

    @Override
    public void onVodError(String message) {

    }

    @Override
    public void onAdReceived(StalkerGetAdCallback ad, int index) {

    }

    @Override
    public void onAdError(String message) {

    }
}
