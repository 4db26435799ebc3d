/*
 * Gson fills js from the reply's js array, one Category per object with an id and a title; empty
 * subclasses reuse this shape for VOD and series categories. A missing key leaves its field null,
 * so a reply without js gives a null list, not an empty one.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stalker live genres (VOD and series categories have the same shape).
 */
public class StalkerGetGenresCallback {
    @Expose
    @SerializedName("js")
    public List<Category> js;

    public List<Category> getJs() {
        return js;
    }

    public static class Category {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
