/*
 * Holds a JSON reply with the keys Message, BeneficiaryID and SenderID, which Gson fills by
 * reflection. The getters only read those fields, and each one returns null when its key was
 * absent.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBenifResponsePojo {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("BeneficiaryID")
    @Expose
    private Integer beneficiaryId;
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSenderId() {
        return senderId;
    }
}
