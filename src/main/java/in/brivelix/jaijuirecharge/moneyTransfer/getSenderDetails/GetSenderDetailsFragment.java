/*
 * Runs a money-transfer screen in which the user types a sender's mobile number. Once the text
 * passes nine characters, the screen asks the presenter to validate it, and the presenter answers
 * through the view callbacks. The sender's beneficiaries are then listed, or
 * AddBeneficiaryActivity opens when no sender or no beneficiary is found. Deleting a beneficiary
 * and verifying an account each send an encrypted Retrofit request. The reply is decrypted, parsed
 * with Gson and routed to an OTP dialog, a verify dialog or an alert. After a successful OTP check
 * or verify-flag update, the list is cleared and fetched again, and the shared progressDialog is
 * shown around these remote calls.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.AddBenifResponsePojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.GetSenderDetailsPojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.VerifyAccPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.NetworkState;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.moneyTransfer.IDeleteBenifModel;
import in.brivelix.jaijuirecharge.moneyTransfer.IServiceMoneyTx;
import in.brivelix.jaijuirecharge.moneyTransfer.ServiceResponsePojo;
import in.brivelix.jaijuirecharge.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.transfer.TransferActivity;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSenderDetailsFragment extends AppCompatActivity
        implements IGetSenderDetailsView, IDeleteBenifModel {

    RecyclerView recyclerView;
    ToggleButton toggleButton;
    EditText senderNumberInput;
    TextView addBeneficiaryText;
    IGetSenderDetailsPresenter presenter;
    CustomProgressDialog progressDialog;

    /**
     * The activity itself serves as the Context for dialogs, intents, the alert helper and system
     * services.
     */
    Context context = this;
    LogWriter logWriter = new LogWriter();
    /**
     * Set from the delete-beneficiary reply in showOtpDialog, then passed with senderId to
     * presenter.verifyOtp when the OTP is submitted.
     */
    String beneficiaryId;
    AlertImpl alertHelper;

    /**
     * Both dialogs are kept in fields so their button listeners can dismiss them after building
     * the next request.
     */
    Dialog otpDialog;
    Dialog verifyDialog;
    /**
     * Holds the sender id from the same delete reply as beneficiaryId; it stays as last set until
     * the next OTP dialog overwrites it.
     */
    String senderId;

    /**
     * Hides the soft keyboard using the focused view's window token; when nothing has focus it
     * does nothing. Any exception is printed and ignored, so a failure never interrupts
     * showSenderList.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                        INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog showing the verified beneficiary's name and status. The exact,
     * case-sensitive status "SUCCESS" shows only the complaint button; any other status shows only
     * the close button.
     */
    private void showVerifyAccountDialog(final VerifyAccPojo verifyAccPojo) {

        verifyDialog = new Dialog(context, R.style.ThemeWithCorners);
        verifyDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        verifyDialog.setContentView(R.layout.dialog_verify_acc);
        verifyDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        verifyDialog.setTitle("Confirm Verify");
        final TextView txtTrnsStatus = verifyDialog.findViewById(R.id.txtTrnsStatus);
        final TextView txtName = verifyDialog.findViewById(R.id.txtName);
        final Button btnClose = verifyDialog.findViewById(R.id.btnClose);
        final Button btnComplaint = verifyDialog.findViewById(R.id.btnComplaint);
        txtName.setText(verifyAccPojo.getBeneficiaryName());
        txtTrnsStatus.setText(verifyAccPojo.getStatus());
        if (verifyAccPojo.getStatus().equals("SUCCESS")) {
            btnClose.setVisibility(TextView.GONE);
            btnComplaint.setVisibility(TextView.VISIBLE);
        } else {
            btnClose.setVisibility(TextView.VISIBLE);
            btnComplaint.setVisibility(TextView.GONE);
        }
        // Closing re-runs mobile validation, which leads back to fetchSenderDetails through
        // onMobileValid. The adapter is cleared so the old list is not shown while the new reply
        // is pending.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.validateMobile();
                recyclerView.setAdapter(null);
                verifyDialog.dismiss();
            }
        });
        // Sends the beneficiary id and name as a JSON object, encrypted, together with the key
        // from KeyDataReader, to presenter.updateVerifyFlag. Success comes back through
        // onUpdateVerifySuccess. With no network, nothing happens and the dialog stays open.
        btnComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkState.isNetworkConnected(context)) {
                    verifyDialog.dismiss();
                    KeyDataReader keyData = new KeyDataReader();
                    String keyStr = keyData.getKeyData();
                    Cryptography_Android cryptAndroid = new Cryptography_Android();

                    JSONObject beneficiaryJson = new JSONObject();
                    try {
                        // The numeric beneficiary id is sent as a string, so the JSON carries
                        // "BeneficiaryID" as text rather than a number.
                        beneficiaryJson.put("BeneficiaryID", String.valueOf(verifyAccPojo.getBeneficiaryId()));
                        beneficiaryJson.put("BeneficiaryName", verifyAccPojo.getBeneficiaryName());
                        String strBenifRequest = beneficiaryJson.toString();
                        logWriter.logInfo("request", strBenifRequest);
                        String encryptedBenif = cryptAndroid.encrypt(strBenifRequest);
                        logWriter.logInfo("encrypted String", encryptedBenif);

                        // The request goes out only when encryption returned a non-empty string.
                        // The progress dialog is shown after the call is dispatched and is
                        // dismissed in onUpdateVerifySuccess.
                        if (!encryptedBenif.equals("")) {
                            presenter.updateVerifyFlag(encryptedBenif, keyStr);
                            progressDialog.showDialog();
                        }
                    } catch (JSONException jsne) {
                        jsne.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        verifyDialog.show();
    }

    /**
     * Shows the OTP step that follows a successful delete request. The dialog cannot be cancelled,
     * so the user must submit or wait for the resend button to leave it.
     */
    private void showOtpDialog(final AddBenifResponsePojo addBenifResponsePojo) {
        // Ids come from the delete reply and are stored in fields so the submit listener can pass
        // them to verifyOtp.
        senderId = String.valueOf(addBenifResponsePojo.getSenderId());
        beneficiaryId = String.valueOf(addBenifResponsePojo.getBeneficiaryId());

        otpDialog = new Dialog(context, R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);
        final EditText editOTP = otpDialog.findViewById(R.id.editOTP);
        // Keeps the soft keyboard up for OTP entry; the mode is replaced before the dialog is
        // shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit = otpDialog.findViewById(R.id.btnSubmit);
        final Button btnResend = otpDialog.findViewById(R.id.btnResend);

        btnResend.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty OTP only shows an inline error and keeps the dialog open. Otherwise the
                // OTP goes to the presenter with the purpose "DELETEBENEFICIARY", and the reply
                // arrives in onOtpVerified.
                if (editOTP.getText().toString().equals("")) {
                    editOTP.setError(String.format("Please enter OTP"));
                    editOTP.requestFocus();
                } else {
                    presenter.verifyOtp(getMobileNo(),
                            editOTP.getText().toString(),
                            senderId, beneficiaryId, "DELETEBENEFICIARY");
                    otpDialog.dismiss();
                }
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend makes no request itself. It only closes the dialog when a mobile number
                // is present, and otherwise shows an alert.
                if (!getMobileNo().equals("")) {
                    otpDialog.dismiss();
                } else {
                    alertHelper.showAlert("Something Wrong");
                }
            }
        });

        try {
            // Counts 30000 ms in 1000 ms ticks and does nothing on each tick. onFinish reveals the
            // resend button, so it appears 30 seconds after the dialog opens.
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {

                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(512);
        otpDialog.show();
    }

    /**
     * Decrypts the verify reply and parses it into a VerifyAccPojo. A case-sensitive "SUCCESS"
     * status opens the verify dialog, and any other status shows an A/c No alert. Decryption,
     * parse errors or a null status are printed and swallowed, so no message appears in that case.
     */
    private void handleVerifyAccountResponse(String encryptedResponse) {
        Cryptography_Android cryptAndroid = new Cryptography_Android();
        try {

            String decryptedData = cryptAndroid.decrypt(encryptedResponse);
            logWriter.logInfo("verrifyAccountResponse", decryptedData);
            Gson gson = new Gson();
            Type json = new TypeToken<VerifyAccPojo>() {
            }.getType();
            VerifyAccPojo verifyAccPojo = gson.fromJson(decryptedData, json);
            if (verifyAccPojo.getStatus().equals("SUCCESS")) {
                showVerifyAccountDialog(verifyAccPojo);
            } else {
                alertHelper.showAlert("Unable to verify account please check A/c No");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the add screen in "Benif" mode with request code 2, passing the current number; its
     * result is read in onActivityResult.
     */
    @Override
    public void showNoBeneficiary() {
        progressDialog.dismissDialog();
        recyclerView.setAdapter(null);
        final Intent intent = new Intent(context, AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getMobileNo());
        bundle.putString("Type", "Benif");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onMobileValid() {
        // Without a network, the shared error sink shows AllMessages.errorNoNetwork instead of
        // fetching sender details.
        if (!NetworkState.isNetworkConnected(context)) {
            onDeleteBenifError(AllMessages.errorNoNetwork);
        } else {
            presenter.fetchSenderDetails();
            progressDialog.showDialog();
        }
    }

    @Override
    public void onOtpVerified() {
        progressDialog.dismissDialog();
        recyclerView.setAdapter(null);
        presenter.fetchSenderDetails();
        alertHelper.showAlert("Beneficiary Deleted Successfully");
    }

    /**
     * Calls verifyAccount. Non-200 codes are ignored after the progress
     * dialog closes, and a null body throws into the catch.
     */
    public void verifyAccount(final String encryptedRequest, String keyData) {
        // The reply is routed case-insensitively. SUCCESS with a non-empty body goes to
        // handleVerifyAccountResponse, and FAILURE with a non-empty body goes to
        // onDeleteBenifRejected. Anything else shows the raw status; for example, status "Pending"
        // with any body shows "Pending" in an alert.
        progressDialog.showDialog();
        final LogWriter logWriter = new LogWriter();
        // A service proxy is created from the shared static retrofit instance on each call.
        IServiceMoneyTx moneyTxService = IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class);
        Call<ServiceResponsePojo> call = moneyTxService.verifyAccount(encryptedRequest, keyData);
        call.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo>
                    response) {
                progressDialog.dismissDialog();
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logWriter.logInfo("onResponseBody", response.body().getBody());
                            handleVerifyAccountResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            onDeleteBenifRejected(response.body().getBody());
                        } else {
                            onDeleteBenifError(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable t) {
                progressDialog.dismissDialog();
                onDeleteBenifError(AllMessages.errorWrongResponse);
            }
        });
    }

    @Override
    public String getActiveFlag() {
        return "1";
    }

    @Override
    public void onDeleteBenifRejected(String encryptedResponse) {
        Cryptography_Android cryptAndroid = new Cryptography_Android();
        try {
            String decryptedData = cryptAndroid.decrypt(encryptedResponse);
            logWriter.logInfo("addSenderBenifFailResponse", decryptedData);
            Gson gson = new Gson();

            if (decryptedData.contains("Invalid user inputs")) {

                alertHelper.showMessage(decryptedData);
            } else {
                Type json = new TypeToken<VerifyAccPojo>() {
                }.getType();
                VerifyAccPojo verifyAccPojo = gson.fromJson(decryptedData, json);
                if (verifyAccPojo.getStatus().equalsIgnoreCase("FAILURE")) {
                    alertHelper.showMessage(verifyAccPojo.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateVerifySuccess() {
        progressDialog.dismissDialog();
        recyclerView.setAdapter(null);
        presenter.fetchSenderDetails();
        alertHelper.showAlert("Account Verified Successfully");
    }

    /**
     * Packs eight strings under fixed keys and starts TransferActivity with request code 3.
     * onActivityResult treats that code specially whatever the result code.
     */
    public void openTransferScreen(String name, String accountNo,
                                   String ifsc, String benifId,
                                   String benifName, String bankName,
                                   String senderId, String senderNumber) {

        Intent intent = new Intent(context, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Name", name);
        bundle.putString("AccNo", accountNo);
        bundle.putString("IFSC", ifsc);
        bundle.putString("BenifId", benifId);
        bundle.putString("BenifName", benifName);
        bundle.putString("BankName", bankName);
        bundle.putString("SenderId", senderId);
        bundle.putString("SenderNumber", senderNumber);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    /**
     * Same reply handling as verifyAccount. Success here leads to the OTP step.
     */
    public void deleteBeneficiary(final String encryptedRequest, String keyData) {
        // Same routing as verifyAccount, except that a SUCCESS body goes to onDeleteBenifSuccess
        // and on to the OTP dialog.
        progressDialog.showDialog();
        final LogWriter logWriter = new LogWriter();
        IServiceMoneyTx moneyTxService = IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class);
        Call<ServiceResponsePojo> call = moneyTxService.deleteBeneficiary(encryptedRequest,
                keyData);
        call.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo>
                    response) {
                progressDialog.dismissDialog();
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logWriter.logInfo("onResponseBody", response.body().getBody());
                            onDeleteBenifSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            onDeleteBenifRejected(response.body().getBody());
                        } else {
                            onDeleteBenifError(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable t) {
                progressDialog.dismissDialog();
                onDeleteBenifError(AllMessages.errorWrongResponse);
            }
        });
    }

    @Override
    public void onDeleteBenifError(String msg) {
        progressDialog.dismissDialog();
        alertHelper.showAlert(msg);
    }

    @Override
    public void onDeleteBenifSuccess(String encryptedResponse) {
        Cryptography_Android cryptAndroid = new Cryptography_Android();
        try {
            String decryptedData = cryptAndroid.decrypt(encryptedResponse);
            logWriter.logInfo("addSenderBenifResponse", decryptedData);
            Gson gson = new Gson();
            Type json = new TypeToken<AddBenifResponsePojo>() {
            }.getType();
            AddBenifResponsePojo addBenifResponsePojo = gson.fromJson(decryptedData, json);
            if (addBenifResponsePojo.getMessage().equals("SUCCESS")) {

                showOtpDialog(addBenifResponsePojo);
            } else {
                onDeleteBenifError("Please check Beneficiary Details");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Passes for any RESULT_OK, or for any result from the transfer screen (code 3), even
            // a cancelled one. A null data intent throws into the catch and is ignored.
            if (resultCode == RESULT_OK || requestCode == 3) {

                String senderNo = data.getStringExtra("SenderNo");

                if (senderNo != null) {

                    // Writing the number back fires the TextWatcher. If it is longer than nine
                    // characters, validation and a list reload follow.
                    senderNumberInput.setText(senderNo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Page");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Money Transfer Page");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0,
                s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable backArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        alertHelper = new AlertImpl(context);
        progressDialog = new CustomProgressDialog(context);
        // The presenter is created after alertHelper and progressDialog, because its callbacks use
        // both.
        presenter = new GetSenderDetailsPresenter(GetSenderDetailsFragment.this);
        addBeneficiaryText = findViewById(R.id.txtAddBeneficiary);
        senderNumberInput = findViewById(R.id.editSercheNumber);
        recyclerView = findViewById(R.id.listView);
        toggleButton = findViewById(R.id.togglebutton);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleClicked(view);
            }
        });
        // The add-beneficiary link stays hidden until showSenderList has shown a list for a
        // sender.
        addBeneficiaryText.setVisibility(View.GONE);
        senderNumberInput.requestFocus();
        senderNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Fires once the text reaches ten characters, and on every later change while it
                // stays at ten or more. Deleting from eleven characters to ten also triggers
                // validation again.
                if (charSequence.length() > 9) {
                    if (!NetworkState.isNetworkConnected(context)) {
                        Toast.makeText(context, AllMessages.errorNoNetwork, Toast.LENGTH_LONG).show();
                    } else {
                        presenter.validateMobile();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        addBeneficiaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the same "Benif" add screen as showNoBeneficiary for the current number,
                // without clearing the list.
                final Intent intent = new Intent(context, AddBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNo", getMobileNo());
                bundle.putString("Type", "Benif");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow closes the activity; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {

            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation of the one-time charge before calling presenter.activateMoneyService.
     * Cancel only dismisses the dialog, and the toggle's checked state is not read here.
     */
    public void onToggleClicked(View view) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("One Time Charge")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setConfirmText("Activate")
                .setContentText("899 Rs One time charge,if already paid 899Rs ignore this message")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        presenter.activateMoneyService();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onServiceActivity(String str) {
       // Shows the presenter's activation message in a success dialog; both buttons only dismiss
       // it.
       new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("One Time Charge")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setConfirmText("Ok")
                .setContentText(str)
               .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                   @Override
                   public void onClick(SweetAlertDialog sweetAlertDialog) {

                       sweetAlertDialog.dismiss();
                   }
               })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onIsActiveSuccess(String encryptedResponse) {
    }

    @Override
    public String getMobileNo() {
        // The trimmed input is used as the sender number in every request and intent extra, so
        // input of only spaces yields "".
        return senderNumberInput.getText().toString().trim();
    }

    @Override
    public void onServiceFailure(String msg) {
        // Shows an activation failure message in an error dialog under the same one-time-charge
        // title; both buttons only dismiss it.
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("One Time Charge")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setConfirmText("Ok")
                .setContentText(msg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void showNoSenderFound() {
        progressDialog.dismissDialog();
        recyclerView.setAdapter(null);
        final Intent intent = new Intent(context, AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getMobileNo());
        bundle.putString("Type", "SenderBenif");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showInvalidMobile() {
        // Marks the number field with an inline error and returns focus to it for correction.
        senderNumberInput.setError("Please Enter Sender Number");
        senderNumberInput.requestFocus();
    }

    @Override
    public void showSenderList(ArrayList<GetSenderDetailsPojo> senderDetailsArrayList) {
        progressDialog.dismissDialog();
        hideKeyboard();
        addBeneficiaryText.setVisibility(View.VISIBLE);
        SenderBenifListAdapter adapter = new SenderBenifListAdapter(context, senderDetailsArrayList,
                getMobileNo(), GetSenderDetailsFragment.this);
        recyclerView.setAdapter(adapter);
    }
}
