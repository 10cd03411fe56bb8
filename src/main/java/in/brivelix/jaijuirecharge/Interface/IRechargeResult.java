package in.brivelix.jaijuirecharge.Interface;

/**
 * Receives RechargeAsync's reply: the decrypted text of a Success in onRechargeResult, of a
 * FAILURE in showSuccess.
 */
public interface IRechargeResult {
    void showSuccess(String message);

    void onRechargeResult(String message);
}
