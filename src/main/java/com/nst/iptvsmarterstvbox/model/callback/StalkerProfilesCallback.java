/*
 * js stays a JsonElement, so whatever shape the portal sends under js (object, array or plain
 * value) parses, and callers pick fields out themselves.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Stalker portal profile reply, kept as sent.
 */
public class StalkerProfilesCallback {
    @Expose
    @SerializedName("js")
    public JsonElement js;

    public JsonElement getJs() {
        return js;
    }
}
