/*
 * Listener with string callbacks for bank details and bank names, for a rejection and for an
 * error.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

public interface IGetBanks {
    void onBankDetailsRejected(String encryptedResonse);
    void onAddBenifError(String error);
    void onBankDetailsLoaded(String encryptedResonse);
    void onBankNamesLoaded(String encryptedResonse);
}
