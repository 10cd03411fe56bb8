package in.brivelix.jaijuirecharge.Rechargepkg;

import android.util.Log;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.LastTenResponceAsync;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.Report.LastRechargepkg.ILastTenReportPresenter;

import java.util.ArrayList;

/**
 * One presenter serves three callback roles: recharge screen actions, balance results from
 * CheckBalanceAsync, and recent-recharge results from LastTenResponceAsync.
 */
public class RechargePresenterImpl implements IRechargePresenter, ICheckBalance, ILastTenReportPresenter {

    IRechargeView view;

    //Constructor
    public RechargePresenterImpl(IRechargeView view) {
        this.view = view;
    }

    @Override
    public void loadTransactions() {

    }

    @Override
    public void showFailure(String message) {
        view.showFailure(message);
    }

    @Override
    public void showTransactions(ArrayList<LastFiveRechargePojo> lastFiveRechargePojos) {
        view.showLastFiveRecharges(lastFiveRechargePojos);
    }

    //Passes the current balance to the view
    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList) {
        Log.i("InRecharge", "Recharge");
        view.onBalanceLoaded(balanceList);
    }

    @Override
    public void loadBalance() {
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        // The listener is assigned before execute(), so this presenter is in place as the receiver
        // when the task starts.
        balanceAsync.balanceListener = this;
        balanceAsync.execute();
    }

    /*
If the mobile number is shorter than four characters, showInvalidNumberError() is triggered.
If the amount is empty, showAmountError() is triggered.
If the selected operator is still "select", showToast() is triggered.
Otherwise, showPinDialog() is triggered.
 */
    @Override
    public void validateRecharge() {
        // Checks run in order and stop at the first failure, so only one error shows per attempt;
        // a 3-character number reports the number error even if the amount is also empty.
        if (view.getMobileNumber().length() < 4) {
            view.showInvalidNumberError();
        } else if (view.getAmount().isEmpty() || view.getAmount().length() < 1) {
            view.showAmountError();
        } else if (view.getSelectedOperator().trim().equalsIgnoreCase("select")) {
            view.showToast();
        } else {
            view.showPinDialog();
        }

    }

    /*
    If the entered pin is shorter than four characters, showPinError() is called.
    Otherwise, dismiss the pin dialog and call loadBalance().
     */
    @Override
    public void submitRecharge() {
        // Any pin of 4 or more characters passes; its content is not checked here.
        if (view.getPin().length() < 4) {
            view.showPinError();
        } else {
            view.dismissPinDialog();
            view.loadBalance();
        }
    }

    @Override
    public void loadLastFiveRecharges() {
        LastTenResponceAsync lastTenAsync = new LastTenResponceAsync();
        lastTenAsync.lastTenReportPresenter = this;
        // Runs with an empty first argument and the static UserInfo.userId, so the user id must be
        // set before this is called.
        lastTenAsync.execute("", UserInfo.userId);
    }


}
