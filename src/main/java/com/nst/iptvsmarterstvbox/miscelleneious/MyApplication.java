/*
 * Application subclass that stores itself in a static field and fills AppConstants.androidId at
 * startup.
 */
package com.nst.iptvsmarterstvbox.miscelleneious;

import android.app.Application;
import android.provider.Settings;

import app.tv.core.config.AppConstants;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate; getInstance returns null until this line has
        // run.
        instance = this;
        AppConstants.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
