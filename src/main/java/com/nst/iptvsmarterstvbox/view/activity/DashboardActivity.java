/*
 * Launcher screen: each button opens one screen. At start it sends the playlist info, licence
 * check and add-status submission to the app's panel using stored login values. For a Stalker
 * login it also asks the portal for a token. onTokenReceived stores that token and uses it to ask
 * for the profiles. A licence link reply dismisses the shared progress dialog and opens the link
 * with ACTION_VIEW. Other replies are shown as Toasts or ignored.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAllChannelsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerLiveFavIdsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerProfilesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerSetLiveFavCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerTokenCallback;
import com.nst.iptvsmarterstvbox.model.callback.readAnnouncementFirebaseCallback;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.nst.iptvsmarterstvbox.sbpfunction.activitypushnotification.MaintanencePannelActivity;
import com.nst.iptvsmarterstvbox.view.adapter.LiveAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;
import com.thewizard.jgrangersv4.R;

import app.api.AddStatusResponse;
import app.api.ApiConstants;
import app.api.LinkResponse;
import app.api.NotificationsResponse;
import app.callback.SubmitCallback;
import app.network.requests.StalkerRequests;
import app.network.view.interfaces.StalkerView;
import app.remote.request.ServerApi;
import app.remote.request.SubmitController;
import app.settings.PlayerLauncher;
import app.settings.SettingsConstants;
import app.tv.core.config.AppConstants;
import app.tv.core.remote.view.ServerApiView;

/**
 * The launcher: a button for each screen. At start it reports the stored login to the app's panel,
 * asks it for the licence link and the add status, and for a Stalker login does the portal
 * handshake, storing the token the other screens use.
 */
public class DashboardActivity extends Activity implements ServerApiView, SubmitCallback, StalkerView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Each button starts its own screen with a fresh Intent on every click. The dashboard
        // itself stays on the back stack.
        open(R.id.bt_live, LiveAllDataSingleActivity.class);
        open(R.id.bt_movies, VodAllDataSingleActivity.class);
        open(R.id.bt_series, SeriesAllDataSingleActivity.class);
        open(R.id.bt_epg, EpgActivity.class);
        open(R.id.bt_announcements, AnnouncementsActivity.class);
        open(R.id.bt_devices, APPInPurchaseActivity.class);
        open(R.id.bt_vpn, VpnActivity.class);
        open(R.id.bt_maintenance, MaintanencePannelActivity.class);
        // The panel calls read the portal token already stored. A token from the handshake below
        // is stored only later, in onTokenReceived.
        startPanelCalls();
        // Comparing the constant to the stored value avoids a NullPointerException when no login
        // type is stored.
        if (SettingsConstants.LOGIN_TYPE_STALKER.equals(SharepreferenceDBHandler.getLoginType(this))) {
            new StalkerRequests(this, this).getToken(SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.MAC));
        }
    }

    /**
     * The button with this id must exist in the dashboard layout, or findViewById returns null and
     * the listener call throws.
     */
    private void open(int buttonId, Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    public void startPanelCalls() {
        String token = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PORTAL_TOKEN);
        String username = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.USERNAME);
        String playlistUrl = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.SERVER_URL);
        String playlistId = String.valueOf(SharepreferenceDBHandler.getUserId(this));
        ServerApi serverApi = new ServerApi(this, this);
        // The playlist URL is passed twice: once as the playlist and once as the last argument.
        serverApi.sendPlaylistInfo(token, username, playlistUrl, playlistId,
                SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PASSWORD), playlistUrl);
        // The dialog is shown only when buildDefaultClient returns non-null, and is kept in
        // PlayerLauncher's static field so handleLink can dismiss it. Its arguments make it
        // indeterminate and cancelable.
        if (PlayerLauncher.buildDefaultClient(this) != null) {
            PlayerLauncher.progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, true);
        }
        serverApi.checkLicense(token, username, playlistUrl, playlistId);
        // This activity is passed as both context and callback. The submit reply is handled by the
        // SubmitCallback methods below.
        new SubmitController(this, this).submit(token, username, AppConstants.androidId, playlistUrl, playlistId, "");
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handlePlaylistInfo(ApiConstants reply) {
    }

    @Override
    public void handleLink(LinkResponse link) {
        // Dismissed before opening the link, so the dialog does not stay over the screen when this
        // activity comes back.
        PlayerLauncher.dismissProgress();
        try {
            // If no installed app handles the link, startActivity throws
            // ActivityNotFoundException. It is caught and its message is shown instead of the app
            // crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getLink())));
        } catch (ActivityNotFoundException e) {
            showMessage(e.getMessage());
        }
    }

    @Override
    public void handleAnnouncement(readAnnouncementFirebaseCallback reply) {
    }

    @Override
    public void handleNotifications(NotificationsResponse notifications) {
    }

    @Override
    public void onAddStatusResponse(AddStatusResponse response) {
        // A null response shows nothing.
        if (response != null) {
            showMessage(response.getAddStatus());
        }
    }

    @Override
    public void onFailed(String message) {
        // A failed submission shows its message as a Toast.
        showMessage(message);
    }

    // Stalker handshake: the token is stored, then the profile is asked for with it

    @Override
    public void onTokenReceived(StalkerTokenCallback token) {
        // The token is stored before the profile request, so other screens reading PORTAL_TOKEN
        // get the new value even if that request fails.
        SharepreferenceDBHandler.setPortalToken(this, token.getJs().getToken());
        // The profile request uses the same token just received, paired with the stored MAC.
        new StalkerRequests(this, this).getProfiles(SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.MAC),
                token.getJs().getToken());
    }

    @Override
    public void onRequestError(String message) {
        // Portal request errors during the handshake are shown as Toasts.
        showMessage(message);
    }

    @Override
    public void onUrlNotWorking(String message) {
        showMessage(message);
    }

    /**
     * The profile reply ends the handshake; nothing is read from it.
     */
    @Override
    public void onProfilesReceived(StalkerProfilesCallback profiles) {
    }

    @Override
    public void onGenresReceived(StalkerGetGenresCallback genres) {
    }

    @Override
    public void onAllChannelsReceived(StalkerGetAllChannelsCallback channels) {
    }

    @Override
    public void onVodCategoriesReceived(StalkerGetVodCategoriesCallback categories) {
    }

    @Override
    public void onSeriesCategoriesReceived(StalkerGetSeriesCategoriesCallback categories) {
    }

    @Override
    public void onLiveFavouriteIdsReceived(StalkerLiveFavIdsCallback ids) {
    }

    @Override
    public void onLiveFavouriteIdsError(String message) {
    }

    @Override
    public void onLiveFavouriteSet(StalkerSetLiveFavCallback reply, LiveAllDataRightSideAdapter.ViewHolder holder, String streamId, String categoryId) {
    }

    @Override
    public void onLiveFavouriteError(String message) {
    }

    @Override
    public void onVodFavouriteSet(StalkerSetLiveFavCallback reply, VodAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onSeriesFavouriteSet(StalkerSetLiveFavCallback reply, SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onFavouriteError(String message) {
    }

    @Override
    public void onVodFavouriteRemoved(VodAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onSeriesFavouriteRemoved(SeriesAllDataRightSideAdapter.ViewHolder holder, int position) {
    }

    @Override
    public void onRemoveFavouriteError(String message) {
    }

    @Override
    public void onVodByCategoryReceived(StalkerGetVODByCatCallback items) {
    }

    @Override
    public void onVodError(String message) {
    }

    @Override
    public void onAdReceived(StalkerGetAdCallback ad, int index) {
    }

    @Override
    public void onAdError(String message) {
    }
}
