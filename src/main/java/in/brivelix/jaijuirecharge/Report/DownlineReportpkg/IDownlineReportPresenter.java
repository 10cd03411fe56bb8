/*
 * The view calls loadDownlineList, and the list or an error message then arrives through
 * showDownlineList or showError.
 */
package in.brivelix.jaijuirecharge.Report.DownlineReportpkg;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;

import java.util.ArrayList;

public interface IDownlineReportPresenter {
    void loadDownlineList();

    void showError(String message);


    void showDownlineList(ArrayList<DownlineListPojo> downlineList);
}
