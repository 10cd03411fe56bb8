package in.brivelix.jaijuirecharge.Interface;

/**
 * Message listener. showFailure carries the FAILURE text and showSuccessMessage the SUCCESS text.
 */
public interface IloginBody {
    void showFailure(String message);
    void showSuccessMessage(String message);
}
