package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.GetBillingUnitPojo;

import java.util.ArrayList;

/**
 * Receives the billing units that GetBillingUnitAsync loaded, or the message when no reply came.
 */
public interface IgetBillingUnit {
    void onBillingUnitLoaded(ArrayList<GetBillingUnitPojo> billingUnits);
    void onPayError(String message);
}
