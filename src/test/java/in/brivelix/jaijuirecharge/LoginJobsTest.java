/*
 * Drives the app's start, log-in and home screens through Robolectric against the stubserver data,
 * and checks what each screen shows and which screen each tap starts. Helpers inherited from
 * AppHarness open screens, log in, tap views and drawer items, and wait on conditions or dialogs.
 * A test sets WebService.outage to make the server's replies fail. The saved-login checkbox
 * carries state from one opened screen to the next SplashScreen, which is how the auto-login and
 * log-out tests see their effect.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg.BalanceRequest;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg.BalanceReverse;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.BalanceTransfer;
import in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg.CommissionStructureActivity;
import in.brivelix.jaijuirecharge.ChangeSettingpkg.ChangeSettingActivity;
import in.brivelix.jaijuirecharge.ForgotSettingpkg.ForgotSettingActivity;
import in.brivelix.jaijuirecharge.Fragment.RechargeFragment;
import in.brivelix.jaijuirecharge.Fragment.ReportFragment;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.Recharge.electricity.ElectricityActivity;
import in.brivelix.jaijuirecharge.Rechargepkg.RechargeActivity;
import in.brivelix.jaijuirecharge.Report.BalanceReportpkg.BalanceTransferReportActivity;
import in.brivelix.jaijuirecharge.Report.DayReportpkg.DayReportActivity;
import in.brivelix.jaijuirecharge.Report.DownlineReportpkg.DownlineListActivity;
import in.brivelix.jaijuirecharge.Report.LastRechargepkg.Last10TransactionReport;
import in.brivelix.jaijuirecharge.Report.MobileReportpkg.SearchMobileNoActivity;
import in.brivelix.jaijuirecharge.RetailerActivationpkg.NewActivationActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.HelpActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.MainActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.ProfileActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.SplashScreen;
import in.brivelix.jaijuirecharge.WalletTransferpkg.WalletTransferActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import in.brivelix.jaijuirecharge.moneyTransfer.report.MoneyTxReportActivity;
import in.brivelix.jaijuirecharge.stockRequest.StockRequestActivity;
import stubserver.Data;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issues 2 and 3: the start, log in, auto-login, the home screen, show balance, log out. */
public class LoginJobsTest extends AppHarness {

    @Test
    public void startingTheAppOpensTheLoginScreen() {
        // With no saved log-in, SplashScreen is expected to start LoginActivity, so waitForScreen
        // follows the activity it starts rather than checking the splash itself.
        Activity splash = open(SplashScreen.class);
        assertNotNull(waitForScreen(splash, LoginActivity.class));
    }

    @Test
    public void logInShowsBalanceAndNewestNotification() {
        Activity main = login("retailer", "retail123");
        TextView balance = main.findViewById(R.id.txtBalance);
        TextView notification = main.findViewById(R.id.txtNotification);
        // Both views fill in from server replies, so the wait covers both texts before their
        // values are compared.
        waitUntil("balance and notification", () -> balance.getText().length() > 0
                && notification.getText().length() > 0);
        assertEquals("5000.0", balance.getText().toString());
        assertEquals("Recharge and money transfer are open around the clock.", notification.getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.txtId)).getText().toString());
    }

    @Test
    public void logInChecksUserNameAndShowsTheServersFailure() {
        LoginActivity login = open(LoginActivity.class);
        // The test types the user name into the passwordEdit view and the password into
        // userNameEdit, and reads the user-name error from passwordEdit; the other log-in tests
        // fill the two views the same way.
        EditText userName = login.findViewById(R.id.passwordEdit);
        ((TextView) login.findViewById(R.id.userNameEdit)).setText("retail123");
        // With the user-name view empty, the tap must stop at the field error.
        click(login, R.id.signupButton);
        assertEquals("Please enter  username", String.valueOf(userName.getError()));

        userName.setText("retailer");
        ((TextView) login.findViewById(R.id.userNameEdit)).setText("wrong");
        click(login, R.id.signupButton);
        // null means there is no earlier dialog to look past; the server sends this refusal for
        // the wrong password.
        SweetAlertDialog refused = waitForSweetAlert(null);
        assertEquals("Error: Invalid user name or password", textOf(refused));

        // With outage 0 the server gives no reply the app can use, so the same tap ends in the
        // no-response message; the refusal dialog is passed so the wait looks for a newer one.
        WebService.outage = 0;
        click(login, R.id.signupButton);
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(refused)));
    }

    @Test
    public void savedLoginGoesStraightToHome() {
        LoginActivity login = open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.passwordEdit)).setText("distributor");
        ((TextView) login.findViewById(R.id.userNameEdit)).setText("dist123");
        // Ticking the checkbox before signing in saves the log-in, and the second SplashScreen
        // below uses it to go straight to MainActivity.
        click(login, R.id.loginCheckBox);
        click(login, R.id.signupButton);
        waitForScreen(login, MainActivity.class);

        Activity splash = open(SplashScreen.class);
        assertNotNull(waitForScreen(splash, MainActivity.class));
    }

    @Test
    public void drawerItemsAndTilesOpenTheirScreens() {
        MainActivity main = (MainActivity) login("admin", "admin123");
        // items and screens are parallel arrays: the drawer item at index i must start the
        // activity at index i, so both must keep the same order and length.
        int[] items = {R.id.nav_quickSearch, R.id.nav_activation, R.id.nav_commissionStructure,
                R.id.nav_stockRequest, R.id.nav_moneytrans, R.id.nav_moneyTransferReport, R.id.nav_forgot,
                R.id.nav_change, R.id.nav_help, R.id.nav_balance_request, R.id.nav_view_profile};
        Class<?>[] screens = {SearchMobileNoActivity.class, NewActivationActivity.class,
                CommissionStructureActivity.class, StockRequestActivity.class, BalanceTransfer.class,
                MoneyTxReportActivity.class, ForgotSettingActivity.class, ChangeSettingActivity.class,
                HelpActivity.class, BalanceRequest.class, ProfileActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer(main, items[i]);
            assertStarted(main, screens[i]);
        }
        // Reports and recharge start no activity; they swap the fragment in content_main, so the
        // test waits on the fragment's type instead.
        drawer(main, R.id.nav_report);
        waitUntil("reports", () -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ReportFragment);
        drawer(main, R.id.nav_recharge);
        waitUntil("home", () -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof RechargeFragment);
        // Each role has its own tile set; the admin's set is checked here on the recharge fragment
        // just shown.
        assertTiles(main, new int[]{R.id.btnBalanceTransfer, R.id.btnBalanceReverse, R.id.btnBalanceReport, R.id.btnDownlineList},
                BalanceTransfer.class, BalanceReverse.class, BalanceTransferReportActivity.class, DownlineListActivity.class);

        // The distributor's balance-report tile has the id balanceReport, not btnBalanceReport, so
        // each role's ids come from its own layout.
        assertTiles(login("distributor", "dist123"), new int[]{R.id.btnBalanceTransfer, R.id.balanceReport, R.id.btnDownlineList},
                BalanceTransfer.class, BalanceTransferReportActivity.class, DownlineListActivity.class);
        // The mobile, postpaid, DTH and datacard tiles all open RechargeActivity.
        assertTiles(login("retailer", "retail123"), new int[]{R.id.btnBalanceReport, R.id.btnMobile, R.id.btnPostpaid,
                        R.id.btnDth, R.id.btnDatacard, R.id.btnWalletTransfer, R.id.btnElectricity, R.id.btnLastTransactions,
                        R.id.btnCommission, R.id.btnMoneyTransfer},
                BalanceTransferReportActivity.class, RechargeActivity.class, RechargeActivity.class, RechargeActivity.class,
                RechargeActivity.class, WalletTransferActivity.class, ElectricityActivity.class, Last10TransactionReport.class,
                CommissionStructureActivity.class, GetSenderDetailsFragment.class);
        assertTiles(login("apiuser", "api123"), new int[]{R.id.btnLastReport, R.id.btnDayReport, R.id.btnbalanceReport},
                Last10TransactionReport.class, DayReportActivity.class, BalanceTransferReportActivity.class);
    }

    @Test
    public void homeKeepsTheShownScreenWhenRecreated() {
        login("retailer", "retail123");
        // A second MainActivity is built on the session the log-in left; setup brings it to the
        // resumed state so it can be recreated.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        drawer(home.get(), R.id.nav_report);
        waitUntil("reports", () -> home.get().getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ReportFragment);
        // recreate destroys and rebuilds the activity as a configuration change would, so the
        // fragment must come back from saved state and not as the default home.
        home.recreate();
        // Waiting for any fragment first lets a wrong fragment fail the assertion below instead of
        // timing out.
        waitUntil("the recreated home", () -> home.get().getSupportFragmentManager().findFragmentById(R.id.content_main) != null);
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ReportFragment);
    }

    @Test
    public void showBalanceAsksTheServer() {
        MainActivity main = (MainActivity) login("apiuser", "api123");
        // The balance changes after log-in, so a dialog showing 1234.5 proves the drawer item asks
        // the server again.
        Data.userByName("apiuser").balance = 1234.5;
        drawer(main, R.id.nav_balance);
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Message: Current balance: 1234.5", textOf(shown));

        // The home screen asks for the notification, then the balance; neither is answered.
        WebService.outage = 0;
        open(MainActivity.class);
        assertEquals("Oops...: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void logOutOpensLoginAndTheNextStartToo() {
        LoginActivity login = open(LoginActivity.class);
        ((TextView) login.findViewById(R.id.passwordEdit)).setText("retailer");
        ((TextView) login.findViewById(R.id.userNameEdit)).setText("retail123");
        click(login, R.id.loginCheckBox);
        click(login, R.id.signupButton);
        MainActivity main = waitForScreen(login, MainActivity.class);

        drawer(main, R.id.nav_logout);
        SweetAlertDialog confirm = waitForSweetAlert(null);
        assertEquals("Confirm: Are you sure to Logout?", textOf(confirm));
        // Tapping the SweetAlert confirm button accepts the log-out.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertStarted(main, LoginActivity.class);
        // The home screen finishes, so it is not left under the login screen.
        assertTrue(main.isFinishing());

        // This log-in was saved with the checkbox, yet the next start lands on LoginActivity, so
        // log-out clears the saved log-in.
        assertNotNull(waitForScreen(open(SplashScreen.class), LoginActivity.class));
    }

    /**
     * Taps each tile of a home screen and checks the activity it starts; tiles and screens pair by
     * index, and screens needs at least as many entries as tiles or the loop throws.
     */
    private static void assertTiles(Activity main, int[] tiles, Class<?>... screens) {
        // The tiles belong to a fragment that may not be inflated yet, so the first tile is
        // awaited before any tap.
        waitUntil("tiles", () -> main.findViewById(tiles[0]) != null);
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertStarted(main, screens[i]);
        }
    }
}
