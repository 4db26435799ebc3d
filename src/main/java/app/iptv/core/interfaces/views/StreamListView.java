/*
 * Receives the Xtream-style listings that StreamFetcher loads: live, VOD and series, each as
 * categories and as streams. Each listing has a Loaded method that takes the parsed list and a
 * Failed method that takes a message.
 */
package app.iptv.core.interfaces.views;

import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCallback;
import com.nst.iptvsmarterstvbox.model.callback.GetSeriesStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.LiveStreamsCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodCategoriesCallback;
import com.nst.iptvsmarterstvbox.model.callback.VodStreamsCallback;

import java.util.List;

/**
 * Receives StreamFetcher's listings. onLoadFinished follows only a failure.
 */
public interface StreamListView {
    void onLiveCategoriesLoaded(List<LiveStreamCategoriesCallback> categories);

    void onLiveCategoriesFailed(String message);

    void onLiveStreamsLoaded(List<LiveStreamsCallback> streams);

    void onLiveStreamsFailed(String message);

    void onVodCategoriesLoaded(List<VodCategoriesCallback> categories);

    void onVodCategoriesFailed(String message);

    void onVodStreamsLoaded(List<VodStreamsCallback> streams);

    void onVodStreamsFailed(String message);

    void onSeriesCategoriesLoaded(List<GetSeriesStreamCategoriesCallback> categories);

    void onSeriesCategoriesFailed(String message);

    /**
     * Series arrive as GetSeriesStreamCallback objects keyed by series id, not by stream id like
     * live and VOD streams.
     */
    void onSeriesStreamsLoaded(List<GetSeriesStreamCallback> series);

    void onSeriesStreamsFailed(String message);

    /**
     * A successful load gets no closing call, so any busy state must also be cleared in the Loaded
     * methods.
     */
    void onLoadFinished();
}
