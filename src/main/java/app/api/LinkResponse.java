/*
 * Gson model for a reply that holds a result string and a link.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkResponse implements Serializable {
    /**
     * Static, so neither Java serialization nor Gson's default settings write it out with an
     * instance.
     */
    private static String[] strings;
    @Expose
    @SerializedName("result")
    public String result;

    @Expose
    @SerializedName("link")
    public String link;

    public String getLink() {
        return link;
    }


    public String getResult() {
        return result;
    }

}
