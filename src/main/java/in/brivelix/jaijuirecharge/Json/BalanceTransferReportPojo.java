/*
 * Maps one balance-transfer report row from JSON into read-only fields. Having no setters, it
 * relies on Gson filling the private fields by reflection, and each boxed value stays null when
 * its key is missing.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceTransferReportPojo {
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("Receiver")
    @Expose
    private String receiver;
    @SerializedName("Sender")
    @Expose
    private String sender;
    /**
     * This is an Integer while the balances are Double, so Gson accepts only a whole number here
     * and fails the parse on a fractional "Amount".
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;

    public Integer getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getDoc() {
        return doc;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSender() {
        return sender;
    }
}
