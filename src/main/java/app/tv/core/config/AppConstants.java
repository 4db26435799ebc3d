/*
 * Static identity values. androidId holds an empty string, not null, until MyApplication.onCreate
 * assigns it.
 */
package app.tv.core.config;

/**
 * Device and app identity sent to the app's panel. androidId is set from the device when the app
 * starts (MyApplication).
 */
public class AppConstants {
    public static final String APP_ID = "com.thewizard.jgrangersv4";
    public static String androidId = "";
}
