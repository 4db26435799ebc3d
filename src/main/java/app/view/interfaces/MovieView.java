/*
 * Callback contract for TMDB movie requests. onStart and onFinish bracket a request, onFailed
 * carries its message, and each other method receives one parsed TMDB reply.
 */
package app.view.interfaces;

import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBMoviesCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBGenreCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBPersonInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;

public interface MovieView {
    void onStart();

    void onFinish();

    void onFailed(String message);

    void onMoviesSearched(SearchTMDBMoviesCallback movies);

    void onCastLoaded(TMDBCastsCallback cast);

    /**
     * Takes the same TMDBCastsCallback type as onCastLoaded, so only the method that is called
     * tells the two results apart.
     */
    void onCastDetailsLoaded(TMDBCastsCallback cast);

    void onGenresLoaded(TMDBGenreCallback genres);

    void onTrailersLoaded(TMDBTrailerCallback trailers);

    void onPersonInfoLoaded(TMDBPersonInfoCallback person);
}
