package in.brivelix.jaijuirecharge.Interface;

/**
 * Message listener. showFailure carries the FAILURE text and showErrorMessage the SUCCESS text.
 */
public interface IloginBody {
    void showFailure(String message);
    void showErrorMessage(String message);
}
