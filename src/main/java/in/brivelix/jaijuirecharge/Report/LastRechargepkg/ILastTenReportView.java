/*
 * Callbacks the recent-transactions presenter drives: showTransactions with the loaded list, or
 * showError with a message.
 */
package in.brivelix.jaijuirecharge.Report.LastRechargepkg;

import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public interface ILastTenReportView {



    void showTransactions(ArrayList<LastFiveRechargePojo> lastTenTransactionList);



    void showError(String message);
}
