/*
 * Reads and writes the loginPrefs SharedPreferences file through static helpers that take a
 * Context; the key constants name its entries, and every accessor opens the same file.
 */
package com.nst.iptvsmarterstvbox.model.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login and server settings, kept in one SharedPreferences file. A value that was never stored
 * reads as an empty string (user id: 0), and a client builder with an empty URL returns null.
 */
public class SharepreferenceDBHandler {
    public static final String PREFS_NAME = "loginPrefs";
    public static final String LOGIN_TYPE = "loginType";
    public static final String USER_ID = "userId";
    public static final String SERVER_URL = "serverUrl";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String PORTAL_URL = "portalUrl";
    public static final String MAC = "mac";
    public static final String PORTAL_TOKEN = "portalToken";
    public static final String PANEL_URL = "panelUrl";
    public static final String TMDB_URL = "tmdbUrl";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static String getLoginType(Context context) {
        return get(context, LOGIN_TYPE);
    }

    /**
     * Read with getInt, so a USER_ID entry stored as another type throws ClassCastException rather
     * than falling back to 0.
     */
    public static int getUserId(Context context) {
        return getPreferences(context).getInt(USER_ID, 0);
    }

    public static void setPortalToken(Context context, String token) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // later read in this process sees the new token right away.
        getPreferences(context).edit().putString(PORTAL_TOKEN, token).apply();
    }
}
