/*
 * Holds a JSON account-check reply, filled by Gson through @SerializedName: beneficiary name,
 * status text, beneficiary ID and message.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyAccPojo {

    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    /**
     * Status is kept as free text, and nothing in this class limits its values.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("BeneficiaryID")
    @Expose
    private Integer beneficiaryId;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
