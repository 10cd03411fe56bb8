/*
 * Maps one operator entry from JSON via Gson, giving its service, name and numeric ID.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOperatorPojo  {
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * This is boxed and null when "OperatorID" is absent, so unboxing it to int would throw.
     */
    @SerializedName("OperatorID")
    @Expose
    private Integer operatorId;

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
