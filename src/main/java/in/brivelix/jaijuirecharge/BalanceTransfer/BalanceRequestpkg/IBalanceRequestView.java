/*
 * Getters return raw field text and the selected mode. Show methods display validation errors, a
 * toast and result dialogs, and hideProgress dismisses the progress dialog.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg;

public interface IBalanceRequestView {

    void showRemarkError();

    String  getUtrNumber();

    void showBankNameError();

    void showFailure(String response);

    void showSuccess(String response);

    String  getAmount();

    void showMessage();

    String getPaymentMode();

    void hideProgress();

    String getParentId();

     void showUtrError();

     void showAmountError();

    String getRemark();
    String getBankName();

}
