/*
 * Fills in the series screen on top of AllDataActivity, whose inherited fields hold the
 * categories, items, list and details used here. startLoading builds the TMDB presenters and
 * starts either the Stalker category request or the two Xtream requests; each reply fills its half
 * and calls showCategories. Stalker paging and search choose one request for page 1 and another
 * for later pages. Clicking a series clears the details, adds its name and searches TMDB by that
 * name. SeriesDetails then takes the id of the first match into the info, cast, trailer, season
 * and episode requests, each reply adding one entry.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.SeriesAllCategoriesSingleton;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCallback;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBTVShowsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTVShowsInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodStreamsCallback;
import com.nst.iptvsmarterstvbox.view.adapter.RightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CategorySidebarAdapter;
import app.network.requests.StreamFetcher;
import app.network.requests.TmdbEpisodePresenter;
import app.network.requests.TmdbTvPresenter;
import app.settings.PlayerLauncher;
import app.view.interfaces.EpisodeView;
import app.view.interfaces.TvView;

/**
 * Series: categories, the chosen category's series, search and pages (Stalker), favourites
 * (Stalker), and a chosen series' TMDB details with its first episode.
 */
public class SeriesAllDataSingleActivity extends AllDataActivity {
    /**
     * Both are created in startLoading, so they are null before it runs; both report to the same
     * SeriesDetails.
     */
    public TmdbTvPresenter tvPresenter;
    public TmdbEpisodePresenter episodePresenter;

    @Override
    public RightSideAdapter<StalkerGetVODByCatCallback.Item> createRightAdapter() {
        return new SeriesAllDataRightSideAdapter(this, stalker);
    }

    @Override
    public void startLoading() {
        // One SeriesDetails receives the replies of both presenters. Note that the two
        // constructors take the view and the activity in opposite order.
        SeriesDetails seriesDetails = new SeriesDetails();
        tvPresenter = new TmdbTvPresenter(seriesDetails, this);
        episodePresenter = new TmdbEpisodePresenter(this, seriesDetails);
        // No Stalker series are asked for here; they come a page at a time through
        // requestCategoryPage. Xtream loads the categories and every series at once.
        if (stalker) {
            stalkerRequests.getSeriesCategories(mac, token);
        } else {
            StreamFetcher fetcher = new StreamFetcher(this, this);
            fetcher.loadSeriesCategories(username, password);
            fetcher.loadSeriesStreams(username, password);
        }
    }

    @Override
    public RecyclerView.Adapter<?> createSidebar(ArrayList<LiveStreamCategoryIdDBModel> categories, String selectedId) {
        // The categories go into the singleton before the adapter is made; the adapter itself gets
        // only the activity and the selected id.
        SeriesAllCategoriesSingleton.getInstance().setCategoryList(categories);
        return new CategorySidebarAdapter(this, selectedId);
    }

    @Override
    public void rememberTask(AsyncTask<?, ?, ?> task) {
        // Keeps the task in PlayerLauncher.loadTask, replacing any earlier reference.
        PlayerLauncher.loadTask = task;
    }

    @Override
    public void requestCategoryPage(String categoryId, int page) {
        // Page 1 goes through getVodByCategory with two empty strings. Later pages send the number
        // as text, so page 3 is sent as "3".
        if (page == 1) {
            stalkerRequests.getVodByCategory(mac, token, "", categoryId, "");
        } else {
            stalkerRequests.getVodByCategoryPage(mac, token, String.valueOf(page), categoryId);
        }
    }

    /**
     * The first page searches the whole portal, further pages go on through the series list.
     */
    @Override
    public void requestSearchPage(String text, int page) {
        if (page == 1) {
            stalkerRequests.getVodByCategorySearch(mac, token, text);
        } else {
            // Later search pages send the text and the page number with two empty strings in
            // front, so page 2 of "news" sends "news" and "2".
            stalkerRequests.getVodSearch(mac, token, "", "", text, String.valueOf(page));
        }
    }

    /**
     * Drops the previous series' details before another category is shown.
     */
    public void onCategoryClicked() {
        details.clear();
        detailsView.setText("");
    }

    public boolean isContentFocused() {
        return itemList.hasFocus();
    }

    public void onSeriesClicked(StalkerGetVODByCatCallback.Item series) {
        // Clearing first makes the name the first entry; the TMDB entries are added later, as
        // SeriesDetails receives them.
        details.clear();
        showDetail("name", series.getName());
        // The search is by name only, and the first TMDB result is taken to be this series.
        tvPresenter.searchTvShows(series.getName());
    }

    public void onFavouriteClicked(SeriesAllDataRightSideAdapter.ViewHolder holder, StalkerGetVODByCatCallback.Item series, int position) {
        // The request is chosen from the item's current mark. The mark itself flips only in the
        // success callbacks, through toggleFavourite.
        if (series.isFavourite()) {
            stalkerRequests.removeSeriesFavourite(mac, token, holder, series.getId(), position);
        } else {
            stalkerRequests.setSeriesFavourite(mac, token, holder, series.getId(), position);
        }
    }

    // Listings

    @Override
    public void onSeriesCategoriesLoaded(List<GetSeriesStreamCategoriesCallback> loaded) {
        categories = LiveStreamCategoryIdDBModel.fromXtream(loaded);
        showCategories();
    }

    @Override
    public void onSeriesStreamsLoaded(List<GetSeriesStreamCallback> series) {
        // Each Xtream series becomes the same item type the Stalker pages use, built from its
        // series id, name and category.
        allItems = new ArrayList<>();
        for (GetSeriesStreamCallback one : series) {
            allItems.add(item(one.getSeriesId(), one.getName(), one.getCategoryId()));
        }
        showCategories();
    }

    @Override
    public void onSeriesCategoriesFailed(String message) {
        // A failed reply only shows its message.
        showMessage(message);
    }

    @Override
    public void onSeriesStreamsFailed(String message) {
        showMessage(message);
    }

    @Override
    public void onSeriesCategoriesReceived(StalkerGetSeriesCategoriesCallback reply) {
        // Stalker series categories arrive without their series, which come later per category.
        categories = LiveStreamCategoryIdDBModel.fromStalker(reply);
        showCategories();
    }

    @Override
    public void onSeriesFavouriteSet(StalkerSetLiveFavCallback reply, SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
        // Adding and removing both end in the same flip, at the row position sent with the
        // request.
        toggleFavourite(position);
    }

    @Override
    public void onSeriesFavouriteRemoved(SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
        toggleFavourite(position);
    }

    /**
     * Receives the TMDB results: the first show found by name gives the id the rest is loaded
     * with, its first episode included.
     */
    public class SeriesDetails implements TvView, EpisodeView {
        /**
         * Progress callbacks are ignored. onFailed shows its message, while onLoadFailed stays
         * silent.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailed(String message) {
            showMessage(message);
        }

        @Override
        public void onLoadFailed(String message) {
        }

        @Override
        public void onTvShowsSearched(SearchTMDBTVShowsCallback shows) {
            // No reply, or no match, leaves only the series name in the details.
            if (shows == null || shows.getResults() == null || shows.getResults().isEmpty()) {
                return;
            }
            // The first result's id drives five requests. Season 1 and episode 1 of season 1 are
            // always asked for, whatever the series' own numbering.
            int id = shows.getResults().get(0).getId();
            tvPresenter.loadTvInfo(id);
            tvPresenter.loadTvCast(id);
            tvPresenter.loadTvTrailers(id);
            episodePresenter.loadSeriesInfo(String.valueOf(id), "1");
            episodePresenter.loadEpisodeInfo(String.valueOf(id), "1", "1");
        }

        @Override
        public void onTvInfoLoaded(TMDBTVShowsInfoCallback info) {
            // Each reply adds one keyed entry through showDetail; castNames and trailerNames turn
            // the lists into text.
            showDetail("overview", info.getOverview());
        }

        @Override
        public void onTvCastLoaded(TMDBCastsCallback cast) {
            showDetail("cast", castNames(cast));
        }

        @Override
        public void onTvTrailersLoaded(TMDBTrailerCallback trailers) {
            showDetail("trailers", trailerNames(trailers));
        }

        @Override
        public void onSeriesInfoLoaded(JsonElement info) {
            showDetail("seriesInfo", nameOf(info));
        }

        @Override
        public void onEpisodeInfoLoaded(JsonElement info) {
            showDetail("episode", nameOf(info));
        }
    }

    /**
     * The "name" of a TMDB object, or the whole reply when it has none.
     */
    public static String nameOf(JsonElement info) {
        // {"name":"Pilot"} gives Pilot, while an array, or an object without a name, gives its
        // whole JSON text.
        if (info.isJsonObject() && info.getAsJsonObject().has("name")) {
            return info.getAsJsonObject().get("name").getAsString();
        }
        return info.toString();
    }

    // Callbacks of the movie screen, of no use here

    @Override
    public void onVodCategoriesLoaded(List<VodCategoriesCallback> categories) {
    }

    @Override
    public void onVodCategoriesFailed(String message) {
    }

    @Override
    public void onVodStreamsLoaded(List<VodStreamsCallback> streams) {
    }

    @Override
    public void onVodStreamsFailed(String message) {
    }

    @Override
    public void onVodCategoriesReceived(StalkerGetVodCategoriesCallback categories) {
    }

    @Override
    public void onVodFavouriteSet(StalkerSetLiveFavCallback reply, VodAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onVodFavouriteRemoved(VodAllDataRightSideAdapter.ViewHolder holder, int position) {
    }
}
