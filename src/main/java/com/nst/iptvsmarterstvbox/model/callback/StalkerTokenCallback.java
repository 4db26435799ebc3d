/*
 * Reply to stalkerGetToken, the only portal call in RetrofitPost sent without an Authorization
 * header; the token sits at js.token, so a reply lacking js gives getJs() null and no token can be
 * read.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Stalker portal handshake reply.
 */
public class StalkerTokenCallback {
    @Expose
    @SerializedName("js")
    public Js js;

    public Js getJs() {
        return js;
    }

    public static class Js {
        @Expose
        @SerializedName("token")
        public String token;

        public String getToken() {
            return token;
        }
    }
}
