/*
 * Callback contract for a live EPG request. Start and finish bracket the call, and the result is
 * either a failure message or the parsed EPG together with several server, auth and channel
 * strings.
 */
package app.tv.core.presentation.views;

import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsEpgCallback;

public interface LiveEpgView {
    void onRequestStarted();

    void onRequestFinished();

    void onFailed(String message);

    void onLiveEpgLoaded(LiveStreamsEpgCallback epg, String tvMedia, String selectedApi, String auth,
                         String selectedServerPort, String serverHost, String currentChannel, String channelList);
}
