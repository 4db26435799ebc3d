/*
 * Reply of getMovieTrailers and getTvTrailers: Gson reads the results array and keeps only each
 * video's name; a missing results leaves the list null.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TMDB videos of a movie or show.
 */
public class TMDBTrailerCallback {
    @Expose
    @SerializedName("results")
    public List<Video> results;

    public List<Video> getResults() {
        return results;
    }

    public static class Video {
        @Expose
        @SerializedName("name")
        public String name;

        public String getName() {
            return name;
        }
    }
}
