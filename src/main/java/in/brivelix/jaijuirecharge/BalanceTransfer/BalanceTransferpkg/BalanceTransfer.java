/*
 * Runs the screen where the current user (UserInfo) moves balance to a member picked from their
 * downline. On resume it starts background tasks that fetch the current balance and the downline
 * list, and their callbacks fill the balance labels and the member dropdown. Text watchers keep a
 * live closing balance and drop the picked member id whenever the member text changes. The
 * transfer button hands validation to the presenter, which calls back here to show a field error
 * or the pin dialog, then submits and reports success or failure through this activity.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.Adapter.AutocompleteTextAdapter;
import in.brivelix.jaijuirecharge.Adapter.DownLineSearchMemAdapter;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.BalTransDownlineAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.IBalTransDownline;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.ILastFiveResponce;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Interface.IloginBody;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Report.DownlineReportpkg.DownlineReportPresenterImpl;
import in.brivelix.jaijuirecharge.Report.DownlineReportpkg.IDownlineReportView;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceTransferBinding;

import java.util.ArrayList;
import java.util.Iterator;

public class BalanceTransfer extends AppCompatActivity implements IBalTransDownline, IStatusResponce,
        ILastFiveResponce, ICheckBalance,IloginBody,IBalanceTransferView,IDownlineReportView {

    NetworkUtility networkUtility = new NetworkUtility();
    LogWriter logWriter = new LogWriter();
    Dialog pinDialog;
    AllMessages messages = new AllMessages();

    ActivityBalanceTransferBinding binding;

    Context context = this;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    DownLineSearchMemAdapter DownlineAdapter;
    EditText pinEditText;
    /**
     * selectedMemberId is set only when a dropdown item is picked, and any edit of the member field
     * clears it again, so it is null until a member is picked for the text shown.
     */
    String selectedMemberBalance, pin, selectedMemberId;

    IBalanceTransferPresenter presenter;
    DownlineReportPresenterImpl downlineReportPresenter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * balanceText is the opening balance as text, set by onBalanceLoaded and null until then;
     * amount holds the last non-empty amount typed.
     */
    String balanceText, amount;
    String transferType = "T";
    double balance;

    /**
     * When offline this shows a toast and sends nothing; otherwise the report presenter loads the
     * list and answers through this activity as its view.
     */
    private void loadDownlineReport() {
        if (!networkUtility.isNetworkConnected(context)) {
            Toast.makeText(context, AllMessages.errorNoNetwork, Toast.LENGTH_SHORT).show();
            return;
        }
        downlineReportPresenter.loadDownlineList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any binding field is touched below, so this comes first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer);
        presenter = new BalanceTransferPresenterImpl(this);
        downlineReportPresenter = new DownlineReportPresenterImpl(this);

        // Runs once per creation; onResume loads the dropdown members and the balance separately
        // on every resume.
        loadDownlineReport();
        binding.txtSender.setText(UserInfo.userName);
        // Opens the soft keyboard when the screen appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorScheme(R.color.green, R.color.red, R.color.blue);

        //custom toolbar
        Toolbar toolbar = binding.appBarLayout.toolbar;
        setSupportActionBar(toolbar);
        // For enabling back arrow and title on toolbar
        if (getSupportActionBar() != null) {
            String title = messages.balanceTransferLabel;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0,
                    title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain title with one coloured over its full length, from index 0 to
            // title.length().
            getSupportActionBar().setTitle(spannableString);
        }
        // Stays hidden until a member is picked from the dropdown.
        binding.txtMemberBalance.setVisibility(View.GONE);
        //progress dialog
        progressDialog = new ProgressDialog(BalanceTransfer.this);
        progressDialog.setMessage(messages.waitPrompt);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        // The user cannot dismiss it with back or by tapping outside; only a dismiss() call closes
        // it.
        progressDialog.setCancelable(false);
        //listener for autoCompleteTextView items
        binding.edtMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are DownlineListPojo because onDownlineListLoaded builds the adapter from
                // that list.
                DownlineListPojo selectedIdPojo = (DownlineListPojo) parent.getItemAtPosition(position);
                selectedMemberId = String.valueOf(selectedIdPojo.getUserId());
                Log.i("retailer ID", selectedMemberId);

                selectedMemberBalance = String.valueOf(selectedIdPojo.getCurrentBalance());
                Log.i("MemberBalance", selectedMemberBalance);
                binding.txtMemberBalance.setText("Selected Member Balance : " + selectedMemberBalance);
                binding.txtMemberBalance.setVisibility(View.VISIBLE);
            }
        });
        binding.edtMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A pick sets the text first and the id after, so only typing leaves it null.
                selectedMemberId = null;
                try {
                    // Clearing the member field hides the member balance.
                    if (binding.edtMemberId.getText().toString().trim().equals("")) {
                        binding.txtMemberBalance.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before every change to the member text, the closing label goes back to the
                // opening balance, so editing the member discards a computed closing value.
                binding.txtClosingBalance.setText(balanceText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // shows the closing balance as the current balance minus the typed amount
        binding.edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This reset matters when the new amount is empty or not a number, because
                // onTextChanged then leaves the label alone and it shows the opening balance.
                binding.txtClosingBalance.setText(balanceText);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!binding.edtAmount.getText().toString().trim().equals("")) {
                        amount = binding.edtAmount.getText().toString().trim();
                        // For example, balanceText "500.0" and amount "120" give 380.0. If the
                        // balance has not loaded, balanceText is null, parsing throws, and the
                        // catch leaves the reset label in place.
                        Double currentBalance = Double.valueOf(balanceText);
                        Double typedAmount = Double.valueOf(amount);
                        Double closingBalance = currentBalance - typedAmount;
                        binding.txtClosingBalance.setText(closingBalance.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //submit transfer
        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter answers with showMemberIdError, showAmountError or showPinDialog,
                // checked in that order.
                presenter.validateTransferForm();
            }
        });
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When offline, neither the balance nor the member list is refreshed, and the values
        // already shown stay.
        if (!networkUtility.isNetworkConnected(context)) {
            Toast.makeText(getApplicationContext(), messages.networkErrorText,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Each call starts its own background task; results arrive in onBalanceLoaded and
        // onDownlineListLoaded.
        loadCheckBalance();
        loadDownlineMembers();
    }

    public void loadCheckBalance() {
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        balanceAsync.balanceListener = this;
        balanceAsync.execute();
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> result) {
        // Each pass overwrites the balance, so the last entry wins; an empty list leaves balance,
        // balanceText and all three labels unchanged.
        Iterator<GetBalancePojo> iterator = result.iterator();
        while (iterator.hasNext()) {
            GetBalancePojo balancePojo = iterator.next();
            balance = balancePojo.getCurrentBalance();
            balanceText = String.valueOf(balance);
            logWriter.logError("Current balance", balanceText);
            binding.txtOpeningBalance.setText(balanceText);
            binding.txtClosingBalance.setText(balanceText);
            binding.appBarLayout.txtBalance.setText(balanceText);
        }
    }

    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> result) {
        progressDialog.dismiss();
        // An empty result shows a not-found toast and leaves the form as it is.
        if(result.size() == 0){
            Toast.makeText(BalanceTransfer.this,messages.dataNotFound , Toast.LENGTH_LONG).show();
        }
        else{
            try{
                Iterator<StatusResponcePojo> iterator = result.iterator();
                String status = "";
                // Only the last entry's status is shown, because each pass overwrites status.
                while(iterator.hasNext()){
                    StatusResponcePojo resp = iterator.next();
                    status = resp.getStatus();
                }
                new SweetAlertDialog(BalanceTransfer.this,SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Message").setContentText(status).show();
                // The form is reset only after a non-empty status has been shown.
                resetForm();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(20000);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
            catch(Exception e){
                e.printStackTrace();
            }

        }
    }
    @Override
    public void onStatusMessage(String message) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getRetailerId() {
        // The same UserInfo user whose name fills the sender label.
        return String.valueOf(UserInfo.userId);
    }

    @Override
    public void showPinDialog() {
        // Each call builds a new dialog and replaces pinDialog and pinEditText, so
        // dismissPinDialog and showPinError act on the latest one.
        pinDialog = new Dialog(context, R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.activity_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle("mPin");
        pinEditText = pinDialog.findViewById(R.id.edt_pin);
        Button submitButton = pinDialog.findViewById(R.id.btn_submit);
        pinDialog.show();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pin is stored before the network check, so it is kept even when the submit
                // stops because the device is offline.
                pin = pinEditText.getText().toString();
                NetworkUtility networkUtility = new NetworkUtility();
                if (!networkUtility.isNetworkConnected(context)) {
                    Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty pin makes the presenter call showPinError; otherwise it dismisses the
                // dialog and submits.
                presenter.validatePinData();
            }
        });
    }

    @Override
    public void submitTransfer() {
        // Reached from the presenter's validatePinData; it hands the work back to the presenter's
        // submitTransfer.
        presenter.submitTransfer();
    }

    @Override
    public void showMemberIdError() {
        binding.edtMemberId.setError("Please select member ID");
        binding.edtMemberId.requestFocus();
    }

    @Override
    public void showAmountError() {
        binding.edtAmount.setError(messages.promptEnterPrefix + "amount");
        binding.edtAmount.requestFocus();
    }

    @Override
    public void showPinError() {
        pinEditText.setError(messages.promptEnterPrefix + "mPin");
        pinEditText.requestFocus();
    }

    /**
     * Clears the inputs and their errors and restores the closing-balance label. The opening
     * balance is kept; clearing the member field also clears selectedMemberId.
     */
    public void resetForm() {
        binding.edtMemberId.setText("");
        binding.edtAmount.setText("");
        binding.edtRemark.setText("");
        binding.edtMemberId.setError(null);
        binding.edtAmount.setError(null);
        binding.edtRemark.setError(null);
        // This must follow the clearing of the amount field, because that clearing fires the
        // amount watcher, whose beforeTextChanged writes balanceText into this label.
        binding.txtClosingBalance.setText("Closing Balance");
        binding.edtMemberId.requestFocus();
        binding.txtMemberBalance.setVisibility(View.GONE);
    }
    public void loadDownlineMembers() {
        BalTransDownlineAsync downlineAsync = new BalTransDownlineAsync();
        downlineAsync.presenter = this;
        // Sends the UserInfo user id; the list comes back in onDownlineListLoaded.
        downlineAsync.execute(UserInfo.userId);
    }

    @Override
    public void showFailure(String message) {
        progressDialog.dismiss();
        // Clearing the member field fires its watcher, which nulls selectedMemberId and hides the
        // member balance.
        binding.edtMemberId.setText("");
        binding.edtAmount.setText("");
        binding.edtRemark.setText("");
        // Set after the fields are cleared so the amount watcher cannot put the opening balance
        // back; errors stay on the fields, unlike in resetForm.
        binding.txtClosingBalance.setText("");
        new CustomDialog(context).showErrorDialog(context, message);
    }

    @Override
    public void showSuccessMessage(String message) {
        progressDialog.dismiss();
        // The form is reset before the success dialog appears.
        resetForm();
        new SweetAlertDialog(context,SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message").setCustomImage(R.mipmap.ic_launcher).setContentText(message).show();
    }

    @Override
    public void dismissPinDialog() {
        // Needs showPinDialog to have run first, since pinDialog is only assigned there.
        pinDialog.dismiss();
    }

    @Override
    public String getMemberIdText() {
        // Not trimmed, unlike getAmount and getRemarks, so text of only spaces still counts as
        // non-empty in the presenter's check.
        return binding.edtMemberId.getText().toString();
    }

    @Override
    public String getAmount() {
        return binding.edtAmount.getText().toString().trim();
    }

    @Override
    public String getPin() {
        // Null until the pin dialog's submit button has been pressed.
        return pin;
    }

    @Override
    public String getBalanceText() {
        // Null before the balance loads; the presenter sends it with the transfer.
        return balanceText;
    }

    @Override
    public String getSelectedMemberId() {
        return selectedMemberId;
    }

    @Override
    public String getRemarks() {
        return binding.edtRemark.getText().toString().trim();
    }
    @Override
    public void hideProgressDialog() {

    }
    @Override
    public void onDownlineError(String message) {

    }
    @Override
    public void onDownlineListLoaded(ArrayList<DownlineListPojo> result) {
        // Items are the DownlineListPojo objects that onItemClick later reads back by position.
        ArrayAdapter adapter = new AutocompleteTextAdapter(context, R.layout.autocomplete_text, result);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.edtMemberId.setAdapter(adapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        binding.edtMemberId.setThreshold(1);
    }
    @Override
    public void showDownlineList(ArrayList<DownlineListPojo> list) {
        DownlineAdapter=new DownLineSearchMemAdapter(context,list);
        recyclerView.setAdapter(DownlineAdapter);
    }
}
