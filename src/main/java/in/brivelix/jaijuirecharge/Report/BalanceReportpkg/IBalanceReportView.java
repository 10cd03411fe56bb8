/*
 * View contract for the transfer report: it shows errors or report rows and supplies the selected
 * type used in the report request.
 */
package in.brivelix.jaijuirecharge.Report.BalanceReportpkg;

import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;

import java.util.ArrayList;

public interface IBalanceReportView {

    void showError(String message);

    void showReport(ArrayList<BalanceTransferReportPojo> transferReportPojo);

    String getType();

}
