/*
 * Screen where the logged-in user asks their parent account for balance. Each time it resumes with
 * network available, it loads the parent record and the current balance, and this activity
 * receives both results. The payment-mode spinner shows or hides the bank name, UTR and remark
 * inputs. The send button checks the network and then hands off to the presenter. The presenter
 * reads the fields through this class's getters and reports back through the show methods.
 * parentId is shared state: onParentLoaded writes it and the presenter reads it when sending.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.GetParentAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IGetParent;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.ParentDetailsPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceRequestBinding;

import java.util.ArrayList;

public class BalanceRequest extends AppCompatActivity implements IGetParent, ICheckBalance, IBalanceRequestView {

    ActivityBalanceRequestBinding binding;
    IBalanceRequestPresenter presenter;
    AllMessages messages = new AllMessages();
    /**
     * Order is cash, bank transfer, cash deposit, credit. The presenter compares the chosen label
     * against "Cash", "Bank Transfer" and "Cash Deposit in Bank", ignoring case, so its extra
     * checks depend on these labels matching that text.
     */
    String [] spinnerItems = {messages.cashLabel,messages.bankTransferLabel,messages.cashDepositLabel,messages.creditLabel};
    /**
     * The activity itself, used for dialogs and network checks from inside anonymous listeners.
     */
    Context context = this;
    @Override
    public String getBankName() {
        return binding.edtBankName.getText().toString();
    }

    /**
     * Called after both success and failure so the next request starts from empty inputs.
     */
    public  void clearFields(){
        binding.edtAmount.setText("");
        binding.edtBankName.setText("");
        binding.edtUtrNumber.setText("");
        binding.edtRemark.setText("");
    }



    /**
     * The current user's id is the only argument; the result arrives in onParentLoaded.
     */
    public  void loadParents(){
        GetParentAsync async = new GetParentAsync();
        async.parentListener= this;
        async.execute(UserInfo.userId);
    }


    /**
     * Null until onParentLoaded runs, and getParentId passes whatever value is here to the
     * request.
     */
    String parentId;
    String parentName;

    @Override
    public void showRemarkError() {
       // Message is the shared prompt prefix followed by the field name, and focus moves to the
       // field.
       binding.edtRemark.setError(messages.promptEnterPrefix+"remark");
        binding.edtRemark.requestFocus();
    }

    @Override
    public String getUtrNumber() {
        return binding.edtUtrNumber.getText().toString();
    }

    @Override
    public void showBankNameError() {
        binding.edtBankName.setError(messages.promptEnterPrefix+"bank name");
        binding.edtBankName.requestFocus();
    }


    @Override
    public void showFailure(String response) {

        // Dismisses progress before showing the error dialog, then empties the form.
        CustomDialog dialog = new CustomDialog(context);
        dialog.hideProgressDialog(context);
        binding.edtAmount.setText("");
        dialog.showErrorDialog(context,response);
        clearFields();
        binding.edtAmount.setFocusable(true);
    }

    @Override
    public void showSuccess(String response) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.hideProgressDialog(context);
        binding.edtAmount.setText("");
        dialog.showSuccessDialog(context,response);
        clearFields();

    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> getBalancePojos) {
        // Each record overwrites the toolbar balance, so the last one in the list is shown. An
        // empty list leaves the previous text.
        for (GetBalancePojo balancePojo : getBalancePojos) {
            String balance = String.valueOf(balancePojo.getCurrentBalance());
            binding.appBarBinding.txtBalance.setText(balance);
            LogWriter logger = new LogWriter();
            logger.logError("Current balance", balance);
        }
    }

    @Override
    public String getAmount() {
        return binding.edtAmount.getText().toString();
    }

    @Override
    public void showMessage() {
        Toast.makeText(getApplicationContext(), messages.selectPayModePrompt, Toast.LENGTH_SHORT).show();
    }
    /**
     * Takes no arguments; the result arrives in onBalanceLoaded.
     */
    public  void checkBalance(){
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        balanceAsync.balanceListener = this;
        balanceAsync.execute();
    }

    @Override
    public String getPaymentMode() {
        // Returns the label text of the selected spinner entry, one of spinnerItems.
        return  binding.spPaymode.getSelectedItem().toString();
    }

    @Override
    public void onParentLoaded(ArrayList<ParentDetailsPojo> parentDetailsPojos) {

        CustomDialog dialog =new CustomDialog(context);
        dialog.hideProgressDialog(context);
        // The last parent in the list wins. For example, id 42 with name "Main" shows "42-Main",
        // and an empty list leaves parentId unchanged.
        for (ParentDetailsPojo pojo: parentDetailsPojos ) {
            parentId = String.valueOf(pojo.getUserId());
            parentName = pojo.getUserName();
            binding.txtCredit.setText(parentId+"-"+parentName);
        }

    }

    @Override
    public void hideProgress() {
        CustomDialog dialog = new CustomDialog(context);
        dialog.hideProgressDialog(context);
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public void showAmountError() {
        binding.edtAmount.setError(messages.promptEnterPrefix+"amount");
        binding.edtAmount.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and creates the binding; every later binding access depends on this
        // coming first.
        binding =
                DataBindingUtil
                        .setContentView(this, R.layout.activity_balance_request);

        // Passes this activity as the view, so the presenter reads fields and reports errors
        // through its methods.
        presenter = new BalanceRequestPresenterImpl(this);
        setSupportActionBar(binding.appBarBinding.toolbar);
        String header = messages.balanceRequestLabel;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(header);


            // Replaces the plain title with one coloured across its full length, from 0 to
            // header.length().
            SpannableString spannableString = new SpannableString(header);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, header.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

        }

        binding.txtUser.setText(UserInfo.userId +"-"+UserInfo.userName);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems);


        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        binding.spPaymode.setAdapter(dataAdapter);

        // Each label is tested in turn. Cash shows remark only. Bank transfer shows bank name and
        // hides UTR. Cash deposit shows both. Credit hides both. Only the Cash case changes remark
        // visibility, so other modes keep whatever state it had.
        binding.spPaymode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (binding.spPaymode.getSelectedItem().equals(messages.cashLabel)){
                    binding.edtRemark.setVisibility(View.VISIBLE);
                    binding.edtUtrNumber.setVisibility(View.GONE);
                    binding.edtBankName.setVisibility(View.GONE);

                }
                if (binding.spPaymode.getSelectedItem().equals(messages.bankTransferLabel)){
                    binding.edtUtrNumber.setVisibility(View.GONE);
                   binding.edtBankName.setVisibility(View.VISIBLE);
                }
                if (binding.spPaymode.getSelectedItem().equals(messages.cashDepositLabel)){
                    binding.edtUtrNumber.setVisibility(View.VISIBLE);
                    binding.edtBankName.setVisibility(View.VISIBLE);
                }
                if (binding.spPaymode.getSelectedItem().equals(messages.creditLabel)){
                    binding.edtUtrNumber.setVisibility(View.GONE);
                    binding.edtBankName.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline only a toast is shown and no validation or request happens.
                if (!new NetworkUtility().isNetworkConnected(context)) {
                    Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                        presenter.validateForm();
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button closes this screen.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the parent and balance are reloaded
        // each time.
        if (!new NetworkUtility().isNetworkConnected(context)) {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }

        else {
            loadParents();
            checkBalance();
        }
    }

    @Override
    public void showUtrError() {
        binding.edtUtrNumber.setError(messages.promptEnterPrefix+"UTR number");
        binding.edtUtrNumber.requestFocus();
    }

    @Override
    public String getRemark() {
        return binding.edtRemark.getText().toString();
    }
}
