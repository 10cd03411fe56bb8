/*
 * Callbacks the downline presenter drives: showDownlineList with the loaded list, or
 * hideProgressDialog followed by showFailure on an error.
 */
package in.brivelix.jaijuirecharge.Report.DownlineReportpkg;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;

import java.util.ArrayList;

/**
 * Screen side of the downline report.
 */
public interface IDownlineReportView {
    void showFailure(String message);

    void showDownlineList(ArrayList<DownlineListPojo> downlineList);



    void hideProgressDialog();

}
