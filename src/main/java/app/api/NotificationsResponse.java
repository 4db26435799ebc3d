/*
 * Gson model for one page of notifications, holding result and sc status strings, the list of
 * Notification2 items and the total record count.
 */
package app.api;

import app.notification.Notification2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsResponse {


    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("sc")
    public String sc;

    /**
     * Stays null, not empty, when the reply has no data key, so callers must check it before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    public List<Notification2> data = null;
    /**
     * Integer rather than int, so a missing count reads as null.
     */
    @Expose
    @SerializedName("totalrecords")
    public Integer totalRecords;

    public List<Notification2> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }


    public String getSc() {
        return sc;
    }


    public Integer getTotalRecords() {
        return totalRecords;
    }

}
