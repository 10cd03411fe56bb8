package stubserver;

/**
 * STAND-IN, not part of the app: a dispute raised on a recharge (table "complaints", made by
 * complaint.asmx/ComplaintInsert).
 */
public final class Complaint {
    public int id;
    public int rechargeId;
    public String operatorId;
    public String amount;
    public String customerNumber;
    public String subject;
}
