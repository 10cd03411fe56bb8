/*
 * Lets a user recover a forgotten password or PIN by entering their registered mobile number.
 * Submit validates the field, checks connectivity, stores the trimmed number in mobileNumber,
 * starts ForgetPasswordAsync or ForgetPinAsync depending on the checked radio button, and shows a
 * progress dialog. Results return through the callback interfaces this activity implements:
 * showFailure and showInfoMessage report errors, and onStatusMessage reports success and opens
 * login. onResume separately starts CheckBalanceAsync, whose onBalanceLoaded writes the balance
 * into the toolbar.
 */
package in.brivelix.jaijuirecharge.ForgotSettingpkg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.ForgetPasswordAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.ForgetPinAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.ILoginPresenter;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ForgotLayoutBinding;

import java.util.ArrayList;

public class ForgotSettingActivity extends AppCompatActivity implements IStatusResponce, ICheckBalance, IForgotSettingView, ILoginPresenter {
    ForgotLayoutBinding binding;
    /**
     * The activity itself, captured at construction and used for dialogs and network checks.
     */
    Context context = this;
    /**
     * Shown right after a request starts. Within this class only showFailure, or showInfoMessage
     * through it, dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Trimmed text from the entry field, set on each Submit that passes validation, and passed as
     * the only argument to the async request.
     */
    String mobileNumber;
    LogWriter logWriter = new LogWriter();
    AllMessages messages = new AllMessages();

    /**
     * Cancel handler: clears any inline error, empties the field and refocuses it.
     */
    public void clearMobileInput() {
        binding.edtPassword.setError(null);
        binding.edtPassword.setText("");
        binding.edtPassword.requestFocus();
    }

    /**
     * Reads edtPassword, the field this screen uses for the mobile number. Blank or
     * whitespace-only input sets an inline error from promptEnterPrefix plus "registered mobile"
     * and returns false.
     */
    public boolean isMobileValid() {
        if (binding.edtPassword.getText().toString().trim().equals("")) {
            binding.edtPassword.setError(messages.promptEnterPrefix + "registered mobile");
            binding.edtPassword.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reads mobileNumber at call time, so a Submit handler must have set it first. The task
     * reports back to this activity as its IStatusResponce.
     */
    public void requestForgetPin() {
        ForgetPinAsync forgetPinAsync = new ForgetPinAsync();
        forgetPinAsync.statusPresenter = this;
        forgetPinAsync.execute(mobileNumber);
    }

    /**
     * Error path: dismisses the spinner, then clears and refocuses the input so the user can
     * retry. It then shows an error popup with quotes stripped from the message.
     */
    @Override
    public void showFailure(String message) {
        progressDialog.dismiss();
        binding.edtPassword.setText("");
        binding.edtPassword.requestFocus();
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showErrorDialog(context, message);
    }

    /**
     * Sends mobileNumber to ForgetPasswordAsync, with this activity registered as the task's
     * ILoginPresenter.
     */
    @Override
    public void forgetPassword() {
        ForgetPasswordAsync forgetPasswordAsync = new ForgetPasswordAsync();
        forgetPasswordAsync.loginPresenter = this;
        forgetPasswordAsync.execute(mobileNumber);
    }

    @Override
    public void onLoginResult(ArrayList<LoginResponcePojo> loginResponcePojos) {

    }

    @Override
    public void login() {

    }

    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> statusResponcePojos) {

    }

    /**
     * Each entry overwrites the toolbar text, so with several entries the last one is shown, and
     * an empty list leaves the text unchanged. Each value is also written through logError.
     */
    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> getBalancePojoArrayList) {

        for (GetBalancePojo getBalancePojo : getBalancePojoArrayList) {
            String balance=String.valueOf(getBalancePojo.getCurrentBalance());
            binding.appBarLayout.txtBalance.setText(balance);
            logWriter.logError("Current balance",balance);

        }
    }

    /**
     * Success path: shows the success popup and then starts LoginActivity. This activity is not
     * finished, so it remains on the back stack.
     */
    @Override
    public void onStatusMessage(String message) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.showSuccessDialog(context, message);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);

    }

    @Override
    public void showWarningMessage(String message) {

    }

    /**
     * Called from onResume; results come back to onBalanceLoaded because this activity is the
     * task's balanceListener.
     */
    public void requestBalance() {
        CheckBalanceAsync checkBalanceAsync = new CheckBalanceAsync();
        checkBalanceAsync.balanceListener = this;
        checkBalanceAsync.execute();

    }

    /**
     * Info messages reuse the error path, so they also dismiss the spinner and clear the input.
     */
    @Override
    public void showInfoMessage(String message) {
        showFailure(message);
    }

    @Override
    public void validateAndLogin(String deviceId) {

    }

    @Override
    public void validateForgetPassword() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before any listener below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.forgot_layout);
        setSupportActionBar(binding.appBarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Forgot");
            SpannableString ss = new SpannableString("Forgot");
            // Colors characters 0 to 6, the whole of "Forgot". A shorter title would need a
            // smaller end index, or setSpan throws IndexOutOfBoundsException.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(ss);
        }
        // Built directly rather than through CustomDialog, and left cancelable by default, so a
        // back-press can close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        // Both radio buttons route to onRadioButtonClicked, which swaps the Submit listener.
        binding.radioForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonClicked(v);

            }
        });
        binding.radioForgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioButtonClicked(v);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMobileInput();

            }
        });
        // Default Submit behaves as forgot-password until a radio button click replaces this
        // listener.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMobileValid()) {
                    mobileNumber = binding.edtPassword.getText().toString().trim();
                } else {
                    // Invalid input stops here, before the network check, so no request is sent
                    // and no spinner appears.
                    return;
                }
                NetworkUtility networkUtility = new NetworkUtility();
                if (networkUtility.isNetworkConnected(context)) {
                    // The request starts before the dialog is shown; a callback therefore has to
                    // run on the main thread after show for dismiss to take effect.
                    forgetPassword();
                    progressDialog.show();

                } else {
                    Toast.makeText(ForgotSettingActivity.this, "No Network Connection ", Toast.LENGTH_LONG).show();

                }


            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the Submit listener only when the clicked button is checked; otherwise Submit keeps
     * its current behavior. The cast requires the view to be a RadioButton.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioForgotPassword:
                if (checked) {
                    binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMobileValid()) {
                                mobileNumber = binding.edtPassword.getText().toString().trim();
                            } else {
                                return;
                            }
                            NetworkUtility networkUtility = new NetworkUtility();
                            if (networkUtility.isNetworkConnected(context)) {
                                forgetPassword();
                                progressDialog.show();

                            } else {
                                Toast.makeText(ForgotSettingActivity.this, messages.networkErrorText, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                break;
            case R.id.radioForgotPin:
                if (checked) {
                    binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here mobileNumber is assigned before validation, so blank input
                            // overwrites it but still returns before any request is sent.
                            mobileNumber = binding.edtPassword.getText().toString().trim();
                            if (!isMobileValid()) {
                                return;
                            }
                            NetworkUtility networkUtility = new NetworkUtility();
                            if (networkUtility.isNetworkConnected(context)) {
                                // Sends mobileNumber through ForgetPinAsync instead of
                                // ForgetPasswordAsync; the rest of the flow matches the password
                                // branch.
                                requestForgetPin();
                                progressDialog.show();

                            } else {
                                Toast.makeText(ForgotSettingActivity.this, messages.networkErrorText, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, including coming back from
     * LoginActivity, so the balance refreshes each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtility networkUtility = new NetworkUtility();
        if (networkUtility.isNetworkConnected(context)) {
            requestBalance();
        } else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }
}
