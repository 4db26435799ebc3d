/*
 * Loads six catalogue lists (live categories and streams, VOD categories and streams, series
 * categories and streams) with asynchronous Retrofit calls, and hands each list or a failure to
 * the StreamListView given at construction. Every method builds a client through
 * PlayerLauncher.buildApiClient and sends requestParams[0], the username, the password and one
 * more fixed slot that selects the list. A failure calls the list's failed callback followed by
 * onLoadFinished, while a loaded list calls only its loaded callback. The methods share no mutable
 * state, so they can be called in any order or all at once, and each reports on its own.
 */
package app.network.requests;

import android.content.Context;

import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCallback;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodStreamsCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.settings.PlayerLauncher;
import app.iptv.core.interfaces.views.StreamListView;

import app.util.StringDecoder;

public class StreamFetcher {
    /**
     * Seven fixed request values, filled by the static initializer. Slot 0 goes into every
     * request, and slots 1 to 6 select the list: 1 live categories, 2 live streams, 5 VOD
     * categories, 6 VOD streams, 3 series streams and 4 series categories.
     */
    private static final String[] requestParams;
    public StreamListView presenter;
    /**
     * Passed to buildApiClient on each call and not used for anything else here.
     */
    public Context context;

    /**
     * The arguments come context first, the reverse of StalkerLinkManager's constructor.
     */
    public StreamFetcher(Context context, StreamListView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void loadLiveCategories(String username, String password) {
        // A null client is not reported here: the method returns without any presenter callback,
        // so onLoadFinished is not called either.
        Retrofit client = PlayerLauncher.buildApiClient(context);
        if (client != null) {
            Call<List<LiveStreamCategoriesCallback>> call = client.create(RetrofitPost.class)
                    .getLiveStreamCategories(requestParams[0], username, password,
                            requestParams[1]);
            call.enqueue(new Callback<List<LiveStreamCategoriesCallback>>() {
                // The message is decoded when this callback object is created, just before
                // enqueue, and it is the same text for every list and for both failure paths.
                String[] errorMessages = new String[]{StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03")};

                @Override
                public void onResponse(Call<List<LiveStreamCategoriesCallback>> call, Response<List<LiveStreamCategoriesCallback>> response) {
                    // Retrofit gives a null body for any non-2xx status, so a 404 falls to the
                    // second branch and reports failure. A 2xx whose JSON is an empty array yields
                    // an empty, non-null list and counts as loaded, and a 2xx with a null body
                    // counts as a failure.
                    if (response.body() != null && response.isSuccessful()) {
                        presenter.onLiveCategoriesLoaded(response.body());
                    } else if (response.body() == null) {
                        presenter.onLiveCategoriesFailed(errorMessages[0]);
                        // onLoadFinished follows only the failure report; after a success only the
                        // loaded callback runs, so nothing in this class signals the end of
                        // loading then.
                        presenter.onLoadFinished();
                    }
                }

                @Override
                public void onFailure(Call<List<LiveStreamCategoriesCallback>> call, Throwable t) {
                    // Transport errors and cancellations both land here and are reported exactly
                    // like a null body.
                    presenter.onLiveCategoriesFailed(errorMessages[0]);
                    presenter.onLoadFinished();
                }
            });
        }
    }

    /**
     * Same flow as loadLiveCategories, differing only in the API method, slot 2 and the
     * live-stream presenter callbacks.
     */
    public void loadLiveStreams(String username, String password) {
        Retrofit client = PlayerLauncher.buildApiClient(context);
        if (client != null) {
            Call<List<LiveStreamsCallback>> call = client.create(RetrofitPost.class)
                    .getLiveStreams(requestParams[0], username, password,
                            requestParams[2]);
            call.enqueue(new Callback<List<LiveStreamsCallback>>() {
                String[] errorMessages = new String[]{StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03")};

                @Override
                public void onResponse(Call<List<LiveStreamsCallback>> call, Response<List<LiveStreamsCallback>> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        presenter.onLiveStreamsLoaded(response.body());
                    } else if (response.body() == null) {
                        presenter.onLiveStreamsFailed(errorMessages[0]);
                        presenter.onLoadFinished();
                    }
                }

                @Override
                public void onFailure(Call<List<LiveStreamsCallback>> call, Throwable t) {
                    presenter.onLiveStreamsFailed(errorMessages[0]);
                    presenter.onLoadFinished();
                }
            });
        }
    }

    /**
     * Same flow, with slot 5 and the VOD category callbacks.
     */
    public void loadVodCategories(String username, String password) {
        Retrofit client = PlayerLauncher.buildApiClient(context);
        if (client != null) {
            Call<List<VodCategoriesCallback>> call = client.create(RetrofitPost.class)
                    .getVodCategories(requestParams[0], username, password,
                            requestParams[5]);
            call.enqueue(new Callback<List<VodCategoriesCallback>>() {
                String[] errorMessages = new String[]{StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03")};

                @Override
                public void onResponse(Call<List<VodCategoriesCallback>> call, Response<List<VodCategoriesCallback>> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        presenter.onVodCategoriesLoaded(response.body());
                    } else if (response.body() == null) {
                        presenter.onVodCategoriesFailed(errorMessages[0]);
                        presenter.onLoadFinished();
                    }
                }

                @Override
                public void onFailure(Call<List<VodCategoriesCallback>> call, Throwable t) {
                    presenter.onVodCategoriesFailed(errorMessages[0]);
                    presenter.onLoadFinished();
                }
            });
        }
    }

    /**
     * Same flow, with slot 6 and the VOD stream callbacks.
     */
    public void loadVodStreams(String username, String password) {
        Retrofit client = PlayerLauncher.buildApiClient(context);
        if (client != null) {
            Call<List<VodStreamsCallback>> call = client.create(RetrofitPost.class)
                    .getVodStreams(requestParams[0], username, password,
                            requestParams[6]);
            call.enqueue(new Callback<List<VodStreamsCallback>>() {
                String[] errorMessages = new String[]{StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03")};

                @Override
                public void onResponse(Call<List<VodStreamsCallback>> call, Response<List<VodStreamsCallback>> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        presenter.onVodStreamsLoaded(response.body());
                    } else if (response.body() == null) {
                        presenter.onVodStreamsFailed(errorMessages[0]);
                        presenter.onLoadFinished();
                    }
                }

                @Override
                public void onFailure(Call<List<VodStreamsCallback>> call, Throwable t) {
                    presenter.onVodStreamsFailed(errorMessages[0]);
                    presenter.onLoadFinished();
                }
            });
        }
    }

    /**
     * Same flow, with slot 3 and the series stream callbacks. Series streams take the lower slot
     * (3) and series categories the higher one (4), the reverse of the live and VOD pairs.
     */
    public void loadSeriesStreams(String username, String password) {
        Retrofit client = PlayerLauncher.buildApiClient(context);
        if (client != null) {
            Call<List<GetSeriesStreamCallback>> call = client.create(RetrofitPost.class)
                    .getSeriesStreams(requestParams[0], username, password,
                            requestParams[3]);
            call.enqueue(new Callback<List<GetSeriesStreamCallback>>() {
                String[] errorMessages = new String[]{StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03")};

                @Override
                public void onResponse(Call<List<GetSeriesStreamCallback>> call, Response<List<GetSeriesStreamCallback>> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        presenter.onSeriesStreamsLoaded(response.body());
                    } else if (response.body() == null) {
                        presenter.onSeriesStreamsFailed(errorMessages[0]);
                        presenter.onLoadFinished();
                    }
                }

                @Override
                public void onFailure(Call<List<GetSeriesStreamCallback>> call, Throwable t) {
                    presenter.onSeriesStreamsFailed(errorMessages[0]);
                    presenter.onLoadFinished();
                }
            });
        }
    }

    /**
     * Same flow, with slot 4 and the series category callbacks; the list is passed on as received,
     * with no filtering or sorting here.
     */
    public void loadSeriesCategories(String username, String password) {
        Retrofit client = PlayerLauncher.buildApiClient(context);
        if (client != null) {
            Call<List<GetSeriesStreamCategoriesCallback>> call = client.create(RetrofitPost.class)
                    .getSeriesCategories(requestParams[0], username, password,
                            requestParams[4]);
            call.enqueue(new Callback<List<GetSeriesStreamCategoriesCallback>>() {
                String[] errorMessages = new String[]{StringDecoder.decode("ScKit-556d433cd7215ef33c9be56d26f71f03")};

                @Override
                public void onResponse(Call<List<GetSeriesStreamCategoriesCallback>> call, Response<List<GetSeriesStreamCategoriesCallback>> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        presenter.onSeriesCategoriesLoaded(response.body());
                    } else if (response.body() == null) {
                        presenter.onSeriesCategoriesFailed(errorMessages[0]);
                        presenter.onLoadFinished();
                    }
                }

                @Override
                public void onFailure(Call<List<GetSeriesStreamCategoriesCallback>> call, Throwable t) {
                    presenter.onSeriesCategoriesFailed(errorMessages[0]);
                    presenter.onLoadFinished();
                }
            });
        }
    }

    static {
        // Runs once, at class initialization. The decoding order does not matter because each line
        // writes its own index, and requestParams is set only after all seven slots are filled.
        String[] encodedParams = {"ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d",
                "ScKit-cc5304fb5846c7154b093068351d8aaff1ac92cada5cd38819e030ff3cb698f4",
                "ScKit-eb67fdbffd06dcebd1c94ef3076391847cf41b734b71cc317c3a369c286f74df",
                "ScKit-1445fd47b4c5f164cf95642b83aec108",
                "ScKit-eaa490e37ffdc9c91e4ba624eb429f2938f2b1fdf7338bde193a5996e70405bd",
                "ScKit-feba295af1f00203410f541fb1bea7a9fb51a16e5a63d3cb7e4194075168c7b8",
                "ScKit-79cb9588d9fef3428530b35ecd4acaaa"};
        // Size 7 matches both encodedParams and the highest slot read, which is 6. Every slot must
        // be filled: an empty slot would be sent as null, but only when a request is built.
        String[] decodedParams = new String[7];
        decodedParams[0] = StringDecoder.decode(encodedParams[0]);
        decodedParams[1] = StringDecoder.decode(encodedParams[1]);
        decodedParams[4] = StringDecoder.decode(encodedParams[4]);
        decodedParams[6] = StringDecoder.decode(encodedParams[6]);
        decodedParams[2] = StringDecoder.decode(encodedParams[2]);
        decodedParams[3] = StringDecoder.decode(encodedParams[3]);
        decodedParams[5] = StringDecoder.decode(encodedParams[5]);
        requestParams = decodedParams;
    }
}
