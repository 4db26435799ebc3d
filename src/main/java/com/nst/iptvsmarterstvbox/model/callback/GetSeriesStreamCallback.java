/*
 * Gson model of one series in the panel's listing, mapping series_id, name and category_id. With
 * the default Gson that PlayerLauncher registers, @Expose has no effect and every field is read.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One series of the Xtream-style panel.
 */
public class GetSeriesStreamCallback {
    @Expose
    @SerializedName("series_id")
    public Integer seriesId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("category_id")
    public String categoryId;

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
