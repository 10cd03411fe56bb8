/*
 * Receives the outcome of beneficiary registration: the response Body on success or rejection, or
 * an error text.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

public interface IAddBenifModel {
    void onAddBenifSuccess(String encryptedResonse);
    void onAddBenifError(String error);
    void onAddBenifRejected(String encryptedResponse);
}
