/*
 * Contract the sign-up presenter works through: it reads each form field, marks a single field as
 * invalid, and shows an error dialog or moves on to the OTP screen.
 */
package in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg;

public interface INewUserView {
    String getEmail();
    void showLastNameError();
    void showDateOfBirthError();
    void showMobileError();
    String getFirstName();
    boolean isTermsAccepted();
    void showPasswordError();
    String getPassword();
    void showFirstNameError();
    void showTermsNotAcceptedMessage();
    void showErrorDialog(String message);
    String getMobile();
    void showAgeError();
    String getDateOfBirth();
    String getLastName();
    void openOtpScreen(String message);
    void showEmailError();
    String getPin();
    String getGender();
    void showPinError();
}
