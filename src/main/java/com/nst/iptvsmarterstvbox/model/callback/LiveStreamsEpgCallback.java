/*
 * Gson model of a channel's EPG reply: a list under epg_listings whose entries each hold a title,
 * start, end and description as strings. Times stay exactly as the server sent them, and nothing
 * here parses them or applies a time zone.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel's programmes from the Xtream-style panel.
 */
public class LiveStreamsEpgCallback {
    @Expose
    @SerializedName("epg_listings")
    public List<EpgListing> epgListings;

    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    /**
     * A static nested class, so Gson can create it without an enclosing instance.
     */
    public static class EpgListing {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("start")
        public String start;
        @Expose
        @SerializedName("end")
        public String end;
        @Expose
        @SerializedName("description")
        public String description;

        public String getTitle() {
            return title;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getDescription() {
            return description;
        }
    }
}
