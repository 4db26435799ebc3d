/*
 * Factory for the app's Retrofit clients, plus static holders for load tasks and a progress dialog
 * that the screens share. Every builder calls build with a settings key, a timeout and a retry
 * flag. build returns null when there is no Context or the stored URL is empty, so callers must
 * null-check the client before creating services from it. Otherwise it creates an OkHttp client
 * that uses the same timeout for connecting and for reading.
 */
package app.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients, each against the base URL stored in the settings (null when it is
 * unset), and holds the screens' running load tasks and progress dialog.
 */
public class PlayerLauncher {
    /**
     * These fields are static and shared by every screen, so a task started on one screen replaces
     * the reference held for another.
     */
    public static AsyncTask downloadTask;
    public static AsyncTask channelLoadTask;
    public static AsyncTask loadTask;
    public static ProgressDialog progressDialog;

    /** The Xtream-style panel API. */
    public static Retrofit buildApiClient(Context context) {
        return build(context, SharepreferenceDBHandler.SERVER_URL, 30, false);
    }

    /** The Stalker portal. */
    public static Retrofit buildReplacingClient(Context context) {
        return build(context, SharepreferenceDBHandler.PORTAL_URL, 30, false);
    }

    /** TMDB. */
    public static Retrofit buildPlainClient(Context context) {
        return build(context, SharepreferenceDBHandler.TMDB_URL, 30, false);
    }

    /** TMDB, for the episode presenter. */
    public static Retrofit buildRetrofitClient(Context context) {
        return build(context, SharepreferenceDBHandler.TMDB_URL, 30, false);
    }

    /** The app's own panel. */
    public static Retrofit buildDefaultClient(Context context) {
        return build(context, SharepreferenceDBHandler.PANEL_URL, 30, false);
    }

    /** The app's own panel, retrying on connection failure. */
    public static Retrofit createRetryingApiService(Context context) {
        // The only builder that passes true, so OkHttp retries a failed connection; with the other
        // builders a connection failure goes straight to the call's failure callback.
        return build(context, SharepreferenceDBHandler.PANEL_URL, 30, true);
    }

    /** The app's own panel, with long timeouts (the VPN list). */
    public static Retrofit buildLongClient(Context context) {
        // Uses 120 seconds for both the connect and the read timeout, instead of the 30 used
        // elsewhere.
        return build(context, SharepreferenceDBHandler.PANEL_URL, 120, false);
    }

    private static Retrofit build(Context context, String urlKey, int timeoutSeconds, boolean retry) {
        if (context == null) {
            return null;
        }
        String url = SharepreferenceDBHandler.get(context, urlKey);
        // Relies on get returning a non-null string; an empty URL yields null rather than a client
        // with no base URL.
        if (url.isEmpty()) {
            return null;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retry)
                .build();
        // Retrofit callbacks are posted to the main looper, so enqueued responses run on the UI
        // thread and can update views directly.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Does nothing when no dialog was ever created or the dialog is already hidden.
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
