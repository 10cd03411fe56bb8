package in.brivelix.jaijuirecharge.Interface;

import in.brivelix.jaijuirecharge.Json.GetBillingUnitPojo;

import java.util.ArrayList;

/**
 * Receives the billing units that GetBillingUnitAsync loaded.
 */
public interface IgetBillingUnit {
    void onBillingUnitLoaded(ArrayList<GetBillingUnitPojo> billingUnits);
}
