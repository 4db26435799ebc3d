package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The panel's reply when announcements are marked read.
 */
public class readAnnouncementFirebaseCallback {
    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("message")
    public String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
