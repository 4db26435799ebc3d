/*
 * Static switches and labels shared across the app. The decoded values are computed when the class
 * initialises, so they are ready on first use.
 */
package app.settings;

import app.util.StringDecoder;

/**
 * Shared switches and labels. configUrl and countLabel start as the token the sidebars treat as
 * "keep the row's own count", the value their click handlers store.
 */
public class SettingsConstants {
    /**
     * Compared with AppPreferences.getStoredValue; nothing in the app sets it, so the adapters take
     * their default branch.
     */
    public static String reportUrl;
    /**
     * configUrl and countLabel are decoded from the same input, so they start equal. Both are
     * non-final and can be reassigned later.
     */
    public static String configUrl = StringDecoder.decode("ScKit-ef09306134c50b836af47046cbc86e2d");
    public static String countLabel = StringDecoder.decode("ScKit-ef09306134c50b836af47046cbc86e2d");
    /**
     * While false, XmltvHandler aborts at the next start tag.
     */
    public static boolean epgLoading;
    /**
     * The login type stored for a Stalker portal: the value the sidebars already compare with.
     */
    public static final String LOGIN_TYPE_STALKER = StringDecoder.decode("ScKit-c49dd1090127eb5386c30029d67fbdb2");
}
