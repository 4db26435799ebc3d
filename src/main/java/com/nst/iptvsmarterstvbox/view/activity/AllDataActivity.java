/*
 * Shared base for the movie and series screens, parameterised by subclasses through the abstract
 * factory and request methods. onCreate reads the stored login, wires views and adapters, then
 * calls startLoading. Subclasses fill categories and allItems; each calls showCategories, which
 * builds the sidebar only once both are set. For an Xtream-style login, picking a category or
 * searching filters allItems on a background AsyncTask. For a Stalker login it asks the portal for
 * page 1 and nextPage asks for later pages. The current page, category and search text are fields,
 * so nextPage knows what to continue.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAllChannelsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerLiveFavIdsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerProfilesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerTokenCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.view.adapter.LiveAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.RightSideAdapter;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.iptv.core.interfaces.views.StreamListView;
import app.network.requests.StalkerRequests;
import app.network.view.interfaces.StalkerView;
import app.settings.SettingsConstants;

/**
 * What the movie and series screens share: categories in the sidebar, the chosen category's items
 * on the right (from the Xtream-style listing, or page by page from the Stalker portal), a search,
 * and the chosen item's details.
 */
public abstract class AllDataActivity extends Activity implements StreamListView, StalkerView {
    /**
     * True when the stored login type equals the Stalker constant. It picks between portal paging
     * and local filtering throughout, and is fixed for the life of the activity.
     */
    public boolean stalker;
    public String username;
    public String password;
    public String mac;
    public String token;
    /**
     * Set only for a Stalker login. It is built with this activity as both context and view, so
     * portal replies arrive at the StalkerView methods below.
     */
    public StalkerRequests stalkerRequests;
    /**
     * Stays null until a subclass's loading sets it. showCategories does nothing while it is null.
     */
    public ArrayList<LiveStreamCategoryIdDBModel> categories;
    /**
     * Every item of an Xtream-style login; a Stalker login sends one page at a time instead.
     */
    public ArrayList<StalkerGetVODByCatCallback.Item> allItems;
    /**
     * The category whose pages nextPage continues while searchText is null.
     */
    public String currentCategoryId;
    /**
     * The 1-based page of the current category or search. It is reset to 1 by loadCategory and
     * search.
     */
    public int page;
    /**
     * The text searched for, or null while a category is shown.
     */
    public String searchText;
    /**
     * Kept so the search box's FilterWatcher can reach whichever sidebar adapter is current. The
     * watcher takes a supplier rather than the adapter itself, since the adapter is replaced on
     * each showCategories.
     */
    public RecyclerView.Adapter<?> sidebar;
    public RightSideAdapter<StalkerGetVODByCatCallback.Item> rightAdapter;
    /**
     * A LinkedHashMap, so showDetail keeps the parts in the order their keys were first put. A
     * repeated key replaces its text in place.
     */
    public Map<String, String> details = new LinkedHashMap<>();
    public EditText searchView;
    public RecyclerView categoryList;
    public RecyclerView itemList;
    public TextView noResultsView;
    public TextView categoryTitleView;
    public TextView detailsView;
    public Button nextPageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_data);
        searchView = findViewById(R.id.et_search);
        categoryList = findViewById(R.id.rv_categories);
        itemList = findViewById(R.id.rv_streams);
        noResultsView = findViewById(R.id.tv_no_results);
        categoryTitleView = findViewById(R.id.tv_category_title);
        detailsView = findViewById(R.id.tv_details);
        nextPageButton = findViewById(R.id.bt_next_page);

        // Comparing the constant to the stored value avoids a NullPointerException when no login
        // type is stored.
        stalker = SettingsConstants.LOGIN_TYPE_STALKER.equals(SharepreferenceDBHandler.getLoginType(this));
        username = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.USERNAME);
        password = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PASSWORD);
        mac = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.MAC);
        token = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PORTAL_TOKEN);

        // Created before setAdapter, because the subclass decides which row layout the right-hand
        // list uses.
        rightAdapter = createRightAdapter();
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemList.setAdapter(rightAdapter);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // The cast to Filterable assumes createSidebar returns an adapter that implements
        // Filterable.
        searchView.addTextChangedListener(new FilterWatcher(() -> (Filterable) sidebar));
        findViewById(R.id.bt_search).setOnClickListener(v -> search(searchView.getText().toString()));
        // Paging is server-side only, so the next-page button is hidden for an Xtream-style login,
        // where the whole list is already in allItems.
        nextPageButton.setVisibility(stalker ? View.VISIBLE : View.GONE);
        nextPageButton.setOnClickListener(v -> nextPage());

        if (stalker) {
            // An empty list, so the null check in showCategories passes for a Stalker login once
            // the categories are set. Counts are then taken from whatever this list holds.
            allItems = new ArrayList<>();
            stalkerRequests = new StalkerRequests(this, this);
        }
        // Runs last, after every view, field and the StalkerRequests instance exist, because
        // subclass loading may reply through any of them.
        startLoading();
    }

    public abstract RightSideAdapter<StalkerGetVODByCatCallback.Item> createRightAdapter();

    /**
     * Begins fetching categories (and, for Xtream-style logins, all items). Results are expected
     * to reach showCategories.
     */
    public abstract void startLoading();

    /**
     * Stores the categories where the sidebar adapter reads them and makes the adapter.
     */
    public abstract RecyclerView.Adapter<?> createSidebar(ArrayList<LiveStreamCategoryIdDBModel> categories, String selectedId);

    /**
     * Given each filter task started here, so the subclass can keep track of the running tasks.
     */
    public abstract void rememberTask(AsyncTask<?, ?, ?> task);

    /**
     * For a Stalker login. The reply is expected at onVodByCategoryReceived.
     */
    public abstract void requestCategoryPage(String categoryId, int page);

    public abstract void requestSearchPage(String text, int page);

    /**
     * Once both the categories and the items are in: lists the categories with their counts and
     * opens the first one.
     */
    public void showCategories() {
        // Called after either load finishes; whichever of the two arrives second gets past this
        // check and builds the sidebar.
        if (categories == null || allItems == null) {
            return;
        }
        ArrayList<String> itemCategoryIds = new ArrayList<>();
        for (StalkerGetVODByCatCallback.Item item : allItems) {
            itemCategoryIds.add(item.getCategoryId());
        }
        // Each category id in itemCategoryIds stands for one item, so a category with three items
        // in allItems gets its count from three matching ids.
        ArrayList<LiveStreamCategoryIdDBModel> counted = LiveStreamCategoryIdDBModel.withCounts(categories, itemCategoryIds);
        // With no categories the sidebar gets "" as its selected id and no category is opened.
        String firstId = counted.isEmpty() ? "" : counted.get(0).getCategoryId();
        sidebar = createSidebar(counted, firstId);
        categoryList.setAdapter(sidebar);
        if (!counted.isEmpty()) {
            // Opens the first category automatically, so the right-hand list is never left empty
            // while categories exist.
            loadCategory(firstId, counted.get(0).getCategoryName());
        }
    }

    public void loadCategory(String categoryId, String categoryName) {
        categoryTitleView.setText(categoryName);
        currentCategoryId = categoryId;
        // Clearing the search makes nextPage continue this category rather than an old search.
        searchText = null;
        page = 1;
        if (stalker) {
            requestCategoryPage(categoryId, page);
        } else {
            // Filtering runs on the thread pool, so a large allItems does not block the UI. The
            // result reaches the adapter in onPostExecute.
            rememberTask(new ItemFilterTask(categoryId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        }
    }

    public void search(String text) {
        searchText = text;
        page = 1;
        if (stalker) {
            // Sets no category, so nextPage later pages this search through requestSearchPage.
            requestSearchPage(text, page);
        } else {
            rememberTask(new ItemFilterTask(null, text).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        }
    }

    public void nextPage() {
        // Advances before requesting. After loadCategory, the first press asks for page 2, the
        // next for page 3.
        page++;
        // searchText is non-null only after search and until the next loadCategory, which picks
        // the kind of request.
        if (searchText != null) {
            requestSearchPage(searchText, page);
        } else {
            requestCategoryPage(currentCategoryId, page);
        }
    }

    /**
     * The items of one category, or those whose name holds the text (case-insensitive).
     */
    public static ArrayList<StalkerGetVODByCatCallback.Item> select(List<StalkerGetVODByCatCallback.Item> items, String categoryId, String text) {
        // Scans every item once, in order, and keeps the input order in the result.
        ArrayList<StalkerGetVODByCatCallback.Item> selected = new ArrayList<>();
        for (StalkerGetVODByCatCallback.Item item : items) {
            // A non-null categoryId wins and text is ignored. For example, text "man" matches
            // "Batman". When categoryId is null, text and every item name must be non-null, or
            // toLowerCase throws.
            if (categoryId != null ? categoryId.equals(item.getCategoryId())
                    : item.getName().toLowerCase().contains(text.toLowerCase())) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * As an inner class the task holds this activity, reads allItems from a pool thread and writes
     * to rightAdapter on the main thread in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class ItemFilterTask extends AsyncTask<Void, Void, ArrayList<StalkerGetVODByCatCallback.Item>> {
        public final String categoryId;
        public final String text;

        public ItemFilterTask(String categoryId, String text) {
            this.categoryId = categoryId;
            this.text = text;
        }

        @Override
        protected ArrayList<StalkerGetVODByCatCallback.Item> doInBackground(Void... voids) {
            return select(allItems, categoryId, text);
        }

        @Override
        protected void onPostExecute(ArrayList<StalkerGetVODByCatCallback.Item> items) {
            // Replaces the whole right-hand list with the task's result.
            rightAdapter.setItems(items);
        }
    }

    /**
     * Builds an item from three values. For example, item(5, "Up", "3") gets id "5". A null id
     * becomes the text "null", since String.valueOf of a null object returns "null".
     */
    public static StalkerGetVODByCatCallback.Item item(Integer id, String name, String categoryId) {
        StalkerGetVODByCatCallback.Item item = new StalkerGetVODByCatCallback.Item();
        item.id = String.valueOf(id);
        item.name = name;
        item.categoryId = categoryId;
        return item;
    }

    /**
     * Joins the cast names in list order with ", ". An empty cast list gives "".
     */
    public static String castNames(TMDBCastsCallback cast) {
        List<String> names = new ArrayList<>();
        for (TMDBCastsCallback.Cast member : cast.getCast()) {
            names.add(member.getName());
        }
        return TextUtils.join(", ", names);
    }

    /**
     * Same join for trailer names. No results give "".
     */
    public static String trailerNames(TMDBTrailerCallback trailers) {
        List<String> names = new ArrayList<>();
        for (TMDBTrailerCallback.Video video : trailers.getResults()) {
            names.add(video.getName());
        }
        return TextUtils.join(", ", names);
    }

    /**
     * Shows one part of the chosen item's details; the parts stand in the order they first came.
     */
    public void showDetail(String part, String text) {
        // Putting "cast" a second time replaces its text and keeps its position. For example,
        // parts plot then cast show as two lines in that order.
        details.put(part, text);
        // The whole text view is rebuilt from every part on each call.
        detailsView.setText(String.join("\n", details.values()));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isSearchFocused() {
        return searchView.hasFocus();
    }

    public void showNoResults() {
        noResultsView.setVisibility(View.VISIBLE);
    }

    public void hideNoResults() {
        noResultsView.setVisibility(View.GONE);
    }

    /**
     * A changed favourite mark is shown on its row.
     */
    public void toggleFavourite(int position) {
        // The position indexes the adapter's current items and must be within their range.
        StalkerGetVODByCatCallback.Item item = rightAdapter.items.get(position);
        // Flips the mark between 1 and 0 on the local item only. Nothing here sends it to a
        // server.
        item.fav = item.isFavourite() ? 0 : 1;
        rightAdapter.notifyItemChanged(position);
    }

    // Stalker page of items and shared errors

    @Override
    public void onVodByCategoryReceived(StalkerGetVODByCatCallback items) {
        // Copies the reply's data into a new list and replaces the rows, so each page replaces the
        // one before rather than adding to it.
        rightAdapter.setItems(new ArrayList<>(items.getJs().getData()));
    }

    @Override
    public void onVodError(String message) {
        // Every error reply ends in the same short Toast.
        showMessage(message);
    }

    @Override
    public void onRequestError(String message) {
        showMessage(message);
    }

    @Override
    public void onUrlNotWorking(String message) {
        showMessage(message);
    }

    @Override
    public void onFavouriteError(String message) {
        showMessage(message);
    }

    @Override
    public void onRemoveFavouriteError(String message) {
        showMessage(message);
    }

    /**
     * Nothing to do when a load finishes.
     */
    @Override
    public void onLoadFinished() {
    }

    // Callbacks of the live screen, of no use here

    @Override
    public void onLiveCategoriesLoaded(List<LiveStreamCategoriesCallback> categories) {
    }

    /**
     * Live callbacks are required by the implemented interfaces but are not used by these screens.
     */
    @Override
    public void onLiveCategoriesFailed(String message) {
    }

    @Override
    public void onLiveStreamsLoaded(List<LiveStreamsCallback> streams) {
    }

    @Override
    public void onLiveStreamsFailed(String message) {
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
    public void onLiveFavouriteIdsReceived(StalkerLiveFavIdsCallback ids) {
    }

    @Override
    public void onLiveFavouriteIdsError(String message) {
    }

    @Override
    public void onLiveFavouriteSet(StalkerSetLiveFavCallback reply, LiveAllDataRightSideAdapter.ViewHolder holder, String streamId, String categoryId) {
    }

    @Override
    public void onLiveFavouriteError(String message) {
    }

    @Override
    public void onAdReceived(StalkerGetAdCallback ad, int index) {
    }

    @Override
    public void onAdError(String message) {
    }
}
