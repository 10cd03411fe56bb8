/*
 * Listener for verify-flag updates: a success or rejection payload, or an error text through
 * onAddBenifError.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

public interface IUpdateVerify {
    void onUpdateVerifySuccess(String encryptedResonse);
    void onAddBenifError(String error);
    void onUpdateVerifyRejected(String encryptedResponse);
}
