/*
 * Turns login-screen input into background requests and passes replies to the view.
 * validateAndLogin reads and checks the fields, saves or clears credentials and calls
 * view.requestLogin. That call returns to login(), which starts LoginUserAsync. The
 * forgot-password path goes from validateForgetPassword to view.requestForgetPassword to
 * forgetPassword, which starts ForgetPasswordAsync. Both tasks receive this presenter in their
 * loginPresenter field, so they can reach onLoginResult and the message methods, which forward to
 * the view.
 */
package in.brivelix.jaijuirecharge.Loginpkg;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.ForgetPasswordAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.LoginUserAsync;
import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.util.ArrayList;

public class LoginPresenterImpl implements ILoginPresenter{

    ILoginView view;
    AllMessages messages = new AllMessages();
    LogWriter logWriter = new LogWriter();
    /**
     * Static, set by validateAndLogin and used here only in login()'s log line.
     */
    public static String deviceId;
    public LoginPresenterImpl(ILoginView view) {
        this.view = view;
    }

    @Override
    public void forgetPassword() {
        ForgetPasswordAsync async = new ForgetPasswordAsync();
        // loginPresenter must be assigned before execute so the task has a presenter to report
        // back to.
        async.loginPresenter = LoginPresenterImpl.this;
        async.execute(view.getMobileNumber());
    }

    @Override
    public void onLoginResult(ArrayList<LoginResponcePojo> loginResponcePojoArrayList) {
        view.showLoginResult(loginResponcePojoArrayList);
    }

    @Override
    public void login() {
        UserInfo.userRole = messages.partnerType;
        LoginUserAsync async = new LoginUserAsync();
        async.loginPresenter = LoginPresenterImpl.this;
        // Arguments are passed in this order: username, password, device ID from getImei, role.
        async.execute(view.getUserName(),view.getPassword(),view.getImei(),UserInfo.userRole);
        logWriter.logError("usernamepassworddevice idUserType",(UserInfo.loginUserName+" "+deviceId+UserInfo.userRole));
    }

    @Override
    public void onStatusMessage(String message) {
        view.onStatusMessage(message);
    }

    @Override
    public void showWarningMessage(String message) {
        view.showWarningDialog(message);
    }

    @Override
    public void showInfoMessage(String message) {
        view.showInfoDialog(message);
    }

    @Override
    public void validateAndLogin(String deviceId) {
        // The values are copied to UserInfo before the checks, so even rejected input overwrites
        // them.
        UserInfo.loginUserName = view.getUserName();
        UserInfo.loginPassword = view.getPassword();
        UserInfo.currentUserName = UserInfo.loginUserName;
        UserInfo.currentPassword = UserInfo.loginPassword;
        LoginPresenterImpl.deviceId = deviceId;

        if (view.getUserName().isEmpty()) {
            view.showUserNameError();
        }else if (view.getPassword().isEmpty()) {
            view.showPasswordError();
        }else {
            if(view.isRememberMeChecked()){
                view.saveCredentials();
            }else {
                view.clearCredentials();
            }
            view.requestLogin();
        }
    }

    @Override
    public void validateForgetPassword() {

        // Requires at least 10 characters, with no digit check. For example, 9 digits shows the
        // alert, while any 10 characters pass.
        if(view.getMobileNumber().length() >= 10 && !view.getMobileNumber().isEmpty()) {
            view.requestForgetPassword();
        }else {
            view.showAlert("Please enter valid mobile number");
        }
    }

}
