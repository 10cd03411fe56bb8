/*
 * Exercises the money-transfer sender screen: searching a mobile, registering a new sender with a
 * first beneficiary, and adding, verifying and deleting beneficiaries, including how server errors
 * are shown. Tests read OTPs straight from the stubserver's moneyOtps list and answer the app's
 * own dialogs by finding them through the view ids they hold. The static helpers below are shared
 * with MoneyTransferJobsTest. retailerSession fills the static UserInfo fields the screens request
 * with, and search, row, dialogWith, yes, message and submitOtp build on one another to walk a
 * screen and its dialogs.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankNamesPojo;
import in.brivelix.jaijuirecharge.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import stubserver.Data;
import stubserver.MoneyBeneficiary;
import stubserver.MoneyOtp;
import stubserver.MoneySender;
import stubserver.User;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: money-transfer senders and beneficiaries. */
public class MoneySenderJobsTest extends AppHarness {

    @Test
    public void retailerFindsASenderAndSeesTheBeneficiaries() {
        // BalanceJobsTest.tile is given the retailer's home, the money-transfer tile and the
        // expected screen class, and returns that screen.
        GetSenderDetailsFragment screen = BalanceJobsTest.tile(login("retailer", "retail123"),
                R.id.btnMoneyTransfer, GetSenderDetailsFragment.class);
        type(screen, R.id.editSercheNumber, "9812345670");
        RecyclerView list = screen.findViewById(R.id.listView);
        // Sender 9812345670 has three beneficiaries in the stub data: row 0 is already verified
        // and row 1 still shows the verify button.
        View first = row(list, 0);
        assertEquals("Meena Kumari 30112233445 SBIN0004321", text(first, R.id.txtBenifName) + " "
                + text(first, R.id.txtAccNo) + " " + text(first, R.id.txtIFSC));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageVerified).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageVerify).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtAddBeneficiary).getVisibility());
    }

    @Test
    public void unknownMobileRegistersTheSenderWithAFirstBeneficiary() {
        // 9900011122 is not a known sender, so the search opens AddBeneficiaryActivity, where the
        // sender's name must be filled in too.
        GetSenderDetailsFragment search = search("9900011122");
        AddBeneficiaryActivity add = waitForScreen(search, AddBeneficiaryActivity.class);
        type(add, R.id.editSenderName, "Kiran Rao");
        type(add, R.id.editBenifName, "Anita Verma");
        type(add, R.id.editAccNo, "40455566677");
        assertEquals("State Bank of India", suggestedWhileTypingOn(add.findViewById(R.id.editBankName), "state", "icici"));
        // Picking a bank fills the IFSC field with that bank's code, asserted next.
        pickBank(add, "icici");
        assertEquals("ICIC0000001", text(add, R.id.editIFSC));
        click(add, R.id.btnAdd);
        // The OTP comes from the server's record for this mobile and the REGISTRATION purpose and
        // is typed into the app's OTP dialog.
        submitOtp(otp("9900011122", "REGISTRATION"));

        assertEquals("Beneficiary Register Successfully", message());
        // Robolectric does not deliver the finished screen's result on its own, so it is handed
        // over here, after which the search screen's list shows the new beneficiary.
        returnResult(add, search);
        View added = row(search.findViewById(R.id.listView), 0);
        assertEquals("Anita Verma 40455566677 ICIC0000001", text(added, R.id.txtBenifName) + " "
                + text(added, R.id.txtAccNo) + " " + text(added, R.id.txtIFSC));
        // The sender is stored under the name typed on the add screen.
        assertEquals("Kiran Rao", sender("9900011122").name);
    }

    @Test
    public void senderWithoutBeneficiariesAddsOne() {
        // 9812345671 is a known sender with no beneficiaries, so the add screen opens with the
        // LaySender section hidden.
        GetSenderDetailsFragment search = search("9812345671");
        AddBeneficiaryActivity add = waitForScreen(search, AddBeneficiaryActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.LaySender).getVisibility());
        type(add, R.id.editBenifName, "Rajesh Sharma");
        type(add, R.id.editAccNo, "50100200300");
        pickBank(add, "HDFC");
        click(add, R.id.btnAdd);
        submitOtp(otp("9812345671", "REGISTRATION"));

        assertEquals("Beneficiary Register Successfully", message());
        returnResult(add, search);
        View added = row(search.findViewById(R.id.listView), 0);
        assertEquals("Rajesh Sharma HDFC0000001", text(added, R.id.txtBenifName) + " "
                + text(added, R.id.txtIFSC));
    }

    @Test
    public void retailerVerifiesABeneficiarysAccount() {
        GetSenderDetailsFragment search = search("9812345670");
        // Row 1 is the unverified beneficiary; a yes/no question comes first, then a dialog whose
        // button id is btnComplaint carries the verify result.
        row(search.findViewById(R.id.listView), 1).findViewById(R.id.imageVerify).performClick();
        assertEquals("Are you sure to verify this account?", yes());
        Dialog verify = dialogWith(R.id.btnComplaint);
        // The name shown is the bank's upper-case account name, and after confirming it replaces
        // the typed name in row 1.
        assertEquals("RAJESH SHARMA SUCCESS", text(verify.getWindow().getDecorView(), R.id.txtName)
                + " " + text(verify.getWindow().getDecorView(), R.id.txtTrnsStatus));
        verify.findViewById(R.id.btnComplaint).performClick();

        assertEquals("Account Verified Successfully", message());
        View verified = row(search.findViewById(R.id.listView), 1);
        assertEquals("RAJESH SHARMA", text(verified, R.id.txtBenifName));
        assertEquals(View.VISIBLE, verified.findViewById(R.id.imageVerified).getVisibility());
    }

    @Test
    public void retailerDeletesABeneficiaryWithTheSendersOtp() {
        GetSenderDetailsFragment search = search("9812345670");
        row(search.findViewById(R.id.listView), 1).findViewById(R.id.btnDelete).performClick();
        assertEquals("Are you sure to delete this beneficiary?", yes());
        submitOtp(otp("9812345670", "DELETEBENEFICIARY"));

        assertEquals("Beneficiary Deleted Successfully", message());
        RecyclerView list = search.findViewById(R.id.listView);
        // With row 1 deleted, the next beneficiary moves up to row 1 and the list drops from three
        // rows to two.
        assertEquals("Gopal Das", text(row(list, 1), R.id.txtBenifName));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addScreenChecksItsFieldsAndAWrongOtpRegistersNobody() {
        GetSenderDetailsFragment search = search("9900011122");
        AddBeneficiaryActivity add = waitForScreen(search, AddBeneficiaryActivity.class);
        // Each tap with a field missing stops at that field's error, in the order sender name,
        // beneficiary name, account number.
        click(add, R.id.btnAdd);
        assertEquals("Please enter sender Name", error(add, R.id.editSenderName));
        type(add, R.id.editSenderName, "Kiran Rao");
        click(add, R.id.btnAdd);
        assertEquals(" Please enter beneficiary Name", error(add, R.id.editBenifName));
        type(add, R.id.editBenifName, "Anita Verma");
        click(add, R.id.btnAdd);
        assertEquals("Please enter account Number", error(add, R.id.editAccNo));

        type(add, R.id.editAccNo, "40455566677");
        pickBank(add, "ICICI");
        click(add, R.id.btnAdd);
        String right = otp("9900011122", "REGISTRATION");
        // The submitted OTP always differs from the right one: if the right one is 000000, 111111
        // is sent, otherwise 000000.
        submitOtp(right.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", message());
        // The sender record exists but stays inactive after the wrong OTP.
        assertEquals(false, sender("9900011122").active);
    }

    @Test
    public void aWrongDeleteOtpKeepsTheBeneficiaryAndAClosedAccountFailsVerification() {
        GetSenderDetailsFragment search = search("9812345670");
        RecyclerView list = search.findViewById(R.id.listView);
        row(list, 1).findViewById(R.id.btnDelete).performClick();
        yes();
        String right = otp("9812345670", "DELETEBENEFICIARY");
        submitOtp(right.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", message());
        // The stub list still holds all three beneficiaries.
        assertEquals(3, Data.list("moneyBeneficiaries", MoneyBeneficiary.class).size());

        // Row 2 holds the closed account, so verifying it ends in the server's closed-account
        // message.
        row(list, 2).findViewById(R.id.imageVerify).performClick();
        yes();
        assertEquals("Account 00998877665 is closed", message());
    }

    @Test
    public void anErrorCodeFromTheServerIsToldAndEndsTheWait() {
        // Status 500 is set before each request in turn: the search, the verify, an add for a
        // known sender and a registration. Each must end in Wrong response, and null restores
        // normal replies between them.
        WebService.outage = 500;
        search("9812345670");
        assertEquals("Wrong response", message());

        WebService.outage = null;
        GetSenderDetailsFragment search = search("9812345670");
        row(search.findViewById(R.id.listView), 1).findViewById(R.id.imageVerify).performClick();
        yes();
        Dialog verify = dialogWith(R.id.btnComplaint);
        // Set only once the verify dialog is shown, so the earlier requests succeed and only the
        // confirming one gets 500.
        WebService.outage = 500;
        verify.findViewById(R.id.btnComplaint).performClick();
        assertEquals("Wrong response", message());

        WebService.outage = null;
        AddBeneficiaryActivity add = waitForScreen(search("9812345671"), AddBeneficiaryActivity.class);
        type(add, R.id.editBenifName, "Rajesh Sharma");
        type(add, R.id.editAccNo, "50100200300");
        pickBank(add, "HDFC");
        WebService.outage = 500;
        click(add, R.id.btnAdd);
        assertEquals("Wrong response", message());

        WebService.outage = null;
        add = waitForScreen(search("9900011122"), AddBeneficiaryActivity.class);
        type(add, R.id.editSenderName, "Kiran Rao");
        type(add, R.id.editBenifName, "Anita Verma");
        type(add, R.id.editAccNo, "40455566677");
        pickBank(add, "ICICI");
        WebService.outage = 500;
        click(add, R.id.btnAdd);
        assertEquals("Wrong response", message());
    }

    // ---- helpers shared with MoneyTransferJobsTest ----

    /** The retailer's session, as a log-in leaves it, without the log-in screen. */
    static void retailerSession() {
        User retailer = Data.userByName("retailer");
        // Setting the id and a fresh token lets screens opened without the log-in screen send
        // requests as the retailer.
        UserInfo.userId = String.valueOf(retailer.id);
        UserInfo.token = retailer.issueToken();
    }

    /** The retailer's money screen, searching a mobile. */
    static GetSenderDetailsFragment search(String mobile) {
        // Runs first because the screen needs the session when it opens.
        retailerSession();
        GetSenderDetailsFragment screen = open(GetSenderDetailsFragment.class);
        type(screen, R.id.editSercheNumber, mobile);
        return screen;
    }

    static MoneySender sender(String mobile) {
        // Scans the server's sender list; a missing mobile fails the test with an AssertionError
        // naming it instead of returning null.
        for (MoneySender s : Data.list("moneySenders", MoneySender.class)) {
            if (s.mobile.equals(mobile)) {
                return s;
            }
        }
        throw new AssertionError("no sender " + mobile);
    }

    /** Waits for the OTP the stand-in keeps for this mobile and purpose (no SMS is sent). */
    static String otp(String mobile, String purpose) {
        // One-slot array so the lambda can store what it finds.
        final String[] otp = new String[1];
        waitUntil("an OTP", () -> {
            // The whole list is scanned on each try and the last matching record wins, so a later
            // record for the same mobile and purpose replaces an earlier one.
            for (MoneyOtp o : Data.list("moneyOtps", MoneyOtp.class)) {
                if (o.mobile.equals(mobile) && o.purpose.equals(purpose)) {
                    otp[0] = o.otp;
                }
            }
            // The record is written only when the server handles the app's request, so the wait
            // retries until one exists.
            return otp[0] != null;
        });
        return otp[0];
    }

    /** Types the OTP into the OTP dialog and submits it. */
    static void submitOtp(String otp) {
        // The OTP dialog is the newest showing dialog that holds editOTP.
        Dialog dialog = dialogWith(R.id.editOTP);
        ((TextView) dialog.findViewById(R.id.editOTP)).setText(otp);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Types part of a bank name and picks the first suggestion. */
    static void pickBank(Activity add, String typed) {
        AutoCompleteTextView bank = add.findViewById(R.id.editBankName);
        // The adapter is set only once the bank list has loaded.
        waitUntil("banks", () -> bank.getAdapter() != null);
        bank.setText(typed);
        ListAdapter suggestions = bank.getAdapter();
        // Setting the text filters the suggestions asynchronously, so the wait holds until the
        // first suggestion contains the typed text in lower case; "HDFC" and "hdfc" therefore pick
        // the same bank.
        waitUntil("suggestions", () -> suggestions.getCount() > 0 && ((BankNamesPojo) suggestions
                .getItem(0)).getBankName().toLowerCase().contains(typed.toLowerCase()));
        // The dropdown is never shown here, so a ListView over the same adapter serves as the
        // parent and the screen's item listener is called directly with position 0, the first
        // suggestion.
        ListView shown = new ListView(add);
        shown.setAdapter(suggestions);
        bank.getOnItemClickListener().onItemClick(shown, null, 0, 0);
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) {
        // Only a finishing screen has a final result to hand over.
        assertTrue(finished.isFinishing());
        // The finished screen's starting intent identifies the request, and its result code and
        // data reach the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Reads the yes/no question shown and answers yes. */
    static String yes() {
        // The yes/no dialog is told apart by its btnNo; btn_dialog is its yes button.
        Dialog dialog = dialogWith(R.id.btnNo);
        String question = text(dialog.getWindow().getDecorView(), R.id.text_dialog);
        dialog.findViewById(R.id.btn_dialog).performClick();
        return question;
    }

    static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into the text "null", so an absent error fails an
        // equality check instead of throwing.
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    static String text(View in, int id) {
        // Works on any view that holds the TextView, such as a list row or a dialog's decor view.
        return String.valueOf(((TextView) in.findViewById(id)).getText());
    }

    /** Waits until the list shows the row at this position, and returns its view. */
    static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            // The RecyclerView has no real window here, so each try measures and lays it out at
            // 480 by 4000 pixels; only laid-out positions have a view holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a showing dialog that holds a view with this id, the latest such. */
    static Dialog dialogWith(int id) {
        final Dialog[] found = new Dialog[1];
        waitUntil("a dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks the shown dialogs from the newest and stops at the first showing match, so an
            // older dialog holding the same id is passed over.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the app's message dialog, reads it and taps its button. */
    static String message() {
        // The message dialog is the newest showing dialog holding text_dialog; its text is read
        // before btn_dialog is tapped to answer it.
        Dialog dialog = dialogWith(R.id.text_dialog);
        String text = text(dialog.getWindow().getDecorView(), R.id.text_dialog);
        dialog.findViewById(R.id.btn_dialog).performClick();
        return text;
    }
}
