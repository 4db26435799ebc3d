/*
 * Drives the movie screen on top of AllDataActivity. startLoading picks the source by the stalker
 * flag: for a portal login it asks stalkerRequests for categories, and for a username/password
 * login it fetches both categories and every stream through StreamFetcher. Each reply lands in a
 * callback that fills categories or allItems and then calls showCategories, while paging and
 * search go only to the Stalker requests. Clicking a movie clears the details, shows its name and
 * starts two independent lookups: panel info for non-Stalker logins, and a TMDB search whose first
 * hit fans out into cast, genre and trailer loads through the inner MovieDetails. The series
 * callbacks are overridden with empty bodies, so the movie screen ignores them.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.LiveStreamCategoryIdDBModel;
import com.nst.iptvsmarterstvbox.model.VodAllCategoriesSingleton;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCallback;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBMoviesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBGenreCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBPersonInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodStreamsCallback;
import com.nst.iptvsmarterstvbox.view.adapter.RightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SidebarCategoryAdapter;
import app.network.requests.StreamFetcher;
import app.network.requests.TmdbMoviePresenter;
import app.network.requests.VodInfoRequest;
import app.settings.PlayerLauncher;
import app.tv.core.presentation.views.VodInfoView;
import app.view.interfaces.MovieView;

/**
 * Movies: categories, the chosen category's movies, search and pages (Stalker), favourites
 * (Stalker), and a chosen movie's info (Xtream-style) and TMDB details.
 */
public class VodAllDataSingleActivity extends AllDataActivity implements VodInfoView {
    /**
     * Built anew by every startLoading with a fresh MovieDetails receiver. onMovieClicked and
     * MovieDetails both call it, so startLoading must run before the first movie click.
     */
    public TmdbMoviePresenter tmdbPresenter;

    @Override
    public RightSideAdapter<StalkerGetVODByCatCallback.Item> createRightAdapter() {
        // The stalker flag doubles as showFavourite, so favourite marks show only for a portal
        // login, the only login whose favourite calls exist here.
        return new VodAllDataRightSideAdapter(this, stalker);
    }

    @Override
    public void startLoading() {
        tmdbPresenter = new TmdbMoviePresenter(new MovieDetails(), this);
        if (stalker) {
            // Portal path: only the categories are asked for here. A category's movies are
            // requested later through requestCategoryPage.
            stalkerRequests.getVodCategories(mac, token);
        } else {
            // Both lists are requested back to back. Each reply calls showCategories on its own,
            // so the screen is redrawn once per reply, in whichever order the replies arrive.
            StreamFetcher fetcher = new StreamFetcher(this, this);
            fetcher.loadVodCategories(username, password);
            fetcher.loadVodStreams(username, password);
        }
    }

    @Override
    public RecyclerView.Adapter<?> createSidebar(ArrayList<LiveStreamCategoryIdDBModel> categories, String selectedId) {
        // The categories go out through the singleton rather than as an argument. The adapter is
        // constructed with only the activity and the selected id.
        VodAllCategoriesSingleton.getInstance().setCategoryList(categories);
        return new SidebarCategoryAdapter(this, selectedId);
    }

    @Override
    public void rememberTask(AsyncTask<?, ?, ?> task) {
        // Keeps the task in PlayerLauncher's static field, replacing any task held there before.
        PlayerLauncher.downloadTask = task;
    }

    @Override
    public void requestCategoryPage(String categoryId, int page) {
        // Page 1 uses the category query call, and later pages use the page-list call with the
        // page number as a string. For example, page 3 sends "3" together with the category id.
        if (page == 1) {
            stalkerRequests.getVodByCategoryQuery(mac, token, categoryId);
        } else {
            stalkerRequests.getVodByCategoryPageList(mac, token, String.valueOf(page), categoryId);
        }
    }

    @Override
    public void requestSearchPage(String text, int page) {
        // One call serves every page, the first included, unlike requestCategoryPage. The page
        // number goes as text, so page 2 is sent as "2".
        stalkerRequests.getVodSearchPage(mac, token, "", "", text, String.valueOf(page));
    }

    public void onCategoryClick() {
        // Drops the previous movie's details and blanks the text view when another category is
        // picked.
        details.clear();
        detailsView.setText("");
    }

    public boolean isRightPaneFocused() {
        return itemList.hasFocus();
    }

    public void showNoCategoriesFound() {
        showNoResults();
    }

    public void hideNoCategoriesFound() {
        hideNoResults();
    }

    /**
     * A chosen movie: its info from the panel (Xtream-style login) and its TMDB details by name.
     */
    public void onMovieClicked(StalkerGetVODByCatCallback.Item movie) {
        // Clears the last movie's details before this one's name is shown. The replies started
        // below add their own keys as they arrive.
        details.clear();
        showDetail("name", movie.getName());
        if (!stalker) {
            // Only a username/password login asks the panel for info. movie.getId() must hold a
            // decimal integer here, or parseInt throws NumberFormatException.
            new VodInfoRequest(this, this).requestVodInfo(username, password, Integer.parseInt(movie.getId()));
        }
        // The TMDB lookup runs for both login types and is keyed on the movie's name, not its id.
        tmdbPresenter.searchMovies(movie.getName());
    }

    public void onFavouriteClicked(VodAllDataRightSideAdapter.ViewHolder holder, StalkerGetVODByCatCallback.Item movie, int position) {
        // The current mark decides the call: a favourite is removed and anything else is set. Both
        // replies end in toggleFavourite at the row position.
        if (movie.isFavourite()) {
            stalkerRequests.removeVodFavourite(mac, token, holder, movie.getId(), position);
        } else {
            stalkerRequests.setVodFavourite(mac, token, holder, movie.getId(), position);
        }
    }

    // Listings

    @Override
    public void onVodCategoriesLoaded(List<VodCategoriesCallback> loaded) {
        // Replaces the category list with the converted panel categories and redraws.
        categories = LiveStreamCategoryIdDBModel.fromXtream(loaded);
        showCategories();
    }

    @Override
    public void onVodStreamsLoaded(List<VodStreamsCallback> streams) {
        // A new list each time, so a repeated reply replaces the items instead of appending to
        // them. Each stream becomes an item built from its id, name and category id.
        allItems = new ArrayList<>();
        for (VodStreamsCallback stream : streams) {
            allItems.add(item(stream.getStreamId(), stream.getName(), stream.getCategoryId()));
        }
        showCategories();
    }

    @Override
    public void onVodCategoriesFailed(String message) {
        showMessage(message);
    }

    @Override
    public void onVodStreamsFailed(String message) {
        showMessage(message);
    }

    @Override
    public void onVodCategoriesReceived(StalkerGetVodCategoriesCallback reply) {
        // Portal categories are converted into the same model as the panel's, so both paths share
        // showCategories.
        categories = LiveStreamCategoryIdDBModel.fromStalker(reply);
        showCategories();
    }

    @Override
    public void onVodFavouriteSet(StalkerSetLiveFavCallback reply, VodAllDataRightSideAdapter.ViewHolder holder, int position) {
        toggleFavourite(position);
    }

    @Override
    public void onVodFavouriteRemoved(VodAllDataRightSideAdapter.ViewHolder holder, int position) {
        toggleFavourite(position);
    }

    // VodInfoRequest

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onFailed(String message) {
        showMessage(message);
    }

    @Override
    public void onVodInfoLoaded(VodInfoCallback info) {
        // If either level is null, no plot line is added and the other details stay as they are.
        if (info != null && info.getInfo() != null) {
            showDetail("plot", info.getInfo().getPlot());
        }
    }

    @Override
    public void onVodInfoError(String message) {
    }

    /**
     * Receives TmdbMoviePresenter's results: the first movie found by name gives the id the rest
     * is loaded with.
     */
    public class MovieDetails implements MovieView {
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
        public void onMoviesSearched(SearchTMDBMoviesCallback movies) {
            if (movies == null || movies.getResults() == null || movies.getResults().isEmpty()) {
                return;
            }
            // Only the first result is used. For example, hits [id 949, id 1234] load cast, cast
            // details, genres and trailers for 949. These are four independent requests whose
            // replies can arrive in any order, each writing its own detail key.
            int id = movies.getResults().get(0).getId();
            tmdbPresenter.loadCast(id);
            tmdbPresenter.loadCastDetails(id);
            tmdbPresenter.loadGenres(id);
            tmdbPresenter.loadTrailers(id);
        }

        @Override
        public void onCastLoaded(TMDBCastsCallback cast) {
            showDetail("cast", castNames(cast));
        }

        /**
         * Each member with the part played; the first member's person info follows.
         */
        @Override
        public void onCastDetailsLoaded(TMDBCastsCallback cast) {
            List<String> parts = new ArrayList<>();
            // The reply must carry a cast list, since getCast() is iterated with no null check.
            // Each entry reads name (character), for example "Ann (Mary)".
            for (TMDBCastsCallback.Cast member : cast.getCast()) {
                parts.add(member.getName() + " (" + member.getCharacter() + ")");
            }
            showDetail("castDetails", TextUtils.join(", ", parts));
            // The person lookup needs at least one member, and the first member's numeric id is
            // sent as a string.
            if (!cast.getCast().isEmpty()) {
                tmdbPresenter.loadPersonInfo(String.valueOf(cast.getCast().get(0).getId()));
            }
        }

        @Override
        public void onGenresLoaded(TMDBGenreCallback genres) {
            List<String> names = new ArrayList<>();
            // Genre names are joined with ", ", so an empty genre list shows an empty genres line.
            for (TMDBGenreCallback.Genre genre : genres.getGenres()) {
                names.add(genre.getName());
            }
            showDetail("genres", TextUtils.join(", ", names));
        }

        @Override
        public void onTrailersLoaded(TMDBTrailerCallback trailers) {
            showDetail("trailers", trailerNames(trailers));
        }

        @Override
        public void onPersonInfoLoaded(TMDBPersonInfoCallback person) {
            // Shown on one line as name, a colon, then the biography.
            showDetail("person", person.getName() + ": " + person.getBiography());
        }
    }

    // Callbacks of the series screen, of no use here

    @Override
    public void onSeriesCategoriesLoaded(List<GetSeriesStreamCategoriesCallback> categories) {
    }

    @Override
    public void onSeriesCategoriesFailed(String message) {
    }

    @Override
    public void onSeriesStreamsLoaded(List<GetSeriesStreamCallback> series) {
    }

    @Override
    public void onSeriesStreamsFailed(String message) {
    }

    @Override
    public void onSeriesCategoriesReceived(StalkerGetSeriesCategoriesCallback categories) {
    }

    @Override
    public void onSeriesFavouriteSet(StalkerSetLiveFavCallback reply, SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onSeriesFavouriteRemoved(SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
    }
}
