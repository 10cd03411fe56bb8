package in.brivelix.jaijuirecharge.moneyTransfer;

/**
 * Rejected takes an encrypted FAILURE Body. Error takes a plain message.
 */
public interface ITransfer {
    void onTransferSuccess(String encryptedResonse);
    void onTransferError(String error);
    void onTransferRejected(String encryptedResponse);
}
