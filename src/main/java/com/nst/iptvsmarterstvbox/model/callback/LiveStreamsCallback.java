/*
 * Gson model of one live stream, mapping stream_id, name and category_id. The category id is a
 * string, like the category model's id, so the two compare with equals.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live stream of the Xtream-style panel (VOD streams have the same shape).
 */
public class LiveStreamsCallback {
    @Expose
    @SerializedName("stream_id")
    public Integer streamId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("category_id")
    public String categoryId;

    public Integer getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
