package in.brivelix.jaijuirecharge.Report.DayReportpkg;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.Adapter.NewMessageAdapterList;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.CustomDateFormate;
import in.brivelix.jaijuirecharge.databinding.NewActivityDayreportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day report screen: two date fields supply the range that the presenter validates and passes to
 * the report task.
 */
public class DayReportActivity extends AppCompatActivity implements ICheckBalance, IDayReportView {

    //Object Creation
    NewActivityDayreportBinding binding;

    /**
     * Both pickers share this one calendar, so picking either date moves the starting date of the
     * other picker too.
     */
    Calendar calendar = Calendar.getInstance();
    EditText edtFromDate;
    EditText edtToDate;
    DatePickerDialog.OnDateSetListener toDateListener;
    DatePickerDialog.OnDateSetListener fromDateListener;
    String fromDate, toDate;
    Context context = this;

    //Creating presenter object
    DayReportPresenter presenter;
    LogWriter logWriter = new LogWriter();
    String pickedDate;
    AllMessages messages = new AllMessages();


    /**
     * Show the error message if from date is not selected.
     */
    @Override
    public void showFromDateError() {
        Toast.makeText(this, "Please select from date", Toast.LENGTH_SHORT).show();
    }

    /**
     * Show the error message if to date is not selected.
     */
    @Override
    public void showToDateError() {
        Toast.makeText(this, "Please select to date", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the from-date field's text.
     * @return - from date.
     */
    @Override
    public String getFromDate() {
        // The presenter treats an empty string returned here as a missing from date.
        return binding.fromDateEdit.getText().toString();
    }

    /**
     * Returns the to-date field's text.
     * @return - to date.
     */
    @Override
    public String getToDate() {
        return binding.toDateEdit.getText().toString();
    }

    /**
     * Shows the calendar date in the to-date field and stores it in toDate and pickedDate.
     */
    private void setToDate() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        binding.toDateEdit.setText(format.format(calendar.getTime()));
        toDate= format.format(calendar.getTime());
        pickedDate = format.format(calendar.getTime());
    }


    @Override
    public void showFailure(String message) {

    }


    /**
     * Shows the current balance of each loaded entry in the customer view.
     * @param balanceList - loaded balance list.
     */
    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balanceList) {
        String currentBalance;
        // Each entry overwrites the text, so the last entry stays shown; an empty list leaves the
        // earlier balance in place.
        for (GetBalancePojo balancePojo : balanceList) {
            currentBalance = String.valueOf(balancePojo.getCurrentBalance());
            binding.appBarLayout.txtBalance.setText(currentBalance);
            logWriter.logError("Current balance", currentBalance);
        }
    }

    /**
     * This method loads the balance by executing the CheckBalanceAsync task.
     */
    public void loadBalance() {
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        // The listener is assigned before execute(), so this activity is in place as the receiver
        // when the task starts.
        balanceAsync.balanceListener = this;
        balanceAsync.execute();

    }

    /**
     * This will execute the appointed presenter instance fetchReport() method from DayReportPresenterImpl.class.
     */
    @Override
    public void fetchReport() {
        // The presenter starts the task; the view only forwards the request.
        presenter.fetchReport();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting binding value using layout : R.layout.new_activity_dayreport
        binding = DataBindingUtil.setContentView(this, R.layout.new_activity_dayreport);
        // The presenter is created before the click listeners below are attached, because those
        // listeners call it.
        presenter = new DayReportPresenterImpl(this);
        setSupportActionBar(binding.appBarLayout .toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Day Report");

            SpannableString s = new SpannableString("Day Report");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }
        String currentDate = CustomDateFormate.getCurrentDate();


        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);

        edtFromDate.setText(currentDate);
        edtToDate.setText(currentDate);
/*
Set the calendar to the picked date and show it in the to-date field.
 */
        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day change on the shared calendar; the time of day keeps
                // its current value. The month is zero-based, as Calendar.MONTH expects.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setToDate();
            }
        };

        binding.toDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the shared calendar's date: the last date picked in either
                // field, or today before any pick.
                new DatePickerDialog(DayReportActivity.this, toDateListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        binding.fromDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromDateListener is read only when the field is clicked, so assigning it further
                // down in onCreate still works.
                new DatePickerDialog(DayReportActivity.this, fromDateListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        /*
        Set the calendar to the picked date, show it in the from-date field
           and store it in fromDate.
         */
        fromDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker v, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // Uses the same dd/MM/yyyy pattern and Locale.US as setToDate, so both fields
                // hold text in the same format.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                binding.fromDateEdit.setText(simpleDateFormat.format(calendar.getTime()));
                fromDate = simpleDateFormat.format(calendar.getTime());
            }
        };


        binding.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtility networkUtility = new NetworkUtility();
                // The network check comes first, so no date validation message appears while
                // offline.
                if (networkUtility.isNetworkConnected(context)) {
                    //Executing presenter instance validateInput() method from DayReportPresenterImpl.class
                    presenter.validateInput();
                } else {
                    Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    /**
     * Inflates the main menu.
     * @param menu - Menu to inflate into.
     * @return - true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * It will be triggered when selecting any menu item.
     * Closes the activity when the home button is selected.
     * @param item - MenuItem from getItemId();
     * @return - result of the super implementation.
     */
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
        NetworkUtility networkUtility = new NetworkUtility();
        // The balance reloads on every resume, including the first one after onCreate, and only
        // when a network connection is reported.
        if (networkUtility.isNetworkConnected(context)) {
            loadBalance();
        } else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showReport(ArrayList<LastFiveRechargePojo> lastFiveRechargePojo) {
        // A null list keeps the current adapter, so the earlier rows stay on screen.
        if (lastFiveRechargePojo != null) {
            NewMessageAdapterList adapter = new NewMessageAdapterList(context, lastFiveRechargePojo);
            binding.dayReportList.setAdapter(adapter);

        }
    }

    /**
     * Showing error from customDialog's built in method showErrorDialog(context, errMsg).
     * @param errMsg - error message to show.
     */
    @Override
    public void showError(String errMsg) {
        new CustomDialog(context).showErrorDialog(context, errMsg);
    }
}
