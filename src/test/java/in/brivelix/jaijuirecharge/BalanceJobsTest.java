/*
 * Logs in as the admin, distributor or retailer, works the balance transfer, reverse, request,
 * wallet transfer and commission screens, and checks what the screens show and what Data holds
 * afterwards. Each test fills fields with type and pick, confirms with submitPin and reads the
 * outcome from the newest SweetAlertDialog. WebService.outage is set to 0 to leave calls
 * unanswered and back to null to restore them, so where that assignment falls relative to a click
 * decides which call fails. The starting balances the expected numbers are worked from are admin
 * 100000, distributor 20000, retailer 5000 and apiuser 10000.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg.BalanceRequest;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg.BalanceReverse;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.BalanceTransfer;
import in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg.CommissionStructureActivity;
import in.brivelix.jaijuirecharge.Json.CommissionStructurePojo;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.WalletTransferpkg.WalletTransferActivity;
import stubserver.Data;
import stubserver.Transfer;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Issue 8: balance transfer, balance reverse, balance request, wallet transfer, commission structure. */
public class BalanceJobsTest extends AppHarness {

    @Test
    public void adminTransfersBalanceToADownlineMember() {
        BalanceTransfer screen = tile(login("admin", "admin123"), R.id.btnBalanceTransfer, BalanceTransfer.class);
        // The opening balance comes from a call, so the test waits for it before typing amounts
        // that the closing balance is worked from.
        waitUntil("balance", () -> text(screen, R.id.txtOpeningBalance).equals("100000.0"));
        assertEquals("retailer", suggestedWhileTypingOn(screen.findViewById(R.id.edtMemberId), "ret", "dist"));
        // A member typed over an earlier pick is not taken for that pick.
        pick(screen.findViewById(R.id.edtMemberId), "distributor");
        type(screen, R.id.edtMemberId, "retailer");
        click(screen, R.id.btnTransfer);
        assertEquals("Please select member ID", error(screen, R.id.edtMemberId));
        pick(screen.findViewById(R.id.edtMemberId), "retailer");
        // Picking a member loads that member's balance onto the screen.
        assertEquals("Selected Member Balance : 5000.0", text(screen, R.id.txtMemberBalance));
        type(screen, R.id.edtAmount, "1500");
        // The closing balance follows the typed amount: 100000 − 1500 = 98500.
        assertEquals("98500.0", text(screen, R.id.txtClosingBalance));
        type(screen, R.id.edtRemark, "Festival stock");
        click(screen, R.id.btnTransfer);
        // 1111 is the admin's mPin in this data, as 2222 is the distributor's and 3333 the
        // retailer's.
        submitPin("1111");

        assertEquals("Message: SUCCESS", textOf(waitForSweetAlert(null)));
        // 5000 + 1500 = 6500 for the retailer.
        assertEquals(6500.0, Data.userByName("retailer").balance, 0);
        assertEquals(98500.0, Data.userByName("admin").balance, 0);
        // Kind T runs from sender id 1 (admin) to receiver id 3 (retailer).
        assertEquals("T 1 3 Festival stock", describe(lastTransfer()) + " " + lastTransfer().remark);
    }

    @Test
    public void transferChecksTheFormThePinAndTheBalance() {
        BalanceTransfer screen = tile(login("distributor", "dist123"), R.id.btnBalanceTransfer, BalanceTransfer.class);
        waitUntil("balance", () -> text(screen, R.id.txtOpeningBalance).equals("20000.0"));
        // Validation runs in a set order: the member first, then the amount, and only then the PIN
        // dialog.
        click(screen, R.id.btnTransfer);
        assertEquals("Please select member ID", error(screen, R.id.edtMemberId));
        pick(screen.findViewById(R.id.edtMemberId), "retailer");
        click(screen, R.id.btnTransfer);
        assertEquals("Please enter amount", error(screen, R.id.edtAmount));
        type(screen, R.id.edtAmount, "100");
        click(screen, R.id.btnTransfer);
        // An empty PIN sets an error on the PIN field. submitPin returns that field so the error
        // can be read, and the next submitPin types into the dialog shown last.
        assertEquals("Please enter mPin", String.valueOf(submitPin("").getError()));

        submitPin("9999");
        // The alert is kept so each later wait can be given the alert already seen.
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Error: Invalid mPin", textOf(shown));
        pick(screen.findViewById(R.id.edtMemberId), "retailer");
        // 20000.5 is 0.5 more than the distributor holds, so the transfer is refused and both
        // balances stay as they were.
        type(screen, R.id.edtAmount, "20000.5");
        click(screen, R.id.btnTransfer);
        submitPin("2222");
        assertEquals("Error: Insufficient balance", textOf(waitForSweetAlert(shown)));
        assertEquals(20000.0, Data.userByName("distributor").balance, 0);
        assertEquals(5000.0, Data.userByName("retailer").balance, 0);

        // Opened again without answers: the member list and the balance show the error, and so
        // does a transfer whose call is dropped.
        int before = ShadowDialog.getShownDialogs().size();
        WebService.outage = 0;
        // A second BalanceTransfer is opened. screen still points at the first one, which the
        // steps below keep using.
        open(BalanceTransfer.class);
        waitUntil("two errors", () -> ShadowDialog.getShownDialogs().size() == before + 2);
        shown = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error: No response found from server", textOf(shown));
        // Answers are restored so the form can be filled again, and the outage is set only after
        // the click. That way only the call sent when the PIN is submitted goes unanswered.
        WebService.outage = null;
        pick(screen.findViewById(R.id.edtMemberId), "retailer");
        type(screen, R.id.edtAmount, "100");
        click(screen, R.id.btnTransfer);
        WebService.outage = 0;
        submitPin("2222");
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void adminReversesBalanceAndIsToldWhenTheMemberHasTooLittle() {
        BalanceReverse screen = tile(login("admin", "admin123"), R.id.btnBalanceReverse, BalanceReverse.class);
        // On this screen txtLabel2 shows the caller's own balance.
        waitUntil("balance", () -> text(screen, R.id.txtLabel2).equals("100000.0"));
        pick(screen.findViewById(R.id.edtUser), "distributor");
        // The picked member's name, mobile and parent fill three labels; the parent is shown as
        // id-name-role.
        assertEquals("Distributor 9000000002 1-Asha Admin-ADMIN", text(screen, R.id.txtLabel5) + " "
                + text(screen, R.id.txtLabel3) + " " + text(screen, R.id.txtLabel6));
        type(screen, R.id.edtAmount, "3000");
        // A reverse adds to the caller and takes from the member: 100000 + 3000 = 103000 and 20000
        // − 3000 = 17000.
        assertEquals("103000.0 17000.0", text(screen, R.id.txtLabel2) + " " + text(screen, R.id.txtLabel1));
        assertEquals("Reverse Clear", text(screen, R.id.btnSubmit) + " " + text(screen, R.id.btnCancel));
        click(screen, R.id.btnSubmit);
        submitPin("1111");

        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Success: Rs. 3000.00 reversed from Dinesh Distributor. Transaction ID 10001", textOf(shown));
        assertEquals(17000.0, Data.userByName("distributor").balance, 0);
        assertEquals(103000.0, Data.userByName("admin").balance, 0);
        // RE runs from sender id 2 (distributor) to receiver id 1 (admin), the reverse direction
        // of the money taken.
        assertEquals("RE 2 1", describe(lastTransfer()));

        // 50000 is more than the distributor's remaining 17000, so the server refuses and the
        // balance does not change.
        type(screen, R.id.edtAmount, "50000");
        click(screen, R.id.btnSubmit);
        submitPin("1111");
        shown = waitForSweetAlert(shown);
        assertEquals("Error: Insufficient balance in member account", textOf(shown));
        assertEquals(17000.0, Data.userByName("distributor").balance, 0);

        // A name that is typed but not picked from the list is rejected before any dialog opens.
        type(screen, R.id.edtUser, "retailer");
        click(screen, R.id.btnSubmit);
        assertEquals("Please select member ID", error(screen, R.id.edtUser));
        click(screen, R.id.btnCancel);
        // Cancel empties the member and amount fields and puts "Name" back in txtLabel4, which
        // gives the expected "|Name|".
        assertEquals("|Name|", text(screen, R.id.edtUser) + "|" + text(screen, R.id.txtLabel4) + "|"
                + text(screen, R.id.edtAmount));
        // No dialog opened after the earlier alert, and the retailer's balance was never touched.
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertEquals(5000.0, Data.userByName("retailer").balance, 0);

        WebService.outage = 0;
        // Only the new screen's loading calls fail here; the first screen already has its member
        // list.
        open(BalanceReverse.class);
        shown = waitForSweetAlert(shown);
        assertEquals("Error: No response found from server", textOf(shown));
        WebService.outage = null;
        pick(screen.findViewById(R.id.edtUser), "distributor");
        type(screen, R.id.edtAmount, "100");
        click(screen, R.id.btnSubmit);
        // The outage is set after the click, so only the reverse call sent when the PIN is
        // submitted goes unanswered.
        WebService.outage = 0;
        submitPin("1111");
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void distributorReversesBalanceFromItsRetailer() {
        BalanceReverse screen = tile(login("distributor", "dist123"), R.id.btnBalanceReverse, BalanceReverse.class);
        waitUntil("balance", () -> text(screen, R.id.txtLabel2).equals("20000.0"));
        pick(screen.findViewById(R.id.edtUser), "retailer");
        type(screen, R.id.edtAmount, "1200");
        click(screen, R.id.btnSubmit);
        submitPin("2222");

        assertEquals("Success: Rs. 1200.00 reversed from Ravi Retailer. Transaction ID 10001",
                textOf(waitForSweetAlert(null)));
        // 5000 − 1200 = 3800 for the retailer, and 20000 + 1200 = 21200 for the distributor.
        assertEquals(3800.0, Data.userByName("retailer").balance, 0);
        assertEquals(21200.0, Data.userByName("distributor").balance, 0);
    }

    @Test
    public void distributorRequestsBalanceFromTheParent() {
        Activity main = login("distributor", "dist123");
        drawer(main, R.id.nav_balance_request);
        BalanceRequest screen = follow(main, BalanceRequest.class);
        // The parent comes from a call and is shown as id-username.
        waitUntil("parent", () -> text(screen, R.id.txtCredit).equals("1-admin"));
        assertEquals("2-distributor", text(screen, R.id.txtUser));
        type(screen, R.id.edtAmount, "2500");
        ((Spinner) screen.findViewById(R.id.spPaymode)).setSelection(2);
        type(screen, R.id.edtBankName, "State Bank");
        type(screen, R.id.edtUtrNumber, "UTR778812");
        type(screen, R.id.edtRemark, "Deposited at branch");
        click(screen, R.id.btnSend);

        assertEquals("Success: Balance request of Rs. 2500 sent to Asha Admin. Request ID: 10001",
                textOf(waitForSweetAlert(null)));
        // After a success the amount field is emptied.
        assertEquals("", text(screen, R.id.edtAmount));
        stubserver.BalanceRequest stored = Data.list("balanceRequests", stubserver.BalanceRequest.class).get(0);
        assertEquals("2 1 2500.0 Cash Deposit in Bank State Bank UTR778812 Pending", stored.userId + " "
                + stored.parentId + " " + stored.amount + " " + stored.payMode + " " + stored.bankName + " "
                + stored.utrNo + " " + stored.status);
        // Sending a request leaves the requester's balance as it was.
        assertEquals(20000.0, Data.userByName("distributor").balance, 0);
    }

    @Test
    public void balanceRequestAsksForWhatEachPayModeNeeds() {
        Activity main = login("distributor", "dist123");
        drawer(main, R.id.nav_balance_request);
        BalanceRequest screen = follow(main, BalanceRequest.class);
        Spinner mode = screen.findViewById(R.id.spPaymode);
        waitUntil("parent", () -> text(screen, R.id.txtCredit).equals("1-admin"));

        click(screen, R.id.btnSend);
        // With nothing filled in, the default pay mode asks for the amount and the remark.
        assertEquals("Please enter amount | Please enter remark", error(screen, R.id.edtAmount) + " | "
                + error(screen, R.id.edtRemark));
        type(screen, R.id.edtAmount, "800");
        // Pay mode 1 asks for a bank name but not for a UTR number; the "null" shows that no error
        // was set.
        mode.setSelection(1);
        // Old errors are cleared so one left by an earlier click is not read as new.
        clearErrors(screen);
        click(screen, R.id.btnSend);
        assertEquals("Please enter bank name | Please enter remark | null", error(screen, R.id.edtBankName) + " | "
                + error(screen, R.id.edtRemark) + " | " + error(screen, R.id.edtUtrNumber));
        // Pay mode 2 also asks for the UTR number.
        mode.setSelection(2);
        type(screen, R.id.edtBankName, "State Bank");
        type(screen, R.id.edtRemark, "Deposited");
        clearErrors(screen);
        click(screen, R.id.btnSend);
        assertEquals("Please enter UTR number | null", error(screen, R.id.edtUtrNumber) + " | "
                + error(screen, R.id.edtBankName));
        // No request is stored while validation fails.
        assertTrue(Data.list("balanceRequests", stubserver.BalanceRequest.class).isEmpty());

        // The outage is set before sending, so the send call itself fails. The screen opened
        // afterwards then fails on both its parent call and its balance call.
        WebService.outage = 0;
        type(screen, R.id.edtUtrNumber, "UTR778812");
        click(screen, R.id.btnSend);
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(null)));
        int before = ShadowDialog.getShownDialogs().size();
        open(BalanceRequest.class);
        waitUntil("the parent's and the balance's errors", () -> ShadowDialog.getShownDialogs().size() == before + 2);
        assertEquals("Error: No response found from server", textOf((SweetAlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void retailerSendsAWalletTransfer() {
        WalletTransferActivity screen = tile(login("retailer", "retail123"), R.id.btnWalletTransfer,
                WalletTransferActivity.class);
        waitUntil("balance", () -> text(screen, R.id.openingBalanceText).equals("5000.0"));
        // The receiver's contact goes in amountEdit and the amount in mobileNumberEdit.
        type(screen, R.id.amountEdit, "9000000004");
        // View looks up the receiver by the contact typed, and the screen shows it as name-mobile.
        click(screen, R.id.viewButton);
        waitUntil("receiver", () -> text(screen, R.id.userNameText).equals("Anil Apiuser-9000000004"));
        type(screen, R.id.mobileNumberEdit, "750");
        // 5000 − 750 = 4250.
        assertEquals("4250.0", text(screen, R.id.closingBalanceText));
        click(screen, R.id.transferButton);
        submitPin("3333");

        assertEquals("Message: SUCCESS", textOf(waitForSweetAlert(null)));
        assertEquals(4250.0, Data.userByName("retailer").balance, 0);
        // 10000 + 750 = 10750 for the receiver. The transfer is kind W from id 3 to id 4.
        assertEquals(10750.0, Data.userByName("apiuser").balance, 0);
        assertEquals("W 3 4", describe(lastTransfer()));
        // After a success the contact field is emptied.
        assertEquals("", text(screen, R.id.amountEdit));
    }

    @Test
    public void walletTransferRefusesNoContactTooMuchOneselfAndAWrongPin() {
        WalletTransferActivity screen = tile(login("retailer", "retail123"), R.id.btnWalletTransfer,
                WalletTransferActivity.class);
        waitUntil("balance", () -> text(screen, R.id.openingBalanceText).equals("5000.0"));
        click(screen, R.id.viewButton);
        // View and Transfer give different messages for the same empty contact field.
        assertEquals("Please select contact", error(screen, R.id.amountEdit));
        click(screen, R.id.transferButton);
        assertEquals("Please select contact/username", error(screen, R.id.amountEdit));

        type(screen, R.id.amountEdit, "9000000004");
        click(screen, R.id.viewButton);
        waitUntil("receiver", () -> text(screen, R.id.userNameText).equals("Anil Apiuser-9000000004"));
        click(screen, R.id.transferButton);
        assertEquals("Please enter amount", error(screen, R.id.mobileNumberEdit));
        // 5000.01 is 0.01 more than the retailer's balance.
        type(screen, R.id.mobileNumberEdit, "5000.01");
        click(screen, R.id.transferButton);
        submitPin("3333");
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Error: Can't be proceed,Please maintain account balance", textOf(shown));

        type(screen, R.id.mobileNumberEdit, "100");
        click(screen, R.id.transferButton);
        // 1234 is not the retailer's mPin.
        submitPin("1234");
        shown = waitForSweetAlert(shown);
        assertEquals("Error: Invalid mPin", textOf(shown));

        // A contact typed over the one viewed is not taken for it.
        type(screen, R.id.amountEdit, "retailer");
        type(screen, R.id.mobileNumberEdit, "100");
        click(screen, R.id.transferButton);
        // The newest dialog is still the earlier alert, so the transfer opened no PIN dialog.
        assertEquals(shown, ShadowDialog.getLatestDialog());
        click(screen, R.id.viewButton);
        // Viewing "retailer" resolves to the caller itself, so the server answers with the
        // self-transfer error.
        waitUntil("receiver", () -> text(screen, R.id.userNameText).equals("Ravi Retailer-9000000003"));
        type(screen, R.id.mobileNumberEdit, "100");
        click(screen, R.id.transferButton);
        submitPin("3333");
        shown = waitForSweetAlert(shown);
        assertEquals("Error: User cannot transfer balance to self account", textOf(shown));
        assertEquals(5000.0, Data.userByName("retailer").balance, 0);
        // No refused attempt moved money, and the transfers list holds two records at this point.
        assertEquals(2, Data.list("transfers", Transfer.class).size());

        WebService.outage = 0;
        type(screen, R.id.amountEdit, "9000000004");
        click(screen, R.id.viewButton);
        // View makes its own server call, so the outage shows up without any transfer being tried.
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void retailerSeesTheCommissionStructure() {
        Activity main = login("retailer", "retail123");
        CommissionStructureActivity screen = tile(main, R.id.btnCommission, CommissionStructureActivity.class);
        ListView list = screen.findViewById(R.id.downList);
        // The commission rows and the balance come from separate calls, so the wait needs both.
        waitUntil("commissions and balance", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5
                && text(screen, R.id.txtBalance).length() > 0);
        CommissionStructurePojo first = (CommissionStructurePojo) list.getAdapter().getItem(0);
        assertEquals("Mobile AIRTEL 2.50", first.getServiceName() + " " + first.getOperatorName() + " "
                + first.getRetailerCommission());
        // The distributor commission column is hidden for the retailer.
        assertEquals(View.GONE, screen.findViewById(R.id.txtDistributer).getVisibility());
        assertEquals("5000.0", text(screen, R.id.txtBalance));

        // Opened again without answers, the screen shows no error of its own and does not fail;
        // the balance asked at home after its calls is told.
        WebService.outage = 0;
        // Only the commission call is awaited. The screen shows no alert of its own for it, so the
        // next alert comes from the balance asked for on the main screen.
        ListView rows = open(CommissionStructureActivity.class).findViewById(R.id.downList);
        waitUntil("the commission call", () -> rows.getAdapter() != null);
        drawer(main, R.id.nav_balance);
        // The title of this alert is "Oops..." rather than "Error".
        assertEquals("Oops...: No response found from server", textOf(waitForSweetAlert(null)));
    }

    /** Types a member's user name into the field and taps the suggestion for it. */
    private static void pick(AutoCompleteTextView field, String userName) {
        // The member list comes from a call, so typing before it arrives would find no
        // suggestions.
        waitUntil("members", () -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        // Setting the text filters the adapter, so the loop below goes through the suggestions
        // left after filtering.
        field.setText(userName);
        ListAdapter suggestions = field.getAdapter();
        for (int i = 0; i < suggestions.getCount(); i++) {
            if (((DownlineListPojo) suggestions.getItem(i)).getUserName().equals(userName)) {
                // A ListView holding the suggestions is passed as the parent, so a listener that
                // reads the clicked item from its parent finds it at position i. The id is also
                // given as i.
                ListView row = new ListView(field.getContext());
                row.setAdapter(suggestions);
                field.getOnItemClickListener().onItemClick(row, null, i, i);
                return;
            }
        }
        // Only an exact user name match counts; a partial match fails the test.
        fail("no suggestion " + userName);
    }

    /** Types the PIN into the PIN dialog shown last and submits it. */
    private static EditText submitPin(String pin) {
        // This must be called right after the click that opens the PIN dialog, because it types
        // into whichever dialog was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pinEdit = dialog.findViewById(R.id.edt_pin);
        pinEdit.setText(pin);
        dialog.findViewById(R.id.btn_submit).performClick();
        return pinEdit;
    }

    private static String error(Activity screen, int id) {
        // String.valueOf turns a field with no error into "null", which several assertions compare
        // against.
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    private static void clearErrors(Activity screen) {
        for (int id : new int[]{R.id.edtAmount, R.id.edtRemark, R.id.edtBankName, R.id.edtUtrNumber}) {
            ((TextView) screen.findViewById(id)).setError(null);
        }
    }

    private static Transfer lastTransfer() {
        List<Transfer> transfers = Data.list("transfers", Transfer.class);
        // Returns the transfer added last; it throws if the list is empty.
        return transfers.get(transfers.size() - 1);
    }

    private static String describe(Transfer transfer) {
        // Gives the kind, sender id and receiver id, for example "T 1 3".
        return transfer.kind + " " + transfer.senderId + " " + transfer.receiverId;
    }
}
