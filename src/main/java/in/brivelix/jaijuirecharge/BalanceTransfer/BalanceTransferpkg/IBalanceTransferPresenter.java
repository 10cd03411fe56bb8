/*
 * Holds the actions the view calls on its presenter, plus the callbacks through which transfer
 * results reach that presenter.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg;

public interface IBalanceTransferPresenter {
    void validateTransferForm();
    void validatePinData();
    void submitTransfer();

    void showDialogMessage(String message);

    void showSuccessMessage(String message);
}
