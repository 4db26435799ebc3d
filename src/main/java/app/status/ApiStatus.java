/*
 * Gson model for a plain status reply with a result string and a message, both returned as the raw
 * JSON values.
 */
package app.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiStatus {


    @Expose
    @SerializedName("result")
    public String result;

    @Expose
    @SerializedName("message")
    public String message;


    public String getMessage() {
        return message;
    }


    public String getResult() {
        return result;
    }

}
