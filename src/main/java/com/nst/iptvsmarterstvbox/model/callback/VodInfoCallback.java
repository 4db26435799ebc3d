package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A movie's details from the Xtream-style panel.
 */
public class VodInfoCallback {
    @Expose
    @SerializedName("info")
    public Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("plot")
        public String plot;
        @Expose
        @SerializedName("genre")
        public String genre;

        public String getName() {
            return name;
        }

        public String getPlot() {
            return plot;
        }

        public String getGenre() {
            return genre;
        }
    }
}
