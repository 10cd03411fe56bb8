/*
 * View contract for the login screen, implemented by LoginActivity. It supplies typed input,
 * device ID and remember-me state to the presenter, and shows results, field errors and dialogs.
 */
package in.brivelix.jaijuirecharge.Loginpkg;

import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;

import java.util.ArrayList;

public interface ILoginView {
    void showLoginResult(ArrayList<LoginResponcePojo> loginResponcePojoArrayList);
    void requestLogin();
    String getUserName();
    String getPassword();
    void showUserNameError();
    void showPasswordError();
    void showWarningDialog(String message);
    String getImei();
    void showInfoDialog(String message);
    boolean isRememberMeChecked();
    void saveCredentials();
    void clearCredentials();
    void showAlert(String message);
    void onStatusMessage(String message);
    void requestForgetPassword();
    String getMobileNumber();

}
