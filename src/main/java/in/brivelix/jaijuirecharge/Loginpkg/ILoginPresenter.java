/*
 * Presenter contract for the login screen, implemented by LoginPresenterImpl. Its validate methods
 * check input, its login and forgetPassword methods start requests, and its result and message
 * methods relay outcomes to the view.
 */
package in.brivelix.jaijuirecharge.Loginpkg;

import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;

import java.util.ArrayList;

public interface ILoginPresenter {
    void onLoginResult(ArrayList<LoginResponcePojo> loginResponcePojoArrayList);
    void login();
    void onStatusMessage(String message);
    void showWarningMessage(String message);
    void showInfoMessage(String message);
    void validateAndLogin(String deviceId);
    void forgetPassword();
    void validateForgetPassword();
}
