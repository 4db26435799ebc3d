/*
 * Fetches the EPG for one live stream over Retrofit and reports progress and results to a
 * LiveEpgView. The view gets onRequestStarted, then onRequestFinished, then either onLiveEpgLoaded
 * or onFailed. The channel and server arguments are never sent to the server. The callback
 * captures them and hands them back to the view along with the loaded data.
 */
package app.network.requests;

import android.content.Context;

import app.settings.PlayerLauncher;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsEpgCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import app.tv.core.presentation.views.LiveEpgView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Executes a request for live streams epg.
 *
 */

public class LiveStreamsEpgRequest {
    public LiveEpgView view;
    public Context context;

    /**
     * Decoded once when the class loads and shared by all instances. Entry 0 goes first in the EPG
     * call, and entry 1 sits between the credentials and the stream id.
     */
    private static String[] liveEpgKeys = {
            StringDecoder.decode("ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d"),
            StringDecoder.decode("ScKit-794ae1e44db04df95eba3ca737f73d82c424b64944b44624caa4c229265ffc5b")
    };

    public LiveStreamsEpgRequest(LiveEpgView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Request the live epg for user and server credentials.
     *
     * @param username username
     * @param password password
     * @param streamId stream id
     */
    public void requestLiveEpg(String username, String password, int streamId, String tvMedia,
                               String selectedApi, String auth, String selectedServerPort, String serverHost, final String currentChannel, String channelList) {
        view.onRequestStarted();
        Retrofit retrofit = PlayerLauncher.buildApiClient(context);
        // With no client, nothing is enqueued and the request is reported finished at once.
        if (retrofit != null) {
            RetrofitPost methods = retrofit.create(RetrofitPost.class);
            Call<LiveStreamsEpgCallback> call = methods.liveStreamsEpg(liveEpgKeys[0], username, password, liveEpgKeys[1], streamId);
            call.enqueue(new Callback<LiveStreamsEpgCallback>() {
                // Its one entry is the message given to onFailed when the server answers with an
                // error status and no body.
                private String[] errorMessageKeys = {
                        StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")
                };
                @Override
                public void onFailure(Call<LiveStreamsEpgCallback> call, Throwable t) {
                    view.onRequestFinished();
                    // The message comes straight from the throwable, and Throwable.getMessage may
                    // return null.
                    view.onFailed(t.getMessage());
                }

                @Override
                public void onResponse(Call<LiveStreamsEpgCallback> call, Response<LiveStreamsEpgCallback> response) {
                    // Finished is signalled before any outcome, so the view can leave its loading
                    // state before it handles data or errors.
                    view.onRequestFinished();
                    if (response.isSuccessful()) {
                        view.onLiveEpgLoaded(response.body(),tvMedia,selectedApi,auth,selectedServerPort,serverHost,currentChannel,channelList);
                    } else if (response.body() == null) {
                        view.onFailed(errorMessageKeys[0]);
                    }
                }
            });
        } else {
            view.onRequestFinished();
        }
    }
}
