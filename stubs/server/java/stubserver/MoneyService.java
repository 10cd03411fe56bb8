package stubserver;

/**
 * STAND-IN, not part of the app: a user's money-transfer service switch (seed.json
 * "moneyServices"; a user without a row has it off and unpaid). The first activation takes the
 * one-time charge.
 */
public final class MoneyService {
    public int userId;
    public boolean active;
    public boolean paid;
}
