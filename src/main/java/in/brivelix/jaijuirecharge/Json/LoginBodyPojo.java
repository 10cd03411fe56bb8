/*
 * Reads the lowercase "body" and "status" keys from a JSON response via Gson as raw strings.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginBodyPojo {
    /**
     * The body is kept as an unparsed string, so any structure inside it needs a second parse.
     */
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("status")
    @Expose
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}
