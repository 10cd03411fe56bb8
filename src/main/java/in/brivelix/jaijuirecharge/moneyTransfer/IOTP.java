/*
 * Listener for OTP checks: a verified or rejected payload string, or an error text.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

public interface IOTP {
    void onOtpVerified(String encryptedResonse);
    void onAddBenifError(String error);
    void onOtpRejected(String encryptedResponse);
}
