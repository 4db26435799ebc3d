package app.network.requests;

import android.content.Context;

import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import app.settings.PlayerLauncher;
import app.view.interfaces.EpisodeView;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * This presenter never calls onStart, and calls onFinish only on failure (an HTTP error or an
 * empty body too). It builds its client with buildRetrofitClient rather than buildPlainClient.
 */
public class TmdbEpisodePresenter  {
    public Context context;
    public EpisodeView view;

    public TmdbEpisodePresenter(Context context, EpisodeView view) {
        this.context = context;
        this.view = view;
    }

    public void loadEpisodeInfo(String movie_id,String episode_num,String season) {
        Retrofit plainClient = PlayerLauncher.buildRetrofitClient(context);

        if (plainClient != null) {
            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);
            // The argument order is requestParams[0], id, episode number, requestParams[1],
            // season.
            getAPI.getEpisodeInfo(requestParams[0],movie_id,episode_num,requestParams[1],season).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // Failures are reported through both onFailed and onLoadFailed with the same
                    // message, which may be null.
                    view.onFinish();
                    view.onFailed(t.getMessage());
                    view.onLoadFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Retrofit yields a non-null body only on 2xx. HTTP errors and empty 2xx
                    // responses are reported as failures with the status message.
                    if (response.body() != null) {
                        view.onEpisodeInfoLoaded(response.body());
                    } else {
                        view.onFinish();
                        view.onFailed(response.message());
                        view.onLoadFailed(response.message());
                    }
                }
            });
        }
    }

    public void loadSeriesInfo(String movie_id,String episode_num) {
        Retrofit plainClient = PlayerLauncher.buildRetrofitClient(context);
        if (plainClient != null) {

            final RetrofitPost getAPI = plainClient.create(RetrofitPost.class);

            // Uses only the first request parameter, followed by the id and episode number.
            getAPI.getSeriesInfo(requestParams[0],movie_id,episode_num).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    view.onFinish();
                    view.onFailed(t.getMessage());
                    view.onLoadFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.body() != null) {
                        view.onSeriesInfoLoaded(response.body());
                    } else {
                        view.onFinish();
                        view.onFailed(response.message());
                        view.onLoadFailed(response.message());
                    }
                }
            });
        }
    }

    // Encrypted request parameters, decoded once at class load
    private  static String[] requestParams = new String[]{
            StringDecoder.decode("ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d"),
            StringDecoder.decode("ScKit-e146d711c5066abe4bcaa6190f4dbbb1"),
    };

}
