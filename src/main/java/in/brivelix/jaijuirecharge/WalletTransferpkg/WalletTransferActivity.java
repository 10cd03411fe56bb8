/*
 * Runs a screen that moves wallet balance from the signed-in user to another user found by
 * contact. onResume fetches the balance through CheckBalanceAsync, and onBalanceLoaded stores it
 * in balanceText and shows it. The view button looks the contact up through ViewUSerAsync, and
 * onUserDetailsLoaded stores receiverId. The transfer button validates both fields and opens a PIN
 * dialog, whose submit button checks the amount against the balance and the receiver against the
 * sender before onTransferDone asks the presenter to send. The presenter reads values back through
 * the getters, so amount, pin and receiverId are set before submitTransfer runs, while text
 * watchers reset the receiver and closing balance as the fields change.
 */
package in.brivelix.jaijuirecharge.WalletTransferpkg;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.ViewUSerAsync;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.BalanceTransferPresenterImpl;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.IBalanceTransferPresenter;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.IBalanceTransferView;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IViewUser;
import in.brivelix.jaijuirecharge.Interface.IloginBody;
import in.brivelix.jaijuirecharge.Json.DetailsPojo;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ActivityWalletTransferBinding;

import java.util.ArrayList;

public class WalletTransferActivity extends AppCompatActivity implements ICheckBalance, IViewUser, IloginBody, IBalanceTransferView {
    /**
     * Created in onCreate with this activity as its view, and null before that.
     */
    public IBalanceTransferPresenter presenter = null;
    ActivityWalletTransferBinding binding;
    /**
     * State filled at different times. contact is set when the view button is pressed, and
     * receiverId comes from a user lookup and is reset to null on each edit of the contact field.
     * amount and pin are set in the PIN dialog. balanceText comes from the balance load and stays
     * null until the first balance arrives.
     */
    String contact, amount, receiverId,receiverIdText, pin, balanceText;
    Dialog pinDialog;
    Context context = this;
    NetworkUtility networkUtility = new NetworkUtility();
    LogWriter logWriter = new LogWriter();
    /**
     * Last balance from onBalanceLoaded, kept beside its text form balanceText, which the checks
     * read.
     */
    Double balance;
    AllMessages messages = new AllMessages();

    /**
     * Clearing the contact field fires its text watcher, which also sets receiverId back to null
     * and resets the username label.
     */
    void clearFields() {
        binding.amountEdit.setText("");
        binding.mobileNumberEdit.setText("");
    }

    /**
     * Reads contact, so the view button sets it before calling. The task gets this activity as its
     * userPresenter to report the found user.
     */
    public void loadUser() {
        ViewUSerAsync async = new ViewUSerAsync();
        async.userPresenter = this;
        async.execute(contact);
    }

    /**
     * Sends the transfer through BalanceTransferPresenterImpl, which reads the values below; the
     * result comes back to showFailure or showSuccessMessage.
     */
    public void onTransferDone() {
        presenter.submitTransfer();
    }

    /**
     * The sender is always the signed-in user from UserInfo.userId.
     */
    @Override
    public String getRetailerId() {
        return UserInfo.userId;
    }

    /**
     * Null until a lookup succeeds, and again after any edit of the contact field.
     */
    @Override
    public String getSelectedMemberId() {
        return receiverId;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public String getBalanceText() {
        return balanceText;
    }

    /**
     * Remarks are always empty on this screen.
     */
    @Override
    public String getRemarks() {
        return "";
    }

    @Override
    public String getPin() {
        return pin;
    }

    // The checks and the PIN dialog are this screen's own, so the presenter's steps for them are
    // not used here.
    @Override
    public String getMemberIdText() {
        return binding.amountEdit.getText().toString();
    }

    @Override
    public void showPinDialog() {
    }

    @Override
    public void submitTransfer() {
    }

    @Override
    public void showMemberIdError() {
    }

    @Override
    public void showAmountError() {
    }

    @Override
    public void showPinError() {
    }

    @Override
    public void dismissPinDialog() {
    }

    /**
     * Used only by the view button. It checks the raw text, so a field of spaces passes here and
     * contact then becomes an empty string after trim.
     */
    public boolean validateContact() {
        if (binding.amountEdit.getText().toString().equals("")) {
            binding.amountEdit.setError("Please select contact");
            binding.amountEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The contact is checked first, so when both fields are empty only the contact error shows.
     * A contact typed but not looked up with the view button counts as not selected.
     */
    public boolean validateFields() {
        if (binding.amountEdit.getText().toString().equals("") || receiverId == null) {
            binding.amountEdit.setError("Please select contact/username");
            binding.amountEdit.requestFocus();
            return false;
        } else if (binding.mobileNumberEdit.getText().toString().equals("")) {
            binding.mobileNumberEdit.setError("Please enter amount");
            binding.mobileNumberEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows the presenter's failure message in an error dialog with the app icon.
     */
    @Override
    public void showFailure(String msg) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Error")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(msg)
                .show();
    }

    @Override
    public void showSuccessMessage(String message) {

        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Resets the form once the user confirms success; this first setText also
                        // fires the contact watcher, which clears receiverId.
                        binding.amountEdit.setText("");
                        binding.userNameText.setText("Username");
                        binding.mobileNumberEdit.setText("");
                        binding.closingBalanceText.setText("Closing Balance");
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList) {
        // Each entry overwrites the previous one, so the final entry's balance wins. An empty list
        // leaves balance, balanceText and both labels unchanged.
        for (GetBalancePojo pojo : balanceList) {
            balance = pojo.getCurrentBalance();
            balanceText = String.valueOf(balance);
            logWriter.logError("Current balance", balanceText);
            binding.openingBalanceText.setText(balanceText);
            binding.appBarLayout.txtBalance.setText(balanceText);
        }
    }

    /**
     * Starts the balance fetch; the task reports to this activity through balanceListener, and
     * onBalanceLoaded takes the result.
     */
    public void loadBalance() {
        CheckBalanceAsync async = new CheckBalanceAsync();
        async.balanceListener = this;
        async.execute();
    }

    @Override
    public void onUserDetailsLoaded(ArrayList<DetailsPojo> detailsList) {
        // As with the balance, the last entry wins. An empty list leaves receiverId null, so
        // validateFields keeps rejecting the transfer.
        for (DetailsPojo pojo : detailsList) {
            receiverId = String.valueOf(pojo.getUserId());
            logWriter.logInfo("RecieverId", receiverId);
            receiverIdText=String.valueOf(pojo.getUserId());
            binding.userNameText.setText(pojo.getName().toString() + "-" + pojo.getMobileNumber().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_transfer);
        // Built before the click listeners below are set, so onTransferDone always finds a
        // presenter.
        presenter = new BalanceTransferPresenterImpl(this);
        setSupportActionBar(binding.appBarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Wallet Transfer");
            SpannableString s = new SpannableString("Wallet Transfer");
            // The span end of 15 is the length of "Wallet Transfer", so the colour covers the
            // whole title; a different title needs a matching end index.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }
        // The sender label comes from UserInfo and is not changed again on this screen.
        binding.senderText.setText(UserInfo.name + "-" + UserInfo.mobileNumber);
        binding.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateContact()) {
                    contact = binding.amountEdit.getText().toString().trim();
                    if (!networkUtility.isNetworkConnected(context)) {
                        Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
                    } else {
                        loadUser();
                    }
                }
            }
        });

        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    // A new dialog is built on every valid press, so pinEdit always starts empty.
                    pinDialog = new Dialog(context, R.style.ThemeWithCorners);
                    pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                    pinDialog.setContentView(R.layout.activity_pin);
                    pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                            R.mipmap.ic_launcher);
                    pinDialog.setTitle("mPin");

                    final EditText pinEdit = pinDialog.findViewById(R.id.edt_pin);
                    Button btnSubmit = pinDialog.findViewById(R.id.btn_submit);
                    pinDialog.show();

                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before any check, so after a refused transfer the
                            // user presses the transfer button again and re-enters the PIN.
                            pinDialog.dismiss();
                            pin = pinEdit.getText().toString().trim();
                            amount = binding.mobileNumberEdit.getText().toString().trim();
                            try {
                                // Compares numerically. With balanceText "500.0", an amount of
                                // "600" shows the balance error and "450" goes on. An amount that
                                // is not a number, or a balance not yet loaded, throws, and the
                                // catch below ends the click with no message.
                                if (Double.valueOf(amount) > Double.valueOf(balanceText)) {
                                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Error")
                                            .setCustomImage(R.mipmap.ic_launcher)
                                            .setContentText("Can't be proceed,Please maintain account balance")
                                            .show();
                                } else if (!UserInfo.userId.equals(receiverId)) {
                                    if (!networkUtility.isNetworkConnected(context)) {
                                        Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // clearFields runs once submitTransfer returns; the
                                        // outcome is shown through showSuccessMessage or
                                        // showFailure.
                                        onTransferDone();
                                        clearFields();
                                    }
                                } else {
                                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Error")
                                            .setCustomImage(R.mipmap.ic_launcher)
                                            .setContentText("User cannot transfer balance to self account")
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });


        binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit of the contact field clears the shown receiver name and the receiver
                // until a new lookup fills them.
                binding.userNameText.setText("UserName");
                receiverId = null;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.mobileNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit of the amount first resets the closing label, so a value that can't be
                // computed leaves "Closing Balance" shown.
                binding.closingBalanceText.setText("Closing Balance");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try
                {
                    if (binding.mobileNumberEdit.getText().toString().trim().equals(""))
                        binding.mobileNumberEdit.setText(String.valueOf(Double.parseDouble("")));
                    else {
                        amount = binding.mobileNumberEdit.getText().toString().trim();
                        // Closing balance is balance minus the typed amount: 500.0 minus 120 gives
                        // 380.0, and 500.0 minus 600 shows -100.0, since only the PIN submit
                        // compares against the balance.
                        Double closingBalance = Double.valueOf(balanceText) - Double.valueOf(amount);
                        binding.closingBalanceText.setText(closingBalance.toString());
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again on each resume, so it is current after returning from
        // another screen. Without a network only a toast shows, and balanceText keeps its last
        // value.
        if (networkUtility.isNetworkConnected(context)) {
            loadBalance();
        } else
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
    }
}
