/*
 * Listener for transfer results: a success or rejection payload string, or an error text.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

public interface ITransfer {
    void onTransferRejected(String encryptedResonse);
    void onTransferError(String error);
    void onTransferSuccess(String encryptedResponse);
}
