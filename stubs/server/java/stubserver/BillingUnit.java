package stubserver;

/**
 * STAND-IN, not part of the app: a billing unit of an electricity board (seed.json
 * "billingUnits"). The app shows "code name" and sends back the code.
 */
public final class BillingUnit {
    public String code;
    public String name;
}
