/*
 * Reply of vodInfo: only info.plot is kept, so a reply lacking info makes getInfo() null and
 * leaves the plot unreachable.
 */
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
        @SerializedName("plot")
        public String plot;

        public String getPlot() {
            return plot;
        }
    }
}
