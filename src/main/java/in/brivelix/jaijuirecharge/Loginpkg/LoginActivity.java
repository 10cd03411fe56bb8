/*
 * Shows the login screen and acts as the view half of a presenter pair. onCreate binds the layout,
 * checks the phone-state permission, builds a LoginPresenterImpl with itself, loads the loginPrefs
 * store and wires the buttons. A signupButton click calls presenter.validateAndLogin, which calls
 * back into the getters, then saveCredentials or clearCredentials, then requestLogin. The result
 * returns through showLoginResult, which copies each record into the static UserInfo fields,
 * persists or wipes preferences, and starts MainActivity. The static prefs and prefsEditor are
 * assigned in onCreate, so every method that writes preferences needs onCreate to have run first.
 */
package in.brivelix.jaijuirecharge.Loginpkg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg.NewUserActivity;
import in.brivelix.jaijuirecharge.Interface.ILoginUser;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.MainActivity;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.LoginActivityBinding;

import java.util.ArrayList;

public class LoginActivity extends Activity implements ILoginView, ILoginUser, IStatusResponce {

    /**
     * Static, so all instances and other classes share one preferences handle. It is assigned in
     * onCreate and is null before then.
     */
    public static SharedPreferences prefs;
    /**
     * A single editor is reused for every write, and each writing method commits itself. clear()
     * followed by commit removes every key in loginPrefs, including saveLogin.
     */
    public static SharedPreferences.Editor prefsEditor;
    ILoginPresenter presenter;
    Context context = this;
    /**
     * Read from saveLogin in onCreate. When it is true, the form is prefilled and the remember-me
     * box is ticked.
     */
    private Boolean saveLogin;
    private Boolean isGcmRegistered;
    NetworkUtility networkUtility = new NetworkUtility();
    LogWriter logWriter = new LogWriter();
    AllMessages messages = new AllMessages();
    /**
     * Filled from the reset dialog's text box just before validateForgetPassword reads it through
     * getMobileNumber. Until then it is an empty string, which fails the presenter's 10-character
     * check.
     */
    String mobileNumber = "";
    AlertImpl alert = new AlertImpl(this);
    LoginActivityBinding binding;
    /**
     * Holds the reset-password dialog. Each loginButton click builds a new one and replaces this
     * reference.
     */
    Dialog dialog;

    /**
     * Requests READ_PHONE_STATE with request code 0. Both arms of the ternary build the same
     * one-element array, so the rationale check does not change what is requested.
     */
    private void requestPhonePermission(){
        ActivityCompat.requestPermissions(this,
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                        ? new String[]{Manifest.permission.READ_PHONE_STATE}
                        : new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
    }

    @Override
    public String getImei() {
        // Reads the device ID on every call and stores it in UserInfo.imei, so login() sends the
        // current value. The platform throws SecurityException if READ_PHONE_STATE has not been
        // granted.
        TelephonyManager telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        UserInfo.imei = telephonyManager.getDeviceId();
        return UserInfo.imei;
    }

    @Override
    public void showFailure(String message) {
        new CustomDialog(context).showErrorDialog(context,message);
    }

    @Override
    public void requestForgetPassword() {
        presenter.forgetPassword();
    }

    @Override
    public void showLoginResult(ArrayList<LoginResponcePojo> loginResponcePojoArrayList) {
        // Each record overwrites the static UserInfo fields, so when there are several records the
        // last one wins. String.valueOf stores the text "null" whenever a getter returns null.
        try {
            for (LoginResponcePojo loginResponcePojo : loginResponcePojoArrayList) {
                UserInfo.userType = loginResponcePojo.getUserType();
                UserInfo.name = loginResponcePojo.getName();
                UserInfo.mobileNumber = loginResponcePojo.getMobileNumber();
                UserInfo.userName = loginResponcePojo.getUserName();
                UserInfo.userId = String.valueOf(loginResponcePojo.getUserId());
                UserInfo.token = String.valueOf(loginResponcePojo.getToken());
                // The chained assignment gives email and emailId the same string.
                UserInfo.email = UserInfo.emailId = String.valueOf(loginResponcePojo.getEmailId());
                UserInfo.parentId = String.valueOf(loginResponcePojo.getParentId());
                Log.i("Parent ID:", String.valueOf(loginResponcePojo.getParentId()));
                UserInfo.parentName = String.valueOf(loginResponcePojo.getParentName());
                Log.i("Parent Name:", String.valueOf(loginResponcePojo.getParentName()));
                UserInfo.currentBalance = String.valueOf(loginResponcePojo.getCurrentBalance());
                logWriter.logInfo("USerType", UserInfo.userType);
                // The checkbox is read once per record. When it is ticked, the profile keys, the
                // device ID and the role are written to loginPrefs and committed, and logoutStatus
                // is set true.
                if (binding.loginCheckBox.isChecked()) {
                    prefsEditor.putString("userType", loginResponcePojo.getUserType());
                    prefsEditor.putString("Name", loginResponcePojo.getName());
                    prefsEditor.putString("Mobile_Number", loginResponcePojo.getMobileNumber());
                    prefsEditor.putString("UserName", loginResponcePojo.getUserName());
                    prefsEditor.putString("Regid", String.valueOf(loginResponcePojo.getUserId()));
                    prefsEditor.putString("token", String.valueOf(loginResponcePojo.getToken()));
                    prefsEditor.putString("email", String.valueOf(loginResponcePojo.getEmailId()));
                    prefsEditor.putString("imei", UserInfo.imei);
                    // UserInfo.userRole holds the value login() set from messages.partnerType
                    // before the request was sent.
                    prefsEditor.putString("User", UserInfo.userRole);
                    prefsEditor.putString("userId", UserInfo.userId);
                    prefsEditor.putString("parentId", UserInfo.parentId);
                    prefsEditor.putString("parentName", UserInfo.parentName);
                    prefsEditor.putBoolean("logoutStatus", true);
                    prefsEditor.commit();
                } else {
                    // When the box is unticked, every key is cleared, including the saveLogin,
                    // username and password keys. onCreate then finds nothing to prefill on the
                    // next launch.
                    prefsEditor.clear();
                    prefsEditor.commit();
                }
            }

            try {
                // An empty but non-null list skips the loop above and still reaches the else
                // branch, so MainActivity starts.
                if (loginResponcePojoArrayList == null) {
                    clearFields();
                } else {
                    // Marks the session as active before MainActivity opens. The bundle tags the
                    // launch with type "GPRS".
                    UserInfo.loggedOut = false;

                    Intent intent = new Intent(this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "GPRS");
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            logWriter.logError("JSONError",e.getMessage());
        }
    }

    @Override
    public void requestLogin() {
        // Reached from validateAndLogin only after both fields pass the empty check and
        // credentials have been saved or cleared.
        presenter.login();

    }

    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> statusResponcePojoArrayList) {

    }

    @Override
    public void saveCredentials() {
        // Stores the values validateAndLogin copied into UserInfo.loginUserName and loginPassword,
        // not the widget text directly. With saveLogin set to true, onCreate refills the form on
        // the next launch.
        prefsEditor.putBoolean("saveLogin", true);
        prefsEditor.putString("username", UserInfo.loginUserName);
        prefsEditor.putString("password", UserInfo.loginPassword);
        prefsEditor.putString("User",UserInfo.userRole);
        prefsEditor.commit();
    }

    @Override
    public void showAlert(String message) {
        alert.showAlert(message);
    }

    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public void clearCredentials() {

        // Wipes the whole loginPrefs store, not just the login keys.
        prefsEditor.clear();
        prefsEditor.commit();
    }

    @Override
    public void onStatusMessage(String message) {
        // Status messages use the success dialog, while warnings, info and failures all use the
        // error dialog.
        new CustomDialog(context).showSuccessDialog(context,message);
    }

    @Override
    public void showPasswordError() {
        // The error is placed on userNameEdit, the same widget getPassword reads. String.format
        // gets no arguments, so the text is used exactly as concatenated.
        binding.userNameEdit.setError(String.format(messages.promptEnterPrefix + " password"));
        binding.userNameEdit.requestFocus();
    }

    @Override
    public void showWarningDialog(String message) {
        new CustomDialog(context).showErrorDialog(context,message);
    }

    @Override
    public String getPassword() {
        // The binding names and the getter names are crossed throughout this class. userNameEdit
        // holds the password and passwordEdit holds the username, and onCreate, the error methods
        // and the touch listener use them the same way.
        return binding.userNameEdit.getText().toString();
    }

    @Override
    public String getUserName() {
        return binding.passwordEdit.getText().toString();
    }

    @Override
    public void showUserNameError() {
        // Marks passwordEdit, the widget getUserName reads, and moves focus to it.
        binding.passwordEdit.setError(String.format(messages.promptEnterPrefix + " username"));
        binding.passwordEdit.requestFocus();
    }

    @Override
    public void showInfoDialog(String message) {
        // Info messages use the same error-style dialog as warnings.
        new CustomDialog(context).showErrorDialog(context,message);
    }

    @Override
    public boolean isRememberMeChecked() {
        if(binding.loginCheckBox.isChecked()){
            return true;
        }
        return false;
    }

    public void checkPermissions(){

        // Called from onCreate. If READ_PHONE_STATE is already granted, the device ID is stored at
        // once. Otherwise this only asks, and getImei reads the ID later, when login runs.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPhonePermission();
        } else {
            readDeviceId();
        }
    }

    public void clearFields() {

        // Empties both inputs, clears the error on passwordEdit and puts focus on it.
        binding.passwordEdit.setText("");
        binding.userNameEdit.setText("");
        binding.passwordEdit.setError(null);
        binding.passwordEdit.setError(null);
        binding.passwordEdit.requestFocus();

    }

    /**
     * SuppressLint only silences the lint check. checkPermissions calls this only after the
     * permission has been granted. getDeviceId is called a second time here just to log the value
     * at error level.
     */
    @SuppressLint("MissingPermission")
    public void readDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        UserInfo.imei = telephonyManager.getDeviceId();

        logWriter.logError("Imei", telephonyManager.getDeviceId());

    }

    public void sendSupportEmail() {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto. The subject is the
        // literal "subject" and the body is empty.
        Intent send = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@mobiletopup.example", null));
        send.putExtra(Intent.EXTRA_SUBJECT, "subject");
        send.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(send, "Choose an Email client :"));
    }

    @Override
    public void onBackPressed() {
        // Instead of calling super, this launches the home screen. Back therefore leaves
        // LoginActivity alive in its task rather than finishing it.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound first, because every later step and handler reads views through
        // binding.
        binding = DataBindingUtil.setContentView(this,R.layout.login_activity);
        // Runs before presenter and prefs exist and uses neither of them.
        checkPermissions();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The presenter keeps this activity as its view. The click handlers below rely on it being
        // set here.
        presenter = new LoginPresenterImpl(this);

        // Must be set before any path that uses prefsEditor, such as saveCredentials,
        // clearCredentials or showLoginResult.
        prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        saveLogin = prefs.getBoolean("saveLogin", false);
        isGcmRegistered = prefs.getBoolean("isGCMRegister",false);

        // With a saved login, the stored username goes into passwordEdit and the password into
        // userNameEdit, matching the crossed getters. logoutStatus is only put here and reaches
        // storage with the next commit by this editor.
        if (saveLogin == true) {
            binding.passwordEdit.setText(prefs.getString("username", ""));
            binding.userNameEdit.setText(prefs.getString("password", ""));
            // login() sets userRole to the same partnerType again before each request.
            UserInfo.userRole = messages.partnerType;
            prefsEditor.putBoolean("logoutStatus", true);
            binding.loginCheckBox.setChecked(true);
        }


        // Shows the password in plain text while the icon is held down
        binding.showPasswordImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The widget switched here is userNameEdit, which holds the password.
                        // Returning true consumes every touch event on the icon.
                        binding.userNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case MotionEvent.ACTION_UP:
                        // On release, input type 129 is restored.
                        binding.userNameEdit.setInputType(129);
                        break;
                }
                return true;
            }
        });

        // emailText shows the website URL, and Linkify makes it tappable. A click on urlText
        // composes the support email.
        binding.emailText.setText(messages.websiteUrl);
        Linkify.addLinks(binding.emailText, Linkify.WEB_URLS);

        binding.urlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSupportEmail();
            }
        });


        binding.signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ANDROID_ID is read on every click. validateAndLogin stores it in the presenter's
                // static deviceId, but the login request itself sends getImei's value.
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The network is checked first. When offline, only a toast appears and no
                // validation runs.
                if (networkUtility.isNetworkConnected(context)) {
                    presenter.validateAndLogin(deviceId);

                } else {
                    Toast.makeText(LoginActivity.this.context, AllMessages.errorNoNetwork, Toast.LENGTH_LONG).show();

                }
            }
        });

        try {
            // If the package lookup fails, the exception is only printed and the label keeps its
            // layout text.
            String versionName = context.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            binding.versionCodeText.setText(AllMessages.appName + "Version :" +versionName);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A forgotPasswordButton click opens NewUserActivity.
        binding.forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent signUpIntent = new Intent(LoginActivity.this, NewUserActivity.class);
                startActivity(signUpIntent);

            }
        });

        // A loginButton click builds and shows the reset-password dialog anew each time.
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog= new Dialog(LoginActivity.this, R.style.ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setContentView(R.layout.activity_forget);
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                dialog.setTitle(messages.resetPasswordLabel);
                final Button btnForget = dialog.findViewById(R.id.btnForget);
                final EditText editMobileNumber = dialog.findViewById(R.id.edtPassword);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                Button btnCancel = dialog.findViewById(R.id.btnCancel);

                dialog.show();
                // The trimmed number is stored in mobileNumber before validateForgetPassword reads
                // it. The dialog is dismissed whether or not the number passes.
                btnForget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (networkUtility.isNetworkConnected(context)) {
                            mobileNumber = editMobileNumber.getText().toString().trim();
                            presenter.validateForgetPassword();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(LoginActivity.this.context, AllMessages.errorNoNetwork, Toast.LENGTH_LONG).show();

                        }
                    }
                });
                // Cancel only hides the dialog. The next loginButton click creates a fresh one
                // regardless.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.hide();
                    }
                });
            }
        });
        // Opens this app's store listing with ACTION_VIEW. NEW_TASK, CLEAR_TOP and NO_ANIMATION
        // are combined with bitwise OR.
        binding.updateImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "in.brivelix.jaijuirecharge"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

    }
}
