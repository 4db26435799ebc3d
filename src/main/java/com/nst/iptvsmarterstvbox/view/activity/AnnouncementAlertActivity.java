/*
 * Shows one announcement's title and message, read from the starting Intent's extras. The two keys
 * are the values StringDecoder.decode returns for the given strings.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.thewizard.jgrangersv4.R;

import app.util.StringDecoder;

/**
 * One announcement's title and message, under the extra keys AnnouncementsAdapter starts it with.
 */
public class AnnouncementAlertActivity extends Activity {
    /**
     * Key values are produced by StringDecoder at class load. Whatever starts this screen must put
     * its extras under these same constants.
     */
    public static final String EXTRA_TITLE = StringDecoder.decode("ScKit-641a27d20f034de32ff34eaeefc5b838");
    public static final String EXTRA_MESSAGE = StringDecoder.decode("ScKit-ab1730c614b53b7978025b12de71587e");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, and that TextView is left without text.
        setContentView(R.layout.activity_announcement_alert);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
    }
}
