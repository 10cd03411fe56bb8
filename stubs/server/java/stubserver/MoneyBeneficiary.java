package stubserver;

/**
 * STAND-IN, not part of the app: a beneficiary of a money-transfer sender (seed.json
 * "moneyBeneficiaries"). It stays inactive until its REGISTRATION OTP is verified; verified is set
 * by UpdateVerifyFlag after a successful VerifyAccount.
 */
public final class MoneyBeneficiary {
    public int id;
    public int senderId;
    public String name;
    public String accountNo;
    public String ifsc;
    public String bankName;
    public boolean verified;
    public boolean active;

    /** The account holder's name that the last successful VerifyAccount found. Not seeded. */
    transient String nameAtBank;
}
