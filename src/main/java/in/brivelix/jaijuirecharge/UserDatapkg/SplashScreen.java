/*
 * Decides at start-up whether to log in again with saved credentials or send the user to the login
 * screen. onCreate opens the "loginPrefs" preferences into static fields. When both saveLogin and
 * logoutStatus are true, it passes the stored credentials to loginUser, which runs LoginUserAsync
 * with this activity as listener. The result comes back to onLoginResult, which fills UserInfo and
 * opens MainActivity when the stored user matches. In every other case a background thread waits
 * two seconds and then opens LoginActivity.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.crashlytics.android.Crashlytics;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.LoginUserAsync;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.ILoginPresenter;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class SplashScreen extends Activity implements IStatusResponce, ILoginPresenter {
    /**
     * Static so that onLoginResult, which runs after the login task answers, reads the same
     * preferences onCreate opened; both fields are null until onCreate sets them.
     */
    public static SharedPreferences loginPrefs;
    public static SharedPreferences.Editor prefsEditor;
    LogWriter logWriter = new LogWriter();
    Context context = this;

    @Override
    public void login() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void validateAndLogin(String deviceId) {
    }


    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> data) {

    }

    @Override
    public void onStatusMessage(String msg) {
    }

    @Override
    public void showFailure(String message) {

    }

    //method to login user
    public void loginUser(String username, String password, String imei, String userType) {
        NetworkUtility networkUtility = new NetworkUtility();
        AllMessages messages = new AllMessages();

        // With a connection, the credentials go to LoginUserAsync and the outcome returns later
        // through onLoginResult; without one, a warning is shown whose confirm ends the app.
        if (networkUtility.isNetworkConnected(context)) {


            LoginUserAsync authenticateTask = new LoginUserAsync();

            //set login presenter(Listener) in async
            authenticateTask.loginPresenter = this;

            // loginPresenter is set before execute so the task has a listener to hand its result
            // to.
            authenticateTask.execute(username, password, imei, userType);
            //check for login params
            logWriter.logError("usernamepassworddevice idUserType", username + " " + "****" + " " + imei + userType);

        } else {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(messages.confirmPrompt)
                    .setCustomImage(R.mipmap.ic_launcher)
                    .setContentText(String.format(messages.networkErrorText))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Ends the whole process, so without a network the app goes no further
                            // than the splash.
                            System.exit(0);
                        }
                    }).show();

        }
    }

    @Override
    public void forgetPassword() {

    }

    @Override
    public void validateForgetPassword() {

    }


    //on User login success

    @Override
    public void onLoginResult(ArrayList<LoginResponcePojo> data) {

        try {
            // An empty list starts neither activity and leaves the splash on screen; any exception
            // inside the loop is only logged, with the same result.
            for (LoginResponcePojo loginResponcePojo : data) {
                String userName = loginResponcePojo.getUserName();
                String userType = loginResponcePojo.getUserType();

                // Either a matching stored user type or a matching stored username is enough, e.g.
                // equal user types restore the session even when the usernames differ.
                if (loginPrefs.getString("userType", "").equals(userType) || loginPrefs.getString("username", "").equals(userName)) {

                    UserInfo.isLoggedIn = true;
                    UserInfo.userType = loginPrefs.getString("userType", "");
                    UserInfo.name = loginPrefs.getString("Name", "");
                    UserInfo.mobileNumber = loginPrefs.getString("Mobile_Number", "");
                    UserInfo.userName = loginPrefs.getString("UserName", "");
                    UserInfo.userId = loginPrefs.getString("Regid", "");
                    // The token is the only value taken from the response; the other UserInfo
                    // fields come from the stored preferences.
                    UserInfo.token = loginResponcePojo.getToken();
                    UserInfo.email = loginPrefs.getString("email", "");
                    UserInfo.imei=loginPrefs.getString("imei","");
                    UserInfo.user=loginPrefs.getString("User","");
                    UserInfo.userId=loginPrefs.getString("userId","");
                    logWriter.logInfo("User",UserInfo.user);
                    // logoutStatus stays true so that the next start, with saveLogin also true,
                    // logs in automatically again.
                    prefsEditor.putBoolean("logoutStatus", true);
                    prefsEditor.commit();
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    // Same two-second wait as in onCreate before falling back to the login screen.
                    Thread thread = new Thread()
                    {
                        @Override
                        public void run() {
                            try {
                                int waited = 0;
                                // keep the splash visible for two seconds
                                while(waited < 2000) {
                                    sleep(500);
                                    waited += 500;
                                }
                            }
                            catch(Exception e) {

                            }
                            finally {

                                // Placed in finally so the login screen opens even when the sleep
                                // is interrupted.
                                startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                                UserInfo.sessionRestored = false;
                                overridePendingTransition(R.anim.fadeout, R.anim.fadeout);
                                finish();
                            }
                        }
                    };
                    thread.start();
                }

            }
        } catch (Exception e) {
            logWriter.logError("JSONError", e.getMessage());
        }
    }

    @Override
    public void showWarningMessage(String msg) {

        // Any warning sends the user to the login screen; the message itself is not shown.
        startActivity(new Intent(this,
                LoginActivity.class));

    }

    @Override
    public void showInfoMessage(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the layout is set.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_splash_screen);
        Boolean saveLogin;
        Boolean logoutStatus;
        Boolean existsLogin=true;

        //shared preferences to get saved login credentials
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        //check if check box is checked in login screen
        saveLogin = loginPrefs.getBoolean("saveLogin", false);
        logoutStatus = loginPrefs.getBoolean("logoutStatus", false);
        // The editor comes from the same preferences and is kept in the static field so
        // onLoginResult can write logoutStatus.
        prefsEditor = loginPrefs.edit();
        // Auto login needs both flags, each false when missing: saveLogin from the login screen's
        // check box and logoutStatus, which onLoginResult sets true; if either is false, the login
        // screen follows after the wait.
        if (saveLogin && logoutStatus) {
            String Username,Password,User;
            Username= loginPrefs.getString("username", "");
            Password= loginPrefs.getString("password", "");
            User=loginPrefs.getString("User","");
            // The device id is put into UserInfo before the login call, so it is already set when
            // the task runs.
            UserInfo.imei=loginPrefs.getString("imei","");
            loginUser(Username, Password, UserInfo.imei, User);
            logWriter.logInfo("username",Username);
            logWriter.logInfo("User",User);
            logWriter.logInfo("imei",UserInfo.imei);
        } else {
            // The wait runs on its own thread, four sleeps of 500 ms reaching 2000 ms, so onCreate
            // returns and the splash layout can be drawn meanwhile.
            Thread thread = new Thread()
            {
                @Override
                public void run() {
                    try {
                        int waited = 0;
                        // keep the splash visible for two seconds
                        while(waited < 2000) {
                            sleep(500);
                            waited += 500;
                        }
                    }
                    catch(Exception e) {

                    }
                    finally {

                        startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                        UserInfo.sessionRestored = false;
                        overridePendingTransition(R.anim.fadeout, R.anim.fadeout);
                        // finish removes the splash, so pressing back on the login screen does not
                        // return to it.
                        finish();
                    }
                }
            };
            thread.start();
        }

    }
}
