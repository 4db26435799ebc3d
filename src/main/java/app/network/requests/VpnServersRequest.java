/*
 * Requests the VPN server list for a device identifier over a Retrofit client built by
 * buildLongClient, and reports the result to a VpnServersView. The view gets onRequestStarted,
 * then either onVpnServersLoaded or onFailed with a localized generic message. No finished
 * callback is sent on any path, and nothing follows the start when no client is built.
 */
package app.network.requests;

import android.content.Context;
import android.util.Log;

import com.nst.iptvsmarterstvbox.model.callback.VPNServersCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;
import com.thewizard.jgrangersv4.R;

import app.settings.PlayerLauncher;
import app.tv.core.config.AppConstants;
import app.tv.core.presentation.views.VpnServersView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Executes a request for vpn servers list.
 *
 */

public class VpnServersRequest {
    public Context context;
    public VpnServersView view;

    /**
     * The three decoded keys are sent in fixed positions: entries 0 and 1 lead the call, the app
     * id comes third, and entry 2 and the uuid follow.
     */
    private static String[] vpnKeys = {
            StringDecoder.decode("ScKit-0775fbd4b346b21b06a74a62d77234b7"),
            StringDecoder.decode("ScKit-091d9eb4168af8d24f950b7f335fee50651054643f8df881d0cf3d855eb8b991f47e14e2b4004fd2f67f03e285bd11b5"),
            StringDecoder.decode("ScKit-44067360a82b5e75a7ee346bc2acd5b2d1cacfd2e649bcea36f2f787f88d0577d9467c0aea2bea0ea277e2d045ed7d21")
    };

    public VpnServersRequest(Context context, VpnServersView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests the vpn servers list.
     *
     */
    public void requestVpnServers(String uuid) {
        view.onRequestStarted();
        Retrofit retrofit = PlayerLauncher.buildLongClient(context);
        if (retrofit != null) {
            RetrofitPost methods = retrofit.create(RetrofitPost.class);
            Call<VPNServersCallback> call = methods.vpnServers(vpnKeys[0], vpnKeys[1], AppConstants.APP_ID, vpnKeys[2], uuid);
            call.enqueue(new Callback<VPNServersCallback>() {
                // Declared static, so the pair is decoded once. Entry 0 is the log tag and entry 1
                // the message, and the throwable itself is neither logged nor shown.
                private static String[] logKeys = {
                        StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"),
                        StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")
                };
                @Override
                public void onFailure(Call<VPNServersCallback> call, Throwable t) {
                    Log.e(logKeys[0],logKeys[1]);
                    view.onFailed(context.getResources().getString(R.string.something_wrong));
                }

                @Override
                public void onResponse(Call<VPNServersCallback> call, Response<VPNServersCallback> response) {
                    // Both a null body and a non-2xx status count as failure here, so
                    // onVpnServersLoaded never receives null.
                    if (response.body() != null && response.isSuccessful()) {
                        view.onVpnServersLoaded(response.body());
                    } else {
                        view.onFailed(context.getResources().getString(R.string.something_wrong));
                    }
                }
            });
        }
    }
}
