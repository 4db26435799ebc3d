/*
 * Callback for the VPN server list: a start signal, then either the servers or a failure message,
 * with no finish call.
 */
package app.tv.core.presentation.views;

import com.nst.iptvsmarterstvbox.model.callback.VPNServersCallback;

public interface VpnServersView {
    void onRequestStarted();

    void onFailed(String message);

    void onVpnServersLoaded(VPNServersCallback servers);
}
