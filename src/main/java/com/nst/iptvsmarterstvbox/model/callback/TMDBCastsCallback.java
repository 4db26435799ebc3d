/*
 * Gson reads TMDB's cast array from the credits reply of both getMovieCasts and getTvCasts,
 * ignoring the other credit keys. Each Cast keeps the person id, the name and the played
 * character, and a missing value stays null.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TMDB credits of a movie or show.
 */
public class TMDBCastsCallback {
    @Expose
    @SerializedName("cast")
    public List<Cast> cast;

    public List<Cast> getCast() {
        return cast;
    }

    public static class Cast {
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("character")
        public String character;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCharacter() {
            return character;
        }
    }
}
