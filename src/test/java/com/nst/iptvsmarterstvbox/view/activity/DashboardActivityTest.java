/*
 * Runs DashboardActivity under Robolectric, using the preference, mock-server and waiting helpers
 * inherited from ScreenTest. The tests cover the launcher's visible buttons and the screen each
 * one starts, a panel login start with its three requests, the licence error and no-connection
 * paths that must close the progress dialog, and the portal handshake whose token is stored and
 * then sent with the profile request.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.sbpfunction.activitypushnotification.MaintanencePannelActivity;
import com.thewizard.jgrangersv4.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.settings.PlayerLauncher;
import app.settings.SettingsConstants;
import okhttp3.mockwebserver.RecordedRequest;

public class DashboardActivityTest extends ScreenTest {

    /**
     * Also the README's start command: prints what the launcher shows.
     */
    @Test
    public void launcherStartsAndShowsItsButtons() {
        // setup() takes the activity through create, start and resume, so the layout is complete.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        // android.R.id.content is the root of the activity's content, so collect walks the whole
        // layout.
        collect(activity.findViewById(android.R.id.content), shown);
        System.out.println("DashboardActivity shows: " + shown);
        // Names come in the depth-first layout order, and a button that is not VISIBLE drops out
        // of the list.
        assertEquals(List.of("Live TV", "Movies", "Series", "EPG guide", "Announcements", "Devices", "VPN", "Maintenance"), shown);
    }

    /**
     * Keys passed to replies() together with their canned bodies, used exactly as written.
     */
    static final String PLAYLIST = "ScKit-56b1e56b6615426377ecbafe3e5d9d39";
    static final String LICENCE = "ScKit-5a3068cb3fdecb5f7d495d01c1d91d91";
    /**
     * This key is a quoted JSON name followed by an empty value, unlike the two plain keys above.
     */
    static final String ADD_STATUS = "\"ScKit-58058d690c78e3694608f98d92f0dee7\":\"\"";

    @Test
    public void buttonsOpenEveryScreen() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        int[] buttons = {R.id.bt_live, R.id.bt_movies, R.id.bt_series, R.id.bt_epg, R.id.bt_announcements, R.id.bt_devices,
                R.id.bt_vpn, R.id.bt_maintenance};
        Class<?>[] screens = {LiveAllDataSingleActivity.class, VodAllDataSingleActivity.class, SeriesAllDataSingleActivity.class,
                EpgActivity.class, AnnouncementsActivity.class, APPInPurchaseActivity.class, VpnActivity.class,
                MaintanencePannelActivity.class};
        // Buttons and screens are paired by index, so the two arrays must keep the same order.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    DashboardActivity startWithPanel(Map<String, String> replies) {
        // Fixed credentials and a loopback server URL, which must later appear in the request
        // bodies.
        settings(SharepreferenceDBHandler.PANEL_URL, url(), SharepreferenceDBHandler.USERNAME, "user",
                SharepreferenceDBHandler.PASSWORD, "pass", SharepreferenceDBHandler.SERVER_URL, "http://127.0.0.1:9/");
        replies(replies);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void startReportsTheLoginAndShowsTheAddStatusWhileTheLicenceServerRefuses() throws Exception {
        // The licence reply refuses, and the add-status reply succeeds with add_status "off".
        DashboardActivity activity = startWithPanel(Map.of(PLAYLIST, "{}", LICENCE, "{\"result\":\"refused\"}",
                ADD_STATUS, "{\"result\":\"success\",\"add_status\":\"off\"}"));
        // Waits until the "off" toast has shown and the server has seen all three requests.
        waitFor(() -> toastShown("off") && server.getRequestCount() == 3);
        String bodies = "";
        for (int i = 0; i < 3; i++) {
            // takeRequest returns requests in arrival order. The bodies are joined, so the check
            // does not depend on which request carried which value.
            bodies += server.takeRequest().getBody().readUtf8();
        }
        assertTrue(bodies, bodies.contains("\"user\"") && bodies.contains("\"pass\"") && bodies.contains("http://127.0.0.1:9/"));
        // No screen was started, so the refusal leaves the user on the dashboard.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void licenceErrorReplyOrNoConnectionDismissesTheProgress() throws Exception {
        // No canned replies are mapped, so this first start goes down the error-reply path.
        startWithPanel(Map.of());
        // Relies on PlayerLauncher.progressDialog having been set during setup.
        waitFor(() -> !PlayerLauncher.progressDialog.isShowing());
        assertTrue(toastShown("ScKit-6fe45f95b3004c828938d49c199b2d9e48ec8b5bd1e02e2ef911d0858f38158d"));

        // With the server shut down, the second start cannot connect. That is the no-connection
        // case, and it has its own toast.
        server.shutdown();
        Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor(() -> !PlayerLauncher.progressDialog.isShowing() && toastShown("ScKit-8aee9cc84314606e1d24df5354e0045348ec8b5bd1e02e2ef911d0858f38158d"));
    }

    @Test
    public void stalkerLoginStoresTheHandshakeTokenAndAsksForTheProfileWithIt() throws Exception {
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER, SharepreferenceDBHandler.PORTAL_URL, url(),
                SharepreferenceDBHandler.MAC, "00:1A:79:00:00:02");
        // The handshake reply carries the token NEWTOKEN, and the profile reply has an empty js
        // object.
        replies(Map.of("action=ScKit-35a76734e7313941576f48b8ea5508b2", "{\"js\":{\"token\":\"NEWTOKEN\"}}",
                "action=ScKit-e88202925cc1caa5165cfa936eb68630", "{\"js\":{}}"));
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Exactly two requests: the handshake first, then the profile, which is the order the two
        // takeRequest calls rely on.
        waitFor(() -> server.getRequestCount() == 2);
        assertEquals("NEWTOKEN", SharepreferenceDBHandler.get(context(), SharepreferenceDBHandler.PORTAL_TOKEN));
        server.takeRequest();
        RecordedRequest profile = server.takeRequest();
        assertTrue(profile.getPath().contains("action=ScKit-e88202925cc1caa5165cfa936eb68630"));
        // The header is a fixed prefix followed by the token from the handshake reply, so the
        // stored token is the one sent.
        assertEquals("ScKit-d272d9d4792606e3af0f531b16004093NEWTOKEN", profile.getHeader("Authorization"));
        // A successful handshake must not show the invalid-URL toast.
        assertFalse(toastShown(context().getString(R.string.invalid_server_url)));
    }

    @Test
    public void stalkerHandshakeErrorIsShown() {
        settings(SharepreferenceDBHandler.LOGIN_TYPE, SettingsConstants.LOGIN_TYPE_STALKER, SharepreferenceDBHandler.PORTAL_URL, url());
        // No canned replies, so the handshake gets no token and the invalid-URL toast must appear.
        replies(Map.of());
        Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor(() -> toastShown(context().getString(R.string.invalid_server_url)));
    }

    private static void collect(View view, List<String> shown) {
        // Only visible Buttons are collected. Every other ViewGroup is walked child by child, in
        // order.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            shown.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
