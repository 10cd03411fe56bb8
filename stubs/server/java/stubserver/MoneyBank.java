package stubserver;

/**
 * STAND-IN, not part of the app: a bank of the stub web service (seed.json "moneyBanks") with its
 * bank-level default IFSC, which NEFT does not accept in place of a branch IFSC.
 */
public final class MoneyBank {
    public String bankName;
    public String ifsc;
}
