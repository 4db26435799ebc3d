/*
 * Posts one add-status request. submit builds a JSON object of six keyed values, sends it through
 * a Retrofit service from PlayerLauncher, and handles the outcome asynchronously. A successful
 * HTTP reply goes to the SubmitCallback as an AddStatusResponse, and a transport failure goes to
 * onFailed with a fixed message. An unsuccessful HTTP status only shows a short toast and never
 * calls the callback. The six JSON keys and both messages come from static tables decoded at class
 * load.
 */
package app.remote.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nst.iptvsmarterstvbox.model.webrequest.RetrofitPost;

import app.api.AddStatusResponse;
import app.callback.SubmitCallback;
import app.settings.PlayerLauncher;


import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringDecoder;

public class SubmitController {
    public SubmitCallback callback;
    /**
     * Holds the six decoded JSON keys, indexed in the same order that submit adds its arguments.
     */
    private static String[] strings;
    public Context context;

    // Decoded once when the class is loaded.
    static {
        String[] encoded = {"ScKit-72b2a0af737cd8f2952dc3f40cc05734", "ScKit-514861be684054b6e926097b13dbbefc",
                "ScKit-10100d266bc9a6426d596cf8f5100f5f", "ScKit-eb23857af36a30c842cc3f8574b4044d",
                "ScKit-ab2137dab8eba0be0f8007868803bd83", "ScKit-58058d690c78e3694608f98d92f0dee7"};
        // Filled out of index order, but each slot i gets the decode of encoded entry i.
        String[] decoded = new String[6];
        decoded[3] = StringDecoder.decode(encoded[3]);
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        // Assigned only after all six slots are filled.
        strings = decoded;
    }

    
    /**
     * Keeps the context, used for building the service and showing toasts, and the callback, used
     * for the reply; neither is checked for null.
     */
    public SubmitController(Context context, SubmitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    
    /**
     * Lets the anonymous callback reach the outer instance's field. The field is read when the
     * reply arrives, so replacing callback before then changes who is notified.
     */
    public static SubmitCallback getCallback(SubmitController submitController) {
        return submitController.callback;
    }

    
    /**
     * The keys are the first six of ServerApi's, in the same order; the last value is the one that
     * differs per request.
     */
    public void submit(String token, String username, String deviceId, String playlistName, String playlistId, String requestValue) {
        // The service is rebuilt on every call. If PlayerLauncher returns null, submit returns
        // silently and the callback is never invoked.
        Retrofit retryingApiService = PlayerLauncher.createRetryingApiService(this.context);
        if (retryingApiService != null) {
            // Keys are taken from strings by index, so argument position decides each key: token
            // goes under strings[0] and requestValue under strings[5].
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty(strings[0], token);
            requestParams.addProperty(strings[1], username);
            requestParams.addProperty(strings[2], deviceId);
            requestParams.addProperty(strings[3], playlistName);
            requestParams.addProperty(strings[4], playlistId);
            requestParams.addProperty(strings[5], requestValue);
            // enqueue returns at once, and exactly one of the two methods below runs later with
            // the outcome.
            retryingApiService.create(RetrofitPost.class).postAddStatus(requestParams).enqueue(new Callback<AddStatusResponse>() {
                // Index 0 is the message for a failed call and index 1 the message for an
                // unsuccessful HTTP status.
                private static String[] messages;

                static {
                    String[] encoded = {"ScKit-8aee9cc84314606e1d24df5354e0045348ec8b5bd1e02e2ef911d0858f38158d", "ScKit-6fe45f95b3004c828938d49c199b2d9e48ec8b5bd1e02e2ef911d0858f38158d"};
                    messages = new String[]{StringDecoder.decode(encoded[0]), StringDecoder.decode(encoded[1])};
                }

                @Override 
                public void onFailure(@NotNull Call<AddStatusResponse> call, @NotNull Throwable throwable) {
                    // Runs when no HTTP response was obtained, such as on a network error; the
                    // throwable is dropped and only the fixed message is passed on.
                    SubmitController.getCallback(SubmitController.this).onFailed(messages[0]);
                }

                @Override 
                public void onResponse(@NotNull Call<AddStatusResponse> call, @NotNull Response<AddStatusResponse> response) {
                    // isSuccessful means a status from 200 to 299. The body can still be null and
                    // is passed on unchecked.
                    if (response.isSuccessful()) {
                        SubmitController.getCallback(SubmitController.this).onAddStatusResponse(response.body());
                    } else {
                        // For other status codes only a toast appears, so a caller waiting on the
                        // callback gets no signal.
                        Toast.makeText(SubmitController.this.context, messages[1], Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }



}
