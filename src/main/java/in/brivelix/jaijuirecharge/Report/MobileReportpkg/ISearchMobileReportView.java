/*
 * Screen callbacks for the number search: getMobileNumber supplies the input,
 * showInvalidNumberError or searchMobile answers validation, and showResults or showErrorDialog
 * shows the outcome.
 */
package in.brivelix.jaijuirecharge.Report.MobileReportpkg;

import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public interface ISearchMobileReportView {
    void showInvalidNumberError();

    void searchMobile();

    String getMobileNumber();

    void showErrorDialog(String error);

    void showResults(ArrayList<LastFiveRechargePojo> resultList);
}
