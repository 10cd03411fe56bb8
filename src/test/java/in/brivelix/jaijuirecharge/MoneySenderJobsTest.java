package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import stubserver.Data;
import stubserver.User;

import static org.junit.Assert.assertEquals;

/** Issue 11: money-transfer senders and beneficiaries. */
public class MoneySenderJobsTest extends AppHarness {

    @Test
    public void retailerFindsASenderAndSeesTheBeneficiaries() {
        GetSenderDetailsFragment screen = BalanceJobsTest.tile(login("retailer", "retail123"),
                R.id.btnMoneyTransfer, GetSenderDetailsFragment.class);
        type(screen, R.id.editSercheNumber, "9812345670");
        RecyclerView list = screen.findViewById(R.id.listView);
        View first = row(list, 0);
        assertEquals("Meena Kumari 30112233445 SBIN0004321", text(first, R.id.txtBenifName) + " "
                + text(first, R.id.txtAccNo) + " " + text(first, R.id.txtIFSC));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtAddBeneficiary).getVisibility());
    }

    // ---- helpers shared with MoneyTransferJobsTest ----

    /** The retailer's session, as a log-in leaves it, without the log-in screen. */
    static void retailerSession() {
        User retailer = Data.userByName("retailer");
        UserInfo.userId = String.valueOf(retailer.id);
        UserInfo.token = retailer.issueToken();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(View in, int id) {
        return String.valueOf(((TextView) in.findViewById(id)).getText());
    }

    /** Waits until the list shows the row at this position, and returns its view. */
    static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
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
        Dialog dialog = dialogWith(R.id.text_dialog);
        String text = text(dialog.getWindow().getDecorView(), R.id.text_dialog);
        dialog.findViewById(R.id.btn_dialog).performClick();
        return text;
    }
}
