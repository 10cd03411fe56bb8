/*
 * Entry point the screen calls when the user presses send.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg;

public interface IBalanceRequestPresenter {
    void validateForm();
}
