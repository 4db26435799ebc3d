/*
 * Fetches TV show cast, show details, trailers and TV search results over Retrofit and reports
 * them to a TvView. Each method calls onStart, gets a client from PlayerLauncher.buildPlainClient,
 * creates the RetrofitPost service and enqueues one asynchronous call. Both of that call's
 * callbacks call onFinish first. They then call the method's success callback for 2xx responses,
 * or onFailed with the throwable's message on transport errors and with failureMessages[0] on HTTP
 * errors. The static requestParams array holds one entry, which is passed with every request.
 */
package app.network.requests;

import android.content.Context;

import com.nst.iptvsmarterstvbox.model.callback.SearchTMDBTVShowsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBCastsCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTVShowsInfoCallback;
import com.nst.iptvsmarterstvbox.model.callback.TMDBTrailerCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import app.settings.PlayerLauncher;
import app.view.interfaces.TvView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Applies the same request pattern as the movie presenter to TV endpoints, keeping only the view
 * and context given to its constructor.
 */
public class TmdbTvPresenter {
    public TvView view;
    public Context context;

    public TmdbTvPresenter(TvView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Requests the cast of a TV show; the show id goes first and requestParams[0] second.
     */
    public void loadTvCast(int tv_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            getAPI.getTvCasts(tv_id, requestParams[0]).enqueue(new Callback<TMDBCastsCallback>() {
                @Override
                public void onFailure(Call<TMDBCastsCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBCastsCallback> call, Response<TMDBCastsCallback> response) {
                    view.onFinish();
                    // A 2xx response with no content still reaches onTvCastLoaded, carrying a null
                    // body.
                    if (response.isSuccessful()) {
                        view.onTvCastLoaded(response.body());
                    } else {
                        // Retrofit gives no body for non-2xx codes, so every HTTP error ends up
                        // here with the fixed message.
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the details of one TV show and passes the parsed result to onTvInfoLoaded.
     */
    public void loadTvInfo(int tv_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            getAPI.getTvShowInfo(tv_id, requestParams[0]).enqueue(new Callback<TMDBTVShowsInfoCallback>() {
                @Override
                public void onFailure(Call<TMDBTVShowsInfoCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBTVShowsInfoCallback> call, Response<TMDBTVShowsInfoCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onTvInfoLoaded(response.body());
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
     * Searches TV shows by free text; requestParams[0] comes before the query in the service call.
     */
    public void searchTvShows(String query) {
        view.onStart();
        Retrofit plainClient =  PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            // The callbacks run later, outside this try block, so exceptions thrown inside them
            // are not caught here.
            try {
                final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
                getAPI.searchTmdbTvShows(requestParams[0], query).enqueue(new Callback<SearchTMDBTVShowsCallback>() {
                    @Override
                    public void onFailure(Call<SearchTMDBTVShowsCallback> call, Throwable t) {
                        view.onFinish();
                        view.onFailed(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SearchTMDBTVShowsCallback> call, Response<SearchTMDBTVShowsCallback> response) {
                        view.onFinish();
                        if (response.isSuccessful()) {
                            view.onTvShowsSearched(response.body());
                        } else {
                            if (response.body() == null) {
                                view.onFailed(failureMessages[0]);
                            }
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * movie_id is sent as the show id to getTvTrailers, and the trailers arrive through
     * onTvTrailersLoaded.
     */
    public void loadTvTrailers(int movie_id) {
        view.onStart();
        Retrofit plainClient = PlayerLauncher.buildPlainClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            getAPI.getTvTrailers(movie_id, requestParams[0]).enqueue(new Callback<TMDBTrailerCallback>() {
                @Override
                public void onFailure(Call<TMDBTrailerCallback> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<TMDBTrailerCallback> call, Response<TMDBTrailerCallback> response) {
                    view.onFinish();
                    if (response.isSuccessful()) {
                        view.onTvTrailersLoaded(response.body());
                    } else {
                        if (response.body() == null) {
                            view.onFailed(failureMessages[0]);
                        }
                    }
                }
            });
        }
    }

    // Encrypted request parameter, decoded once at class load
    private  static String[] requestParams = new String[]{
            StringDecoder.decode("ScKit-8302a18bf358f84350c1fbc2b2f2fd1ed8500caec1eb38a672fd411c566cf00e7cf41b734b71cc317c3a369c286f74df"),
    };

    /**
     * Decodes the same literal as the movie presenter's fallback message and is used only for
     * unsuccessful HTTP responses.
     */
    private  static String[] failureMessages = new String[]{
            StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")
    };
}
