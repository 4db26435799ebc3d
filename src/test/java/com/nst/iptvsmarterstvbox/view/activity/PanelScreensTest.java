/*
 * Robolectric tests for the panel-driven screens: the announcement list and its alert, the device
 * picker, and the maintenance screen. The announcement test routes two kinds of panel request by
 * keys found in the request body. It checks that listing an unseen item leads to a second request
 * marking it read, and that a click opens its alert. The device and maintenance tests need no
 * server and check only views and started activities.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static com.nst.iptvsmarterstvbox.view.activity.LiveAllDataSingleActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.sbpfunction.activitypushnotification.MaintanencePannelActivity;
import com.thewizard.jgrangersv4.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

public class PanelScreensTest extends ScreenTest {
    /**
     * Request keys matched against a request's path or body, both by the dispatcher and by the
     * body assertion below.
     */
    static final String DEVICE_INFO = "ScKit-149b8a795beb6a3a76e1ee5117197682514861be684054b6e926097b13dbbefc";
    static final String ANNOUNCEMENT = "ScKit-e0a8bb7c367cf43e77c1654d6763193e9e576d89ca477ac3f7750cca90e54bf3";

    @Test
    public void announcementsAreListedMarkedReadAndOpenTheirAlert() throws Exception {
        settings(SharepreferenceDBHandler.PANEL_URL, url());
        // One unseen announcement (seen 0); the ANNOUNCEMENT reply only reports success.
        replies(Map.of(DEVICE_INFO, "{\"result\":\"success\",\"data\":[{\"id\":\"4\",\"title\":\"Update\",\"message\":\"New channels\","
                + "\"created_on\":\"2026-12-01\",\"seen\":0}]}", ANNOUNCEMENT, "{\"result\":\"success\"}"));
        AnnouncementsActivity activity = Robolectric.buildActivity(AnnouncementsActivity.class).setup().get();
        // Waits until the item is listed and its seen flag has become 1, which happens only after
        // the screen marks it read.
        waitFor(() -> activity.notifications.size() == 1 && activity.notifications.get(0).getSeen() == 1);
        assertEquals("Update", text(activity.announcementList, 0, R.id.tv_message_header));
        assertEquals("New channels", text(activity.announcementList, 0, R.id.tv_message));
        // The first recorded request is the listing and is discarded; the second must carry the
        // ANNOUNCEMENT key in its body, so the order of requests matters.
        server.takeRequest();
        RecordedRequest read = server.takeRequest();
        assertTrue(read.getBody().readUtf8().contains(ANNOUNCEMENT));

        // Clicking the row starts the alert activity, whose intent is replayed to check that it
        // shows the same title and message.
        activity.announcementList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent alert = shadowOf(activity).getNextStartedActivity();
        AnnouncementAlertActivity shown = Robolectric.buildActivity(AnnouncementAlertActivity.class, alert).setup().get();
        assertEquals("Update", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("New channels", ((TextView) shown.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void pickingADeviceTicksItAndShowsItsNameAndDetails() {
        APPInPurchaseActivity activity = Robolectric.buildActivity(APPInPurchaseActivity.class).setup().get();
        RecyclerView devices = activity.findViewById(R.id.rv_devices);
        // The first device row is this device's model; clicking it copies the model into the name
        // view and puts details starting with the manufacturer.
        assertEquals(Build.MODEL, text(devices, 0, R.id.tv_cat_name));
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Build.MODEL, activity.deviceNameView.getText().toString());
        assertTrue(activity.deviceDetailsView.getText().toString().startsWith(Build.MANUFACTURER));
        // Lay out again so the clicked row is rebound and shows the tick.
        text(devices, 0, R.id.tv_cat_name);
        ImageView tick = devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checkbox);
        assertEquals(R.drawable.green_tick, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void maintenanceShowsItsMessageAndItsButtonTriesTheAppAgain() {
        // The message arrives as an intent extra; the retry button starts DashboardActivity and
        // finishes the maintenance screen.
        Intent start = new Intent(context(), MaintanencePannelActivity.class).putExtra(MaintanencePannelActivity.EXTRA_MESSAGE, "Back at noon");
        MaintanencePannelActivity activity = Robolectric.buildActivity(MaintanencePannelActivity.class, start).setup().get();
        assertEquals("Back at noon", ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        activity.findViewById(R.id.bt_retry).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
