package in.brivelix.jaijuirecharge.Rechargepkg;

/**
 * Recharge screen actions: checks the inputs, asks for the pin, loads the balance and the recent
 * recharges.
 */
public interface IRechargePresenter {
    void loadBalance();

    void validateRecharge();

    void submitRecharge();

    void loadLastFiveRecharges();
}
