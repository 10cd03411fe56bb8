/*
 * Receives delete outcomes from AddDeleteSenderBenifCallback: the Body on success or rejection, or
 * an error text.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

public interface IDeleteBenifModel {
    void onDeleteBenifSuccess(String encryptedResonse);
    void onDeleteBenifError(String error);
    void onDeleteBenifRejected(String encryptedResponse);
}
