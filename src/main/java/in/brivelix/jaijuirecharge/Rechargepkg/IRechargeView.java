package in.brivelix.jaijuirecharge.Rechargepkg;

import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

/**
 * What RechargePresenterImpl reads from and shows on the recharge screen. showFailure carries the
 * server's failure and no-data messages.
 */
public interface IRechargeView {
    void showFailure(String message);

    void showLastFiveRecharges(ArrayList<LastFiveRechargePojo> lastFiveRecharges);

    void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList);

    String getMobileNumber();

    String getAmount();

    String getSelectedOperator();

    String getPin();

    void showInvalidNumberError();

    void showAmountError();

    void showToast();

    void showPinError();

    void showPinDialog();

    void dismissPinDialog();

    void loadBalance();
}
