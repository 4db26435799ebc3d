/*
 * Gson model for a maintenance-status reply: a result, sc, a maintenance-mode value, a message and
 * footer content, each returned by its getter as the raw JSON string.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaintenanceResponse {



    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("sc")
    public String sc;
    /**
     * Kept as a string rather than a boolean, so callers compare it as text.
     */
    @Expose
    @SerializedName("maintenancemode")
    public String maintenanceMode;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("footercontent")
    public String footerContent;


    public String getFooterContent() {
        return footerContent;
    }


    public String getMaintenanceMode() {
        return maintenanceMode;
    }


    public String getMessage() {
        return message;
    }


    public String getResult() {
        return result;
    }


    public String getSc() {
        return sc;
    }

}
