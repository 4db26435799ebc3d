/*
 * TMDB TV callback contract. onStart and onFinish bracket a request, and onFailed takes its
 * message. Search, show info, cast and trailers each arrive as their parsed reply, and cast and
 * trailers reuse the movie reply types.
 */
package app.view.interfaces;

import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBTVShowsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTVShowsInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;

public interface TvView {
    void onStart();

    void onFinish();

    void onFailed(String message);

    void onTvShowsSearched(SearchTMDBTVShowsCallback shows);

    void onTvInfoLoaded(TMDBTVShowsInfoCallback info);

    void onTvCastLoaded(TMDBCastsCallback cast);

    void onTvTrailersLoaded(TMDBTrailerCallback trailers);
}
