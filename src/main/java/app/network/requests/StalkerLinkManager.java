/*
 * Sends three kinds of asynchronous Retrofit request (create a player link, delete a player link,
 * load a short EPG) and reports each outcome to the PlayerLinkView given at construction. Every
 * method builds a client through PlayerLauncher.buildReplacingClient, puts fixed strings from
 * requestParams in front of the caller's mac and token, and enqueues the call. A success, an
 * unsuccessful HTTP reply and a transport failure each map to their own presenter callback with a
 * string-resource message. The short-EPG call is kept in a field so that a newer request cancels
 * the older one.
 */
package app.network.requests;

import android.content.Context;
import android.view.View;

import com.nst.iptvsmarterstvbox.model.callback.StalkerCreatePlayerLinkCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerDeletePlayerLinkCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerShortEPGCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;
import com.thewizard.jgrangersv4.R;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.settings.PlayerLauncher;
import app.iptv.core.interfaces.views.PlayerLinkView;

import app.util.StringDecoder;

public class StalkerLinkManager {
    /**
     * Seven fixed request values, filled once by the static initializer. Slots 0 and 1 go in front
     * of the mac and token in every request, slot 2 is used by create, slots 3 and 4 by delete,
     * and slots 5 and 6 by the short EPG.
     */
    private static final String[] requestParams;
    public PlayerLinkView presenter;
    public Context context;
    /**
     * The last short-EPG call enqueued, or null before the first one; loadShortEpg reads it to
     * cancel a request that is still in flight.
     */
    public Call<StalkerShortEPGCallback> shortEpgCall;

    public StalkerLinkManager(PlayerLinkView presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Only mac, token, url, timezone and serial go into the request. The other arguments are not
     * sent; they are handed back unchanged with the reply to onPlayerLinkCreated, so the presenter
     * can tell which view and item the link belongs to.
     */
    public void createPlayerLink(final String mac, final String token, final String timezone,
                                 String serial, final View source, String url, final int relatedId,
                                 int index, String type, String itemName, String itemTitle,
                                 String episodeUrl, String additional, String value, int stalkerValue,
                                 final String serverValue, String extraData) {
        Retrofit client = PlayerLauncher.buildReplacingClient(context);
        // A null client is reported as url_not_working, but only when context is non-null; when
        // both are null the presenter hears nothing at all.
        if (client != null) {
            Call<StalkerCreatePlayerLinkCallback> call = client.create(RetrofitPost.class)
                    .createStalkerPlayerLink(requestParams[0] + mac, requestParams[1] + token, url, timezone, requestParams[2], serial);
            call.enqueue(new Callback<StalkerCreatePlayerLinkCallback>() {
                @Override
                public void onResponse(Call<StalkerCreatePlayerLinkCallback> call, Response<StalkerCreatePlayerLinkCallback> response) {
                    // A 2xx reply passes the parsed body to the presenter, and any other status is
                    // reported as invalid_server_url. Only transport errors reach onFailure.
                    if (response.isSuccessful()) {
                        presenter.onPlayerLinkCreated(response.body(), source, relatedId, index, type, itemName, itemTitle, episodeUrl, additional, value, stalkerValue, serverValue, extraData);
                    } else {
                        presenter.onPlayerLinkCreateFailed(context.getResources().getString(R.string.invalid_server_url));
                    }
                }

                @Override
                public void onFailure(Call<StalkerCreatePlayerLinkCallback> call, Throwable t) {
                    presenter.onPlayerLinkCreateFailed(context.getResources().getString(R.string.network_error_connection));
                }
            });
        } else if (context != null) {
            presenter.onPlayerLinkCreateFailed(context.getResources().getString(R.string.url_not_working));
        }
    }

    /**
     * Uses the same client check and the same three-way outcome as createPlayerLink. The request
     * carries the prefixed mac and token, the serial, and fixed slots 3 and 4.
     */
    public void deletePlayerLink(String mac, String token, String serial) {
        Retrofit client = PlayerLauncher.buildReplacingClient(context);
        if (client != null) {
            Call<StalkerDeletePlayerLinkCallback> call = client.create(RetrofitPost.class)
                    .deleteStalkerPlayerLink(requestParams[0] + mac, requestParams[1] + token, requestParams[3], serial, requestParams[4]);
            call.enqueue(new Callback<StalkerDeletePlayerLinkCallback>() {
                @Override
                public void onResponse(Call<StalkerDeletePlayerLinkCallback> call, Response<StalkerDeletePlayerLinkCallback> response) {
                    if (response.isSuccessful()) {
                        presenter.onPlayerLinkDeleted(response.body());
                    } else {
                        presenter.onPlayerLinkDeleteFailed(context.getResources().getString(R.string.invalid_server_url));
                    }
                }

                @Override
                public void onFailure(Call<StalkerDeletePlayerLinkCallback> call, Throwable t) {
                    presenter.onPlayerLinkDeleteFailed(context.getResources().getString(R.string.network_error_connection));
                }
            });
        } else if (context != null) {
            presenter.onPlayerLinkDeleteFailed(context.getResources().getString(R.string.url_not_working));
        }
    }

    public void loadShortEpg(String mac, String token, String serial) {
        Retrofit client = PlayerLauncher.buildReplacingClient(context);
        if (client != null) {
            RetrofitPost api = client.create(RetrofitPost.class);
            // Only the newest short-EPG request is kept. A cancelled enqueued call still reaches
            // its onFailure, which reports nothing for it.
            if (shortEpgCall != null) {
                shortEpgCall.cancel();
            }
            shortEpgCall = api.getStalkerShortEpg(requestParams[0] + mac, requestParams[1] + token, requestParams[5], serial, requestParams[6]);
            shortEpgCall.enqueue(new Callback<StalkerShortEPGCallback>() {
                @Override
                public void onResponse(Call<StalkerShortEPGCallback> call, Response<StalkerShortEPGCallback> response) {
                    if (response.isSuccessful()) {
                        presenter.onShortEpgLoaded(response.body());
                    } else {
                        presenter.onShortEpgFailed(context.getResources().getString(R.string.invalid_server_url));
                    }
                }

                @Override
                public void onFailure(Call<StalkerShortEPGCallback> call, Throwable t) {
                    // A cancel made by a later loadShortEpg lands here, and returning early stops
                    // the superseded request from showing a network error over the newer request's
                    // result.
                    if (call.isCanceled()) {
                        return;
                    }
                    presenter.onShortEpgFailed(context.getResources().getString(R.string.network_error_connection));
                }
            });
        } else if (context != null) {
            presenter.onShortEpgFailed(context.getResources().getString(R.string.url_not_working));
        }
    }

    static {
        // Runs once, when the class is first initialized. The slots are decoded out of order,
        // which does no harm because each line writes its own index, and the array is assigned to
        // requestParams only after all seven are set. An exception thrown by StringDecoder.decode
        // here would make the class fail to initialize.
        String[] encodedParams = {"ScKit-9ff79bb3aecb2ecc2ba547ec86b88ec7", "ScKit-d272d9d4792606e3af0f531b16004093",
                "ScKit-bf0617cdf74841392a9e088b2f34dbe2", "ScKit-daac720ca4d4f1ea9adaaa98401b0d2f",
                "ScKit-6db63ce05c1adcf0c1ee28a1c22bfe84", "ScKit-36e42911ff4a1f302004165eaab2de0f",
                "ScKit-80c15428130e9aee779da7e705002b81"};
        String[] decodedParams = new String[7];
        decodedParams[0] = StringDecoder.decode(encodedParams[0]);
        decodedParams[3] = StringDecoder.decode(encodedParams[3]);
        decodedParams[1] = StringDecoder.decode(encodedParams[1]);
        decodedParams[2] = StringDecoder.decode(encodedParams[2]);
        decodedParams[6] = StringDecoder.decode(encodedParams[6]);
        decodedParams[5] = StringDecoder.decode(encodedParams[5]);
        decodedParams[4] = StringDecoder.decode(encodedParams[4]);
        requestParams = decodedParams;
    }
}
