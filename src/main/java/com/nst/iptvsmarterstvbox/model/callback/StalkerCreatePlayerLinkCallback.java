/*
 * Gson model of the portal's create-link reply, which reads only js.cmd.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Stalker portal's player link for a channel.
 */
public class StalkerCreatePlayerLinkCallback {
    @Expose
    @SerializedName("js")
    public Js js;

    public Js getJs() {
        return js;
    }

    public static class Js {
        @Expose
        @SerializedName("cmd")
        public String cmd;

        public String getCmd() {
            return cmd;
        }
    }
}
