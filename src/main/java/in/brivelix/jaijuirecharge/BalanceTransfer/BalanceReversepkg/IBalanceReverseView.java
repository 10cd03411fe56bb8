/*
 * The presenter reads member, amount, pin, id and balance values from these getters and calls the
 * show methods for field errors, the pin dialog and results.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg;

public interface IBalanceReverseView {
    String getPin();

    String getRetailerId();

    void showAmountError();

    void showMemberIdError();

    String getReference();

    void showFailure(String message);

    String getRole();

    void showSuccessMessage(String message);

    void reverseBalance();

    String getMemberId();

    String getAmount();

    void requestBalance();

    String getBalance();

    String getDownlineId();

    void dismissPinDialog();

    void showPinDialog();

    void showPinError();
}
