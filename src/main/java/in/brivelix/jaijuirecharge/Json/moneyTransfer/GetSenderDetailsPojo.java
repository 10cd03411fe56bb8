/*
 * Maps one beneficiary record from JSON into fields that Gson sets by reflection through
 * @SerializedName: name, account number, IFSC code, bank name, verification flag, and the
 * beneficiary and sender IDs. The class has only getters, so after parsing its values are read and
 * never changed here.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSenderDetailsPojo {

    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    /**
     * This is a boxed Boolean, so getIsVerified returns null, not false, when IsVerified is
     * missing from the JSON. Unboxing it straight into a boolean would then throw
     * NullPointerException.
     */
    @SerializedName("IsVerified")
    @Expose
    private Boolean isVerified;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;
    @SerializedName("IFSCCode")
    @Expose
    private String ifscCode;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BeneficiaryID")
    @Expose
    private Integer beneficiaryId;
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public Integer getSenderId() {
        return senderId;
    }

}
