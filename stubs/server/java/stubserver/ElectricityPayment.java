package stubserver;

/**
 * STAND-IN, not part of the app: an electricity bill payment the stub web service took (table
 * "electricityPayments", filled at run time by ElectricityViewPay.asmx/PayBill and by
 * AndroidRecharge.ASMX/Recharge with ServiceId 14).
 */
public final class ElectricityPayment {
    public int id;
    public String consumerName;
    public String billingUnit;
    public String cycle;
    public double amount;
    public String transactionId;
}
