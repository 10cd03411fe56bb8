/*
 * Screen for registering a beneficiary, optionally together with a new sender, chosen by the Type
 * extra "SenderBenif" or "Benif". It first asks the presenter for bank names to fill an
 * autocomplete; picking a bank stores its name and IFSC and fills the IFSC field. The Add button
 * asks the presenter to validate, and onValidated then starts the add request behind a progress
 * dialog. A successful add opens an OTP dialog, and a verified OTP ends in a confirmation dialog
 * that returns the sender number to the caller.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.addBeneficiary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Adapter.AutocompleteForBankNameAdapter;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.AddBenifResponsePojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankDetailsPojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankNamesPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.iMoneyTransferUserDetails;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityAddBenefiaryBinding;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

import java.util.ArrayList;

public class AddBeneficiaryActivity extends AppCompatActivity implements IAddBenifView {

    ActivityAddBenefiaryBinding binding;

    Context context = this;
    IAddBenefPresenter presenter;

    /**
     * Comes from the SenderMobileNo extra; it is used for the OTP calls and returned as SenderNo.
     */
    String senderMobile = "";
    /**
     * Keeps the last accepted name; see getBeneficiaryName for the length rule.
     */
    String beneficiaryName = "";
    String pendingBankId = "";
    /**
     * Set to the bank name of the last entry shown by showBankDetails.
     */
    String detailBankName = "";

    CustomProgressDialog progressDialog;
    AlertImpl alert;
    Dialog otpDialog;
    LogWriter logWriter = new LogWriter();
    /**
     * Filled from the add response in showOtpDialog and sent with the OTP verify and resend
     * requests.
     */
    String senderId, beneficiaryId;
    /**
     * Either "SenderBenif" or "Benif" selects both the layout and the presenter call; any other
     * value makes the Add button skip validation.
     */
    String type;

    /**
     * Needs the focused view's window token, so nothing happens when no view has focus.
     */
    private void hideKeyboard() {
        View focusOnView = getCurrentFocus();
        if (focusOnView != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusOnView.getWindowToken(), 0);
        }
    }

    /**
     * Reuses the launching intent as the result, adds SenderNo, sets RESULT_OK and closes the
     * screen.
     */
    private void returnSenderResult() {
        Intent i = getIntent();
        i.putExtra("SenderNo", senderMobile);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Expects the intent to carry extras; getExtras returns null without any, and reading from it
     * would then throw.
     */
    private void readIntentExtras() {

        Intent i = getIntent();
        Bundle bundle = i.getExtras();

        senderMobile = bundle.getString("SenderMobileNo");
        type = bundle.getString("Type");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_benefiary);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add Beneficiary");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        SpannableString s = new SpannableString("Add Beneficiary");
        // The span from 0 to 15 covers the whole 15-character title "Add Beneficiary", making it
        // white.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Must run before the type check below, since type is only set here.
        readIntentExtras();

        alert = new AlertImpl(this);
        progressDialog = new CustomProgressDialog(this);
        presenter = new AddBeneficiaryPresenter(this);
        if (type.equals("Benif")) {
            binding.laySender.setVisibility(View.GONE);
        }
        // Bank details stay hidden until showBankDetails makes the detail layout visible.
        binding.txtBankName.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);

        // Bank names arrive later through showBankNames, which attaches the autocomplete adapter.
        presenter.loadBanks();

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("SenderBenif")) {
                    presenter.validateSender();
                } else if (type.equals("Benif")) {
                    presenter.validateBeneficiary();
                }
                logWriter.logInfo("cc", "click");

            }
        });

        binding.editBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                BankNamesPojo pojo = (BankNamesPojo) adapterView.getItemAtPosition(i);

                // The chosen bank's name and IFSC are kept in the shared
                // iMoneyTransferUserDetails.senderName and senderMobile fields, which getBankName
                // and getIfsc read later.
                iMoneyTransferUserDetails.senderName = pojo.getBankName();
                iMoneyTransferUserDetails.senderMobile = pojo.getIfscCode();

                String ifsc = iMoneyTransferUserDetails.senderMobile;
                // A bank with no IFSC leaves the field as the user typed it.
                if (ifsc != null) {
                    binding.editIFSC.setText(ifsc);
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow closes the screen without setting a result.
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public String getMobileNo() {
        return senderMobile;
    }

    @Override
    public void showBeneficiaryNameError() {
        binding.editBenifName.setError(" Please enter beneficiary Name");
        binding.editBenifName.requestFocus();
    }

    @Override
    public String getAccountNo() {
        return binding.editAccNo.getText().toString();
    }

    @Override
    public void showAccountNoError() {
        binding.editAccNo.setError("Please enter account Number");
        binding.editAccNo.requestFocus();
    }

    @Override
    public String getBankName() {
        return iMoneyTransferUserDetails.senderName;
    }

    @Override
    public String getIfsc() {

        // When this check matches, the trimmed text of the IFSC field replaces the stored value,
        // and that text is also written back to the shared field.
        if (iMoneyTransferUserDetails.senderMobile.isEmpty()
                ||
                iMoneyTransferUserDetails.senderMobile.contains("")
                ||
                iMoneyTransferUserDetails.senderMobile.length() < 4)
        {
            iMoneyTransferUserDetails.senderMobile = binding.editIFSC.getText().toString().trim();
        }
        return iMoneyTransferUserDetails.senderMobile;
    }

    @Override
    public void showIfscError() {
        binding.editIFSC.setError(String.format(AllMessages.promptPleaseEnter, "IFSC Coder"));
        binding.editIFSC.requestFocus();
    }

    @Override
    public String getSenderName() {
        return binding.editSenderName.getText().toString();
    }

    @Override
    public void showSenderNameError() {
        binding.editSenderName.setError("Please enter sender Name");
        binding.editSenderName.requestFocus();
    }

    /**
     * The progress dialog is shown after the request is started; onBeneficiaryAdded and
     * showMessage both dismiss it.
     */
    @Override
    public void onValidated() {

        if (type.equals("SenderBenif"))
        {
            presenter.addSenderAndBeneficiary();
        }
        else if (type.equals("Benif"))
        {
            presenter.addBeneficiary();
        }

        progressDialog.showDialog();
    }

    @Override
    public String getBeneficiaryName() {
        // A one-character entry is not accepted. For "A" the length 1 is not above 1, so the
        // earlier kept name, initially empty, is returned.
        if (binding.editBenifName.getText().toString().length() > 1) {
            beneficiaryName = binding.editBenifName.getText().toString();
        }
        return beneficiaryName;
    }

    /**
     * Stores the ids from the add response, then builds a non-cancelable OTP dialog. Submit
     * verifies with "REGISTRATION", and resend, hidden until the timer ends, asks for a new OTP.
     */
    private void showOtpDialog(AddBenifResponsePojo response)
    {
        senderId = String.valueOf(response.getSenderId());
        beneficiaryId = String.valueOf(response.getBeneficiaryId());


        otpDialog = new Dialog(context, R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);

        final EditText editOtp = otpDialog.findViewById(R.id.editOTP);
        // Keeps the soft keyboard up so the OTP can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button submitButton = otpDialog.findViewById(R.id.btnSubmit);
        final Button resendButton = otpDialog.findViewById(R.id.btnResend);
        resendButton.setVisibility(View.GONE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty field is rejected. Any other text is sent as it is, and the dialog
                // closes without waiting for the result.
                if (editOtp.getText().toString().equals(""))
                {

                    editOtp.setError("Please enter OTP");
                    editOtp.requestFocus();

                }
                else
                //sending verify for benifeciary
                {

                    presenter.verifyBeneficiaryOtp(senderMobile, editOtp.getText().toString(),
                            senderId, beneficiaryId, "REGISTRATION");
                    otpDialog.dismiss();
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no sender number there is nothing to resend to, so an alert is shown and
                // the dialog stays open.
                if (!senderMobile.equals(""))
                {
                    presenter.requestOtp(senderMobile, beneficiaryId, "REGISTRATION");

                    resendButton.setVisibility(View.GONE);
                    otpDialog.dismiss();
                }
                else
                {
                    alert.showAlert("Something Wrong");
                }
            }
        });

        try {
            // the resend button appears after 30 seconds
            new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    resendButton.setVisibility(View.VISIBLE);
                }

            }.start();

        } catch (Exception e) {

            e.printStackTrace();
        }

        getWindow().setSoftInputMode(512);

        otpDialog.show();
    }

    @Override
    public void showBankNames(ArrayList<BankNamesPojo> bankNames) {
        AutocompleteForBankNameAdapter adapter = new AutocompleteForBankNameAdapter
                (context, R.layout.autocomplete_text, bankNames);

        // A threshold of 1 makes suggestions appear after one typed character.
        binding.editBankName.setThreshold(1);
        binding.editBankName.setAdapter(adapter);

    }

    @Override
    public void showBankDetails(ArrayList<BankDetailsPojo> bankDetails)
    {
        hideKeyboard();
        progressDialog.dismissDialog();
        // INVISIBLE keeps the view's space in the layout, unlike the GONE set in onCreate.
        binding.txtBankName.setVisibility(View.INVISIBLE);
        binding.detailLayout.setVisibility(View.VISIBLE);

        // Each entry overwrites the text views, so with several entries the last one is what is
        // shown and kept in detailBankName. An empty list leaves the earlier text in place.
        for (BankDetailsPojo obj : bankDetails)
        {
            detailBankName = obj.getBankName();
            binding.txtBankName.setText(obj.getBankName());
            binding.txtBranchName.setText(obj.getBranchName());
            binding.txtCity.setText(obj.getCity());
            binding.txtState.setText(obj.getState());

        }

    }

    /**
     * Also used for error results, so it clears any progress dialog still showing.
     */
    @Override
    public void showMessage(String message) {
        progressDialog.dismissDialog();
        alert.showMessage(message);
    }


    @Override
    public void onBeneficiaryAdded(AddBenifResponsePojo response)
    {
        // The add request is finished, so the progress dialog is closed before the OTP dialog
        // opens.
        progressDialog.dismissDialog();

        showOtpDialog(response);
    }

    @Override
    public void onOtpVerified()
    {
        progressDialog.dismissDialog();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the OK button is the only way to leave it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView txtMessage = dialog.findViewById(R.id.text_dialog);
        txtMessage.setText("Beneficiary Register Successfully");

        Button btnOK = dialog.findViewById(R.id.btn_dialog);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns SenderNo with RESULT_OK and finishes the activity before the dialog is
                // dismissed.
                returnSenderResult();

                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
