/*
 * Maps one recharge record from JSON via Gson, covering the consumer number, operator, amount,
 * status, transaction ID, closing balance, user and dispute flag. The fields have no setters, and
 * every field is boxed or a String, so any key missing from the JSON leaves its field null instead
 * of a default such as 0 or false.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  LastFiveRechargePojo  {
    @SerializedName("RechargeID")
    @Expose
    private Integer rechargeId;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("OperatorID")
    @Expose
    private Integer operatorId;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Both this and the closing balance are Double, so a JSON value written as an integer or as a
     * decimal parses.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Gson matches key names case-sensitively, so this uppercase key must stay uppercase to be
     * read.
     */
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    /**
     * A JSON boolean fills this. If the key is absent the value is null, so a caller testing it
     * with an if must check for null first to avoid an unboxing exception.
     */
    @SerializedName("IsDispute")
    @Expose
    private Boolean isDispute;

    public Double getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Boolean getIsDispute() {
        return isDispute;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Integer getUserId() {
        return userId;
    }
}
