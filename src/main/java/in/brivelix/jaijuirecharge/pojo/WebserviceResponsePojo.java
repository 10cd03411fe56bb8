/*
 * Read-only Gson holder for a response's "status" and "body" strings; each getter returns null
 * when its key was absent.
 */
package in.brivelix.jaijuirecharge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebserviceResponsePojo {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
