/*
 * Gson model of a bank's details. Each field is filled from the JSON key named in its
 * SerializedName, and a key that is missing from the reply leaves its getter returning null.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetailsPojo {

    /**
     * Expose matters only when Gson is built to exclude fields without it.
     */
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

}
