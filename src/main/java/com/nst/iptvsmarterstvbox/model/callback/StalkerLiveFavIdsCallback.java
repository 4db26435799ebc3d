/*
 * Gson reads the reply's js array of numbers into Integers; a missing js leaves the list null,
 * while an empty array gives an empty list.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the Stalker live favourites.
 */
public class StalkerLiveFavIdsCallback {
    @Expose
    @SerializedName("js")
    public List<Integer> js;

    public List<Integer> getJs() {
        return js;
    }
}
