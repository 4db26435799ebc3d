/*
 * Lists the panel's announcements for this device. At start it sends the device info through
 * ServerApi, with this activity as the view for replies. When a notifications reply arrives, it
 * lists them, then sends all their ids back as one comma-joined string. When that call's reply
 * arrives, every listed notification is marked seen.
 */
package com.nst.iptvsmarterstvbox.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nst.iptvsmarterstvbox.model.callback.readAnnouncementFirebaseCallback;
import com.nst.iptvsmarterstvbox.model.database.SharepreferenceDBHandler;
import com.thewizard.jgrangersv4.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AnnouncementsAdapter;
import app.api.ApiConstants;
import app.api.LinkResponse;
import app.api.NotificationsResponse;
import app.notification.Notification2;
import app.remote.request.ServerApi;
import app.tv.core.remote.view.ServerApiView;

/**
 * The panel's announcements for this device; once listed they are reported as read.
 */
public class AnnouncementsActivity extends Activity implements ServerApiView {
    public ServerApi serverApi;
    public RecyclerView announcementList;
    /**
     * Starts empty, so a handleAnnouncement reply before any notifications have been listed marks
     * nothing.
     */
    public List<Notification2> notifications = new ArrayList<>();
    public String token;
    public String username;
    public String playlistUrl;
    public String playlistId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);
        announcementList = findViewById(R.id.rv_announcements);
        announcementList.setLayoutManager(new LinearLayoutManager(this));
        token = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.PORTAL_TOKEN);
        username = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.USERNAME);
        playlistUrl = SharepreferenceDBHandler.get(this, SharepreferenceDBHandler.SERVER_URL);
        // The stored user id, passed to the panel as text.
        playlistId = String.valueOf(SharepreferenceDBHandler.getUserId(this));
        serverApi = new ServerApi(this, this);
        serverApi.sendDeviceInfo(token, username, playlistUrl, playlistId, "");
    }

    @Override
    public void handleNotifications(NotificationsResponse response) {
        // A reply with no data leaves the current list in place and reports nothing as read.
        if (response.getData() == null) {
            return;
        }
        notifications = response.getData();
        // The adapter gets the same list object, so the later setSeen calls change the items it
        // holds.
        announcementList.setAdapter(new AnnouncementsAdapter(notifications, this, this));
        List<String> ids = new ArrayList<>();
        for (Notification2 notification : notifications) {
            ids.add(notification.getId());
        }
        // Ids join in list order. For example, notifications 4 and 9 send "4,9".
        serverApi.sendAnnouncement(token, username, playlistUrl, playlistId, "", TextUtils.join(",", ids));
    }

    @Override
    public void handleAnnouncement(readAnnouncementFirebaseCallback reply) {
        // Marks every listed notification, whether or not all ids were accepted.
        for (Notification2 notification : notifications) {
            notification.setSeen(1);
        }
    }

    @Override
    public void handlePlaylistInfo(ApiConstants reply) {
    }

    @Override
    public void handleLink(LinkResponse link) {
    }
}
