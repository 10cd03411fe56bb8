/*
 * Contract the presenter uses to drive the report screen: read both date texts, flag missing
 * dates, show alerts and show the parsed report.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.report;

import in.brivelix.jaijuirecharge.Json.moneyTransfer.TxReportPojo;

import java.util.ArrayList;

public interface ITxReportView {
    String getFromDate();
    String getToDate();
    void showFromDateError();
    void showToDateError();
    void showAlert(String message);
    void showReport(ArrayList<TxReportPojo> reportList);
    void showCustomDialog();
}
