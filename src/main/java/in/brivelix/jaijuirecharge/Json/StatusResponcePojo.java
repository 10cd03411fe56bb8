/*
 * Reads only the "Status" key from a JSON response via Gson as a string.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponcePojo {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
