/*
 * View contract for the day report: it supplies the from and to date text, shows missing-date
 * errors, starts a fetch, and shows report rows or error messages.
 */
package in.brivelix.jaijuirecharge.Report.DayReportpkg;

import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public interface IDayReportView {


    void showFromDateError();

    void showToDateError();

    String getFromDate();

    String getToDate();

    void fetchReport();

    void showReport(ArrayList<LastFiveRechargePojo> report);

    void showError(String decodedMessage);
}
