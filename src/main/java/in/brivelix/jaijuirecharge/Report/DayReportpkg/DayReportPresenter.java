/*
 * Presenter contract for the day report: it validates the dates, fetches the report, and forwards
 * the report rows or an error message to the view.
 */
package in.brivelix.jaijuirecharge.Report.DayReportpkg;

import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public interface DayReportPresenter {

    void validateInput();

    void showReport(ArrayList<LastFiveRechargePojo> lastFiveRechargePojo);

    void showError(String decodedMessage);

    void fetchReport();
}
