/*
 * Keeps js as a raw JsonElement, so whatever JSON shape the portal sends is accepted and left for
 * the caller to inspect.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Stalker portal reply to a link deletion, kept as sent.
 */
public class StalkerDeletePlayerLinkCallback {
    @Expose
    @SerializedName("js")
    public JsonElement js;

    public JsonElement getJs() {
        return js;
    }
}
