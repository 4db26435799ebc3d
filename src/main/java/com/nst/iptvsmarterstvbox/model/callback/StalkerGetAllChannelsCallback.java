/*
 * Gson model of the portal's all-channels reply, with the channel list under js.data. Each channel
 * has an id, name, genre id and cmd, all kept as strings.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All Stalker live channels.
 */
public class StalkerGetAllChannelsCallback {
    @Expose
    @SerializedName("js")
    public Js js;

    public Js getJs() {
        return js;
    }

    public static class Js {
        @Expose
        @SerializedName("data")
        public List<Channel> data;

        public List<Channel> getData() {
            return data;
        }
    }

    /**
     * Nested directly in the outer class rather than inside Js, and Js.data refers to it by that
     * name.
     */
    public static class Channel {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("tv_genre_id")
        public String tvGenreId;
        @Expose
        @SerializedName("cmd")
        public String cmd;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTvGenreId() {
            return tvGenreId;
        }

        public String getCmd() {
            return cmd;
        }
    }
}
