/*
 * Gson maps the JSON keys "Status" and "Body" of each money-transfer response onto these two
 * strings; callers branch on status and pass body on.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceResponsePojo
{
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Body")
    @Expose
    private String body;


    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
