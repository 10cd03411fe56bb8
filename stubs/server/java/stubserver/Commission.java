package stubserver;

/**
 * STAND-IN, not part of the app: a commission rate of the stub web service (seed.json
 * "commissions"), by service and operator, as CommisionStructure.asmx/SelectCommissionReport lists
 * them. The rates are percentages written as text; distributor is null where none is paid.
 */
public final class Commission {
    public String service;
    public String operator;
    public String retailer;
    public String distributor;
}
