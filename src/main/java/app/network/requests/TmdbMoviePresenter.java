/*
 * Fetches movie cast, genres, trailers, person details and movie search results over Retrofit and
 * hands each result to a MovieView. Every public method follows the same pattern: call onStart,
 * get a client from PlayerLauncher.buildPlainClient, create the RetrofitPost service, and enqueue
 * one asynchronous call. That call's callback first calls onFinish, then either the method's own
 * success callback or onFailed. The static requestParams supply request arguments for every call,
 * and failureMessages supplies the one text sent for HTTP errors.
 */
package app.network.requests;

import android.content.Context;

import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBMoviesCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBGenreCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBPersonInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import app.settings.PlayerLauncher;
import app.view.interfaces.MovieView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Keeps no per-request state; each method asks PlayerLauncher for a client on every call, so one
 * instance can serve any number of requests.
 */
public class TmdbMoviePresenter {
    public MovieView view;
    public Context context;

    public TmdbMoviePresenter(MovieView view, Context context) {
        this.view = view;
        this.context = context;
    }


    /**
     * Requests the cast of one movie and delivers the parsed result through onCastLoaded.
     */
    public void loadCast(int movie_id) {
        view.onStart();
        // A null client means no request is sent, although the view has already received onStart
        // by this point.
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            // The movie id goes first and requestParams[0] second, which is the reverse of the
            // order searchMovies uses.
            getAPI.getMovieCasts(movie_id, requestParams[0]).enqueue(new Callback<TMDBCastsCallback>() {
                @Override
                public void onFailure(Call<TMDBCastsCallback> call, Throwable t) {
                    // Network errors, timeouts and body conversion failures arrive here; the
                    // throwable's message, which can be null, is passed on as is.
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBCastsCallback> call, Response<TMDBCastsCallback> response) {
                    // onFinish runs before the outcome callback on every response, so the view can
                    // end its loading state before it handles data or errors.
                    view.onFinish();
                    // isSuccessful is true for any 2xx code, so the body handed on can still be
                    // null, for example on a 204 with no content.
                    if (response.isSuccessful()) {
                        view.onCastLoaded(response.body());
                    } else {
                        // Retrofit leaves body() null on non-2xx responses, so every HTTP error
                        // passes this check and gets the fixed failureMessages[0] text rather than
                        // the server's status message.
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the same cast request as loadCast; only the view callback differs, which lets the view
     * treat the two results differently.
     */
    public void loadCastDetails(int movie_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            getAPI.getMovieCasts(movie_id, requestParams[0]).enqueue(new Callback<TMDBCastsCallback>() {
                @Override
                public void onFailure(Call<TMDBCastsCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBCastsCallback> call, Response<TMDBCastsCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onCastDetailsLoaded(response.body());
                    } else {
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests genre data for the given movie id, passed before requestParams[0], and delivers it
     * through onGenresLoaded.
     */
    public void loadGenres(int movie_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            getAPI.getMovieGenres(movie_id, requestParams[0]).enqueue(new Callback<TMDBGenreCallback>() {
                @Override
                public void onFailure(Call<TMDBGenreCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBGenreCallback> call, Response<TMDBGenreCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onGenresLoaded(response.body());
                    } else {
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    public void searchMovies(String query) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            // Here requestParams[0] comes before the query text, and the query is passed to the
            // service unchanged.
            getAPI.searchTmdbMovies(requestParams[0], query).enqueue(new Callback<SearchTMDBMoviesCallback>() {
                @Override
                public void onFailure(Call<SearchTMDBMoviesCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<SearchTMDBMoviesCallback> call, Response<SearchTMDBMoviesCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onMoviesSearched(response.body());
                    } else {
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }


    /**
     * Takes the person id as a String, unlike the int movie ids elsewhere, and is the only method
     * here that also sends requestParams[1].
     */
    public void loadPersonInfo(String person_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            // The arguments go in the order person id, requestParams[0], requestParams[1].
            getAPI.getPersonInfo(person_id, requestParams[0], requestParams[1]).enqueue(new Callback<TMDBPersonInfoCallback>() {
                @Override
                public void onFailure(Call<TMDBPersonInfoCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBPersonInfoCallback> call, Response<TMDBPersonInfoCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onPersonInfoLoaded(response.body());
                    } else {
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests trailer entries for a movie id and delivers them through onTrailersLoaded, with the
     * same onStart, onFinish and failure sequence as the other loaders.
     */
    public void loadTrailers(int movie_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            getAPI.getMovieTrailers(movie_id, requestParams[0]).enqueue(new Callback<TMDBTrailerCallback>() {
                @Override
                public void onFailure(Call<TMDBTrailerCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBTrailerCallback> call, Response<TMDBTrailerCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onTrailersLoaded(response.body());
                    } else {
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    // Encrypted request parameters, decoded once at class load
    private  static String[] requestParams = new String[]{
            StringDecoder.decode("ScKit-8302a18bf358f84350c1fbc2b2f2fd1ed8500caec1eb38a672fd411c566cf00e7cf41b734b71cc317c3a369c286f74df"),
            StringDecoder.decode("ScKit-d6fef855999df49b13d8f01a25c0533d")
    };

    /**
     * Holds the single message sent to onFailed for unsuccessful HTTP responses in every method
     * here; transport failures send the throwable's message instead.
     */
    private  static String[] failureMessages = new String[]{
            StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")
    };

}
