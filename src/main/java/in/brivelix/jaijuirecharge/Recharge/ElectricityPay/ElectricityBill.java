/*
 * Runs a bill-payment screen through three requests made by async tasks, which report back through
 * the callback interfaces this activity implements. The View button checks the input and looks up
 * the bill. onElectricityViewLoaded then either fills the read-only success layout and the pay
 * fields, or, once the user confirms a dialog, shows the manual layout and fetches the billing
 * units. The Pay button opens an mPin dialog whose submit button calls payBill. onPayResponse or
 * onPayError shows the outcome and resets the form when the user confirms.
 */
package in.brivelix.jaijuirecharge.Recharge.ElectricityPay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.ElectricityPayAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.ElectricityViewAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.GetBillingUnitAsync;
import in.brivelix.jaijuirecharge.Interface.IElectricityPay;
import in.brivelix.jaijuirecharge.Interface.IElectricityView;
import in.brivelix.jaijuirecharge.Interface.IgetBillingUnit;
import in.brivelix.jaijuirecharge.Json.ElectricityViewPojo;
import in.brivelix.jaijuirecharge.Json.GetBillingUnitPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.Data;
import in.brivelix.jaijuirecharge.Recharge.Operator;
import in.brivelix.jaijuirecharge.databinding.ActivityElectricityBillBinding;

import java.util.ArrayList;

/**
 * Electricity bill screen. viewBill looks up the consumer number first. If the reply lacks a
 * billing unit or consumer name, the failure layout lets the user enter unit, cycle, amount and
 * name by hand. The pay button checks that the last path set each value, and the mPin dialog
 * then pays with them.
 */
public class ElectricityBill extends AppCompatActivity implements IElectricityView, IgetBillingUnit, IElectricityPay {

    /**
     * Set by the service spinner listener to the same fixed string whichever position is chosen,
     * and sent by payBill as it stands.
     */
    String operatorId;
    /**
     * Captured trimmed from the pin dialog on submit, just before payBill reads it.
     */
    String mpin;
    /**
     * onCreate assigns this twice, and only the second instance, the one with the wait message, is
     * kept and later shown by viewBill and payBill.
     */
    ProgressDialog progressDialog;
    Context context = this;
    /**
     * Backs the billing-unit spinner's adapter, so the spinner listener can index it by the
     * selected position.
     */
    ArrayList<String> billingUnits = new ArrayList<>();
    boolean isActive = true;
    /**
     * These fields are filled by listeners and by the view callback. payBill sends them as they
     * stand, so the pay button first checks with validateBill that each one is set.
     */
    String billingUnit;
    String customerName;
    String amount;
    String billingCycle;
    int retryCount = 0;
    /**
     * Captured trimmed at pin submit, right before payBill sends it.
     */
    String consumerNumber;
    /**
     * Replaced in onCreate by the service list, whose index 0 is the placeholder that
     * validateInput rejects.
     */
    ArrayList<Data> operators = new ArrayList<>();
    ArrayList<Data> cycles = new ArrayList<>();
    LogWriter logWriter = new LogWriter();
    NetworkUtility networkUtility = new NetworkUtility();
    /**
     * Rebuilt on each Pay click; the submit handler dismisses it before reading the pin.
     */
    Dialog pinDialog;
    /**
     * Set in onCreate, and every handler reaches the views through it, including
     * ClearConsumerNumberListener through its electricityBill field.
     */
    ActivityElectricityBillBinding binding;
    AllMessages messages = new AllMessages();

    /**
     * The activity is registered as the listener before execute, so the result arrives in
     * onBillingUnitLoaded; only the failure dialog's confirm calls this.
     */
    public void fetchBillingUnits() {
        GetBillingUnitAsync getBillingUnitAsync = new GetBillingUnitAsync();
        getBillingUnitAsync.billingUnitListener = this;
        getBillingUnitAsync.execute();
    }

    public void payBill() {
        progressDialog.show();
        ElectricityPayAsync electricityPayAsync = new ElectricityPayAsync();
        electricityPayAsync.electricityPayPresenter = this;
        // ElectricityPayAsync receives these by position: a fixed first value, then amount,
        // consumerNumber, operatorId, customerName, billingUnit, billingCycle, the static user id
        // and mpin, so reordering them changes what is sent. The progress dialog stays up until
        // onPayResponse or onPayError dismisses it.
        electricityPayAsync.execute("1009", amount, consumerNumber, operatorId, customerName, billingUnit, billingCycle, UserInfo.userId, mpin);
    }

    /**
     * Sends the consumer number text untrimmed, while payBill trims it. The progress dialog stays
     * up until onElectricityViewLoaded or onPayError dismisses it.
     */
    public void viewBill() {
        progressDialog.show();
        ElectricityViewAsync electricityViewAsync = new ElectricityViewAsync();
        electricityViewAsync.electricityViewPresenter = this;
        electricityViewAsync.execute(binding.txtConsumerNumber.getText().toString());

    }

    /**
     * Returns the spinners to their index-0 placeholders, clears the text fields and hides both
     * result layouts. Clearing the manual amount and name fields also empties amount and
     * customerName through their watchers.
     */
    public void resetForm() {
        // When a spinner's position actually changes, setSelection(0) fires its listener, which
        // puts the placeholder back into billingCycle and "Select" into billingUnit.
        binding.spServices.setSelection(0);
        binding.txtConsumerNumber.setText("");
        binding.electricityOnFailurelayout.spBillingUnit.setSelection(0);
        binding.electricityOnFailurelayout.spProcessingCycle.setSelection(0);
        binding.electricityOnFailurelayout.txtBillAmount.setText("");
        binding.electricityOnFailurelayout.edtName.setText("");
        binding.electricityOnSuccesslayout.edtBillingUnit.setText("");
        binding.electricityOnSuccesslayout.edtProcessingCycle.setText("");
        binding.electricityOnSuccesslayout.txtName.setText("");
        binding.electricityOnSuccesslayout.txtAmount.setText("");
        binding.electricityOnSuccesslayout.rootLayout.setVisibility(View.GONE);
        binding.electricityOnFailurelayout.rootLayout.setVisibility(View.GONE);

    }

    /**
     * Checks only what viewing needs: a service chosen past the placeholder, and a consumer field
     * of at least 12 characters.
     */
    public boolean validateInput() {
        // Index 0 is the "Select Service" placeholder; -1 means no selection at all.
        if (binding.spServices.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select service", Toast.LENGTH_SHORT).show();
            binding.spServices.requestFocus();
            return false;
        } else if (binding.txtConsumerNumber.length() < 12) {
            binding.txtConsumerNumber.setError(messages.promptEnterPrefix + "12 digit consumer number");
            binding.txtConsumerNumber.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The values payBill sends come from a viewed bill or from the manual fields. Null means
     * neither has set one, and "Select" starts each spinner placeholder.
     */
    public boolean validateBill() {
        // For example, once the unit list has loaded, the spinner's initial selection leaves
        // billingUnit as "Select", so this fails even when amount and name are typed. The amount
        // is only tested for being empty, not for being a number.
        if (amount == null || amount.isEmpty() || customerName == null || customerName.isEmpty()
                || billingUnit == null || billingUnit.startsWith("Select")
                || billingCycle == null || billingCycle.startsWith("Select")) {
            Toast.makeText(this, "Please view the bill or fill in its details", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Dismisses the progress dialog and shows the message; the form is cleared only when the user
     * confirms the dialog.
     */
    @Override
    public void onPayError(String msg) {
        progressDialog.dismiss();
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Message")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(msg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        resetForm();
                        sDialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Inflates the layout and returns its binding in one step, so every later line of onCreate
        // can use binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electricity_bill);
        setSupportActionBar(binding.appBarLayout.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electricity");
            SpannableString s = new SpannableString("Electricity");
            // The span runs from 0 to 11, the full length of "Electricity", so the whole title
            // takes the logo colour; a new title text needs a matching end index.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }
        // This first dialog is replaced by the second assignment below before anything shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        progressDialog.setCancelable(false);

        //set service-Operators..
        // getServiceItems is static; calling it through an instance gives the same list.
        operators = new Operator().getServiceItems();
        logWriter.logInfo("List", operators.toString());
        // Both result layouts start hidden until a view result picks one.
        binding.electricityOnSuccesslayout.rootLayout.setVisibility(View.GONE);
        binding.electricityOnFailurelayout.rootLayout.setVisibility(View.GONE);
        // An ArrayAdapter shows each Data item through its toString.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, operators);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spServices.setAdapter(arrayAdapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        progressDialog.setCancelable(false);
        //set cycleArray----

        cycles = new Operator().getCycleItems();
        ArrayAdapter presistentdataAdapter_cycle = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cycles);
        presistentdataAdapter_cycle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.electricityOnFailurelayout.spProcessingCycle.setAdapter(presistentdataAdapter_cycle);
        // The spinner also reports its initial selection, so billingCycle holds the placeholder's
        // text until the user picks a cycle; this is the same text the spinner displays.
        binding.electricityOnFailurelayout.spProcessingCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                billingCycle = binding.electricityOnFailurelayout.spProcessingCycle.getSelectedItem().toString();
                logWriter.logInfo("Processing cycle", billingCycle);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // operatorId gets the same string for every position, including the placeholder;
        // validateInput is what stops a placeholder choice from going further.
        binding.spServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Data data = (Data) adapterView.getItemAtPosition(i);
                operatorId = "14";
                logWriter.logError("OperatorId", operatorId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Fires only after onBillingUnitLoaded sets an adapter. Only the first space-separated
        // word is kept, so a unit named "A12 North" gives "A12", and the placeholder gives
        // "Select".
        binding.electricityOnFailurelayout.spBillingUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position matches billingUnits because the adapter wraps that same list.
                String unitText = billingUnits.get(position);

                String unitParts[] = unitText.split(" ");
                billingUnit = unitParts[0];
                billingUnit = billingUnit.trim();
                logWriter.logInfo("Billing Unit", billingUnit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Without valid input the field error or toast from validateInput stands, and without a
        // network only a toast is shown; in both cases no request is made.
        binding.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    if (networkUtility.isNetworkConnected(context))
                        viewBill();
                    else
                        Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
                }
            }
        });
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The consumer number is checked as for viewing, and the bill's values must be
                // set, before the pin is asked for.
                if (!validateInput() || !validateBill())
                    return;
                // The pin layout is inflated into a new dialog on each click, and its views are
                // looked up from the dialog, not from the activity.
                pinDialog = new Dialog(context, R.style.ThemeWithCorners);
                pinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                pinDialog.setContentView(R.layout.activity_pin);
                pinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                        R.mipmap.ic_launcher);
                pinDialog.setTitle("mPin");
                final EditText edt_pin = pinDialog.findViewById(R.id.edt_pin);
                Button btn_submit = pinDialog.findViewById(R.id.btn_submit);
                // Showing the dialog before attaching the submit listener is harmless, because
                // clicks are handled on this same thread after onClick returns.
                pinDialog.show();
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pinDialog.dismiss();
                        // mpin and consumerNumber are set only here, right before payBill reads
                        // them.
                        mpin = edt_pin.getText().toString().trim();
                        consumerNumber = binding.txtConsumerNumber.getText().toString().trim();
                        // This local instance shadows the field; both answer the same way, since
                        // NetworkUtility holds no state.
                        NetworkUtility networkUtility = new NetworkUtility();
                        if (networkUtility.isNetworkConnected(context))
                            payBill();
                        else
                            Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
                    }


                });

            }


        });
        // Each keystroke rewrites amount from the whole trimmed field, so typing "250 " stores
        // "250".
        binding.electricityOnFailurelayout.txtBillAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field empties amount too, so no earlier amount is sent.
                amount = binding.electricityOnFailurelayout.txtBillAmount.getText().toString().trim();
                logWriter.logInfo("Amount", amount);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.electricityOnFailurelayout.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as amount: clearing the field empties the name.
                customerName = binding.electricityOnFailurelayout.edtName.getText().toString().trim();
                logWriter.logInfo("Name", customerName);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Thread.currentThread() here is the UI thread that runs lifecycle callbacks, so the interrupt
     * flag is set on that thread and not on any async task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        Thread.currentThread().interrupt();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the activity; the super call still runs for every item.
        if (id == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Inserts the placeholder at index 0, appends each unit name in response order, then wraps
     * billingUnits in a new adapter; for example, units A and B give "Select Billing Unit", A, B.
     * Setting the adapter triggers an initial selection that sets billingUnit to "Select".
     */
    @Override
    public void onBillingUnitLoaded(ArrayList<GetBillingUnitPojo> tempBillingUnits) {
        billingUnits.add(0, "Select Billing Unit");
        for (GetBillingUnitPojo getBillingUnitPojo : tempBillingUnits) {
            billingUnits.add(getBillingUnitPojo.getBillingUnitName());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, billingUnits);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.electricityOnFailurelayout.spBillingUnit.setAdapter(arrayAdapter);
    }

    @Override
    public void setTheme(@StyleRes int resid) {
        super.setTheme(resid);
    }

    @Override
    public void onElectricityViewLoaded(ArrayList<ElectricityViewPojo> electricityViewPojos) {
        // An empty list only dismisses the progress dialog; otherwise each record picks its own
        // branch, and the last record handled by the success branch leaves its values in the pay
        // fields.
        progressDialog.dismiss();
        for (ElectricityViewPojo electricityViewPojo : electricityViewPojos) {
            // Comparing with "" tests for emptiness: a record with no billing unit or no consumer
            // name goes to manual entry.
            if (electricityViewPojo.getBillingUnit().equalsIgnoreCase("") || electricityViewPojo.getConsumerName().equalsIgnoreCase("")) {
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Message")
                        .setCustomImage(R.mipmap.ic_launcher)
                        .setContentText(electricityViewPojo.getDescription()+" \nPlease fill details manually")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                binding.electricityOnFailurelayout.rootLayout.setVisibility(View.VISIBLE);
                                binding.electricityOnSuccesslayout.rootLayout.setVisibility(View.GONE);
                                // As for a found bill, amount and name are what is displayed, not
                                // what an earlier bill left.
                                amount = binding.electricityOnFailurelayout.txtBillAmount.getText().toString().trim();
                                customerName = binding.electricityOnFailurelayout.edtName.getText().toString().trim();
                                sDialog.dismiss();
                                // The unit list is fetched only after the user confirms and only
                                // with a network; without one, the manual unit spinner stays
                                // without items.
                                if (networkUtility.isNetworkConnected(context))
                                    fetchBillingUnits();
                                else
                                    Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();

                            }
                        })
                        .show();
            } else {
                binding.electricityOnSuccesslayout.rootLayout.setVisibility(View.VISIBLE);
                binding.electricityOnFailurelayout.rootLayout.setVisibility(View.GONE);
                // Prefixes "0", so a processing cycle of 7 is shown and sent as "07", matching the
                // two-digit cycle texts in the manual list.
                binding.electricityOnSuccesslayout.edtProcessingCycle.setText("0" + electricityViewPojo.getProcessingCycle());
                binding.electricityOnSuccesslayout.edtBillingUnit.setText(electricityViewPojo.getBillingUnit());
                binding.electricityOnSuccesslayout.txtName.setText(electricityViewPojo.getConsumerName());
                // Each value is read back from its view after being set, so the pay fields hold
                // exactly what is displayed; unlike the manual watchers, these reads do not trim.
                customerName = binding.electricityOnSuccesslayout.txtName.getText().toString();
                binding.electricityOnSuccesslayout.txtAmount.setText(electricityViewPojo.getBillAmounts());
                amount = binding.electricityOnSuccesslayout.txtAmount.getText().toString();
                billingUnit=binding.electricityOnSuccesslayout.edtBillingUnit.getText().toString();
                billingCycle=binding.electricityOnSuccesslayout.edtProcessingCycle.getText().toString();
            }
        }
    }


    /**
     * Dismisses the progress dialog, shows the server message, and resets the form once the user
     * confirms, so the next payment starts from the placeholders.
     */
    @Override
    public void onPayResponse(String message) {
        progressDialog.dismiss();

        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        resetForm();
                        sDialog.dismiss();

                    }
                })
                .show();
    }
}
