package stubserver;

/**
 * STAND-IN, not part of the app: a request for balance (stock) from a user to the parent, stored
 * by BalanceRequest.asmx/BalRequest (table "balanceRequests"). Nothing moves money here; status
 * stays "Pending" until someone acts on it.
 */
public final class BalanceRequest {
    public int id;
    /** The requesting user. */
    public int userId;
    /** The user asked (the requester's parent). */
    public int parentId;
    public double amount;
    /** Cash, Bank Transfer, Cash Deposit in Bank or Credit. */
    public String payMode;
    public String bankName;
    public String utrNo;
    public String remark;
    /** The stock request's Type ("1" distributor, "3" retailer); null from the balance request screen. */
    public String type;
    public String status;
}
