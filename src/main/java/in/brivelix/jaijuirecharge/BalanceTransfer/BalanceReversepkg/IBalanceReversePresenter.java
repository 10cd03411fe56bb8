/*
 * The activity calls these to validate input, submit the pin and start the reverse or request.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg;

public interface IBalanceReversePresenter {
    void showMessage(String message);

    void showSuccessMessage(String message);

    void reverseBalance();

    void requestBalance();

    void submitPin();

    void validateInput();
}
