/*
 * Drives the recharge screen end to end in Robolectric against the stub server. One test logs in
 * as the retailer, recharges a mobile number and disputes it. The other opens the screen directly
 * for a DTH recharge and walks through each rejection in turn. Both read alerts through
 * waitForSweetAlert, handing over the dialog already read so that a later one is expected. Pins go
 * through submitPin, which works on whatever dialog opened last, so it must follow the click on
 * the recharge button. Setting WebService.outage to zero leaves later requests unanswered, as the
 * final assertions show.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Recharge.Operator;
import in.brivelix.jaijuirecharge.Rechargepkg.RechargeActivity;
import stubserver.Data;
import stubserver.Recharge;
import stubserver.User;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;

/** Issue 6: mobile, postpaid, DTH and data card recharge. */
public class RechargeJobsTest extends AppHarness {

    @Test
    public void retailerRechargesAMobileNumber() {
        Activity main = login("retailer", "retail123");
        click(main, R.id.btnMobile);
        RechargeActivity screen = follow(main, RechargeActivity.class);
        // A retailer without recharges yet is told so when the screen opens.
        SweetAlertDialog noData = waitForSweetAlert(null);
        assertEquals("Error: Data not available", textOf(noData));
        Spinner operators = screen.findViewById(R.id.spOperator);
        // The operator list and the balance both arrive asynchronously, and position 1 only exists
        // once the count passes one.
        waitUntil("operators and balance", () -> operators.getCount() > 1 && text(screen, R.id.txtBalance).length() > 0);
        assertEquals("AIRTEL", operators.getItemAtPosition(1).toString());

        operators.setSelection(1);
        type(screen, R.id.edtNumber, "9876543210");
        type(screen, R.id.edtAmount, "199");
        click(screen, R.id.btnRecharge);
        submitPin("3333");

        assertEquals("Message: Recharge of Rs. 199 to 9876543210 (AIRTEL) successful. Transaction ID: TXN10001",
                textOf(waitForSweetAlert(noData)));
        ListView list = screen.findViewById(R.id.listRecharges);
        // 4801.0 is 199 less than the 5000.0 that the second test shows this retailer holding. The
        // list waits for exactly the one new row.
        waitUntil("recent recharges and balance", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && text(screen, R.id.txtBalance).equals("4801.0"));
        List<Recharge> recharges = Data.list("recharges", Recharge.class);
        Recharge stored = recharges.get(recharges.size() - 1);
        assertEquals("9876543210 AIRTEL 199.0 SUCCESS 4801.0 3", stored.consumerNumber + " " + stored.operatorName + " "
                + stored.amount + " " + stored.status + " " + stored.closingBalance + " " + stored.userId);
        // A successful recharge clears the number field.
        assertEquals("", text(screen, R.id.edtNumber));

        // Reuses the shared dispute helper on the new row, so a complaint can be raised on a
        // recharge made moments before.
        ReportJobsTest.dispute(list.getAdapter().getView(0, null, list), "Not credited", "No talk time");
        assertEquals("Message: Complaint registered. Ticket number 10002", textOf(waitForSweetAlert(null)));
    }

    @Test
    public void rechargeChecksShowTheirMessages() {
        User retailer = Data.userByName("retailer");
        // Sets the static session fields, with a token issued by the stub user, instead of going
        // through the login screen. The intent extras select the DTH flavour.
        UserInfo.userId = "3";
        UserInfo.token = retailer.issueToken();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra("type", "GPRS").putExtra("buttonname", "DTH").putExtra("rechargetype", "D");
        RechargeActivity screen = open(RechargeActivity.class, intent);
        SweetAlertDialog shown = waitForSweetAlert(null);
        Spinner operators = screen.findViewById(R.id.spOperator);
        waitUntil("operators", () -> operators.getCount() > 1);
        EditText number = screen.findViewById(R.id.edtNumber);
        EditText amount = screen.findViewById(R.id.edtAmount);

        number.setText("123");
        click(screen, R.id.btnRecharge);
        // The checks come in a fixed order: number format, amount, operator, pin length, then the
        // server's balance and pin checks. Each step corrects only the field the previous one
        // complained about.
        assertEquals("Number is not in format", String.valueOf(number.getError()));

        // Nine digits pass the number check that three digits failed.
        number.setText("302145678");
        click(screen, R.id.btnRecharge);
        assertEquals("Please enter amount", String.valueOf(amount.getError()));

        amount.setText("6000");
        click(screen, R.id.btnRecharge);
        assertEquals("Please select operator", ShadowToast.getTextOfLatestToast());

        operators.setSelection(1);
        click(screen, R.id.btnRecharge);
        EditText pin = submitPin("12");
        assertEquals("Please enter 4 digit mPin", String.valueOf(pin.getError()));

        pin.setText("3333");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        shown = waitForSweetAlert(shown);
        // 6000 exceeds the 5000 balance, so the server refuses even though the pin is right.
        assertEquals("Error: Your current balance is lower than recharge amount.", textOf(shown));

        amount.setText("300");
        click(screen, R.id.btnRecharge);
        submitPin("1234");
        shown = waitForSweetAlert(shown);
        assertEquals("Error: Invalid PIN", textOf(shown));
        // Neither refusal changed the stored balance.
        assertEquals(5000.0, retailer.balance, 0);

        // The balance asked before a recharge, then on a fresh start the operators, the recent
        // recharges and the balance: none is answered.
        WebService.outage = 0;
        click(screen, R.id.btnRecharge);
        submitPin("3333");
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
        int before = ShadowDialog.getShownDialogs().size();
        // Empties the static operator list before the screen is reopened, so the three awaited
        // errors can include the operators request.
        Operator.operatorPojos = new ArrayList<>();
        open(RechargeActivity.class, intent);
        waitUntil("three errors", () -> ShadowDialog.getShownDialogs().size() == before + 3);
        assertEquals("Error: No response found from server", textOf((SweetAlertDialog) ShadowDialog.getLatestDialog()));
    }

    /** Types the pin into the pin dialog the recharge button opened and submits it. */
    private static EditText submitPin(String pin) {
        // Takes the most recently shown dialog, so it must run right after the click that opened
        // the pin dialog. The returned field lets callers check its error and retype.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pinEdit = dialog.findViewById(R.id.edt_pin);
        pinEdit.setText(pin);
        dialog.findViewById(R.id.btn_submit).performClick();
        return pinEdit;
    }
}
