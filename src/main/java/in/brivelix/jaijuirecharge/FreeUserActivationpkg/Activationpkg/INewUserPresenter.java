/*
 * Sign-up presenter contract: run the form submission and relay its error or OTP outcome.
 */
package in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg;

public interface INewUserPresenter {
    void submit();
    void showError(String message);
    void navigateToOtp(String message);
}
