package in.brivelix.jaijuirecharge.Interface;

/**
 * Receives RechargeAsync's reply: the decrypted text of a Success in onRechargeResult, of a
 * FAILURE in showFailure.
 */
public interface IRechargeResult {
    void showFailure(String message);

    void onRechargeResult(String message);
}
