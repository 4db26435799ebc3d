/*
 * Gson model of a portal ad reply. The js object holds the title, text and link as strings, and
 * each one is null if missing.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Stalker portal ad.
 */
public class StalkerGetAdCallback {
    @Expose
    @SerializedName("js")
    public Js js;

    public Js getJs() {
        return js;
    }

    /**
     * A static nested class, so Gson builds it without an outer instance.
     */
    public static class Js {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("text")
        public String text;
        @Expose
        @SerializedName("link")
        public String link;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }
}
