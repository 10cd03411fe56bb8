package stubserver;

/**
 * STAND-IN, not part of the app: a money transfer made by a retailer (seed.json
 * "moneyTransactions"). deductAmount (amount plus charge) is what left the retailer's balance;
 * closingBal is the balance after it. status: SUCCESS, FAILED, or AMOUNT REFUNDED after a refund.
 */
public final class MoneyTransaction {
    public int id;
    public int userId;
    public String senderNumber;
    public String accountNo;
    public String ifsc;
    public double amount;
    public String transferType;
    public String transactionId;
    public String date;
    public String time;
    public String status;
    public double closingBal;
    public double deductAmount;
}
