/*
 * Robolectric tests cover two ways an account is made: self sign-up from the login screen
 * confirmed by an OTP, and activation of a downline user by a logged-in admin, distributor or API
 * user. openSignUp and fillSignUp reach and fill the sign-up form, and openActivation and
 * fillActivation do the same for the activation screen opened from the drawer. Each test reads the
 * alerts, toasts and field errors, then checks the stub server's Data store for the pending OTP
 * and for the new user's type and parent, and checks that the new account can log in.
 * WebService.outage is set to 0 around single steps to check the no-response error, and set back
 * to null to go on.
 */
package in.brivelix.jaijuirecharge;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg.NewUserActivity;
import in.brivelix.jaijuirecharge.FreeUserActivationpkg.GetOtppkg.GetOtpActivity;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.RetailerActivationpkg.NewActivationActivity;
import in.brivelix.jaijuirecharge.UserDatapkg.MainActivity;
import stubserver.Data;
import stubserver.PendingUser;
import stubserver.User;
import stubserver.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Issue 5: sign up with an OTP, activate a downline user. */
public class SignUpJobsTest extends AppHarness {

    @Test
    public void signUpWithOtpThenLogIn() {
        NewUserActivity signUp = openSignUp();
        fillSignUp(signUp);
        // The terms box must be ticked; without it the form stops at a terms toast, as the
        // form-check test shows.
        click(signUp, R.id.termsCheckBox);
        // The first submit runs during the outage and must fail; the same filled form is then sent
        // again with the outage cleared.
        WebService.outage = 0;
        click(signUp, R.id.signUpButton);
        SweetAlertDialog lost = waitForSweetAlert(null);
        assertEquals("Error: No response found from server", textOf(lost));
        WebService.outage = null;
        click(signUp, R.id.signUpButton);
        // Success moves to the OTP screen, whose message names the mobile typed in fillSignUp.
        GetOtpActivity otp = waitForScreen(signUp, GetOtpActivity.class);
        assertEquals("An OTP has been sent to 9876543210. Enter it to activate your account.", text(otp, R.id.txtMessage));

        type(otp, R.id.edtOtp, "wrong");
        click(otp, R.id.btnVerify);
        SweetAlertDialog wrong = waitForSweetAlert(lost);
        assertEquals("Error: Invalid OTP", textOf(wrong));

        // The real OTP comes from the first pending user in Data. It is typed before the outage is
        // switched on, so only the request itself fails.
        type(otp, R.id.edtOtp, Data.list("pendingUsers", PendingUser.class).get(0).otp);
        WebService.outage = 0;
        click(otp, R.id.btnVerify);
        lost = waitForSweetAlert(wrong);
        assertEquals("Error: No response found from server", textOf(lost));
        WebService.outage = null;
        click(otp, R.id.btnVerify);
        SweetAlertDialog done = waitForSweetAlert(lost);
        // The account's user name is the mobile, so the login check uses it with the password from
        // fillSignUp.
        assertEquals("Message: Your account is active. Log in with user name 9876543210", textOf(done));
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertStarted(otp, LoginActivity.class);
        assertNotNull(login("9876543210", "sita123"));
    }

    @Test
    public void signUpChecksTheForm() {
        NewUserActivity signUp = openSignUp();
        // An empty form is stopped at the first name field.
        click(signUp, R.id.signUpButton);
        assertEquals("Please enter first name", String.valueOf(((EditText) signUp.findViewById(R.id.firstNameText)).getError()));

        fillSignUp(signUp);
        // An email with nothing after the @ fails the check; the expected message keeps the double
        // space the screen shows.
        type(signUp, R.id.emailText, "sita@");
        click(signUp, R.id.signUpButton);
        assertEquals("Please enter  valid email", String.valueOf(((EditText) signUp.findViewById(R.id.emailText)).getError()));

        type(signUp, R.id.emailText, "sita@example.com");
        click(signUp, R.id.signUpButton);
        assertEquals("Please accept terms & condition", ShadowToast.getTextOfLatestToast());

        // A birth date ten years back is set in the picker and accepted through its positive
        // button.
        click(signUp, R.id.datePickerButton);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The age toast comes after the click, so the test waits until the latest toast is no
        // longer the terms message; the date field must stay empty.
        waitUntil("the age check", () -> !"Please accept terms & condition".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Your age should be more than 18+ year(s)", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(signUp, R.id.dateOfBirthText));
    }

    @Test
    public void adminActivatesADistributorWhoCanLogIn() {
        NewActivationActivity activation = openActivation("admin", "admin123");
        // The balance loads after the screen opens, so the test waits for it before filling the
        // form.
        waitUntil("balance", () -> text(activation, R.id.txtBalance).equals("100000.0"));
        fillActivation(activation, "shop1", "9811111111");
        ((Spinner) activation.findViewById(R.id.spRole)).setSelection(2);
        click(activation, R.id.btnSubmit);
        SweetAlertDialog confirm = waitForSweetAlert(null);
        // The confirm alert lists name, address and mobile on separate lines; confirming it sends
        // the request.
        assertEquals("Please Confirm: Name: shop1\nAddress: Main Road\nMobileNo: 9811111111", textOf(confirm));
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        String shown = textOf(waitForSweetAlert(confirm));
        User shop = Data.userByName("shop1");
        assertEquals("Success: User shop1 activated as Distributor. Password: " + shop.password, shown);
        // The new user must sit under parent id 1, and the password the server generated, read
        // back from Data, must work at login.
        assertEquals(1, shop.parentId);
        assertNotNull(login("shop1", shop.password));
    }

    @Test
    public void distributorActivatesOnlyRetailersUnderItself() {
        NewActivationActivity activation = openActivation("distributor", "dist123");
        Spinner role = activation.findViewById(R.id.spRole);
        // A distributor's role spinner offers only two entries, while the admin's list reaches
        // position 2.
        assertEquals(2, role.getAdapter().getCount());

        click(activation, R.id.btnSubmit);
        assertEquals("Please enter  username", String.valueOf(((EditText) activation.findViewById(R.id.edtUserName)).getError()));

        // A five-digit mobile passes the other checks but fails the mobile check.
        fillActivation(activation, "shop2", "98222");
        click(activation, R.id.btnSubmit);
        assertEquals("Please enter  mobile number", String.valueOf(((EditText) activation.findViewById(R.id.edtMobileNumber)).getError()));

        type(activation, R.id.edtMobileNumber, "9822222222");
        role.setSelection(1);
        click(activation, R.id.btnSubmit);
        SweetAlertDialog confirm = waitForSweetAlert(null);
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        SweetAlertDialog done = waitForSweetAlert(confirm);
        // Selection 1 makes shop2 a Retailer under parent id 2.
        assertEquals("Retailer 2", Data.userByName("shop2").type + " " + Data.userByName("shop2").parentId);

        // The confirm alert still appears during the outage, so only the request sent after
        // confirming fails.
        WebService.outage = 0;
        fillActivation(activation, "shop4", "9844444444");
        role.setSelection(1);
        click(activation, R.id.btnSubmit);
        confirm = waitForSweetAlert(done);
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("Error: No response found from server", textOf(waitForSweetAlert(confirm)));
    }

    @Test
    public void apiUserActivatesAMemberUnderItself() {
        NewActivationActivity activation = openActivation("apiuser", "api123");
        fillActivation(activation, "shop3", "9833333333");
        ((Spinner) activation.findViewById(R.id.spRole)).setSelection(1);
        click(activation, R.id.btnSubmit);
        SweetAlertDialog confirm = waitForSweetAlert(null);
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        String shown = textOf(waitForSweetAlert(confirm));
        User shop = Data.userByName("shop3");
        assertEquals("Success: User shop3 activated as Retailer. Password: " + shop.password, shown);
        assertEquals(4, shop.parentId);
    }

    /**
     * On the login screen, forgotPasswordButton is the button that opens the sign-up screen.
     */
    private static NewUserActivity openSignUp() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.forgotPasswordButton);
        return follow(login, NewUserActivity.class);
    }

    /**
     * Fills every field with a valid value and types the date straight in, leaving the terms box
     * for the caller.
     */
    private static void fillSignUp(NewUserActivity signUp) {
        type(signUp, R.id.firstNameText, "Sita");
        type(signUp, R.id.lastNameText, "Devi");
        type(signUp, R.id.mobileText, "9876543210");
        type(signUp, R.id.emailText, "sita@example.com");
        type(signUp, R.id.dateOfBirthText, "15/06/1990");
        type(signUp, R.id.pinText, "5678");
        type(signUp, R.id.passwordText, "sita123");
    }

    private static NewActivationActivity openActivation(String userName, String password) {
        // The cast expects login to land these users on MainActivity.
        MainActivity main = (MainActivity) login(userName, password);
        drawer(main, R.id.nav_activation);
        return follow(main, NewActivationActivity.class);
    }

    /**
     * The email is built from the user name, so each activation gets its own address; the role
     * spinner is left to the caller.
     */
    private static void fillActivation(NewActivationActivity activation, String userName, String mobile) {
        type(activation, R.id.edtUserName, userName);
        type(activation, R.id.edtMobileNumber, mobile);
        type(activation, R.id.edtFirmAddress, "Main Road");
        type(activation, R.id.edtEmail, userName + "@example.com");
    }
}
