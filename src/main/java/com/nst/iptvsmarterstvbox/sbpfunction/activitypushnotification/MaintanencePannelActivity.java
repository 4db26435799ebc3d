/*
 * Shows the maintenance message passed in the starting Intent and offers one retry button. The
 * button's clicks go to a MaintenanceClickListener built with this activity. A retry opens the
 * dashboard and closes this screen.
 */
package com.nst.iptvsmarterstvbox.sbpfunction.activitypushnotification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nst.iptvsmarterstvbox.view.activity.DashboardActivity;
import com.thewizard.jgrangersv4.R;

import app.ui.listeners.MaintenanceClickListener;

/**
 * Shows the maintenance message it is started with; its button tries the app again.
 */
public class MaintanencePannelActivity extends Activity {
    /**
     * Intent extra key for the message text. If the extra is absent, getStringExtra returns null
     * and the TextView shows no text.
     */
    public static final String EXTRA_MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        findViewById(R.id.bt_retry).setOnClickListener(new MaintenanceClickListener(this));
    }

    public void onMaintenanceViewClicked(View view) {
        if (view.getId() == R.id.bt_retry) {
            startActivity(new Intent(this, DashboardActivity.class));
            // Finishing removes this screen from the back stack, so Back from the dashboard does
            // not return to the maintenance panel.
            finish();
        }
    }
}
