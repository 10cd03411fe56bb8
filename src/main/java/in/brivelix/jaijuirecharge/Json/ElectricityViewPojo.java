/*
 * Maps electricity bill details from JSON via Gson. The Java field names differ from the JSON
 * keys, so the annotation strings alone decide what is read.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectricityViewPojo {
    @SerializedName("desc")
    @Expose
    private String description;
    @SerializedName("ConsumerName")
    @Expose
    private String consumerName;
    /**
     * The amount is kept as text, so it must be parsed before any numeric use.
     */
    @SerializedName("billAmounts")
    @Expose
    private String billAmounts;
    /**
     * Gson matches this annotation string exactly, so it must keep the server's spelling even
     * though the field name differs.
     */
    @SerializedName("processiongCycle")
    @Expose
    private String processingCycle;
    @SerializedName("billingUnit")
    @Expose
    private String billingUnit;

    public String getBillAmounts() {
        return billAmounts;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getDescription() {
        return description;
    }

    public String getProcessingCycle() {
        return processingCycle;
    }
}
