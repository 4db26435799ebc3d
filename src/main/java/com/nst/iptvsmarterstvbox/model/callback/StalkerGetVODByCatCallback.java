/*
 * Gson reads the reply's js object and its data array into Items, one per movie or series on the
 * page; stalkerGetVodByCat, stalkerGetVodByCatPage, stalkerSearchVod and stalkerGetVodList all
 * parse into this shape. A missing js or data leaves null at that level.
 */
package com.nst.iptvsmarterstvbox.model.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of Stalker movies or series.
 */
public class StalkerGetVODByCatCallback {
    @Expose
    @SerializedName("js")
    public Js js;

    public Js getJs() {
        return js;
    }

    public static class Js {
        @Expose
        @SerializedName("data")
        public List<Item> data;

        public List<Item> getData() {
            return data;
        }
    }

    public static class Item {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("fav")
        public Integer fav;
        @Expose
        @SerializedName("category_id")
        public String categoryId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * True only for a fav of exactly 1, so a missing fav, 0 or 2 all give false; the null test
         * comes first because comparing a null Integer with 1 unboxes it and throws.
         */
        public boolean isFavourite() {
            return fav != null && fav == 1;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }
}
