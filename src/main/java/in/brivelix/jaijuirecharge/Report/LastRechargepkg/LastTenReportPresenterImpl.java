/*
 * Presenter for the recent-transactions screen: loadTransactions starts a LastTenResponceAsync,
 * and transactions or failure messages handed to this presenter go unchanged to the view's
 * showTransactions or showError.
 */
package in.brivelix.jaijuirecharge.Report.LastRechargepkg;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.LastTenResponceAsync;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public class LastTenReportPresenterImpl implements  ILastTenReportPresenter {

    ILastTenReportView view;

    public LastTenReportPresenterImpl(ILastTenReportView view) {
        this.view = view;
    }

    @Override
    public void loadTransactions() {
        fetchTransactions();
    }

    @Override
    public void showFailure(String message) {
        view.showError(message);
    }



    @Override
    public void showTransactions(ArrayList<LastFiveRechargePojo> lastTenTransactionList) {
        view.showTransactions(lastTenTransactionList);
    }



    public void fetchTransactions() {
        // A new task is made per load, with this presenter set on it before execute; it receives
        // two arguments, an empty string and then UserInfo.userReference.
        LastTenResponceAsync lastTenResponceAsync = new LastTenResponceAsync();
        lastTenResponceAsync.lastTenReportPresenter = this;
        lastTenResponceAsync.execute("",UserInfo.userReference);
    }
}
