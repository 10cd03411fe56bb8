/*
 * Reads only the "Status" key from a JSON response via Gson and ignores all other keys.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DayReportPojo {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
