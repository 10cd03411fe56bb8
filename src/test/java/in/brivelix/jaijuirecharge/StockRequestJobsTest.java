/*
 * Robolectric tests cover the stock (balance) request that a user sends to its parent account, and
 * the task that asks the server for a payment hash. The stock tests log in, open the request
 * screen from the drawer, fill it in and confirm the SweetAlert. They then read the plain alert
 * and the BalanceRequest stored in Data. The hash test sets UserInfo's static id and token
 * directly and runs the async task three times with one listener. It waits on a shared two-slot
 * array that the listener fills.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.calculateServerSideHashAndInitiatePaymentAsync;
import in.brivelix.jaijuirecharge.Interface.IHashResponse;
import in.brivelix.jaijuirecharge.Json.HashResponsePojo;
import in.brivelix.jaijuirecharge.stockRequest.StockRequestActivity;
import stubserver.BalanceRequest;
import stubserver.Data;
import stubserver.User;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the stock request to the parent, and the payment-hash call. */
public class StockRequestJobsTest extends AppHarness {

    @Test
    public void retailerRequestsStockFromTheParent() {
        Activity main = login("retailer", "retail123");
        drawer(main, R.id.nav_stockRequest);
        StockRequestActivity screen = follow(main, StockRequestActivity.class);
        // The target shows the parent's id in brackets with its name, while the confirm alert
        // lists only the id.
        assertEquals("(2) -Dinesh Distributor", text(screen, R.id.requestToText));
        type(screen, R.id.amountEdit, "500");
        type(screen, R.id.remarkEdit, "cash handed over");
        click(screen, R.id.requestButton);
        SweetAlertDialog confirm = waitForSweetAlert(null);
        assertEquals("Please Confirm: Request To: 2\nAmount: 500", textOf(confirm));
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // The result comes in a plain alert, not a SweetAlert, and the amount field is cleared
        // afterwards.
        assertEquals("Balance request of Rs. 500 sent to Dinesh Distributor. Request ID: 10001",
                alertText(waitForAlert(null)));
        assertEquals("", text(screen, R.id.amountEdit));
        BalanceRequest stored = Data.list("balanceRequests", BalanceRequest.class).get(0);
        // The stored fields are joined in order: user 3, parent 2, the amount as a double, the
        // default pay mode Cash, the remark, type 3 and status Pending.
        assertEquals("3 2 500.0 Cash cash handed over 3 Pending", stored.userId + " " + stored.parentId + " "
                + stored.amount + " " + stored.payMode + " " + stored.remark + " " + stored.type + " " + stored.status);
    }

    @Test
    public void stockRequestChecksAndRefusal() {
        Activity main = login("admin", "admin123");
        drawer(main, R.id.nav_stockRequest);
        StockRequestActivity screen = follow(main, StockRequestActivity.class);
        EditText amount = screen.findViewById(R.id.amountEdit);
        // The checks run in order: amount, then remark, then bank name once the pay mode changes,
        // and each one blocks the submit with a field error.
        click(screen, R.id.requestButton);
        assertEquals("Please enter amount", String.valueOf(amount.getError()));

        amount.setText("700");
        click(screen, R.id.requestButton);
        assertEquals("Please enter remark", String.valueOf(((EditText) screen.findViewById(R.id.remarkEdit)).getError()));

        ((Spinner) screen.findViewById(R.id.payModeSpinner)).setSelection(1);
        // Idling the main looper lets the spinner's posted selection callback run before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.requestButton);
        assertEquals("Please enter bank name", String.valueOf(((EditText) screen.findViewById(R.id.bankNameEdit)).getError()));

        // The owner has no parent: the web service refuses and the screen shows why.
        type(screen, R.id.bankNameEdit, "State Bank");
        click(screen, R.id.requestButton);
        // The form passes its own checks and the confirm alert appears; only the server refuses,
        // and no request is stored.
        waitForSweetAlert(null).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("No parent to request balance from", alertText(waitForAlert(null)));
        assertTrue(Data.list("balanceRequests", BalanceRequest.class).isEmpty());
    }

    @Test
    public void paymentHashTaskAnswersItsListener() {
        User retailer = Data.userByName("retailer");
        // The task takes the signed-in user from UserInfo's static fields, so they are set here
        // without a login.
        UserInfo.userId = String.valueOf(retailer.id);
        UserInfo.token = retailer.issueToken();
        // Slot 0 takes a hash response and slot 1 an error message, and the waits poll these
        // slots.
        final Object[] answer = new Object[2];
        IHashResponse listener = new IHashResponse() {
            @Override
            public void onHashResponse(HashResponsePojo hashResponse) {
                answer[0] = hashResponse;
            }

            @Override
            public void onHashError(String message) {
                answer[1] = message;
            }
        };
        calculateServerSideHashAndInitiatePaymentAsync task = new calculateServerSideHashAndInitiatePaymentAsync();
        task.callback = listener;
        task.execute("TXN77", "250", "Ravi", "retailer@topup.example", "9000000003");
        waitUntil("the hash", () -> answer[0] != null);

        task = new calculateServerSideHashAndInitiatePaymentAsync();
        task.callback = listener;
        // A non-numeric amount is refused, and the balance must stay at 5000.0.
        task.execute("TXN78", "many", "Ravi", "retailer@topup.example", "9000000003");
        waitUntil("the refusal", () -> answer[1] != null);
        assertEquals("Invalid amount", answer[1]);
        assertEquals(5000.0, retailer.balance, 0);

        WebService.outage = 0;
        // Slot 1 is cleared so the wait sees only the new error.
        answer[1] = null;
        task = new calculateServerSideHashAndInitiatePaymentAsync();
        task.callback = listener;
        task.execute("TXN79", "250", "Ravi", "retailer@topup.example", "9000000003");
        waitUntil("the error", () -> answer[1] != null);
        assertEquals("No response found from server", answer[1]);
    }
}
