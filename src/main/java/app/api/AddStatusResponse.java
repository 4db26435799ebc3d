/*
 * Gson model for the reply that SubmitController receives from its add-status post. Each field
 * takes the JSON key in its SerializedName, and add_viewable_rate stays a string that is not
 * parsed here.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddStatusResponse {

    @Expose
    @SerializedName("result")
    public String result;



    @Expose
    @SerializedName("add_status")
    public String addStatus;

    @Expose
    @SerializedName("add_viewable_rate")
    public String addViewableRate;

    public String getAddStatus() {
        return addStatus;
    }


    public String getAddViewableRate() {
        return addViewableRate;
    }

    public String getResult() {
        return result;
    }

}
