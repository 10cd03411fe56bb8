package stubserver;

/**
 * STAND-IN, not part of the app: a recharge operator of the stub web service (seed.json
 * "operators"). service is the app's service name (Mobile, Postpaid, DTH, Datacard).
 */
public final class Operator {
    public int id;
    public String service;
    public String name;
}
