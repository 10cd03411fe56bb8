package in.brivelix.jaijuirecharge.Report.BalanceReportpkg;

import in.brivelix.jaijuirecharge.AsyncTasks.BalanceTransferReportAsync;
import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;

import java.util.ArrayList;

//implement IBalanceReportPresenter(onStart(), showError(), showReport())
public class BalanceReportPresenterImpl implements IBalanceReportPresenter {

    IBalanceReportView view;

    //Constructor
    public BalanceReportPresenterImpl(IBalanceReportView view) {
        this.view = view;
    }

    /*
    Calls the "loadTransferReport()" method.
     */
    @Override
    public void onStart() {
        loadTransferReport();
    }

    /*
Assign this presenter to "balanceTransferReportAsync" and execute it with the type selected in the view.
 */
    public void loadTransferReport() {
        // A new task is built on every call because an AsyncTask instance can only be executed
        // once.
        BalanceTransferReportAsync balanceTransferReportAsync = new BalanceTransferReportAsync();
        balanceTransferReportAsync.presenter = this;
        // The type is read from the view at call time, so a selection made just before this call
        // is used.
        balanceTransferReportAsync.execute(view.getType());
    }

    @Override
    public void showError(String message) {
        view.showError(message);

    }

    @Override
    public void showReport(ArrayList<BalanceTransferReportPojo> transferReportPojo) {

        view.showReport(transferReportPojo);

    }
}
