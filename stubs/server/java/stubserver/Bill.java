package stubserver;

/**
 * STAND-IN, not part of the app: an electricity bill of a consumer (seed.json "electricityBills"):
 * units consumed, amount due and the billing cycle ("01".."09"); paid once a payment covers it.
 */
public final class Bill {
    public String operatorId;
    public String consumerNo;
    public String cycle;
    public double amount;
    public boolean paid;
}
