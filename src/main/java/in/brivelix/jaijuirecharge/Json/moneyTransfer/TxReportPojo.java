/*
 * Maps one transfer-report record from JSON into fields that Gson fills through @SerializedName,
 * and exposes them only through getters. Amounts and balances are boxed Doubles and the ID is a
 * boxed Integer, so each is null when its key is missing. Date and Time stay raw strings and are
 * never parsed.
 */
package in.brivelix.jaijuirecharge.Json.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TxReportPojo {

    @SerializedName("SenderNumber")
    @Expose
    private String senderNumber;
    @SerializedName("BeneficiaryAccountNo")
    @Expose
    private String beneficiaryAccountNo;
    @SerializedName("BeneficiaryIFSCCode")
    @Expose
    private String beneficiaryIFSCCode;
    /**
     * Because these are Doubles, sums built from them carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("TransferType")
    @Expose
    private String transferType;
    @SerializedName("TransactionID")
    @Expose
    private String transactionID;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("ClosingBal")
    @Expose
    private Double closingBal;
    @SerializedName("DeductAmount")
    @Expose
    private Double deductAmount;
    @SerializedName("MoneyTransferID")
    @Expose
    private Integer moneyTransferID;

    public Double getAmount() {
        return amount;
    }

    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    public String getBeneficiaryIfscCode() {
        return beneficiaryIFSCCode;
    }

    /**
     * Some getter names differ from their fields, such as getClosingBalance for closingBal. The
     * JSON key comes only from the annotation, so renaming a field or getter does not change
     * parsing.
     */
    public Double getClosingBalance() {
        return closingBal;
    }

    public String getDate() {
        return date;
    }

    public Double getDeductAmount() {
        return deductAmount;
    }

    public Integer getMoneyTransferId() {
        return moneyTransferID;
    }

    public String getSenderNumber() {
        return senderNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTransactionId() {
        return transactionID;
    }

    public String getTransferType() {
        return transferType;
    }

}
