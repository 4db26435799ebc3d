/*
 * Receives the app panel's replies as parsed objects: playlist info, an announcement,
 * notifications and a link. The interface declares no failure method.
 */
package app.tv.core.remote.view;

import com.nst.iptvsmarterstvbox.model.callback.readAnnouncementFirebaseCallback;

import app.api.ApiConstants;
import app.api.LinkResponse;
import app.api.NotificationsResponse;

public interface ServerApiView {
    void handlePlaylistInfo(ApiConstants reply);

    void handleAnnouncement(readAnnouncementFirebaseCallback reply);

    void handleNotifications(NotificationsResponse notifications);

    void handleLink(LinkResponse link);
}
