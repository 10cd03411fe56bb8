/*
 * Checks the retailer's money-transfer service end to end: switching the service on and off with
 * its one-time charge, sending money by IMPS and NEFT, the amount and balance checks, the
 * transaction report with refunds by OTP, and the receipt saved as a picture. It builds on
 * MoneySenderJobsTest's static helpers for the session, list rows, dialogs and OTPs. To check what
 * the server recorded, it reads the stubserver's moneyServices and moneyTransactions lists and the
 * retailer's balance. Reflection reads fields a screen keeps but does not show, such as the loaded
 * balance or the chosen transfer type, so a test can wait until the screen has them.
 * WebService.outage is set just before the request that must fail.
 */
package in.brivelix.jaijuirecharge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.UserDatapkg.ProfileActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.IServiceMoneyTx;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import in.brivelix.jaijuirecharge.moneyTransfer.report.MoneyTxReportActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.report.ReportReceiptActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.transfer.TransferActivity;
import stubserver.Data;
import stubserver.MoneyOtp;
import stubserver.MoneyService;
import stubserver.MoneyTransaction;
import stubserver.WebService;

import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.dialogWith;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.error;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.message;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.otp;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.retailerSession;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.row;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.search;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.submitOtp;
import static in.brivelix.jaijuirecharge.MoneySenderJobsTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the money-service switch, send money, transaction report, refund, receipt. */
public class MoneyTransferJobsTest extends AppHarness {

    @Test
    public void profileToggleSwitchesTheMoneyServiceAndTellsItsState() {
        // The retailer's service starts switched on.
        ToggleButton toggle = serviceToggle();
        assertEquals("Money Transfer: On", toggle.getText().toString());
        // Tapping the switch first shows the one-time charge notice; confirming it sends the
        // change.
        toggle.performClick();
        SweetAlertDialog charge = waitForSweetAlert(null);
        assertEquals("One Time Charge: 899 Rs One time charge,if already paid 899Rs ignore this message",
                textOf(charge));
        charge.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertEquals("One Time Charge: Money Transfer Activation Change Accepted",
                textOf(waitForSweetAlert(charge)));
        // The server record turns inactive, and the switch on the open screen follows it.
        assertFalse(service().active);
        assertEquals("Money Transfer: Off", toggle.getText().toString());
        // A freshly opened profile screen shows the state read back from the server, not the one
        // left on the old switch.
        toggle = serviceToggle();
        assertEquals("Money Transfer: Off", toggle.getText().toString());

        toggle.performClick();
        charge = waitForSweetAlert(null);
        charge.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitForSweetAlert(charge);
        assertTrue(service().active);
        // After switching back, both the tapped switch and a new profile screen read On.
        assertEquals("Money Transfer: On | Money Transfer: On", toggle.getText() + " | " + serviceToggle().getText());
    }

    @Test
    public void moneyScreenToggleActivatesTheServiceForTheOneTimeCharge() {
        // An inactive, unpaid service makes the money screen's switch take the 899 charge.
        service().active = false;
        service().paid = false;
        retailerSession();
        GetSenderDetailsFragment screen = open(GetSenderDetailsFragment.class);
        click(screen, R.id.togglebutton);
        SweetAlertDialog charge = waitForSweetAlert(null);
        charge.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertEquals("One Time Charge: Money transfer service activated; Rs 899.00 one time charge taken",
                textOf(waitForSweetAlert(charge)));
        assertTrue(service().active);
        // The charge comes off the balance: 5000 - 899 = 4101.
        assertEquals(4101.0, Data.userByName("retailer").balance, 0);
    }

    @Test
    public void retailerSendsMoneyByImps() {
        TransferActivity transfer = transferTo(0);
        assertEquals("Meena Kumari 30112233445 State Bank of India", text(transfer, R.id.senderNameText)
                + " " + text(transfer, R.id.accNumberText) + " " + text(transfer, R.id.bankNameText));
        type(transfer, R.id.amountEdit, "500");
        click(transfer, R.id.transferButton);
        Dialog confirm = dialogWith(R.id.btnYes);
        // The confirm dialog repeats the name, the amount and the default IMPS mode.
        assertEquals("Meena Kumari 500 IMPS", shown(confirm, R.id.txtName) + " "
                + shown(confirm, R.id.txtAmount) + " " + shown(confirm, R.id.txtType));
        confirm.findViewById(R.id.btnYes).performClick();

        assertEquals("IMPS transfer successful. Txn ID MT10001: Rs 500.00 to Meena Kumari, charge Rs 10.00",
                message());
        // 500 plus a charge of 10 comes to 510, so 5000 - 510 leaves 4490, and the transaction's
        // deductAmount is 510.0.
        assertEquals(4490.0, Data.userByName("retailer").balance, 0);
        assertEquals("SUCCESS 510.0", last().status + " " + last().deductAmount);
        // The result intent carries the sender's mobile back to the search screen.
        assertEquals("9812345670", shadowOf(transfer).getResultIntent().getStringExtra("SenderNo"));
    }

    @Test
    public void neftToABankLevelIfscAsksForTheBranchIfsc() {
        TransferActivity transfer = transferTo(1);
        ((Spinner) transfer.findViewById(R.id.accountTypeSpinner)).setSelection(1);
        // ifscFound is the screen's own field, true once its IFSC lookup for row 1's account has
        // come back.
        waitUntil("the IFSC check", () -> (Boolean) field(transfer, "ifscFound"));
        type(transfer, R.id.amountEdit, "5001");
        click(transfer, R.id.transferButton);
        // Declining the branch-IFSC dialog still goes on to the balance check, and 5001 is over
        // the 5000 balance.
        dialogWith(R.id.editIFSC).findViewById(R.id.btnNo).performClick();
        assertEquals("Low balance", message());
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.transferButton).getVisibility());
        type(transfer, R.id.amountEdit, "1000");
        click(transfer, R.id.transferButton);
        Dialog ifsc = dialogWith(R.id.editIFSC);
        ((TextView) ifsc.findViewById(R.id.editIFSC)).setText("HDFC00045");
        ifsc.findViewById(R.id.btnYes).performClick();
        assertEquals("Please Enter Correct IFSC",
                String.valueOf(((TextView) ifsc.findViewById(R.id.editIFSC)).getError()));
        ((TextView) ifsc.findViewById(R.id.editIFSC)).setText("HDFC0004567");
        ifsc.findViewById(R.id.btnYes).performClick();
        dialogWith(R.id.txtType).findViewById(R.id.btnYes).performClick();

        assertEquals("NEFT transfer successful. Txn ID MT10001: Rs 1000.00 to Rajesh, charge Rs 10.00",
                message());
        // The transaction is stored as NEFT with the branch IFSC that was typed.
        assertEquals("NEFT HDFC0004567", last().transferType + " " + last().ifsc);
    }

    @Test
    public void transferChecksTheAmountAndTheBalance() {
        TransferActivity transfer = transferTo(0);
        click(transfer, R.id.transferButton);
        assertEquals("Please enter amount", error(transfer, R.id.amountEdit));
        // Typing 0 shows a toast and clears the field.
        type(transfer, R.id.amountEdit, "0");
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(transfer, R.id.amountEdit));
        // 5001 is over the 5000 balance, so the screen refuses it before any request; the 11-digit
        // amount below gets the same answer.
        type(transfer, R.id.amountEdit, "5001");
        click(transfer, R.id.transferButton);
        assertEquals("Low balance", message());
        type(transfer, R.id.amountEdit, "12345678901");
        click(transfer, R.id.transferButton);
        assertEquals("Low balance", message());
        Spinner mode = transfer.findViewById(R.id.accountTypeSpinner);
        mode.setSelection(1);
        // The spinner's choice reaches transferType through its listener, so the test waits for it
        // before tapping again.
        waitUntil("NEFT", () -> "NEFT".equals(field(transfer, "transferType")));
        click(transfer, R.id.transferButton);
        assertEquals("Low balance", message());
        // After a refusal the transfer button stays visible for another try.
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.transferButton).getVisibility());
        mode.setSelection(0);
        waitUntil("IMPS", () -> "IMPS".equals(field(transfer, "transferType")));

        // 4990 passes the screen's own check, but the server adds a charge of 49.90, and 4990 +
        // 49.90 = 5039.90 is over 5000, so nothing is deducted.
        type(transfer, R.id.amountEdit, "4990");
        click(transfer, R.id.transferButton);
        dialogWith(R.id.txtType).findViewById(R.id.btnYes).performClick();
        assertEquals("Insufficient balance: Rs 5039.90 needed (charge Rs 49.90)", message());
        assertEquals(5000.0, Data.userByName("retailer").balance, 0);
    }

    @Test
    public void transferTappedBeforeTheBalanceHasLoadedGoesOnToConfirm() {
        GetSenderDetailsFragment search = search("9812345670");
        View row = row(search.findViewById(R.id.listView), 0);
        // The balance task is held, so the screen never gets the balance.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        row.findViewById(R.id.btnTransfer).performClick();
        TransferActivity transfer = follow(search, TransferActivity.class);
        type(transfer, R.id.amountEdit, "500");
        click(transfer, R.id.transferButton);
        // With no balance loaded, the transfer still reaches the confirm dialog with the typed
        // amount.
        assertEquals("500", shown(dialogWith(R.id.txtType), R.id.txtAmount));
    }

    @Test
    public void transferThatTheServerFailsIsToldAndEndsTheWait() {
        TransferActivity transfer = transferTo(0);
        type(transfer, R.id.amountEdit, "500");
        click(transfer, R.id.transferButton);
        // The outage starts once the confirm dialog is up, so only the transfer request fails; no
        // reply (0) and status 500 must both end in Wrong response.
        WebService.outage = 0;
        dialogWith(R.id.txtType).findViewById(R.id.btnYes).performClick();
        assertEquals("Wrong response", message());

        WebService.outage = null;
        transfer = transferTo(0);
        type(transfer, R.id.amountEdit, "500");
        click(transfer, R.id.transferButton);
        WebService.outage = 500;
        dialogWith(R.id.txtType).findViewById(R.id.btnYes).performClick();
        assertEquals("Wrong response", message());
    }

    @Test
    public void transferToAClosedAccountFails() {
        // Row 2 holds the closed account.
        TransferActivity transfer = transferTo(2);
        type(transfer, R.id.amountEdit, "100");
        click(transfer, R.id.transferButton);
        dialogWith(R.id.txtType).findViewById(R.id.btnYes).performClick();

        assertEquals("Transfer failed: account 00998877665 is closed. Txn ID MT10001; Rs 110.00 can be"
                + " refunded from the report.", message());
        assertEquals("FAILED", last().status);
        // The failed transfer still takes 100 plus the charge of 10: 5000 - 110 = 4890, the amount
        // the message offers to refund.
        assertEquals(4890.0, Data.userByName("retailer").balance, 0);
    }

    @Test
    public void reportListsTheTransactionsAndSharesOne() {
        Activity home = login("retailer", "retail123");
        drawer(home, R.id.nav_moneyTransferReport);
        MoneyTxReportActivity report = follow(home, MoneyTxReportActivity.class);
        click(report, R.id.searchButton);
        RecyclerView list = report.findViewById(R.id.reportList);
        // Row 0 is the failed MT2 with a refund link and row 1 the successful MT1 without one.
        View failed = row(list, 0);
        assertEquals("MT2 FAILED 500.00 510.0", rowText(failed, R.id.txtTxId, R.id.txtStatu, R.id.txtAmount,
                R.id.txtDeduct));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.txtRefund).getVisibility());
        View done = row(list, 1);
        assertEquals("MT1 SUCCESS 5510.0", rowText(done, R.id.txtTxId, R.id.txtStatu, R.id.txtCommi));
        assertEquals(View.GONE, done.findViewById(R.id.txtRefund).getVisibility());

        done.findViewById(R.id.imgShare).performClick();
        // Sharing wraps the text in a chooser intent; the text is in the wrapped intent's
        // EXTRA_TEXT.
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith("Tx.Id : MT1\nTransfer Status : SUCCESS"));
    }

    @Test
    public void reportSearchOutlivesAnErrorCodeAndTellsADroppedCall() {
        retailerSession();
        MoneyTxReportActivity report = open(MoneyTxReportActivity.class);
        WebService.outage = 500;
        click(report, R.id.searchButton);
        // The 500 reply reaches the screen (and shows nothing) before the next search.
        waitUntil("the search", () -> IServiceMoneyTx.httpClient.dispatcher().runningCallsCount() == 0);
        // Idling the main looper runs the reply's callback on the screen before the outage
        // changes.
        shadowOf(Looper.getMainLooper()).idle();
        WebService.outage = 0;
        click(report, R.id.searchButton);
        // With outage 0 the connection drops, and OkHttp's "unexpected end of stream" message is
        // shown.
        assertTrue(message().startsWith("unexpected end of stream"));

        WebService.outage = null;
        click(report, R.id.searchButton);
        // The screen still searches normally after both failures.
        assertEquals("MT2", rowText(row(report.findViewById(R.id.reportList), 0), R.id.txtTxId));
    }

    @Test
    public void failedTransactionIsRefundedWithTheSendersOtp() {
        MoneyTxReportActivity report = reportScreen();
        row(report.findViewById(R.id.reportList), 0).findViewById(R.id.txtRefund).performClick();
        assertEquals("Are you sure to refund this Transaction?", yes());
        // Waiting for the first REFUND OTP makes sure a record exists before the list's first one
        // is taken.
        otp("9812345670", "REFUND");
        MoneyOtp first = Data.list("moneyOtps", MoneyOtp.class).get(0);
        // Thirty seconds on the main looper's clock bring up the resend button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View resend = dialogWith(R.id.btnResend).findViewById(R.id.btnResend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // The resend replaces the stored OTP, so the wait holds until the first record is no
        // longer in the list.
        waitUntil("a new OTP", () -> !Data.list("moneyOtps", MoneyOtp.class).contains(first));
        submitOtp(otp("9812345670", "REFUND"));

        // The refund returns the full 510 taken for MT2: 5000 + 510 = 5510.
        assertEquals("Rs 510.00 of MT2 refunded", message());
        assertEquals(5510.0, Data.userByName("retailer").balance, 0);
        click(report, R.id.searchButton);
        View refunded = row(report.findViewById(R.id.reportList), 0);
        // A refunded row shows AMOUNT REFUNDED and no refund link.
        assertEquals("MT2 AMOUNT REFUNDED", rowText(refunded, R.id.txtTxId, R.id.txtStatu));
        assertEquals(View.GONE, refunded.findViewById(R.id.txtRefund).getVisibility());
    }

    @Test
    public void refundWantsTheRightOtp() {
        MoneyTxReportActivity report = reportScreen();
        row(report.findViewById(R.id.reportList), 0).findViewById(R.id.txtRefund).performClick();
        yes();
        Dialog refund = dialogWith(R.id.editOTP);
        // Submitting an empty OTP stops at the field error.
        refund.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter OTP", String.valueOf(((TextView) refund.findViewById(R.id.editOTP)).getError()));
        submitOtp(otp("9812345670", "REFUND").equals("000000") ? "111111" : "000000");

        assertEquals("Invalid OTP", message());
        // Transaction 2 stays FAILED and the balance stays 5000.
        assertEquals("FAILED", transaction(2).status);
        assertEquals(5000.0, Data.userByName("retailer").balance, 0);
    }

    @Test
    public void receiptOpensFromAReportRowAndIsSavedAsAPicture() {
        // With both storage permissions granted, the save goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MoneyTxReportActivity report = reportScreen();
        View link = row(report.findViewById(R.id.reportList), 1).findViewById(R.id.txtReceipt);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The receipt opens from row 1, MT1, which was sent by NEFT.
        ReportReceiptActivity receipt = follow(report, ReportReceiptActivity.class);
        assertEquals("Funds Transfer Through \u2013: NEFT", text(receipt, R.id.transferTypeText));
        assertEquals("Your NEFT request has been initiated. To confirm transaction\nTransaction Ref No is MT1",
                text(receipt, R.id.messageText));
        click(receipt, R.id.saveReceiptButton);

        // Exactly one picture with the Money Transfer Receipt( prefix must be written to external
        // storage, and the screen then opens it with ACTION_VIEW.
        File[] saved = Environment.getExternalStorageDirectory().listFiles(
                (dir, name) -> name.startsWith("Money Transfer Receipt("));
        assertEquals(1, saved.length);
        assertEquals(Intent.ACTION_VIEW, shadowOf(receipt).getNextStartedActivity().getAction());
    }

    @Test
    public void receiptAsksForBothStoragePermissionsAndTellsAFailedSave() throws Exception {
        MoneyTxReportActivity report = reportScreen();
        row(report.findViewById(R.id.reportList), 1).findViewById(R.id.txtReceipt).performClick();
        ReportReceiptActivity receipt = follow(report, ReportReceiptActivity.class);
        // With the permissions not granted, opening the receipt asks for read and write together,
        // in that order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(receipt).getLastRequestedPermission().requestedPermissions));

        // Pointing external storage at a plain temporary file makes the save fail, which the
        // screen reports.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", ".txt").toPath());
        click(receipt, R.id.saveReceiptButton);
        assertEquals("Receipt not saved", message());
    }

    /** The profile screen's money-service switch, once it shows the service's state. */
    private static ToggleButton serviceToggle() {
        retailerSession();
        ProfileActivity profile = open(ProfileActivity.class);
        ToggleButton toggle = profile.findViewById(R.id.togglebutton);
        // The switch turns visible only once the service's state has loaded.
        waitUntil("the service state", () -> toggle.getVisibility() == View.VISIBLE);
        return toggle;
    }

    /** The transfer screen for a row of sender 9812345670's list, once it has the balance. */
    private static TransferActivity transferTo(int position) {
        GetSenderDetailsFragment search = search("9812345670");
        row(search.findViewById(R.id.listView), position).findViewById(R.id.btnTransfer).performClick();
        TransferActivity transfer = follow(search, TransferActivity.class);
        // balanceText stays null until the balance reply arrives.
        waitUntil("the balance", () -> field(transfer, "balanceText") != null);
        return transfer;
    }

    private static MoneyTxReportActivity reportScreen() {
        retailerSession();
        MoneyTxReportActivity report = open(MoneyTxReportActivity.class);
        // The list loads only when searchButton is tapped.
        click(report, R.id.searchButton);
        return report;
    }

    private static MoneyService service() {
        for (MoneyService s : Data.list("moneyServices", MoneyService.class)) {
            // Matches the retailer's row by user id; with no such row the test fails with an
            // AssertionError.
            if (s.userId == Data.userByName("retailer").id) {
                return s;
            }
        }
        throw new AssertionError("no money service row");
    }

    private static MoneyTransaction last() {
        List<MoneyTransaction> all = Data.list("moneyTransactions", MoneyTransaction.class);
        // The last element is taken as the newest transaction; on an empty list get(-1) throws.
        return all.get(all.size() - 1);
    }

    private static MoneyTransaction transaction(int id) {
        for (MoneyTransaction tx : Data.list("moneyTransactions", MoneyTransaction.class)) {
            // Finds the transaction by its id; a missing id fails the test with an AssertionError.
            if (tx.id == id) {
                return tx;
            }
        }
        throw new AssertionError("no transaction " + id);
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String rowText(View row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // Joins the texts with single spaces and no leading space; txtTxId and txtStatu on the
            // failed row give "MT2 FAILED".
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return sb.toString();
    }

    /** A field of the screen that it does not show (what it has received so far). */
    private static Object field(Object screen, String name) {
        try {
            // getDeclaredField finds only fields declared on the screen's own class, not inherited
            // ones, and any reflection failure fails the test as an AssertionError.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
