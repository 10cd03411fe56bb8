package in.brivelix.jaijuirecharge.Report.LastRechargepkg;

import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

/**
 * Implementations relay showFailure messages to the view's showError.
 */
public interface ILastTenReportPresenter {
    void loadTransactions();

    void showFailure(String message);


    void showTransactions(ArrayList<LastFiveRechargePojo> last10TransactionList);
}
