/*
 * Fetches information for one VOD item over Retrofit and reports to a VodInfoView:
 * onRequestStarted, then onRequestFinished, then either onVodInfoLoaded or the failure callbacks.
 * When no client can be built, only onRequestFinished follows the start.
 */
package app.network.requests;

import android.content.Context;

import com.nst.iptvsmarterstvbox.model.callback.VodInfoCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import app.settings.PlayerLauncher;
import app.tv.core.presentation.views.VodInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Executes a request for vod information.
 *
 */

public class VodInfoRequest {
    public VodInfoView view;
    public Context context;

    /**
     * Decoded once at class load and shared by all instances. Entry 0 leads the call, and entry 1
     * sits between the credentials and the vod id.
     */
    private static String[] vodKeys = {
        StringDecoder.decode("ScKit-f196da7e35a0f293c0e5243559f556b48f0dae2d506d088e7fa29901477099b1eb23857af36a30c842cc3f8574b4044d"),
        StringDecoder.decode("ScKit-777af5008aaad7629764abe7233179c5")
    };

    public VodInfoRequest(VodInfoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Request the vod information for user and server credentials.
     *
     * @param username username
     * @param password password
     * @param vodId vod id
     */
    public void requestVodInfo(String username, String password, int vodId) {
        view.onRequestStarted();
        Retrofit retrofit = PlayerLauncher.buildApiClient(context);
        if (retrofit != null) {
            RetrofitPost methods = retrofit.create(RetrofitPost.class);
            Call<VodInfoCallback> call = methods.vodInfo(vodKeys[0], username, password, vodKeys[1], vodId);
            call.enqueue(new Callback<VodInfoCallback>() {
                // Its single entry is passed to onFailed for an error status with no body.
                private String[] errorMessageKeys = {
                    StringDecoder.decode("ScKit-ea16cb27836b7d84bdb42dfb605068d1")
                };
                @Override
                public void onFailure(Call<VodInfoCallback> call, Throwable t) {
                    view.onRequestFinished();
                    view.onFailed(t.getMessage());
                    // Transport failures notify the view twice with the same message: once through
                    // the generic onFailed and once through the VOD-specific onVodInfoError.
                    view.onVodInfoError(t.getMessage());
                }

                @Override
                public void onResponse(Call<VodInfoCallback> call, Response<VodInfoCallback> response) {
                    view.onRequestFinished();
                    // Success depends only on the HTTP status, so a 2xx reply with no body hands
                    // null to onVodInfoLoaded.
                    if (response.isSuccessful()) {
                        view.onVodInfoLoaded(response.body());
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
