package app.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one notification in NotificationsResponse, with an id, title, message, creation
 * time and a seen marker. Seen is the only field that has a setter, so after parsing it is the
 * only one changed through a method.
 */
public class Notification2 {





    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("title")
    public String title;



    /**
     * Kept as the raw created_on string; no date parsing happens here.
     */
    @Expose
    @SerializedName("created_on")
    public String createdOn;
    /**
     * Integer, so an absent seen key reads as null rather than zero.
     */
    @Expose
    @SerializedName("seen")
    public Integer seen;



    public String getCreatedOn() {
        return createdOn;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }


    public Integer getSeen() {
        return seen;
    }

    public void setSeen(Integer seen) {
        this.seen = seen;
    }

    public String getTitle() {
        return title;
    }

}
