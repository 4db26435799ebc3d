/*
 * Callback surface for StalkerLinkManager. Creating a player link, deleting one and loading a
 * short EPG each report either a typed portal reply on success or a message on failure.
 */
package app.iptv.core.interfaces.views;

import android.view.View;

import com.nst.iptvsmarterstvbox.model.callback.StalkerCreatePlayerLinkCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerDeletePlayerLinkCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerShortEPGCallback;

/**
 * Receives StalkerLinkManager's results.
 */
public interface PlayerLinkView {
    /**
     * Along with the link, the implementer gets the source View and the item's ids, names, URL and
     * extra values, so it can act on the item that asked without keeping that state itself.
     */
    void onPlayerLinkCreated(StalkerCreatePlayerLinkCallback link, View source, int relatedId, int index, String type,
                             String itemName, String itemTitle, String episodeUrl, String additional, String value,
                             int stalkerValue, String serverValue, String extraData);

    void onPlayerLinkCreateFailed(String message);

    void onPlayerLinkDeleted(StalkerDeletePlayerLinkCallback reply);

    void onPlayerLinkDeleteFailed(String message);

    void onShortEpgLoaded(StalkerShortEPGCallback epg);

    void onShortEpgFailed(String message);
}
