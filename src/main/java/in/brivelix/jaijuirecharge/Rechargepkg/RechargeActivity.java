package in.brivelix.jaijuirecharge.Rechargepkg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.Adapter.NewMessageAdapterList;
import in.brivelix.jaijuirecharge.AsyncTasks.GetOperatorAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.RechargeAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.IRechargeResult;
import in.brivelix.jaijuirecharge.Interface.IgetOperator;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.GetOperatorPojo;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.Operator;
import in.brivelix.jaijuirecharge.Recharge.OperatorAPI;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

import java.util.ArrayList;

/**
 * Mobile, postpaid, DTH and data card recharge. The service comes from the dashboard tile in the
 * extra "buttonname"; the operators of that service fill the spinner. The presenter checks the
 * inputs and the pin, then loads the balance; onBalanceLoaded compares it with the amount and
 * sends the recharge.
 */
public class RechargeActivity extends AppCompatActivity implements IRechargeView, IgetOperator, IRechargeResult {

    IRechargePresenter presenter;
    EditText numberEdit, amountEdit, pinEdit;
    Spinner operatorSpinner;
    Button rechargeButton;
    ListView rechargeList;
    TextView balanceText;
    Dialog pinDialog;
    CustomProgressDialog progressDialog;
    Context context = this;
    NetworkUtility networkUtility = new NetworkUtility();
    LogWriter logWriter = new LogWriter();
    AllMessages messages = new AllMessages();
    /**
     * buttonName is the service name ("Mobile", "Postpaid", "DTH", "Datacard"). It picks the
     * operators and the ServiceID; rechargeType is "D" for both DTH and Datacard, so it only picks
     * the number hint.
     */
    String buttonName, rechargeType, deviceId;
    Double balance;
    /**
     * True from the pin submit until the balance it asked for arrives, so that only that balance
     * starts a recharge; the balance loaded on resume or after a recharge is only shown.
     */
    boolean isRechargeRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        buttonName = getIntent().getStringExtra("buttonname");
        rechargeType = getIntent().getStringExtra("rechargetype");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            SpannableString s = new SpannableString(buttonName + " Recharge");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        balanceText = findViewById(R.id.txtBalance);
        numberEdit = findViewById(R.id.edtNumber);
        amountEdit = findViewById(R.id.edtAmount);
        operatorSpinner = findViewById(R.id.spOperator);
        rechargeButton = findViewById(R.id.btnRecharge);
        rechargeList = findViewById(R.id.listRecharges);

        numberEdit.setHint("D".equals(rechargeType) ? "Customer ID / Number" : "Mobile Number");

        progressDialog = new CustomProgressDialog(this);
        presenter = new RechargePresenterImpl(this);

        // ANDROID_ID becomes the DeviceId field of the recharge request.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        showOperators();

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.validateRecharge();
            }
        });

        if (networkUtility.isNetworkConnected(context)) {
            // The operator list is loaded once and kept in Operator.operatorPojos for later visits.
            if (Operator.operatorPojos.isEmpty()) {
                GetOperatorAsync operatorAsync = new GetOperatorAsync();
                operatorAsync.operatorListener = this;
                operatorAsync.execute();
            }
            presenter.loadLastFiveRecharges();
        } else {
            Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the spinner with the operators of this screen's service; index 0 is the "Select"
     * placeholder.
     */
    void showOperators() {
        ArrayList<OperatorAPI> operators = Operator.operatorsFor(buttonName);
        ArrayAdapter<OperatorAPI> arrayAdapter = new ArrayAdapter<OperatorAPI>(this, android.R.layout.simple_spinner_item, operators);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(arrayAdapter);
    }

    /**
     * The ServiceID of this screen's service, from Operator.getRechargeTypes: Mobile 1, DTH 2,
     * Datacard 3, Postpaid 4.
     */
    String getServiceId() {
        for (OperatorAPI service : new Operator().getRechargeTypes()) {
            if (service.getService().equalsIgnoreCase(buttonName))
                return service.getId();
        }
        return "";
    }

    /**
     * Keep this argument order: operator id, amount, number, service id, device id, pin.
     */
    void recharge() {
        RechargeAsync rechargeAsync = new RechargeAsync();
        rechargeAsync.rechargePresenter = this;
        rechargeAsync.execute(((OperatorAPI) operatorSpinner.getSelectedItem()).getId(),
                getAmount(),
                getMobileNumber(),
                getServiceId(),
                deviceId,
                getPin());
    }

    void clearFields() {
        numberEdit.setText("");
        amountEdit.setText("");
        operatorSpinner.setSelection(0);
    }

    @Override
    public void showFailure(String message) {
        // Failure and no-data messages from the balance, operator, recharge and report tasks.
        isRechargeRequest = false;
        progressDialog.dismissDialog();
        new CustomDialog(context).showErrorDialog(context, message);
    }

    @Override
    public void showLastFiveRecharges(ArrayList<LastFiveRechargePojo> lastFiveRecharges) {
        // A null list keeps the current adapter and its rows.
        if (lastFiveRecharges != null) {
            NewMessageAdapterList adapter = new NewMessageAdapterList(context, lastFiveRecharges);
            rechargeList.setAdapter(adapter);
        }
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList) {
        for (GetBalancePojo pojo : balanceList) {
            balance = pojo.getCurrentBalance();
            logWriter.logError("Current balance", String.valueOf(balance));
            balanceText.setText(String.valueOf(balance));
        }
        if (isRechargeRequest) {
            isRechargeRequest = false;
            if (balance < Double.parseDouble(getAmount())) {
                progressDialog.dismissDialog();
                new CustomDialog(context).showErrorDialog(context, messages.lowBalanceMessage);
            } else {
                recharge();
            }
        }
    }

    @Override
    public String getMobileNumber() {
        return numberEdit.getText().toString().trim();
    }

    @Override
    public String getAmount() {
        return amountEdit.getText().toString().trim();
    }

    @Override
    public String getSelectedOperator() {
        return operatorSpinner.getSelectedItem().toString();
    }

    @Override
    public String getPin() {
        return pinEdit.getText().toString().trim();
    }

    @Override
    public void showInvalidNumberError() {
        numberEdit.setError(messages.numberFormatError);
        numberEdit.requestFocus();
    }

    @Override
    public void showAmountError() {
        amountEdit.setError(messages.promptEnterPrefix + "amount");
        amountEdit.requestFocus();
    }

    @Override
    public void showToast() {
        Toast.makeText(context, messages.selectOperatorPrompt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPinError() {
        pinEdit.setError(messages.promptEnterPrefix + "4 digit " + messages.mpinLabel);
        pinEdit.requestFocus();
    }

    @Override
    public void showPinDialog() {
        // A new pin dialog is built on every press; its submit goes to the presenter.
        pinDialog = new Dialog(context, R.style.ThemeWithCorners);
        pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        pinDialog.setContentView(R.layout.activity_pin);
        pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        pinDialog.setTitle(messages.mpinLabel);

        pinEdit = pinDialog.findViewById(R.id.edt_pin);
        Button btnSubmit = pinDialog.findViewById(R.id.btn_submit);
        pinDialog.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitRecharge();
            }
        });
    }

    @Override
    public void dismissPinDialog() {
        pinDialog.dismiss();
    }

    /**
     * Called by the presenter once the pin passes: the balance it loads decides whether the
     * recharge is sent.
     */
    @Override
    public void loadBalance() {
        if (networkUtility.isNetworkConnected(context)) {
            isRechargeRequest = true;
            progressDialog.showDialog();
            presenter.loadBalance();
        } else {
            Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOperatorLoaded(ArrayList<GetOperatorPojo> operators) {
        if (operators != null) {
            Operator.operatorPojos = operators;
            showOperators();
        }
    }

    @Override
    public void onRechargeResult(String message) {
        progressDialog.dismissDialog();
        clearFields();
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(message)
                .show();
        // The recent recharges and the balance are reloaded to show this recharge.
        if (networkUtility.isNetworkConnected(context)) {
            presenter.loadLastFiveRecharges();
            presenter.loadBalance();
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
    protected void onResume() {
        super.onResume();
        // Shows the balance only; isRechargeRequest stays false.
        if (networkUtility.isNetworkConnected(context)) {
            presenter.loadBalance();
        } else
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
    }
}
