package stubserver;

/**
 * STAND-IN, not part of the app: a move of balance between two users of the stub web service
 * (table "transfers"; made by BalanceTransfer.asmx/BalTransfer and BalanceReverse.asmx/BalReverse,
 * listed by the Balancetransferreport.asmx reports). kind is "T" (balance transfer to a downline
 * member), "W" (wallet transfer by a user who is neither ADMIN nor Distributor) or "RE" (balance
 * pulled back from a downline member, who is then the sender).
 */
public final class Transfer {
    public int id;
    public String kind;
    public int senderId;
    public int receiverId;
    public double amount;
    public double senderOpening;
    public double senderClosing;
    public double receiverOpening;
    public double receiverClosing;
    public String remark;
    /** "dd/MM/yyyy HH:mm:ss". */
    public String doc;
}
