package in.brivelix.jaijuirecharge.moneyTransfer;

/**
 * A class implementing this and IAddBenifModel has a single onAddBenifError serving both.
 */
public interface IOTP {
    void onOtpSent(String encryptedResonse);
    void onAddBenifError(String error);
    void onOtpVerified(String encryptedResponse);
}
