/*
 * Runs the screen for paying an electricity bill. The user picks an operator from a spinner,
 * enters a consumer number and fetches the bill, then pays with an amount and MPIN. This activity
 * is the passive half of a view–presenter pair: button clicks go to an ElectricityBillPresenter
 * created in onCreate, which reads field values back through the IElectricityBillView getters and
 * pushes results into showBillDetails, showError or showPaymentResponse. The view and details
 * sections start hidden. Choosing a spinner entry other than the first shows the view section, and
 * a complete bill shows the details section.
 */
package in.brivelix.jaijuirecharge.Recharge.electricity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.Adapter.SpinnerAdapter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.ItemData;
import in.brivelix.jaijuirecharge.Recharge.Operator;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityElectricityBinding;

import java.util.ArrayList;

public class ElectricityActivity extends AppCompatActivity implements IElectricityBillView{
    /**
     * Created in onCreate with this activity as its view; both button listeners call into it.
     */
    IElectricityBillPresenter presenter;
    EditText consumerNoEditText, mpinEditText;
    TextView consumerNameText, paymentCycleText, amountText, billingUnitText;
    Spinner operatorSpinner;
    Button viewButton, payButton;
    AlertImpl alert;
    /**
     * The visibility of viewLayout and detailsLayout drives the screen's step-by-step flow;
     * onCreate hides both before any listener can fire.
     */
    LinearLayout viewLayout, detailsLayout, amountLayout;
    /**
     * Set once in onCreate from Settings.Secure.ANDROID_ID; payBill sends it as DeviceId.
     */
    private String deviceId;
    /**
     * Used here only for layViewContainer in the no-bill dialog; other views come from
     * findViewById.
     */
    ActivityElectricityBinding binding;
    Context context;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced in onCreate by the electricity operator list that backs the spinner; the listener
     * treats position 0 as no real operator.
     */
    ArrayList<ItemData> operators=new ArrayList<>();

    @Override
    public String getOperatorId() {
        // Casts the selected spinner item to ItemData, so the adapter must hold ItemData entries;
        // the item's value becomes OperatorId in the payment request.
        return ((ItemData)operatorSpinner.getSelectedItem()).getValue();
    }
    @Override
    public String getMpin() {
        return mpinEditText.getText().toString();
    }

    @Override
    public String getDeviceIdentifier() {
        // Returns the value read in onCreate, so it must not be called before onCreate has run.
        Log.i("DiviceID",deviceId);
        return deviceId;
    }

    /**
     * Called through the presenter's onProgressStart; this screen shows nothing for it.
     */
    @Override
    public void showProgress() {
    }


    @Override
    public void showBillDetails(final ViewBillResponsePojo bill) {
        // An empty amount is taken to mean the lookup found no bill. The cancel button, Fill
        // Manually, reveals layViewContainer so the user can fill details by hand; OK only dismisses.
        if(bill.getAmount().equals("")) {
            SweetAlertDialog alertDialog=new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("Message");
            alertDialog.setCancelText("Fill Manually");
            alertDialog.showCancelButton(true);
            alertDialog.setContentText("Please check consumer Number or Fill Details Manually");
            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    binding.layViewContainer.setVisibility(View.VISIBLE);
                    sweetAlertDialog.dismiss();
                }
            });
            // show() is chained onto the confirm listener, so the dialog appears only after both
            // buttons have their listeners.
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        } else {
            // A bill with an amount but an empty payment cycle counts as a failed lookup and
            // clears all inputs through showError.
            if (bill.getPaymentCycle().equals("")){
                showError(AllMessages.errorGeneric);
            }else {
                // For a complete bill, the details section is shown and filled. Only the amount
                // stays focusable and clickable, so the user can still edit it. The view button
                // hides until a non-zero spinner position shows it again.
                detailsLayout.setVisibility(View.VISIBLE);
                consumerNoEditText.setText(bill.getConsumerNo());
                consumerNameText.setText(bill.getConsumerName());
                billingUnitText.setText(bill.getBillingUnit());
                amountText.setText(bill.getAmount());
                paymentCycleText.setText(bill.getPaymentCycle());
                amountText.setVisibility(View.VISIBLE);
                consumerNameText.setFocusable(false);
                consumerNameText.setClickable(false);
                billingUnitText.setFocusable(false);
                billingUnitText.setClickable(false);
                amountText.setFocusable(true);
                amountText.setClickable(true);
                paymentCycleText.setFocusable(false);
                paymentCycleText.setClickable(false);
                viewButton.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public void showError(String msg) {
        // Shows the message, then clears every input including the MPIN; detailsLayout is left as
        // it was.
        alert.showAlert(msg);
        billingUnitText.setText("");
        paymentCycleText.setText("");
        amountText.setText("");
        consumerNameText.setText("");
        consumerNoEditText.setText("");
        mpinEditText.setText("");

    }

    @Override
    public void showAmountError() {
        // Flags the edtAmount field and moves focus to it; onPayClicked calls this when the amount
        // is empty.
        amountText.setError(String.format("Please enter amount"));
        amountText.requestFocus();
    }

    @Override
    public void showConsumerNoError() {
        // onViewBillClicked and onPayClicked both call this when the consumer number is empty,
        // before any request is built.
        consumerNoEditText.setError(String.format("Please eneter consumer number"));
        consumerNoEditText.requestFocus();
    }

    @Override
    public String getConsumerNo() {
        return consumerNoEditText.getText().toString();
    }


    @Override
    public String getAmount() {
        return amountText.getText().toString();
    }

    @Override
    public void showPaymentResponse(String response) {
        // Unlike showError, this also hides the details section and leaves the MPIN field as
        // typed.
        alert.showMessage(response);
        detailsLayout.setVisibility(View.GONE);
        billingUnitText.setText("");
        paymentCycleText.setText("");
        amountText.setText("");
        consumerNameText.setText("");
        consumerNoEditText.setText("");
    }


    /**
     * Called by the presenter right after a request is handed to the web service model; nothing
     * happens here.
     */
    @Override
    public void onRequestComplete() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The presenter must exist before the listeners are set, and operators
        // must be assigned before the spinner adapter is built so the adapter gets the full list.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electricity);
        alert = new AlertImpl(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Electricity Payment");
        SpannableString s = new SpannableString("Electricity Payment");
        // The span covers 0 to 19, exactly the length of "Electricity Payment", so the whole title
        // is white; this setTitle replaces the plain one two lines above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // The presenter keeps this activity as its view and calls back into the getters and show
        // methods here.
        presenter = new ElectricityBillPresenter(this);

        recyclerView=findViewById(R.id.listV);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The spinner adapter below wraps this list, so its order sets the spinner positions.
        operators = new Operator().getElectricityOperators();


        swipeRefreshLayout=findViewById(R.id.swipeRefresh);

        consumerNoEditText = findViewById(R.id.editConsumerNo);
        billingUnitText = findViewById(R.id.txtBillingUnit);
        paymentCycleText = findViewById(R.id.txtPCycle);
        amountText = findViewById(R.id.edtAmount);
        mpinEditText = findViewById(R.id.edtMpin);

        consumerNameText = findViewById(R.id.txtConsName);

        viewButton = findViewById(R.id.btnView);
        // Shown again only when the spinner listener sees a position other than 0.
        viewButton.setVisibility(View.GONE);

        payButton = findViewById(R.id.btnPay);

        viewLayout = findViewById(R.id.LayView);
        detailsLayout = findViewById(R.id.LayViewdetails);
        // Stays hidden until showBillDetails receives a bill with both an amount and a payment
        // cycle.
        detailsLayout.setVisibility(View.GONE);

        amountLayout=findViewById(R.id.layoutAmount);

        viewLayout.setVisibility(View.GONE);

        // The per-device ANDROID_ID string; it travels with each payment request as DeviceId.
        deviceId= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        operatorSpinner = findViewById(R.id.spSelectOp);
        // Each row is inflated from spinner_layout with its text in the txt view.
        SpinnerAdapter spinnerArrayAdapter=new SpinnerAdapter(this,R.layout.spinner_layout,R.id.txt,operators);
        operatorSpinner.setAdapter(spinnerArrayAdapter);
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.i("Position", adapterView.getItemAtPosition(position).toString());
                // A Spinner also reports its initial selection here, so position 0 keeps the view
                // section hidden at start. Any other position shows the section and view button
                // and clears the fetched bill fields. The consumer number and amount stay as
                // typed.
                if(position==0) {
                    viewLayout.setVisibility(View.GONE);
                } else if(position!=0){
                    viewLayout.setVisibility(View.VISIBLE);
                    viewButton.setVisibility(View.VISIBLE);
                    billingUnitText.setText("");
                    paymentCycleText.setText("");
                    consumerNameText.setText("");
                    consumerNoEditText.setFocusable(true);
                    consumerNoEditText.setClickable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation happens in the presenter; this only forwards the click.
                presenter.onPayClicked();

            }
        });

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter checks the consumer number before fetching the bill.
                presenter.onViewBillClicked();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getServiceId() {
        // A fixed value that payBill sends as ServiceId with every payment.
        return "14";
    }
}
