/*
 * Gson reads the js array into Programmes that keep only name and t_time; other keys of each entry
 * are dropped, and a missing js leaves the list null.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Stalker channel's short EPG.
 */
public class StalkerShortEPGCallback {
    @Expose
    @SerializedName("js")
    public List<Programme> js;

    public List<Programme> getJs() {
        return js;
    }

    public static class Programme {
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Filled from the t_time key and kept as text; nothing here parses it into a time.
         */
        @Expose
        @SerializedName("t_time")
        public String tTime;

        public String getName() {
            return name;
        }

        public String getTTime() {
            return tTime;
        }
    }
}
