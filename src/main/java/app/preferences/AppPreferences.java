/*
 * Reads a single string from a private SharedPreferences file. Each call looks the preferences up
 * again through the held Context instead of caching them.
 */
package app.preferences;

import android.content.Context;

/**
 * The one stored app value the adapters compare with SettingsConstants.reportUrl. Never null: an
 * unset value reads as an empty string.
 */
public class AppPreferences {
    public static final String PREFS_NAME = "appPrefs";
    public static final String STORED_VALUE = "storedValue";
    /**
     * Must be non-null before getStoredValue is called, because the constructor does not check it.
     */
    public Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    public String getStoredValue() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(STORED_VALUE, "");
    }
}
