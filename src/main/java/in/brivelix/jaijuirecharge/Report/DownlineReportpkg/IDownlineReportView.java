package in.brivelix.jaijuirecharge.Report.DownlineReportpkg;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;

import java.util.ArrayList;

/**
 * Screen side of the downline report. showSuccess also carries error messages.
 */
public interface IDownlineReportView {
    void showSuccess(String message);

    void showDownlineList(ArrayList<DownlineListPojo> downlineList);



    void hideProgressDialog();

}
