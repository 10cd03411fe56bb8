/*
 * Carries one bank's name and IFSC code, which Gson reads from the BankName and IFSCCode keys.
 * Each getter returns null when its key was missing.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankNamesPojo {

    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("IFSCCode")
    @Expose
    private String ifscCode;

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

}
