/*
 * Maps one billing-unit name from JSON via Gson, and its string form is that name.
 */
package in.brivelix.jaijuirecharge.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBillingUnitPojo {
    @SerializedName("BillingUnitName")
    @Expose
    private String billingUnitName;

    public String getBillingUnitName() {
        return billingUnitName;
    }

    /**
     * This returns the bare unit name, or null when the key was missing, so code that prints or
     * lists the object shows the name alone.
     */
    @Override
    public String toString() {
        return billingUnitName;
    }
}
