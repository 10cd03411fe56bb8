/*
 * Exercises the report screens in Robolectric against the stub server's seeded users and
 * recharges. It covers transfer and receive reports, the downline list, last recharges with pull
 * to refresh, the day report, the quick number search, and sharing and disputing a recharge. Each
 * test opens its screen from the logged-in main screen, waits for the list adapter to fill, and
 * checks rows through adapter items or inflated row views. It then sets WebService.outage to zero
 * to see the no-response alert. The static dispute helper is also called by the recharge tests,
 * and the private helpers each read one value from a row, dialog or list item.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.Report.BalanceReportpkg.BalanceTransferReportActivity;
import in.brivelix.jaijuirecharge.Report.DayReportpkg.DayReportActivity;
import in.brivelix.jaijuirecharge.Report.DownlineReportpkg.DownlineListActivity;
import in.brivelix.jaijuirecharge.Report.LastRechargepkg.Last10TransactionReport;
import in.brivelix.jaijuirecharge.Report.MobileReportpkg.SearchMobileNoActivity;
import stubserver.Complaint;
import stubserver.Data;
import stubserver.Recharge;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the transfer and receive report, downline list, last recharges, day report, quick search, dispute. */
public class ReportJobsTest extends AppHarness {

    @Test
    public void retailerSeesTheBalanceItReceived() {
        BalanceTransferReportActivity screen = tile(login("retailer", "retail123"), R.id.btnBalanceReport,
                BalanceTransferReportActivity.class);
        // For a retailer the type is fixed to the receiving side, so Show works without picking a
        // type.
        assertEquals("Receiver", text(screen, R.id.txtType));
        click(screen, R.id.btnShow);
        ListView list = screen.findViewById(R.id.listLastFive);
        waitUntil("report", () -> list.getAdapter() != null);
        BalanceTransferReportPojo row = (BalanceTransferReportPojo) list.getAdapter().getItem(0);
        assertEquals(1, list.getAdapter().getCount());
        // The single row is the transfer into this retailer: an opening 3000.0 plus the 2000
        // received gives the closing 5000.0.
        assertEquals("Dinesh Distributor > Ravi Retailer 2000 3000.0-5000.0 01/12/2026 11:20:00", row.getSender()
                + " > " + row.getReceiver() + " " + row.getAmount() + " " + row.getOpeningBalance() + "-"
                + row.getClosingBalance() + " " + row.getDoc());
    }

    @Test
    public void customerSeesTheBalanceItReceivedWithoutPickingAType() {
        // Only the stored user's type changes, so the same retailer logs in as a customer. The
        // report is then reached through the report drawer entry and a differently named tile.
        Data.userByName("retailer").type = "Customer";
        Activity main = login("retailer", "retail123");
        drawer(main, R.id.nav_report);
        BalanceTransferReportActivity screen = tile(main, R.id.btnbalanceReport, BalanceTransferReportActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.spType).getVisibility());
        click(screen, R.id.btnShow);
        ListView list = screen.findViewById(R.id.listLastFive);
        waitUntil("report", () -> list.getAdapter() != null);
        assertEquals("Dinesh Distributor", ((BalanceTransferReportPojo) list.getAdapter().getItem(0)).getSender());
    }

    @Test
    public void transferReportNeedsATypeAndListsTheChosenSide() {
        BalanceTransferReportActivity screen = tile(login("admin", "admin123"), R.id.btnBalanceReport,
                BalanceTransferReportActivity.class);
        Spinner type = screen.findViewById(R.id.spType);
        // Pressing Show with no type picked is refused with a toast.
        click(screen, R.id.btnShow);
        assertEquals("Please select type", ShadowToast.getTextOfLatestToast());

        type.setSelection(2);
        // Idling the main looper delivers the spinner's selection callback before Show is pressed.
        // At position 2 the admin appears as the sender in the row below.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.btnShow);
        ListView list = screen.findViewById(R.id.listLastFive);
        waitUntil("transfers", () -> list.getAdapter() != null);
        BalanceTransferReportPojo row = (BalanceTransferReportPojo) list.getAdapter().getItem(0);
        // 105000.0 less the 5000 sent leaves 100000.0.
        assertEquals("Asha Admin > Dinesh Distributor 5000 105000.0-100000.0", row.getSender() + " > "
                + row.getReceiver() + " " + row.getAmount() + " " + row.getOpeningBalance() + "-" + row.getClosingBalance());

        WebService.outage = 0;
        click(screen, R.id.btnShow);
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(null)));
    }

    @Test
    public void adminSeesTheDownlineList() {
        DownlineListActivity screen = tile(login("admin", "admin123"), R.id.btnDownlineList, DownlineListActivity.class);
        ListView list = screen.findViewById(R.id.downLineList);
        // Waits for all three members. Row 1 is inflated through getView so the formatted balance
        // text, with two decimals, is what gets checked.
        waitUntil("members", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("3 retailer 5000.00 9000000003", text(row, R.id.txtUserId) + " " + text(row, R.id.txtUserName)
                + " " + text(row, R.id.txtBalance) + " " + text(row, R.id.txtMobile));

        // Opened again without answers: the list and the balance each show the error.
        int before = ShadowDialog.getShownDialogs().size();
        // When the screen is reopened with the server silent, its two requests, members and
        // balance, each raise their own alert, so the dialog count grows by two.
        WebService.outage = 0;
        open(DownlineListActivity.class);
        waitUntil("two errors", () -> ShadowDialog.getShownDialogs().size() == before + 2);
        assertEquals("Error: No response found from server", textOf((SweetAlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void lastRechargesShowNewestFirstAndRefreshOnPull() throws Exception {
        Last10TransactionReport screen = tile(login("apiuser", "api123"), R.id.btnLastReport,
                Last10TransactionReport.class);
        ListView list = screen.findViewById(R.id.listView);
        // Four recharges belong to this user, and row 0 is the newest.
        waitUntil("recharges", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("TATA SKY 7012345678 201.0 10000.00 SUCCESS", text(row, R.id.txt_operator) + " "
                + text(row, R.id.txtmobno) + " " + text(row, R.id.txtamount) + " " + text(row, R.id.txtbalance)
                + " " + text(row, R.id.txt_status));

        // A recharge for the same user with a later date is added straight to the stub data, and
        // the refresh must place it first.
        Recharge newer = new Recharge();
        newer.rechargeId = 105;
        newer.consumerNumber = "9898989898";
        newer.operatorName = "IDEA";
        newer.status = "PROCESS";
        newer.doc = "15/12/2026 08:00:00";
        newer.userId = 4;
        Data.list("recharges", Recharge.class).add(newer);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection fetches it to
        // fire onRefresh directly instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Advances the main looper's clock by three seconds so delayed work posted during the
        // refresh can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil("refreshed list", () -> list.getAdapter().getCount() == 5);
        // Five rows now, with the added IDEA recharge first, which confirms the newest-first
        // order.
        assertEquals("IDEA", ((LastFiveRechargePojo) list.getAdapter().getItem(0)).getOperatorName());

        WebService.outage = 0;
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(null)));
    }

    @Test
    public void dayReportListsTheRechargesBetweenTwoDates() {
        DayReportActivity screen = tile(login("apiuser", "api123"), R.id.btnDayReport, DayReportActivity.class);
        // Clearing the from date first makes Show stop at the date check with a toast.
        type(screen, R.id.edtFromDate, "");
        click(screen, R.id.showButton);
        assertEquals("Please select from date", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edtFromDate, "02/12/2026");
        type(screen, R.id.edtToDate, "05/12/2026");
        click(screen, R.id.showButton);
        ListView list = screen.findViewById(R.id.dayReportList);
        waitUntil("report", () -> list.getAdapter() != null);
        // Recharges 103 and 102 fall in the range, newest first, and there are exactly two.
        assertEquals("103 102", id(list, 0) + " " + id(list, 1));
        assertEquals(2, list.getAdapter().getCount());

        type(screen, R.id.edtFromDate, "11/12/2026");
        type(screen, R.id.edtToDate, "12/12/2026");
        click(screen, R.id.showButton);
        // A range with no recharges gives an alert rather than an empty list. The alert is kept so
        // the outage alert can be told apart from it.
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Error: Data not available", textOf(shown));

        WebService.outage = 0;
        click(screen, R.id.showButton);
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void quickSearchFindsTheRechargesOfANumber() {
        Activity main = login("apiuser", "api123");
        drawer(main, R.id.nav_quickSearch);
        SearchMobileNoActivity screen = follow(main, SearchMobileNoActivity.class);
        type(screen, R.id.mobileEdit, "9812");
        click(screen, R.id.searchButton);
        // Four digits fail the number check, which shows as the field's error.
        assertEquals("Enter valid recharge number", String.valueOf(((TextView) screen.findViewById(R.id.mobileEdit)).getError()));

        type(screen, R.id.mobileEdit, "9812345678");
        click(screen, R.id.searchButton);
        ListView list = screen.findViewById(R.id.lastFiveList);
        waitUntil("results", () -> list.getAdapter() != null);
        // The two recharges to this number come back as 103 before 101.
        assertEquals("103 101", id(list, 0) + " " + id(list, 1));

        type(screen, R.id.mobileEdit, "9000011111");
        click(screen, R.id.searchButton);
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Error: No recharge found for 9000011111", textOf(shown));
        // A number with no recharges gets an alert naming it and the field is cleared, so the
        // number is typed again before the outage check.
        assertEquals("", text(screen, R.id.mobileEdit));

        WebService.outage = 0;
        type(screen, R.id.mobileEdit, "9812345678");
        click(screen, R.id.searchButton);
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void aRechargeIsDisputedOnceAndShared() {
        Last10TransactionReport screen = tile(login("apiuser", "api123"), R.id.btnLastReport,
                Last10TransactionReport.class);
        ListView list = screen.findViewById(R.id.listView);
        waitUntil("recharges", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(3, null, list);

        row.findViewById(R.id.imgShare).performClick();
        // Tapping share starts a chooser that wraps a send intent. Only the start of its text is
        // checked.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mobile Number : 9812345678\nOperator name : AIRTEL"));

        // Row 3 is the oldest of the four, and the complaint form is filled from it.
        Dialog form = dispute(row, "Wrong plan", "The pack was not credited");
        assertEquals("199.0 9812345678 AIRTEL 101", text(form, R.id.txt_amount) + " " + text(form, R.id.txt_mobile)
                + " " + text(form, R.id.txt_operator) + " " + text(form, R.id.txt_transaction_number));
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Message: Complaint registered. Ticket number 10001", textOf(shown));
        Complaint stored = Data.list("complaints", Complaint.class).get(0);
        // The stored complaint keeps the recharge id, operator id, amount and number. The amount
        // shown as 199.0 on the form is stored as 199.
        assertEquals("101 2 199 9812345678 Wrong plan", stored.rechargeId + " " + stored.operatorId + " "
                + stored.amount + " " + stored.customerNumber + " " + stored.subject);

        // A second complaint on the same recharge is turned down, and nothing new is stored.
        dispute(row, "Again", "Still not credited");
        shown = waitForSweetAlert(shown);
        assertEquals("Message: A complaint cannot be raised on this recharge", textOf(shown));
        assertEquals(1, Data.list("complaints", Complaint.class).size());

        WebService.outage = 0;
        dispute(row, "Again", "Still not credited");
        // Here the no-response text comes under Message rather than Error, unlike the other
        // screens.
        assertEquals("Message: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    /** Taps the row's status badge, fills the complaint form it opens and adds the complaint. */
    static Dialog dispute(View row, String subject, String description) {
        // The status badge opens the complaint form. The latest dialog is taken as that form, so
        // no other dialog may appear in between.
        row.findViewById(R.id.txt_status).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.edt_subject)).setText(subject);
        ((TextView) form.findViewById(R.id.edt_discription)).setText(description);
        form.findViewById(R.id.btn_add).performClick();
        return form;
    }

    /**
     * This overload and the Dialog one below read a TextView's text by id from a row view or a
     * dialog.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The day report and quick search lists both hold LastFiveRechargePojo items, so both are read
     * through this cast.
     */
    private static int id(ListView list, int position) {
        return ((LastFiveRechargePojo) list.getAdapter().getItem(position)).getRechargeId();
    }
}
