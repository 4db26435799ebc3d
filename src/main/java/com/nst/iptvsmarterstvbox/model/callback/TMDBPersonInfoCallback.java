/*
 * Reply of getPersonInfo; only the name and biography keys are kept, and either is null when the
 * reply omits it.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * TMDB details of a person.
 */
public class TMDBPersonInfoCallback {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("biography")
    public String biography;

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }
}
