/*
 * Gson fills body and status from the reply's "Body" and "Status" keys. There are no setters, and
 * a missing key leaves its field null.
 */
package in.brivelix.jaijuirecharge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebserviceRespoPojo2 {

    @SerializedName("Body")
    @Expose
    private String body;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
