/*
 * Forwards every click on the views it is attached to to the activity's onMaintenanceViewClicked.
 * It passes the clicked view along, so one listener instance can serve several views.
 */
package app.ui.listeners;

import android.view.View;

import com.nst.iptvsmarterstvbox.sbpfunction.activitypushnotification.MaintanencePannelActivity;

/**
 * Handles click events for maintenance panel.
 *
 */

public final class MaintenanceClickListener implements View.OnClickListener {
    public final MaintanencePannelActivity activity;

    public MaintenanceClickListener(MaintanencePannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onMaintenanceViewClicked(view);
    }
}
