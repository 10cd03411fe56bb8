/*
 * Presenter contract for the balance transfer report: onStart begins loading, and showError and
 * showReport pass results on to the view.
 */
package in.brivelix.jaijuirecharge.Report.BalanceReportpkg;

import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;

import java.util.ArrayList;

public interface IBalanceReportPresenter {

    void onStart();

    void showError(String message);

    void showReport(ArrayList<BalanceTransferReportPojo> transferReportPojo);
}
