/*
 * Contract the activation view calls to validate, submit and report results.
 */
package in.brivelix.jaijuirecharge.RetailerActivationpkg;

public interface IActivationPresenter {
    void showFailure(String responceMessage);

    void showSuccess(String responceMessage);

    void  submitActivation();

    void  validateInput();
}
