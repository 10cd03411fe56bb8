package stubserver;

/**
 * STAND-IN, not part of the app: an electricity consumer of a board (seed.json
 * "electricityConsumers"). operatorId is the board's operator id in the app (MSEB = 1009);
 * billingUnit is the code of a BillingUnit.
 */
public final class ElectricityConsumer {
    public String operatorId;
    public String consumerNo;
    public String name;
    public String billingUnit;
}
