package in.brivelix.jaijuirecharge.Recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The decrypted ViewBill reply as ElectricityActivity reads it: one flat object. The same reply
 * may also carry the "Recharge" array that ElectricityViewAsync reads; Gson skips that key here.
 * An empty Amount means no bill was found.
 */
public class ViewBillResponsePojo {
    @SerializedName("ConsumerNo")
    @Expose
    private String consumerNo;
    @SerializedName("ConsumerName")
    @Expose
    private String consumerName;
    @SerializedName("BillingUnit")
    @Expose
    private String billingUnit;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PaymentCycle")
    @Expose
    private String paymentCycle;

    public String getConsumerNo() {
        return consumerNo;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentCycle() {
        return paymentCycle;
    }
}
