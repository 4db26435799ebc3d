/*
 * Reply of getTvShowInfo, from which only the overview text is kept; it is null when absent.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * TMDB details of a TV show.
 */
public class TMDBTVShowsInfoCallback {
    @Expose
    @SerializedName("overview")
    public String overview;

    public String getOverview() {
        return overview;
    }
}
