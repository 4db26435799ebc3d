/*
 * Gson model of a panel category that maps category_id and category_name. fromXtream reads exactly
 * these two getters, and the series category type extends this class.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of the Xtream-style panel (live; the VOD and series categories have the same shape).
 */
public class LiveStreamCategoriesCallback {
    /**
     * A string, so it compares with a stream's category id through equals.
     */
    @Expose
    @SerializedName("category_id")
    public String categoryId;
    @Expose
    @SerializedName("category_name")
    public String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
