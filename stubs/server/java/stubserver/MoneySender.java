package stubserver;

/**
 * STAND-IN, not part of the app: a money-transfer sender of the stub web service (seed.json
 * "moneySenders"), known by mobile number. A sender registered through the app stays inactive
 * until the REGISTRATION OTP is verified.
 */
public final class MoneySender {
    public int id;
    public String mobile;
    public String name;
    public boolean active;
}
