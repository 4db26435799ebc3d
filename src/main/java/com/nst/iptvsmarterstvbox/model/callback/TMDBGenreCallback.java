/*
 * From getMovieGenres' movie details Gson keeps only the genres array and each genre's name,
 * dropping the genre id and every other key; missing values stay null.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TMDB details of a movie, read for its genres.
 */
public class TMDBGenreCallback {
    @Expose
    @SerializedName("genres")
    public List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }

    public static class Genre {
        @Expose
        @SerializedName("name")
        public String name;

        public String getName() {
            return name;
        }
    }
}
