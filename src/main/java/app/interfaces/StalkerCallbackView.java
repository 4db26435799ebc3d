/*
 * Extends StalkerView with a second family of Stalker portal callbacks, so an implementer must
 * supply both the inherited methods and these. Most outcomes come in pairs: a typed portal reply
 * on success and a plain string on failure. The favourite failures are the exception, since they
 * hand back the adapter ViewHolder and position instead of a message. onStatusMessage carries free
 * text that belongs to no request pair.
 */
package app.interfaces;

import app.network.view.interfaces.StalkerView;

import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAdCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetAllChannelsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetGenresCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetSeriesCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVODByCatCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerGetVodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerLiveFavIdsCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerProfilesCallback;
import com.nst.iptvsmarterstvbox.model.callback.StalkerTokenCallback;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;

/**
 * A StalkerView with the sidebar's own callbacks beside it.
 */
public interface StalkerCallbackView extends StalkerView {
    void onLiveFavIdsResponse(StalkerLiveFavIdsCallback callback);

    void onTokenResponse(StalkerTokenCallback callback);

    void onTokenFailed(String failure);

    void onSeriesCategoriesResponse(StalkerGetSeriesCategoriesCallback callback);

    /**
     * Gets the series row's ViewHolder and adapter position rather than a message, so the
     * implementer can act on that one row without searching the list.
     */
    void onSeriesFavouriteFailed(SeriesAllDataRightSideAdapter.ViewHolder holder, int position);

    /**
     * The ad comes with an int position beside it, unlike the other responses.
     */
    void onAdResponse(StalkerGetAdCallback callback, int position);

    void onAllChannelsResponse(StalkerGetAllChannelsCallback callback);

    void onAllChannelsFailed(String failure);

    void onGenresFailed(String failure);

    void onAdFailed(String failure);

    void onStatusMessage(String msg);

    void onProfilesResponse(StalkerProfilesCallback callback);

    void onProfilesFailed(String failure);

    void onVodByCategoryFailed(String failure);

    void onVodByCategoryResponse(StalkerGetVODByCatCallback callback);

    void onVodFavouriteFailed(VodAllDataRightSideAdapter.ViewHolder holder, int position);

    void onVodCategoriesFailed(String failureMessage);

    void onVodCategoriesResponse(StalkerGetVodCategoriesCallback callback);

    void onGenresResponse(StalkerGetGenresCallback callback);
}
