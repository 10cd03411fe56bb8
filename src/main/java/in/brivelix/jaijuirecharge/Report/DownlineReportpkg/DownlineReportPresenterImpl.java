/*
 * Presenter for the downline report: loadDownlineList starts a DownlineListAsync for
 * UserInfo.userReference, and a list or error message handed to this presenter is passed on to the
 * view, with errors always hiding the progress dialog first.
 */
package in.brivelix.jaijuirecharge.Report.DownlineReportpkg;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.DownlineListAsync;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;

import java.util.ArrayList;

public class DownlineReportPresenterImpl implements IDownlineReportPresenter {

    IDownlineReportView view;

    public DownlineReportPresenterImpl() {
    }

    public DownlineReportPresenterImpl(IDownlineReportView view) {
        this.view = view;
    }

    @Override
    public void loadDownlineList() {
        fetchDownlineList();
    }

    @Override
    public void showError(String message) {
        view.hideProgressDialog();
        view.showFailure(message);
    }



    public void fetchDownlineList() {
        // A new task is made for each load, with this presenter set as its downlinePresenter
        // before execute.
        DownlineListAsync downlineListAsync =new DownlineListAsync();
        downlineListAsync.downlinePresenter = this;
        downlineListAsync.execute(UserInfo.userReference);

    }

    @Override
    public void showDownlineList(ArrayList<DownlineListPojo> downlineList) {
        view.showDownlineList(downlineList);
    }
}
