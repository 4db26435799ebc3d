/*
 * Gson model for a list of pages. It holds the reply's result, message and total record count,
 * plus PageItem entries that each carry pages, a type, text, a list of image strings and a
 * redirect link.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageListResponse {




    @Expose
    @SerializedName("result")
    public String result;

    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Null, not an empty list, when the reply has no data key.
     */
    @Expose
    @SerializedName("data")
    public List<PageItem> data = null;

    @Expose
    @SerializedName("totalrecords")
    public Integer totalRecords;


    public List<PageItem> getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }


    public String getResult() {
        return result;
    }


    public Integer getTotalRecords() {
        return totalRecords;
    }

    /**
     * A non-static inner class, so code outside it needs a PageListResponse instance to create one
     * with new.
     */
    public class PageItem {

        @Expose
        @SerializedName("pages")
        public String pages;

        @Expose
        @SerializedName("type")
        public String type;


        @Expose
        @SerializedName("text")
        public String text;

        /**
         * Images arrive as plain strings, in the order the reply lists them.
         */
        @Expose
        @SerializedName("images")
        public List<String> images;


        public List<String> getImages() {
            return images;
        }


        public String getPages() {
            return pages;
        }

        /**
         * Declared after the getters but mapped like the other fields, because Gson matches fields
         * by key and not by where they are declared.
         */
        @Expose
        @SerializedName("redirect_link")
        public String redirectLink;

        public String getRedirectLink() {
            return redirectLink;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }
}
