/*
 * Start and finish bracket a VOD info request. The reply arrives parsed, or a message arrives
 * through one of two separate failure methods.
 */
package app.tv.core.presentation.views;

import com.nst.iptvsmarterstvbox.model.callback.VodInfoCallback;

public interface VodInfoView {
    void onRequestStarted();

    void onRequestFinished();

    void onFailed(String message);

    void onVodInfoLoaded(VodInfoCallback info);

    void onVodInfoError(String message);
}
