/*
 * Collects an amount and a transfer mode for a beneficiary passed in the launching intent, checks
 * the amount against the loaded wallet balance, asks the user to confirm and hands the request to
 * TransferPresenter. onCreate fills the fields from intent extras, starts the balance load and
 * wires the amount watcher, the transfer button and the mode spinner. Choosing spinner position 1
 * starts an IFSC lookup whose answer sets ifscFound, which the button later uses to decide whether
 * to prompt for an IFSC first. The presenter reads the request through the ITransferView getters
 * and reports through showError or onTransferResponse, which both show a dialog that finishes the
 * screen with result code 3.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.NetworkState;
import in.brivelix.jaijuirecharge.UserDatapkg.SpinnerData;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityTransferBinding;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

import java.util.ArrayList;

public class TransferActivity extends AppCompatActivity implements ITransferView, ICheckBalance {

    Context context = this;
    ActivityTransferBinding binding;
    ArrayAdapter<String> amountAdapter;
    String senderId;
    String balanceText;

    /**
     * Both are set only in confirmTransfer, from the amount text and from balanceText.
     */
    Double amountValue = 0.0, balanceValue = 0.0;
    CustomProgressDialog progressDialog;
    AlertImpl alert;
    /**
     * Filled from intent extras in onCreate; ifsc can later be replaced by the IFSC dialog, and
     * getIfsc returns this field, not the on-screen IFSC text.
     */
    String name, accountNo, bankName, ifsc, benifCode, beneficiaryId;
    /**
     * transferType stays null until the spinner reports a selection, and the transfer click
     * handler calls equals on it.
     */
    String beneficiaryName, senderNumber, transferType;
    /**
     * False until an IFSC lookup answers exactly "Found"; any other answer sets it back to false.
     */
    boolean ifscFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);
        // The presenter keeps this activity as its view and calls back into it with results.
        presenter = new TransferPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Transfer");
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        SpannableString title = new SpannableString("Transfer");
        // The span from 0 to 8 covers all eight characters of "Transfer", so the whole title is
        // coloured.
        title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // Runs asynchronously; the balance comes back later through onBalanceLoaded.
        loadBalance();
        Bundle bundle = getIntent().getExtras();
        // Name is only shown as the sender name text, while BenifName is what the request and the
        // confirmation dialog use.
        name = bundle.getString("Name");
        accountNo = bundle.getString("AccNo");
        ifsc = bundle.getString("IFSC");
        benifCode = bundle.getString("BenifCode");
        beneficiaryId = bundle.getString("BenifId");
        bankName = bundle.getString("BankName");
        senderId = bundle.getString("SenderId");
        senderNumber = bundle.getString("SenderNumber");
        beneficiaryName = bundle.getString("BenifName");
        alert = new AlertImpl(this);
        progressDialog = new CustomProgressDialog(this);
        binding.senderNameText.setText(name);
        binding.accNumberText.setText(accountNo);
        binding.bankNameText.setText(bankName);
        binding.ifscText.setText(ifsc);
        // Spinner positions index SpinnerData.transferModes, and onItemSelected reads the same
        // array back to get the transfer type.
        amountAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SpinnerData.transferModes);
        amountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.accountTypeSpinner.setAdapter(amountAdapter);

        binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped, which also covers the call triggered by setText("")
                // below.
                if (charSequence.length() > 0) {
                    double value = Double.parseDouble(binding.amountEdit.getText().toString());
                    // Any non-zero value is accepted here; for example "0" or "00" parse to 0, so
                    // a toast is shown and the field is cleared.
                    if (value != 0) {
                        return;
                    } else {
                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();

                        binding.amountEdit.setText("");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount stops here and never reaches Double.parseDouble in
                // confirmTransfer.
                if (getAmount().isEmpty()) {
                    showAmountError();
                } else {
                    // NEFT with a found IFSC asks for the IFSC first; the other transfers keep the button visible
                    if (transferType.equals("NEFT") && ifscFound) {
                        showIfscDialog();
                    } else if (!transferType.equals("NEFT")) {
                        confirmTransfer();
                        return;
                    } else if (ifscFound) {
                        confirmTransfer();
                        return;
                    } else {
                        // Reached for NEFT when the lookup has not answered Found, so the IFSC
                        // from the intent is used unchanged.
                        confirmTransfer();
                        return;
                    }
                    // The transfer button is shown again by showAmountError, showNoInternet, the
                    // low balance alert or the No button in the confirmation dialog.
                    binding.transferButton.setVisibility(View.INVISIBLE);
                }
            }
        });



        binding.accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // This is the only place transferType is set.
                transferType = SpinnerData.transferModes[pos];
                // Position 1 enables and clears the on-screen IFSC, but the lookup sends the ifsc
                // field from the intent, because getIfsc returns that field.
                if (pos == 1) {
                    binding.ifscText.setEnabled(true);
                    binding.ifscText.setText("");
                    presenter.requestIfsc(getIfsc());
                } else {
                    binding.ifscText.setEnabled(false);
                    // ifscFound is not reset here; the click handler only consults it when the
                    // type is NEFT.
                    binding.ifscLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Marks the amount field with an error, focuses it and keeps the transfer button visible.
     */
    public void showAmountError() {
        binding.amountEdit.setError(String.format("Please enter amount"));
        binding.amountEdit.requestFocus();
        binding.transferButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getIfsc() {
        return ifsc;
    }

    @Override
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    /**
     * Prompt used for NEFT when the lookup answered Found. It cannot be cancelled, so the user
     * must press one of its two buttons.
     */
    private void showIfscDialog() {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_ifsc);
        dialog.setCancelable(false);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("IFSC");

        final EditText ifscEdit = dialog.findViewById(R.id.editIFSC);
        Button yesBtn = dialog.findViewById(R.id.btnYes);
        Button noBtn = dialog.findViewById(R.id.btnNo);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 11 characters is refused and the dialog stays open. With 11 or more,
                // the entry replaces ifsc, which the presenter later sends through getIfsc.
                if (ifscEdit.getText().toString().length() < 11) {
                    ifscEdit.setError("Please Enter Correct IFSC");
                    ifscEdit.requestFocus();
                } else {
                    ifsc = ifscEdit.getText().toString();
                    confirmTransfer();
                    dialog.dismiss();
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No keeps the IFSC from the intent and still goes on to confirmation.
                confirmTransfer();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Restores the transfer button so the user can try again.
     */
    public void showNoInternet() {
        binding.transferButton.setVisibility(View.VISIBLE);
        Toast.makeText(context, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    @Override
    public String getTransferType() {
        return transferType;
    }

    @Override
    public String getSenderNumber() {
        return senderNumber;
    }

    /**
     * Empty; nothing on this screen reacts to this callback.
     */
    @Override
    public void showFailure(String s) {

    }

    @Override
    public void showError(String responseStr) {
        // Dismisses the progress dialog shown when the transfer was sent, then shows the message.
        progressDialog.dismissDialog();
        showMessageDialog(responseStr);
    }

    /**
     * Shared by the error and success results; its only button ends the screen.
     */
    private void showMessageDialog(String responseStr) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(responseStr);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIntent returns the launching intent, so the result carries the original
                // extras plus SenderNo, with result code 3.
                Intent backIntent = getIntent();
                backIntent.putExtra("SenderNo", senderNumber);
                setResult(3, backIntent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> currentBalance) {
        // Keeps the balance of the last element. An empty list leaves balanceText unchanged, which
        // is null if nothing has loaded yet.
        for (GetBalancePojo bal :
                currentBalance) {
            balanceText = String.valueOf(bal.getCurrentBalance());
        }
    }

    /**
     * Starts CheckBalanceAsync with this activity as its listener, so the result returns through
     * onBalanceLoaded.
     */
    public void loadBalance() {
        CheckBalanceAsync async = new CheckBalanceAsync();
        async.balanceListener = this;
        async.execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes the screen without setting a result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created in onCreate before any listener can use it.
     */
    ITransferPresenter presenter;

    /**
     * Last check on the device before sending: parses the amount and compares it with the loaded
     * balance. Example: amount "500" with balance "300.0" gives 500.0 > 300.0, so Low balance is
     * shown; with balance "800" the confirmation dialog opens instead.
     */
    public void confirmTransfer() {
        amountValue = Double.parseDouble(getAmount());
        // Until the balance has loaded, the amount is not checked here; the server checks it.
        balanceValue = balanceText == null ? amountValue : Double.parseDouble(balanceText);
        if (amountValue > balanceValue) {
            alert.showAlert("Low balance");
            binding.transferButton.setVisibility(View.VISIBLE);
        } else {
            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            dialog.setContentView(R.layout.dialog_confirmtrans);
            dialog.setCancelable(false);
            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
            dialog.setTitle("Confirm Transfer");

            TextView accName = dialog.findViewById(R.id.txtName);
            TextView accAmount = dialog.findViewById(R.id.txtAmount);
            TextView accNo = dialog.findViewById(R.id.txtAccNo);
            TextView accType = dialog.findViewById(R.id.txtType);
            TextView accBank = dialog.findViewById(R.id.txtBank);
            Button yesBtn = dialog.findViewById(R.id.btnYes);
            Button noBtn = dialog.findViewById(R.id.btnNo);

            // The dialog shows the values the presenter will send, mostly read through the same
            // getters.
            accName.setText(beneficiaryName);
            accAmount.setText(getAmount());
            accNo.setText(getAccountNo());
            accType.setText(getTransferType());
            accBank.setText(bankName);

            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a network no request is made and showNoInternet restores the button;
                    // in both cases the dialog closes.
                    if (NetworkState.isNetworkConnected(context)) {
                        presenter.transfer();
                        // The progress dialog stays open until onTransferResponse or showError
                        // dismisses it.
                        progressDialog.showDialog();
                    } else {
                        showNoInternet();
                    }
                    dialog.dismiss();
                }
            });
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling returns to the form with the transfer button visible.
                    binding.transferButton.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public String getAmount() {
        // Returns the raw text; confirmTransfer parses it and the presenter sends it as is.
        return binding.amountEdit.getText().toString();
    }

    @Override
    public void onTransferResponse(String s) {
        progressDialog.dismissDialog();
        showMessageDialog(s);
    }

    @Override
    public String getAccountNo() {
        return accountNo;
    }

    @Override
    public void onIfscResponse(String s) {
        // Exact, case-sensitive match; s must not be null, since equals is called on it.
        ifscFound = s.equals("Found");
    }

    @Override
    public String getBankName() {
        return bankName;
    }
}
