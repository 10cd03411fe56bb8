/*
 * Reads only the "ServiceName" key from JSON via Gson into a read-only string.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetServicePojo {
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }


}
