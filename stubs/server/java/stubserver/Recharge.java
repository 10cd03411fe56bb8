package stubserver;

import com.google.gson.annotations.SerializedName;

/**
 * STAND-IN, not part of the app: a recharge the stub web service made (table "recharges", filled
 * at run time by AndroidRecharge.ASMX/Recharge). The serialized names are the keys of the app's
 * LastFiveRechargePojo, so a list of these is the body of the recharge reports as it stands.
 */
public final class Recharge {
    @SerializedName("RechargeID")
    public int rechargeId;
    @SerializedName("ConsumerNumber")
    public String consumerNumber;
    @SerializedName("OperatorID")
    public int operatorId;
    @SerializedName("OperatorName")
    public String operatorName;
    @SerializedName("Amount")
    public double amount;
    /** SUCCESS, FAILURE, PROCESS or REFUND. */
    @SerializedName("STATUS")
    public String status;
    @SerializedName("TransactionID")
    public String transactionId;
    /** The time of the recharge, "dd/MM/yyyy HH:mm:ss". */
    @SerializedName("DOC")
    public String doc;
    /** The user's balance after the recharge. */
    @SerializedName("ClosingBalance")
    public double closingBalance;
    @SerializedName("UserID")
    public int userId;
    @SerializedName("IsDispute")
    public boolean isDispute;

    /** The time of the recharge in epoch milliseconds, for date filters. Not in replies. */
    public transient long time;
}
