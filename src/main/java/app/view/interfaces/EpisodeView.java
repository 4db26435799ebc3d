/*
 * Series and episode info arrive as raw Gson JsonElement trees that the implementer must read
 * itself, and failures come through two separate methods.
 */
package app.view.interfaces;

import com.google.gson.JsonElement;

public interface EpisodeView {
    void onFinish();

    void onFailed(String message);

    void onLoadFailed(String message);

    void onSeriesInfoLoaded(JsonElement info);

    void onEpisodeInfoLoaded(JsonElement info);
}
