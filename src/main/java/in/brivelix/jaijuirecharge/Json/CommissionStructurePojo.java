/*
 * Maps one commission row per service and operator from JSON via Gson into read-only string
 * fields.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionStructurePojo {
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Both commission values arrive as text, so any arithmetic must parse them first and must cope
     * with null or non-numeric strings.
     */
    @SerializedName("RetailerCommission")
    @Expose
    private String retailerCommission;
    @SerializedName("DistCommission")
    @Expose
    private String distCommission;

    public String getDistCommission() {
        return distCommission;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getRetailerCommission() {
        return retailerCommission;
    }

    public String getServiceName() {
        return serviceName;
    }
}
