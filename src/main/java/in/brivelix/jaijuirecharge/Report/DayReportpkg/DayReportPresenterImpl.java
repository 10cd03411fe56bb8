package in.brivelix.jaijuirecharge.Report.DayReportpkg;

import in.brivelix.jaijuirecharge.AsyncTasks.DayReportAsync;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;

import java.util.ArrayList;

/**
 * implementation of DayReportPresenter(showError(), validateInput(), showReport(), fetchReport())
 */

public class DayReportPresenterImpl implements DayReportPresenter {

    IDayReportView view;
    LogWriter logWriter = new LogWriter();

    public DayReportPresenterImpl(IDayReportView view) {
        this.view = view;
    }

    /**
     * Validate the from date exist or not.
     * if from date is exist , then check for 'to date' exist or not.
     * if 'to date' is exist then order for fetch report(fetchReport();).
     */
    @Override
    public void validateInput() {
        // Checks stop at the first empty date, from date first, so only one error shows; only an
        // exactly empty string counts as missing, and whitespace passes.
        if (view.getFromDate().equalsIgnoreCase("")) {
            view.showFromDateError();
        } else if (view.getToDate().equalsIgnoreCase("")) {
            view.showToDateError();
        } else {
            // This goes through the view instead of calling fetchReport() directly; the view's
            // fetchReport then calls back into this presenter.
            view.fetchReport();
        }
    }

    @Override
    public void showReport(ArrayList<LastFiveRechargePojo> report) {
        view.showReport(report);
    }

    @Override
    public void showError(String errMsg) {
        logWriter.logInfo("InPresenter", errMsg);
        view.showError(errMsg);
    }

    /**
     * This will call the asyncTask(DayReportAsync.class) with the from date and to date from the view.
     */
    @Override
    public void fetchReport() {
        DayReportAsync dayReportAsync = new DayReportAsync();
        dayReportAsync.presenter = this;
        // Both dates are read again at fetch time rather than reused from validation.
        dayReportAsync.execute(view.getFromDate(), view.getToDate());
    }

}
