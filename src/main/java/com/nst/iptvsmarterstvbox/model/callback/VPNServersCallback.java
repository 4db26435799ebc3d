/*
 * Reply of the form-encoded vpnServers request: the data array becomes a list of Servers, each
 * keeping only its numeric id and its name. Absent keys stay null, so getId() can return null and
 * must be tested before unboxing.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The VPN server list from the app's panel.
 */
public class VPNServersCallback {
    @Expose
    @SerializedName("data")
    public List<Server> data;

    public List<Server> getData() {
        return data;
    }

    public static class Server {
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("name")
        public String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
