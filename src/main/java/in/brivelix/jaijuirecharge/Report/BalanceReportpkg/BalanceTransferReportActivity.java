/*
 * Shows the balance transfer report for a chosen type, with the user's current balance in the
 * toolbar. onCreate sets up the type spinner, the date field and the show button; the spinner
 * listener, or a fixed "Receiver" for retailer and customer users, fills the type field. After
 * validation and a network check, the show button calls presenter.onStart, which reads the type
 * through getType and starts the report task. The presenter forwards the report list or an error
 * to showReport or showError. Each onResume with a network starts CheckBalanceAsync, whose result
 * arrives in onBalanceLoaded.
 */
package in.brivelix.jaijuirecharge.Report.BalanceReportpkg;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.Adapter.BalanceTransferReportadapter;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ActivityBalanceTransferReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

//Implementation ICheckBalance(showFailure(), onBalanceLoaded()) and IBalanceReportView(showError(), showReport(), getType())
public class BalanceTransferReportActivity extends AppCompatActivity implements ICheckBalance, IBalanceReportView {

    /**
     * Index 0 is a placeholder: validateTypeSelection rejects positions below 1, and the spinner
     * listener stores types[position], so position 2 gives "Transfer".
     */
    String[] types = {"Select Type", "Receiver", "Transfer"};
    ActivityBalanceTransferReportBinding binding;
    IBalanceReportPresenter presenter;
    Context context = this;
    ProgressDialog progressDialog;
    Calendar calendar = Calendar.getInstance();
    String selectedDate;
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Null until the spinner listener fires or onCreate fixes it to "Receiver"; getType hands this
     * value to the presenter as the report request parameter.
     */
    String type;
    //Object Creation
    LogWriter logWriter = new LogWriter();
    AllMessages messages = new AllMessages();
    NetworkUtility networkUtility = new NetworkUtility();

    /*
    Check for user type is Retailer or Customer(UserInfo.userType), whose type is fixed and spinner hidden; it returns true.
    If neither then check for "spinner's selected item position" less than(<) 1, then toast for please select the type and return false.
    For other positions returns true. Default position is '0'.
     */
    public boolean validateTypeSelection() {

        // Checked first, so for these user types the spinner position never matters.
        if (UserInfo.userType.equalsIgnoreCase(messages.roleRetailer) || UserInfo.userType.equalsIgnoreCase(messages.roleCustomer)) {
            return true;
        }

        // Position 0 is "Select Type", so only "Receiver" or "Transfer" passes.
        if (binding.spType.getSelectedItemPosition() < 1) {
            Toast.makeText(getApplicationContext(), "Please select type", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void showFailure(String message) {


    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList) {
        String currentBalance;
        // Each entry overwrites the text, so the last entry's balance is the one left showing; an
        // empty list leaves the text unchanged.
        for (GetBalancePojo balancePojo : balanceList) {
            currentBalance = String.valueOf(balancePojo.getCurrentBalance());
            binding.appBarLayout.txtBalance.setText(currentBalance);
            logWriter.logError("Current balance", currentBalance);
        }
    }

    @Override
    public void showError(String message) {
        new CustomDialog(context).showErrorDialog(context, message);
    }

    @Override
    public void showReport(ArrayList<BalanceTransferReportPojo> transferReportPojo) {
        // A null list leaves any earlier adapter and its rows in place.
        if (transferReportPojo != null) {
            BalanceTransferReportadapter reportadapter = new BalanceTransferReportadapter(context, transferReportPojo);
            binding.listLastFive.setAdapter(reportadapter);
        }
    }

    @Override
    public String getType() {
        // Returns the stored type string, not a spinner position.
        return type;
    }


    public void loadBalance() {
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        balanceAsync.balanceListener = this;
        balanceAsync.execute();
    }

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // Must run before any binding access; the listeners and validateTypeSelection all read
        // views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer_report);

        setSupportActionBar(binding.appBarLayout.toolbar);
        // Created after the binding is set; the presenter keeps this activity as its view and
        // calls back into it.
        presenter = new BalanceReportPresenterImpl(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Transfer Report");

            SpannableString s = new SpannableString("Transfer Report");
            // The span covers the whole title, from index 0 to its length.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        progressDialog.setCancelable(false);


        // Built from types, so spinner positions match the array's indexes.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, types);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(spinnerArrayAdapter);


        //show date Picker
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, as GregorianCalendar expects, so no adjustment
                // is needed; month 0 formats as "01".
                Calendar selectedDate = new GregorianCalendar(year, month, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                binding.txtDate.setText(simpleDateFormat.format(selectedDate.getTime()));
                logWriter.logInfo("Age in ", simpleDateFormat.format(selectedDate.getTime()));
                BalanceTransferReportActivity.this.selectedDate = simpleDateFormat.format(selectedDate.getTime());
            }
        };
        binding.txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at calendar's values, which are set when the field is created
                // and never changed here, so it always opens on the activity's creation date
                // rather than the last pick.
                new DatePickerDialog(BalanceTransferReportActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        /*
        Store the type selected in the spinner.
         */
        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index types directly because the adapter was built from that array.
                type = types[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Retailer and customer users get a fixed type: the spinner is hidden and "Receiver" is
        // shown and stored. All other users choose a type in the spinner, and the type text and
        // date field are hidden.
        if (UserInfo.userType.equalsIgnoreCase(messages.roleRetailer) || UserInfo.userType.equalsIgnoreCase(messages.roleCustomer)) {
            binding.spType.setVisibility(View.GONE);
            binding.txtType.setVisibility(View.VISIBLE);
            binding.txtDate.setVisibility(View.VISIBLE);
            binding.txtType.setText("Receiver");
            type = "Receiver";
        } else {
            binding.txtType.setVisibility(View.GONE);
            binding.txtDate.setVisibility(View.GONE);
        }


        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: type validation first, then the network check, and only then
                // presenter.onStart, which reads getType.
                if (validateTypeSelection()) {
                    if (networkUtility.isNetworkConnected(context)) {
                        presenter.onStart();
                    } else {
                        Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


    }

    /*
    Close the activity when the home button is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item is also passed to the super implementation after finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This local object shadows the field of the same name.
        NetworkUtility networkUtility = new NetworkUtility();
        if (networkUtility.isNetworkConnected(context)) {
            // Runs on every resume, including the first one after onCreate, so the balance
            // refreshes on each return to the screen.
            loadBalance();
        } else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }




}
