package stubserver;

/**
 * STAND-IN, not part of the app: an OTP the stub web service would have sent by SMS to a sender's
 * mobile (table "moneyOtps", never seeded; also printed on stderr). purpose is REGISTRATION,
 * DELETEBENEFICIARY or REFUND; the ids say what it confirms.
 */
public final class MoneyOtp {
    public String mobile;
    public String purpose;
    public String otp;
    public int senderId;
    public int beneficiaryId;
    public int moneyTransferId;
}
