/*
 * Gson model of a TMDB TV search that reads only each result's id; everything else in the reply is
 * ignored.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TMDB TV search results.
 */
public class SearchTMDBTVShowsCallback {
    @Expose
    @SerializedName("results")
    public List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @Expose
        @SerializedName("id")
        public Integer id;

        public Integer getId() {
            return id;
        }
    }
}
