/*
 * Posts playlist, account and device details to a remote service and passes successful replies to
 * a view. Each public method gets a Retrofit client from PlayerLauncher.buildDefaultClient, fills
 * a JsonObject whose keys and fixed values come from the static decodedStrings table, and enqueues
 * the call so the reply arrives later on a callback. Slots 0 to 4 hold the same five keys in every
 * request. Slot 5 is paired with a fixed value that differs per method (slot 6, 9, 11 or 12), and
 * each method then adds its own extra fields. The view is read only inside the callbacks, so it is
 * used when a reply arrives, not when the request is sent.
 */
package app.remote.request;

import android.content.Context;
import android.util.Log;

import com.nst.iptvsmarterstvbox.model.callback.readAnnouncementFirebaseCallback;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import com.google.gson.JsonObject;
import app.settings.PlayerLauncher;
import app.api.ApiConstants;
import app.api.LinkResponse;
import app.api.NotificationsResponse;
import app.tv.core.config.AppConstants;
import app.tv.core.remote.view.ServerApiView;

import java.lang.reflect.Array;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

/**
 * Holds no request state of its own; every call builds a fresh client and body, so the methods can
 * be called repeatedly and in any order.
 */
public class ServerApi {

    /**
     * Passed to PlayerLauncher.buildDefaultClient on every request.
     */
    public Context context;
    /**
     * Receives each successful, non-empty reply body through the handle method matching the
     * request.
     */
    public ServerApiView view;

    public ServerApi(Context context, ServerApiView view) {
        this.context = context;
        this.view = view;
    }

    // Request keys and fixed request values, decoded when the class is loaded
    private static String[] decodedStrings;

    static {
        // Each entry is decoded into the slot with the same index, so entry 6 becomes
        // decodedStrings[6].
        String[] encoded = {"ScKit-72b2a0af737cd8f2952dc3f40cc05734", "ScKit-514861be684054b6e926097b13dbbefc",
                "ScKit-10100d266bc9a6426d596cf8f5100f5f", "ScKit-eb23857af36a30c842cc3f8574b4044d",
                "ScKit-ab2137dab8eba0be0f8007868803bd83", "ScKit-58058d690c78e3694608f98d92f0dee7",
                "ScKit-56b1e56b6615426377ecbafe3e5d9d39", "ScKit-143d5a060fe0833b893a0d38f4e35815",
                "ScKit-b5652623dcce42f83dc1a8e06c98746b",
                "ScKit-e0a8bb7c367cf43e77c1654d6763193e9e576d89ca477ac3f7750cca90e54bf3",
                "ScKit-4d3f7dba8655b44da7bdb736d826974a",
                "ScKit-149b8a795beb6a3a76e1ee5117197682514861be684054b6e926097b13dbbefc",
                "ScKit-5a3068cb3fdecb5f7d495d01c1d91d91"};
        // The size must equal the length of encoded. A slot left unfilled stays null, and the
        // request methods would then send null, or throw in checkLicense.
        String[] decoded = new String[13];
        // The slots are independent, so the order of these thirteen assignments does not matter;
        // all indices from 0 to 12 are filled.
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        // Published only after every slot is filled, so no request method sees a partly built
        // table.
        decodedStrings = decoded;
    }

    /**
     * Sends eight fields. Slot 7 is keyed to the password here, but to the expiry date in
     * sendAnnouncement and sendDeviceInfo.
     */
    public void sendPlaylistInfo(String token, String username, String playlist_name, String playlist_id, String password, String playlist_url) {

        Retrofit retrofit = PlayerLauncher.buildDefaultClient(context);
        // When no client can be built, the method returns without sending anything and the view is
        // never called.
        if (retrofit != null) {
            RetrofitPost api = retrofit.create(RetrofitPost.class);
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty(decodedStrings[0], token);
            requestParams.addProperty(decodedStrings[1], username);
            requestParams.addProperty(decodedStrings[2], AppConstants.androidId);
            requestParams.addProperty(decodedStrings[3], playlist_name);
            requestParams.addProperty(decodedStrings[4], playlist_id);
            // Slot 5 is a key whose value is another decoded constant, slot 6, not a caller
            // argument; each method pairs it with a different slot.
            requestParams.addProperty(decodedStrings[5], decodedStrings[6]);
            requestParams.addProperty(decodedStrings[7], password);
            requestParams.addProperty(decodedStrings[8], playlist_url);

            Call<ApiConstants> call = api.postPlaylistInfo(requestParams);
            // enqueue returns at once, and the outcome is delivered on a callback.
            call.enqueue(new Callback<ApiConstants>() {
                @Override
                public void onResponse(Call<ApiConstants> call, Response<ApiConstants> response) {
                    // isSuccessful is true only for HTTP 2xx, and the body is null when the reply
                    // is an error or cannot be converted; either case leaves the view untouched.
                    if (response.body() != null && response.isSuccessful())
                        view.handlePlaylistInfo(response.body());
                }

                @Override
                public void onFailure(Call<ApiConstants> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Uses the same five leading fields as sendPlaylistInfo, with slot 9 as the fixed value for
     * key 5, the expiry date under key 7 and the notification buffer under key 10.
     */
    public void sendAnnouncement(String token, String username, String playlist_name, String playlist_id, String _expdate, String user_notifcations_buffer) {
        Retrofit retrofit = PlayerLauncher.buildDefaultClient(context);
        if (retrofit != null) {
            RetrofitPost api = retrofit.create(RetrofitPost.class);
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty(decodedStrings[0], token);
            requestParams.addProperty(decodedStrings[1], username);
            requestParams.addProperty(decodedStrings[2], AppConstants.androidId);
            requestParams.addProperty(decodedStrings[3], playlist_name);
            requestParams.addProperty(decodedStrings[4], playlist_id);
            requestParams.addProperty(decodedStrings[5], decodedStrings[9]);
            requestParams.addProperty(decodedStrings[7], _expdate);
            requestParams.addProperty(decodedStrings[10], user_notifcations_buffer);
            Call<readAnnouncementFirebaseCallback> call = api.postAnnouncement(requestParams);
            call.enqueue(new Callback<readAnnouncementFirebaseCallback>() {
                // Decoded once for each callback object, which means once for each request sent,
                // and used only as the log tag and message on failure.
                private final String[] callbackStrings = {
                        StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"),
                        StringDecoder.decode("ScKit-b98c5f635a593597a57380d2f7f8bba9")};

                @Override
                public void onResponse(Call<readAnnouncementFirebaseCallback> call, Response<readAnnouncementFirebaseCallback> response) {
                    if (response.body() != null && response.isSuccessful())
                        view.handleAnnouncement(response.body());
                }

                @Override
                public void onFailure(Call<readAnnouncementFirebaseCallback> call, Throwable t) {
                    // A network or conversion failure is only logged; the view is not told.
                    Log.e(callbackStrings[0], callbackStrings[1]);
                }
            });
        }
    }


    /**
     * Sends seven fields: the shared five, the fixed value from slot 11 under key 5, and the
     * expiry date under key 7.
     */
    public void sendDeviceInfo(String token, String username, String playlist_name, String playlist_id, String _expdate) {
        Retrofit retrofit = PlayerLauncher.buildDefaultClient(context);
        if (retrofit != null) {
            RetrofitPost api = retrofit.create(RetrofitPost.class);
            JsonObject requestParams = new JsonObject();

            requestParams.addProperty(decodedStrings[0], token);
            requestParams.addProperty(decodedStrings[1], username);
            requestParams.addProperty(decodedStrings[2], AppConstants.androidId);
            requestParams.addProperty(decodedStrings[3], playlist_name);
            requestParams.addProperty(decodedStrings[4], playlist_id);
            requestParams.addProperty(decodedStrings[5], decodedStrings[11]);
            requestParams.addProperty(decodedStrings[7], _expdate);
            Call<NotificationsResponse> call = api.postDeviceInfo(requestParams);
            call.enqueue(new Callback<NotificationsResponse>() {
                private final String[] callbackStrings = {
                        StringDecoder.decode("ScKit-8e4cfd5f740f0a29b32f5c3dae4b3d22"),
                        StringDecoder.decode("ScKit-2014e3ac702698f76c52dae431ac5443")};

                @Override
                public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                    if (response.body() != null && response.isSuccessful())
                        view.handleNotifications(response.body());
                }

                @Override
                public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                    Log.e(callbackStrings[0], callbackStrings[1]);

                }
            });
        }

    }


    /**
     * Sends only the shared five fields plus the fixed value from slot 12; there is no key 7 field
     * here.
     */
    public void checkLicense(String token, String username, String playlist_name, String playlist_id) {
        Retrofit retrofit = PlayerLauncher.buildDefaultClient(context);
        if (retrofit != null) {
            RetrofitPost api = retrofit.create(RetrofitPost.class);
            JsonObject requestParams = new JsonObject();
            // Array.get returns the slot as an Object, and toString turns it back into the key
            // string.
            requestParams.addProperty(Array.get(decodedStrings, 0).toString(), token);
            requestParams.addProperty(Array.get(decodedStrings, 1).toString(), username);
            String android_id = AppConstants.androidId;
            requestParams.addProperty(Array.get(decodedStrings, 2).toString(), android_id);
            requestParams.addProperty(Array.get(decodedStrings, 3).toString(), playlist_name);
            requestParams.addProperty(Array.get(decodedStrings, 4).toString(), playlist_id);
            requestParams.addProperty(Array.get(decodedStrings, 5).toString(), Array.get(decodedStrings, 12).toString());
            Call<LinkResponse> call = api.postLicense(requestParams);
            call.enqueue(new Callback<LinkResponse>() {
                // Entries 0 and 1 are the same log tag and message used in sendDeviceInfo; entry 2
                // is the result value that counts as a match.
                private final String[] callbackStrings = {
                        StringDecoder.decode("ScKit-8e4cfd5f740f0a29b32f5c3dae4b3d22"),
                        StringDecoder.decode("ScKit-2014e3ac702698f76c52dae431ac5443"),
                        StringDecoder.decode("ScKit-cd7db062a5673b0db4370dbada494f2c")};

                @Override
                public void onResponse(Call<LinkResponse> call, Response<LinkResponse> response) {
                    if (response.body() != null && response.isSuccessful()) {

                        // The view gets the link only when the reply's result equals
                        // callbackStrings[2]. A successful reply with any other result takes
                        // neither branch, so neither handleLink nor dismissProgress is called.
                        if (response.body().getResult().equals(Array.get(callbackStrings, 2).toString())) {
                            view.handleLink(response.body());

                        }

                    } else {
                        // An unsuccessful or empty reply closes the progress indicator without
                        // notifying the view.
                        PlayerLauncher.dismissProgress();
                    }
                }

                @Override
                public void onFailure(Call<LinkResponse> call, Throwable t) {
                    Log.e(Array.get(callbackStrings, 0).toString(), Array.get(callbackStrings, 1).toString());
                    // A failed call closes the progress indicator after logging, just as an
                    // unsuccessful reply does.
                    PlayerLauncher.dismissProgress();
                }
            });
        }

    }

}
