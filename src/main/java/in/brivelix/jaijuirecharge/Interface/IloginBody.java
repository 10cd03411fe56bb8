package in.brivelix.jaijuirecharge.Interface;

/**
 * Message listener. showSuccess carries the FAILURE text and showErrorMessage the SUCCESS text.
 */
public interface IloginBody {
    void showSuccess(String message);
    void showErrorMessage(String message);
}
