/*
 * Validates the typed number, runs the search and passes results and errors on to the view.
 */
package in.brivelix.jaijuirecharge.Report.MobileReportpkg;

import android.util.Log;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.SearchMobileNoAsync;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;

import java.util.ArrayList;

public class SearchMobilePresenterImpl implements ISearchMobilePresenter {

   ISearchMobileReportView view;

    public SearchMobilePresenterImpl(ISearchMobileReportView view) {
        this.view=view;
    }


    @Override
    public void validateAndSearch() {
        String mobileNo = view.getMobileNumber();
        // Any trimmed input shorter than five characters is rejected, the empty string included:
        // "1234" fails, while "12345" passes on to view.searchMobile.
        if (mobileNo.isEmpty() || mobileNo.length() < 5) {
            view.showInvalidNumberError();
        } else {
            view.searchMobile();
        }

    }

    @Override
    public void showResults(ArrayList<LastFiveRechargePojo> resultList) {
        view.showResults(resultList);
    }

    @Override
    public void showError(String message) {
        // Logs at info level under the tag QuickSearch Error before the dialog is shown.
        Log.i("QuickSearch Error", message);
        view.showErrorDialog(message);
    }

    @Override
    public void searchMobile() {
        // A new task is made per search, with this presenter set on it first; the number is read
        // from the field again here, so the task searches the current text.
        SearchMobileNoAsync mobileNoAsync = new SearchMobileNoAsync();
        mobileNoAsync.searchMobilePresenter = this;
        mobileNoAsync.execute(view.getMobileNumber(), UserInfo.userReference);
    }
}
