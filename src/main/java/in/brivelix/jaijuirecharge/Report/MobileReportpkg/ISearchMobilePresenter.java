/*
 * validateAndSearch checks the number and leads to searchMobile; the outcome returns through
 * showResults or showError.
 */
package in.brivelix.jaijuirecharge.Report.MobileReportpkg;

import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public interface ISearchMobilePresenter {
    void validateAndSearch();

    void showResults(ArrayList<LastFiveRechargePojo> resultList);

    void showError(String message);

    void searchMobile();
}
