/*
 * Checks electricity bill lookup and payment as the retailer on two screens. ElectricityActivity
 * takes its PIN in a field and answers with plain alerts, read through waitForAlert and alertText.
 * ElectricityBill answers with SweetAlertDialogs and asks for the PIN in a dialog. Each test looks
 * up CONSUMER or an unknown number, pays with the retailer's PIN 3333, and checks the alert text,
 * the retailer's balance and the bill and payment records in Data. openAsRetailer skips the login
 * screen by putting the retailer's id and a newly issued token into UserInfo.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Recharge.ElectricityPay.ElectricityBill;
import in.brivelix.jaijuirecharge.Recharge.electricity.ElectricityActivity;
import stubserver.Bill;
import stubserver.Data;
import stubserver.ElectricityPayment;
import stubserver.User;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: electricity bills, viewed and paid on ElectricityActivity and on ElectricityBill. */
public class ElectricityJobsTest extends AppHarness {

    /**
     * This 12-digit number has a bill in Data for Sunita Patil of 1240, and the bill is unpaid
     * until a test pays it.
     */
    private static final String CONSUMER = "170010012345";

    @Test
    public void retailerViewsAndPaysABill() {
        Activity main = login("retailer", "retail123");
        click(main, R.id.btnElectricity);
        ElectricityActivity screen = follow(main, ElectricityActivity.class);
        // The board must be chosen before View.
        pickBoard(screen);
        type(screen, R.id.editConsumerNo, CONSUMER);
        click(screen, R.id.btnView);
        View details = screen.findViewById(R.id.LayViewdetails);
        waitUntil("the bill", () -> details.getVisibility() == View.VISIBLE);
        // The labels show name, billing unit, processing cycle and amount.
        assertEquals("Sunita Patil 4637 07 1240", text(screen, R.id.txtConsName) + " " + text(screen, R.id.txtBillingUnit)
                + " " + text(screen, R.id.txtPCycle) + " " + text(screen, R.id.edtAmount));

        type(screen, R.id.edtMpin, "3333");
        click(screen, R.id.btnPay);
        assertEquals("Bill of Rs. 1240 paid for consumer " + CONSUMER + " (Sunita Patil). Transaction ID: EB10001",
                alertText(waitForAlert(null)));
        assertEquals(View.GONE, details.getVisibility());
        // 5000 − 1240 = 3760.
        assertEquals(3760.0, Data.userByName("retailer").balance, 0);
        assertTrue(bill(CONSUMER).paid);
        assertEquals(1, Data.list("electricityPayments", ElectricityPayment.class).size());
    }

    @Test
    public void unknownConsumerOffersFillManually() {
        ElectricityActivity screen = openAsRetailer(ElectricityActivity.class);
        pickBoard(screen);
        type(screen, R.id.editConsumerNo, "999");
        click(screen, R.id.btnView);
        SweetAlertDialog dialog = waitForSweetAlert(null);
        assertEquals("Message: Please check consumer Number or Fill Details Manually", textOf(dialog));
        // The alert's cancel button opens the form for entering details by hand.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layViewContainer).getVisibility());

        type(screen, R.id.edtAmount, "450");
        type(screen, R.id.edtMpin, "3333");
        click(screen, R.id.btnPay);
        // No consumer name was looked up, so the message has none; the balance is 5000 − 450 =
        // 4550.
        assertEquals("Bill of Rs. 450 paid for consumer 999. Transaction ID: EB10001", alertText(waitForAlert(null)));
        assertEquals(4550.0, Data.userByName("retailer").balance, 0);
        assertEquals(1, Data.list("electricityPayments", ElectricityPayment.class).size());
    }

    @Test
    public void electricityChecksAndRefusedPayment() {
        ElectricityActivity screen = openAsRetailer(ElectricityActivity.class);
        pickBoard(screen);
        EditText consumerNo = screen.findViewById(R.id.editConsumerNo);
        click(screen, R.id.btnView);
        // The misspelling is the text the screen shows.
        assertEquals("Please eneter consumer number", String.valueOf(consumerNo.getError()));

        consumerNo.setText(CONSUMER);
        click(screen, R.id.btnPay);
        assertEquals("Please enter amount", String.valueOf(((EditText) screen.findViewById(R.id.edtAmount)).getError()));

        type(screen, R.id.edtAmount, "1240");
        type(screen, R.id.edtMpin, "1234");
        click(screen, R.id.btnPay);
        // After a wrong PIN the consumer field is emptied and the bill stays unpaid.
        assertEquals("Invalid PIN", alertText(waitForAlert(null)));
        assertEquals("", text(screen, R.id.editConsumerNo));
        assertFalse(bill(CONSUMER).paid);
    }

    @Test
    public void billScreenViewsAndPaysABill() {
        ElectricityBill screen = openAsRetailer(ElectricityBill.class);
        ((Spinner) screen.findViewById(R.id.spServices)).setSelection(1);
        type(screen, R.id.txtConsumerNumber, CONSUMER);
        // The user has logged in on another device, then the network fails: each time the screen
        // says so.
        Data.userByName("retailer").issueToken();
        click(screen, R.id.btnView);
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Message: Invalid token", textOf(shown));
        // The new token is stored so that later calls pass the token check.
        UserInfo.token = Data.userByName("retailer").issueToken();
        WebService.outage = 0;
        click(screen, R.id.btnView);
        shown = waitForSweetAlert(shown);
        assertEquals("Message: No response found from server", textOf(shown));
        WebService.outage = null;
        click(screen, R.id.btnView);
        waitUntil("the bill", () -> screen.findViewById(R.id.txtName).isShown());
        assertEquals("Sunita Patil 4637 07 1240", text(screen, R.id.txtName) + " " + text(screen, R.id.edtBillingUnit)
                + " " + text(screen, R.id.edtProcessingCycle) + " " + text(screen, R.id.txtAmount));

        WebService.outage = 0;
        // The outage is on the payment call sent after the PIN; the bill lookup has already
        // succeeded.
        click(screen, R.id.btnRecharge);
        submitPin("3333");
        shown = waitForSweetAlert(shown);
        assertEquals("Message: No response found from server", textOf(shown));
        WebService.outage = null;
        click(screen, R.id.btnRecharge);
        submitPin("3333");
        assertEquals("Message: Bill of Rs. 1240 paid for consumer " + CONSUMER
                + " (Sunita Patil). Transaction ID: EB10001", textOf(waitForSweetAlert(shown)));
        assertTrue(bill(CONSUMER).paid);
        assertEquals(3760.0, Data.userByName("retailer").balance, 0);
    }

    @Test
    public void billScreenChecksTheLookupAndTakesManualDetailsForAnUnknownConsumer() {
        ElectricityBill screen = openAsRetailer(ElectricityBill.class);
        EditText consumerNo = screen.findViewById(R.id.txtConsumerNumber);
        consumerNo.setText("170010099999");
        click(screen, R.id.btnRecharge);
        click(screen, R.id.btnView);
        // Without a service, View shows only a toast, and the Recharge tap before it opened no
        // dialog either.
        assertEquals("Please select service", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((Spinner) screen.findViewById(R.id.spServices)).setSelection(1);
        consumerNo.setText("17001009999");
        click(screen, R.id.btnView);
        // Eleven digits are refused; the screen needs exactly twelve.
        assertEquals("Please enter 12 digit consumer number", String.valueOf(consumerNo.getError()));
        consumerNo.setText(CONSUMER);
        click(screen, R.id.btnView);
        waitUntil("the bill", () -> screen.findViewById(R.id.txtName).isShown());

        consumerNo.setText("170010099999");
        click(screen, R.id.btnView);
        SweetAlertDialog notFound = waitForSweetAlert(null);
        assertEquals("Message: Consumer not found \nPlease fill details manually", textOf(notFound));
        // Confirming opens manual entry, which loads four billing units with a call. The outage at
        // the end of the test makes that same call fail.
        notFound.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Spinner units = screen.findViewById(R.id.spBillingUnit);
        waitUntil("billing units", () -> units.getCount() == 4);
        type(screen, R.id.txtBillAmount, "300");
        click(screen, R.id.btnRecharge);
        // An amount alone is not enough for manual details.
        assertEquals("Please view the bill or fill in its details", ShadowToast.getTextOfLatestToast());
        // Unit position 3 is stored as 4711 and cycle position 6 as "07" in the payment record.
        units.setSelection(3);
        ((Spinner) screen.findViewById(R.id.spProcessingCycle)).setSelection(6);
        // Idling runs the selection listeners before Recharge reads the choices.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.btnRecharge);
        type(screen, R.id.edtName, "Asha Rao");
        type(screen, R.id.txtBillAmount, "");
        click(screen, R.id.btnRecharge);
        // Neither the viewed bill's name nor a cleared amount is paid with.
        assertEquals(notFound, ShadowDialog.getLatestDialog());

        type(screen, R.id.txtBillAmount, "300");
        click(screen, R.id.btnRecharge);
        submitPin("3333");
        SweetAlertDialog shown = waitForSweetAlert(notFound);
        assertEquals("Message: Bill of Rs. 300 paid for consumer 170010099999 (Asha Rao). Transaction ID: EB10001",
                textOf(shown));
        ElectricityPayment paid = Data.list("electricityPayments", ElectricityPayment.class).get(0);
        assertEquals("4711 07 300.0", paid.billingUnit + " " + paid.cycle + " " + paid.amount);

        click(screen, R.id.btnView);
        notFound = waitForSweetAlert(shown);
        WebService.outage = 0;
        // The outage is set before confirming, so the billing unit call behind the confirm button
        // goes unanswered.
        notFound.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("Message: No response found from server", textOf(waitForSweetAlert(notFound)));
    }

    /**
     * Issuing a new token here makes it the only token the server accepts for the retailer, as the
     * token test on the bill screen shows.
     */
    private static <T extends Activity> T openAsRetailer(Class<T> screen) {
        User retailer = Data.userByName("retailer");
        UserInfo.userId = String.valueOf(retailer.id);
        UserInfo.token = retailer.issueToken();
        return open(screen);
    }

    private static void pickBoard(ElectricityActivity screen) {
        ((Spinner) screen.findViewById(R.id.spSelectOp)).setSelection(1);
        // Idling lets the selection listener run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the balance tests' helper, this one returns nothing, so a PIN field error cannot be
     * read through it.
     */
    private static void submitPin(String pin) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_pin)).setText(pin);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    private static Bill bill(String consumerNo) {
        List<Bill> bills = Data.list("electricityBills", Bill.class);
        for (Bill bill : bills) {
            if (bill.consumerNo.equals(consumerNo)) {
                return bill;
            }
        }
        // A consumer with no bill in Data fails the test at once.
        throw new AssertionError("no bill of " + consumerNo);
    }
}
