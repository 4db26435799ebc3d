/*
 * Contract for StalkerRequests' results. Each portal request has a success method that takes its
 * typed reply, and errors go to methods that take only a message. There are fewer error methods
 * than success methods, so one error method can stand for several requests. Favourite results
 * carry the adapter ViewHolder, plus ids or a position, beside the reply so the touched row can be
 * updated in place.
 */
package app.network.view.interfaces;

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
import com.nst.iptvsmarterstvbox.view.adapter.LiveAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.SeriesAllDataRightSideAdapter;
import com.nst.iptvsmarterstvbox.view.adapter.VodAllDataRightSideAdapter;

/**
 * Receives StalkerRequests' results, one success or error method per outcome.
 */
public interface StalkerView {
    void onTokenReceived(StalkerTokenCallback token);

    void onProfilesReceived(StalkerProfilesCallback profiles);

    void onGenresReceived(StalkerGetGenresCallback genres);

    void onAllChannelsReceived(StalkerGetAllChannelsCallback channels);

    void onVodCategoriesReceived(StalkerGetVodCategoriesCallback categories);

    void onSeriesCategoriesReceived(StalkerGetSeriesCategoriesCallback categories);

    /**
     * Takes a message only, with nothing that names the request that failed.
     */
    void onRequestError(String message);

    void onUrlNotWorking(String message);

    void onLiveFavouriteIdsReceived(StalkerLiveFavIdsCallback ids);

    void onLiveFavouriteIdsError(String message);

    /**
     * Live favourites are identified by stream id and category id, while VOD and series favourites
     * are identified by adapter position.
     */
    void onLiveFavouriteSet(StalkerSetLiveFavCallback reply, LiveAllDataRightSideAdapter.ViewHolder holder, String streamId, String categoryId);

    void onLiveFavouriteError(String message);

    void onVodFavouriteSet(StalkerSetLiveFavCallback reply, VodAllDataRightSideAdapter.ViewHolder holder, int position);

    void onSeriesFavouriteSet(StalkerSetLiveFavCallback reply, SeriesAllDataRightSideAdapter.ViewHolder holder, int position);

    /**
     * Declares no VOD or series variant, so the message is all the implementer gets.
     */
    void onFavouriteError(String message);

    /**
     * Removal success carries no portal reply, only the row's holder and its position.
     */
    void onVodFavouriteRemoved(VodAllDataRightSideAdapter.ViewHolder holder, int position);

    void onSeriesFavouriteRemoved(SeriesAllDataRightSideAdapter.ViewHolder holder, int position);

    void onRemoveFavouriteError(String message);

    void onVodByCategoryReceived(StalkerGetVODByCatCallback items);

    void onVodError(String message);

    void onAdReceived(StalkerGetAdCallback ad, int index);

    void onAdError(String message);
}
