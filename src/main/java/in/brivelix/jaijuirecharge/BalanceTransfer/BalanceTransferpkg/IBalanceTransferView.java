/*
 * Lists the screen operations the presenter relies on: reading form values and the picked member,
 * showing field errors, opening and closing the pin dialog, and reporting the transfer outcome.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg;

public interface IBalanceTransferView {

    void showPinDialog();
    void submitTransfer();
    void showMemberIdError();
    void showAmountError();
    void showPinError();
    String getMemberIdText();
    String getAmount();
    String getRetailerId();
    String getSelectedMemberId();
    String getPin();
    String getBalanceText();

    String getRemarks();
    void showFailure(String msg);
    void showSuccessMessage(String msg);
    void dismissPinDialog();


}
