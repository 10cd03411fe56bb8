package stubserver;

/**
 * STAND-IN, not part of the app: a bank account as the banks know it (seed.json
 * "moneyBankAccounts"): the holder's name, and whether the account is closed. Accounts not listed
 * here do not exist.
 */
public final class MoneyBankAccount {
    public String accountNo;
    public String holderName;
    public boolean closed;
}
