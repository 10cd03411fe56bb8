/*
 * Robolectric tests drive the account screens reached from the signed-in drawer and from the login
 * screen: changing and resetting a password or PIN, the profile and the help screen. They type
 * into fields, click, and read the alerts, toasts and field errors that appear. openFromDrawer
 * logs in the seeded retailer and picks a drawer item, then follow moves on to the screen it
 * opened; forgotDialog opens the reset dialog on the login screen. Results are checked on screen
 * and in the stub server's Data store, and setting WebService.outage makes server calls fail so
 * that their error alerts can be checked. Each waitForSweetAlert call is handed the alert from the
 * step before, so a run of steps reads one alert after another.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.ChangeSettingpkg.ChangeSettingActivity;
import in.brivelix.jaijuirecharge.ForgotSettingpkg.ForgotSettingActivity;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.HelpActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.ProfileActivity;
import stubserver.Data;
import stubserver.MoneyService;
import stubserver.User;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: change and forgot password or PIN, profile, help. */
public class SettingsJobsTest extends AppHarness {

    @Test
    public void changedPasswordLogsInAndTheOldOneDoesNot() {
        // The password form is the default. Here edtConfirm holds the old password, and edtNew and
        // edtOld hold the new one twice, as the field errors in the form-check test confirm.
        ChangeSettingActivity change = follow(openFromDrawer(R.id.nav_change), ChangeSettingActivity.class);
        type(change, R.id.edtConfirm, "retail123");
        type(change, R.id.edtNew, "fresh99");
        type(change, R.id.edtOld, "fresh99");
        click(change, R.id.btnChange);
        SweetAlertDialog done = waitForSweetAlert(null);
        assertEquals("Message: Password changed successfully", textOf(done));
        // Confirming the success alert leads to the login screen, which the next step follows from
        // the change screen.
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        LoginActivity login = follow(change, LoginActivity.class);
        // The old password must now fail with an error alert, while the new one must log in (login
        // returns non-null).
        type(login, R.id.passwordEdit, "retailer");
        type(login, R.id.userNameEdit, "retail123");
        click(login, R.id.signupButton);
        assertEquals("Error: Invalid user name or password", textOf(waitForSweetAlert(done)));
        assertNotNull(login("retailer", "fresh99"));
    }

    @Test
    public void changedPinIsStored() {
        ChangeSettingActivity change = follow(openFromDrawer(R.id.nav_change), ChangeSettingActivity.class);
        // The PIN radio reuses the same three fields for PIN values.
        click(change, R.id.radioChangePin);
        type(change, R.id.edtConfirm, "3333");
        type(change, R.id.edtNew, "4321");
        type(change, R.id.edtOld, "4321");
        click(change, R.id.btnChange);
        assertEquals("Message: PIN changed successfully", textOf(waitForSweetAlert(null)));
        // The new PIN is read back from the stub server's user record, not from the screen.
        assertEquals("4321", Data.userByName("retailer").pin);
    }

    @Test
    public void changeChecksTheFormAndTheOldPassword() {
        ChangeSettingActivity change = follow(openFromDrawer(R.id.nav_change), ChangeSettingActivity.class);
        // With only the new value typed, the error lands on the empty old-value field.
        type(change, R.id.edtNew, "fresh99");
        click(change, R.id.btnChange);
        assertEquals("Please enter old password", String.valueOf(((EditText) change.findViewById(R.id.edtConfirm)).getError()));

        type(change, R.id.edtConfirm, "retail123");
        // When the new value and its repeat differ, the check answers with a toast and sends no
        // request.
        type(change, R.id.edtOld, "other99");
        click(change, R.id.btnChange);
        assertEquals("Password do not match", ShadowToast.getTextOfLatestToast());

        // A wrong old password gets an error alert from the server, and the stored password must
        // stay unchanged.
        type(change, R.id.edtConfirm, "wrong");
        type(change, R.id.edtNew, "fresh99");
        type(change, R.id.edtOld, "fresh99");
        click(change, R.id.btnChange);
        SweetAlertDialog shown = waitForSweetAlert(null);
        assertEquals("Error: Old password is incorrect", textOf(shown));
        assertEquals("retail123", Data.userByName("retailer").password);

        // From here outage stays at 0, so the password path and then the PIN path must both show
        // the no-response error.
        WebService.outage = 0;
        type(change, R.id.edtConfirm, "retail123");
        type(change, R.id.edtNew, "fresh99");
        type(change, R.id.edtOld, "fresh99");
        click(change, R.id.btnChange);
        shown = waitForSweetAlert(shown);
        assertEquals("Error: No response found from server", textOf(shown));
        click(change, R.id.radioChangePin);
        type(change, R.id.edtConfirm, "3333");
        type(change, R.id.edtNew, "4321");
        type(change, R.id.edtOld, "4321");
        click(change, R.id.btnChange);
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void forgotPasswordAndPinByRegisteredMobile() {
        ForgotSettingActivity forgot = follow(openFromDrawer(R.id.nav_forgot), ForgotSettingActivity.class);
        // The expected text reads retailer.password only after the alert, so it holds what the
        // reset wrote into this same record.
        User retailer = Data.userByName("retailer");
        type(forgot, R.id.edtPassword, retailer.mobile);
        click(forgot, R.id.btnSubmit);
        SweetAlertDialog reset = waitForSweetAlert(null);
        assertEquals("Success: Your password has been reset. Your new password is " + retailer.password, textOf(reset));
        // A successful reset is expected to start the login screen.
        assertStarted(forgot, LoginActivity.class);

        // The PIN is set to a non-numeric marker first, so the four-digit check below passes only
        // if the forgot-PIN request wrote a new PIN.
        retailer.pin = "none";
        click(forgot, R.id.radioForgotPin);
        type(forgot, R.id.edtPassword, retailer.mobile);
        click(forgot, R.id.btnSubmit);
        waitForSweetAlert(reset);
        assertTrue(retailer.pin.matches("\\d{4}"));
        assertStarted(forgot, LoginActivity.class);
    }

    @Test
    public void forgotPasswordFromTheLoginScreen() {
        LoginActivity login = open(LoginActivity.class);
        // The number typed belongs to apiuser, so the message must show that user's newly reset
        // password.
        Dialog dialog = forgotDialog(login, "9000000004");
        dialog.findViewById(R.id.btnForget).performClick();
        String shown = textOf(waitForSweetAlert(null));
        assertEquals("Success: Your password has been reset. Your new password is "
                + Data.userByName("apiuser").password, shown);
    }

    @Test
    public void forgotChecksTheMobile() {
        LoginActivity login = open(LoginActivity.class);
        // A five-digit number gives a plain dialog, read at once through text_dialog without
        // waiting, unlike the server answers.
        forgotDialog(login, "12345").findViewById(R.id.btnForget).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Please enter valid mobile number", ((TextView) alert.findViewById(R.id.text_dialog)).getText().toString());

        // A well-formed but unknown number reaches the server and gets the not-registered error.
        forgotDialog(login, "9999999999").findViewById(R.id.btnForget).performClick();
        SweetAlertDialog notRegistered = waitForSweetAlert(null);
        assertEquals("Error: Mobile number is not registered", textOf(notRegistered));

        ForgotSettingActivity forgot = follow(openFromDrawer(R.id.nav_forgot), ForgotSettingActivity.class);
        // Submitting the drawer form empty sets a field error and sends no request.
        click(forgot, R.id.btnSubmit);
        assertEquals("Please enter registered mobile", String.valueOf(((EditText) forgot.findViewById(R.id.edtPassword)).getError()));
        type(forgot, R.id.edtPassword, "9999999999");
        click(forgot, R.id.btnSubmit);
        SweetAlertDialog shown = waitForSweetAlert(notRegistered);
        assertEquals("Error: Mobile number is not registered", textOf(shown));

        // With outage at 0, the password path, the PIN path and the dialog on the still-open login
        // screen must all show the no-response error.
        WebService.outage = 0;
        type(forgot, R.id.edtPassword, "9000000003");
        click(forgot, R.id.btnSubmit);
        shown = waitForSweetAlert(shown);
        assertEquals("Error: No response found from server", textOf(shown));
        click(forgot, R.id.radioForgotPin);
        type(forgot, R.id.edtPassword, "9000000003");
        click(forgot, R.id.btnSubmit);
        shown = waitForSweetAlert(shown);
        assertEquals("Error: No response found from server", textOf(shown));
        forgotDialog(login, "9000000003").findViewById(R.id.btnForget).performClick();
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(shown)));
    }

    @Test
    public void profileShowsTheUser() {
        ProfileActivity profile = follow(openFromDrawer(R.id.nav_view_profile), ProfileActivity.class);
        TextView balance = profile.findViewById(R.id.profileBalance);
        // The balance is filled in after the screen opens, so the test waits for it before reading
        // all the fields together.
        waitUntil("balance", () -> balance.getText().length() > 0);
        // The fields are joined with single spaces, and the balance shows as a double.
        assertEquals("retailer 9000000003 retailer@topup.example Retailer 5000.0",
                text(profile, R.id.userName) + " " + text(profile, R.id.mobileNumber) + " " + text(profile, R.id.email)
                        + " " + text(profile, R.id.userType) + " " + balance.getText());
    }

    @Test
    public void profileToggleKeepsTheServiceStateWhenNothingChanges() {
        // With no money services and a balance of 100, the one-time charge cannot be paid, which
        // sets up the first refusal in the loop.
        Data.list("moneyServices", MoneyService.class).clear();
        Data.userByName("retailer").balance = 100;
        ProfileActivity profile = follow(openFromDrawer(R.id.nav_view_profile), ProfileActivity.class);
        ToggleButton toggle = profile.findViewById(R.id.togglebutton);
        // The toggle stays hidden until the service state has loaded.
        waitUntil("the service state", () -> toggle.getVisibility() == View.VISIBLE);
        toggle.performClick();
        SweetAlertDialog shown = waitForSweetAlert(null);
        // Cancelling the confirm alert must leave the toggle reading Off.
        shown.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals("Money Transfer: Off", toggle.getText().toString());

        // Each round pairs an expected error with an outage value. Null lets the server refuse on
        // balance, while 500 gives "Something wrong".
        String[] errors = {"Insufficient balance for the one time charge of Rs 899.00", "Something wrong"};
        Integer[] outages = {null, 500};
        for (int i = 0; i < errors.length; i++) {
            WebService.outage = outages[i];
            toggle.performClick();
            shown = waitForSweetAlert(shown);
            // Each round confirms the charge prompt, waits for the result alert, and checks that
            // the toggle is still Off.
            shown.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            shown = waitForSweetAlert(shown);
            assertEquals("One Time Charge: " + errors[i], textOf(shown));
            assertEquals("Money Transfer: Off", toggle.getText().toString());
        }
    }

    @Test
    public void helpShowsTheSiteAndMailsSupport() {
        HelpActivity help = follow(openFromDrawer(R.id.nav_help), HelpActivity.class);
        assertEquals(UrlClass.siteUrl, text(help, R.id.urlText));
        click(help, R.id.emailText);
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI the scheme-specific part is the address, so joining it to the scheme
        // checks both at once.
        assertEquals("mailto " + UrlClass.supportEmail, mail.getScheme() + " " + mail.getData().getSchemeSpecificPart());
    }

    /**
     * Logs in the retailer, picks a drawer item and returns the main screen, so that the caller
     * can follow it to the screen that item started.
     */
    private static Activity openFromDrawer(int item) {
        Activity main = login("retailer", "retail123");
        drawer(main, item);
        return main;
    }

    /**
     * On the login screen loginButton opens the reset dialog, which is taken as the latest dialog
     * Robolectric recorded; the dialog is returned filled in but not yet submitted.
     */
    private static Dialog forgotDialog(LoginActivity login, String mobile) {
        click(login, R.id.loginButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(mobile);
        return dialog;
    }
}
