/*
 * Screen for reversing balance from a downline member, or for requesting balance when the user's
 * type equals UserInfo.role. On start it loads the downline list into the member autocomplete, and
 * each resume refreshes the user's own balance. Picking a member stores that member's ids and
 * balance, and the amount field then previews both balances. Submit goes presenter.validateInput,
 * then showPinDialog, then presenter.submitPin, then back to this class's requestBalance or
 * reverseBalance, which hand off to the presenter's async tasks.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.Adapter.AutocompleteTextAdapter;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.BalTransDownlineAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.IBalTransDownline;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IloginBody;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceReverseBinding;

import java.util.ArrayList;

public class BalanceReverse extends AppCompatActivity implements IBalTransDownline, ICheckBalance, IloginBody, IBalanceReverseView {

    ActivityBalanceReverseBinding binding;
    /**
     * retailerId and downlineId both get the picked member's user id, reference gets the member's
     * parent id, balance gets the member's balance, and balanceText holds the user's own balance
     * from the last balance check.
     */
    String reference, pin, balanceText, retailerId, amount, downlineId, balance;
    ProgressDialog progressDialog;
    NetworkUtility networkUtility = new NetworkUtility();
    Context context = this;
    AllMessages messages = new AllMessages();
    LogWriter logWriter = new LogWriter();
    SharedPreferences.Editor editor;
    /**
     * The "MyPref" key "amount" carries the picked member's balance from the item click to the
     * amount watcher.
     */
    SharedPreferences preferences;
    /**
     * Built anew in each showPinDialog, so getPin and showPinError need the dialog to have been
     * shown first.
     */
    EditText edtPin;
    double currentBalance;
    Dialog pinDialog;
    IBalanceReversePresenter presenter;

    /**
     * Puts labels back to their placeholder text. Clearing edtUser runs its text watcher, which
     * drops retailerId, so a later submit fails the member check until a member is picked again.
     */
    private void clearFields() {
        binding.edtUser.setText("");
        binding.edtUser.setError(null);
        binding.edtAmount.setText("");
        binding.edtUser.requestFocus();
        binding.txtLabel4.setText("Name");
        binding.txtLabel5.setText("Role");
        binding.txtLabel1.setText("Balance");
        binding.txtLabel3.setText("Mobile");
        binding.edtRemark.setText("");
        binding.txtLabel6.setText("");
    }

    @Override
    public String getPin() {
        // Trimmed, so a pin of only spaces counts as empty in presenter.submitPin.
        return edtPin.getText().toString().trim();
    }

    @Override
    public String getRetailerId() {
        return retailerId;
    }

    @Override
    public void showAmountError() {
        binding.edtAmount.setError(messages.promptEnterPrefix + "amount");
        binding.edtAmount.requestFocus();
    }

    public void loadDownlineMembers() {
        // The downline result comes back through onDownlineListLoaded because the task's presenter
        // is this activity.
        BalTransDownlineAsync task = new BalTransDownlineAsync();
        task.presenter = this;
        task.execute(UserInfo.userId);
    }

    @Override
    public void showMemberIdError() {
        binding.edtUser.setError("Please select member ID");
        binding.edtUser.requestFocus();
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public void showFailure(String message) {
        new CustomDialog(context).showErrorDialog(context, message);
        binding.edtAmount.setFocusable(true);
    }

    @Override
    public String getRole() {
        // Compared with UserInfo.role in presenter.submitPin to choose between requestBalance and
        // reverseBalance.
        return UserInfo.userType;
    }

    @Override
    public void showSuccessMessage(String message) {
        new CustomDialog(context).showSuccessDialog(context, message);
    }

    @Override
    public void reverseBalance() {
        // Called by presenter.submitPin after the pin dialog closes. The presenter then reads
        // getRetailerId, getAmount, getBalance, getPin and getReference from this view for
        // BalanceReverseAsync.
        presenter.reverseBalance();
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList) {

        // Each entry overwrites the one before, so the last entry's balance is the one shown and
        // kept in balanceText. An empty list leaves the old values.
        for (GetBalancePojo getBalancePojo : balanceList) {
            currentBalance = getBalancePojo.getCurrentBalance();
            balanceText = String.valueOf(currentBalance);
            binding.appBarBinding.txtBalance.setText(balanceText);
            logWriter.logError("Current balance", balanceText);
            binding.txtLabel2.setText(balanceText);
        }
    }

    @Override
    public String getMemberId() {
        // Not trimmed, so spaces alone pass the presenter's emptiness check. The presenter also
        // needs retailerId to be non-null.
        return binding.edtUser.getText().toString();
    }

    @Override
    public String getAmount() {
        return binding.edtAmount.getText().toString();
    }

    @Override
    public void requestBalance() {
        // Reached from presenter.submitPin on the role branch. The presenter sends getDownlineId
        // and getAmount with BalanceRequestAsync.
        presenter.requestBalance();
    }

    @Override
    public String getBalance() {
        return balance;
    }

    public void checkBalance() {
        CheckBalanceAsync task = new CheckBalanceAsync();
        task.balanceListener = this;
        task.execute();
    }

    @Override
    public String getDownlineId() {
        // Holds the same id as retailerId after a pick, but the member text watcher does not clear
        // it.
        return downlineId;
    }

    @Override
    public void dismissPinDialog() {
        pinDialog.dismiss();
    }

    @Override
    public void onDownlineListLoaded(ArrayList<DownlineListPojo> downlineList) {
        AutocompleteTextAdapter adapter = new AutocompleteTextAdapter(context, R.layout.autocomplete_text, downlineList);
        binding.edtUser.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character.
        binding.edtUser.setThreshold(1);
    }

    @Override
    public void onDownlineError(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_reverse);
        presenter = new BalanceReversePresenterImpl(this);

        // The editor is kept in a field so the item click and onPause work on the same editor.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = preferences.edit();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setSupportActionBar(binding.appBarBinding.toolbar);
        if (getSupportActionBar() != null) {
            String label = messages.balanceReverseLabel;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(label);
            // Replaces the plain title set just above with one colored over its whole length.
            SpannableString s = new SpannableString(label);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        progressDialog.setCancelable(false);

        binding.edtUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the detail labels from the picked entry. For example, parent id 12, parent
                // name "P" and parent role "R" show as "12-P-R" in txtLabel6.
                DownlineListPojo info = (DownlineListPojo) parent.getItemAtPosition(position);
                retailerId = String.valueOf(info.getUserId());
                balance = String.valueOf(info.getCurrentBalance());
                logWriter.logError("retid", retailerId);
                logWriter.logError("Balance", balance);
                binding.txtLabel5.setText(info.getUserType());
                binding.txtLabel3.setText(info.getMobileNumber());
                binding.txtLabel4.setText(info.getUserName());
                binding.txtLabel6.setText(info.getParentId() + "-" + info.getParentName() + "-" + info.getParentRole());
                reference = String.valueOf(info.getParentId());
                downlineId = String.valueOf(info.getUserId());
                binding.txtLabel1.setText(String.valueOf(info.getCurrentBalance()));
                // commit writes this at once, so the amount watcher's next read sees the picked
                // member's balance.
                editor.putString("amount", info.getCurrentBalance().toString());
                editor.commit();
            }
        });
        // Any edit of the member text drops the last pick, so a member typed but not picked again
        // is never taken for the one picked before.
        binding.edtUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                retailerId = null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The match here ignores case. It hides the form and buttons when the type matches, and
        // hides the detail layout otherwise.
        if (UserInfo.userType.equalsIgnoreCase(UserInfo.role)) {
            binding.layoutButtons.setVisibility(View.GONE);
            binding.formLayout.setVisibility(View.GONE);
        } else
            binding.layoutDetail.setVisibility(View.GONE);

        binding.edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit and puts both labels back to their unchanged balances, so
                // a failed parse below leaves them showing those.
                binding.txtLabel2.setText(balanceText);
                String memberBalance = preferences.getString("amount", "");
                binding.txtLabel1.setText(memberBalance.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (binding.edtAmount.getText().toString().trim().equals("")) {
                        binding.edtAmount.setText(String.valueOf(Double.parseDouble("")));
                    } else {
                        // Previews the transfer. With own balance "500.0", amount "100" and stored
                        // member balance "250.0", txtLabel2 shows "600.0" and txtLabel1 shows
                        // "150.0". Non-numeric input, an unloaded own balance, or no pick (the
                        // stored default "") makes a parse throw. The catch then leaves the labels
                        // as beforeTextChanged set them.
                        amount = binding.edtAmount.getText().toString().trim();

                        Double userBalanceAfter = (Double.valueOf(balanceText) + Double.valueOf(amount));
                        binding.txtLabel2.setText(userBalanceAfter.toString());

                        String memberBalance = preferences.getString("amount", "");
                        Double memberBalanceAfter = (Double.valueOf(memberBalance)-Double.valueOf(binding.edtAmount.getText().toString().trim()));
                        binding.txtLabel1.setText(memberBalanceAfter.toString());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation decides whether the pin dialog opens.
                presenter.validateInput();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFields();
            }
        });
        // The downline list is fetched only here, so a screen opened offline has no member
        // suggestions until it is created again.
        if (networkUtility.isNetworkConnected(context)) {
            loadDownlineMembers();
        } else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This only stages removal of every key. Android applies it on the next commit of this
        // editor, such as the one in the item click, and runs the clear before that commit's put.
        editor.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, keeping balanceText current for
        // the amount preview.
        if (networkUtility.isNetworkConnected(context)) {
            checkBalance();
        } else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPinDialog() {
        // A new dialog replaces pinDialog and edtPin each time, so dismissPinDialog and getPin act
        // on the latest one.
        pinDialog = new Dialog(context, R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.activity_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        edtPin = pinDialog.findViewById(R.id.edt_pin);
        Button btnSubmit = pinDialog.findViewById(R.id.btn_submit);
        pinDialog.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pin = edtPin.getText().toString();
                // presenter.submitPin runs only when connected. It checks the pin, dismisses the
                // dialog and then starts the request or the reverse.
                if (new NetworkUtility().isNetworkConnected(context)) {
                    presenter.submitPin();
                } else {
                    Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
                }
            }

        });

    }

    @Override
    public void showPinError() {
        // Field error text is AllMessages' prompt prefix followed by "mPin".
        edtPin.setError(messages.promptEnterPrefix + "mPin");
        edtPin.requestFocus();
    }

}
