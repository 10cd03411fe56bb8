package in.brivelix.jaijuirecharge.RetailerActivationpkg;

/**
 * Presenter side of the activation form. validateInput decides whether submission starts.
 */
public interface IActivationPresenter {
    void showSuccess(String responceMessage);

    void showError(String responceMessage);

    void  submitActivation();

    void  validateInput();
}
