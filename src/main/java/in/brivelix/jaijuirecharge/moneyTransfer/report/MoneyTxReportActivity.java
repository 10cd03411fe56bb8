/*
 * Shows the money transfer report screen. Two tappable date fields start at today and change
 * through DatePickerDialogs, and the search button asks the presenter to load the report. The
 * activity serves as the presenter's ITxReportView: the presenter reads the date texts back
 * through getFromDate and getToDate and returns results through showReport or showAlert.
 * showReport puts the list into a TxReportAdapter, which also receives this activity. The public
 * verifyOtp and requestRefund methods pass OTP and refund actions on to the same presenter.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import in.brivelix.jaijuirecharge.Adapter.TxReportAdapter;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.TxReportPojo;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.CustomDateFormate;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityMoneyTxReportBinding;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTxReportActivity extends AppCompatActivity implements ITxReportView {
    ActivityMoneyTxReportBinding binding;
    ITxReportPresenter presenter;
    AlertImpl alert;
    CustomProgressDialog progressDialog;
    Calendar calendar;
    /**
     * Hold the numeric form of each date: getCurrentDate's value at start, and dd/MM/yyyy after a
     * pick. The presenter reads the field texts through getFromDate and getToDate, not these
     * fields.
     */
    String fromDate = "", toDate = "";

    Context context = this;
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;

    @Override
    public String getFromDate() {
        return binding.fromDateText.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }

    @Override
    public void showFromDateError() {

    }

    @Override
    public void showToDateError() {

    }

    /**
     * Not declared on ITxReportView, so callers need the concrete activity, which the adapter
     * built in showReport receives. This method and requestRefund pass straight to the presenter.
     */
    public void verifyOtp(String moneyTxId, String Otp) {
        presenter.verifyOtp(moneyTxId, Otp);
    }

    public void requestRefund(String senderNumber, String transactionID, Integer moneyTransferId) {
        presenter.requestRefund(senderNumber, transactionID, moneyTransferId);
    }

    @Override
    public void showAlert(String message) {
        // Each alert first goes through CustomDialog's hideProgressDialog, because
        // showCustomDialog runs before the message.
        showCustomDialog();
        alert.showMessage(message);
    }

    @Override
    public void showReport(ArrayList<TxReportPojo> reportList) {
        // A new adapter replaces whatever the list held, so an empty list leaves the list area
        // blank.
        progressDialog.dismissDialog();
        TxReportAdapter txReportAdapter = new TxReportAdapter(context, this, reportList);
        binding.reportList.setAdapter(txReportAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);
        presenter = new TxReportPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Report");
        // The span from 0 to 6 covers all six characters of Report. The spanned title replaces the
        // plain one set just above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.reportList.setLayoutManager(mLayoutManager);
        binding.reportList.setItemAnimator(new DefaultItemAnimator());
        alert = new AlertImpl(this);
        progressDialog = new CustomProgressDialog(this);
        // Both fields start at today's date, so a search can run without any pick and still pass
        // loadReport's empty-text checks.
        binding.toDateText.setText(CustomDateFormate.getCurrentDateWithMonthName());
        toDate = CustomDateFormate.getCurrentDate();
        binding.fromDateText.setText(CustomDateFormate.getCurrentDateWithMonthName());
        fromDate = CustomDateFormate.getCurrentDate();

        // The listener fields are read when a field is tapped, not here, so assigning them further
        // down in onCreate still works. Each tap opens the picker on today's date, not on the date
        // last chosen.
        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, fromDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, toDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Day 5 and month index 2 give the
                // prefix 0503, followed by the year digits, which convertDate then parses with
                // ddMMyyyy.
                String selectedDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                fromDate = CustomDateFormate.convertDate(selectedDate, "ddMMyyyy", "dd/MM/yyyy");
                selectedDate = CustomDateFormate.convertDate(selectedDate, "ddMMyyyy", "dd MMMM yyyy");
                binding.fromDateText.setText(selectedDate);
                // Clears any error mark left on the field once a date is chosen.
                binding.fromDateText.setError(null);
            }
        };

        // Same steps as fromDateListener, applied to the to-date field and toDate.
        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String selectedToDate = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                toDate = CustomDateFormate.convertDate(selectedToDate, "ddMMyyyy", "dd/MM/yyyy");
                selectedToDate = CustomDateFormate.convertDate(selectedToDate, "ddMMyyyy", "dd MMMM yyyy");
                binding.toDateText.setText(selectedToDate);
                binding.toDateText.setError(null);
            }
        };

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadReport is called first and the previous rows are then removed from the list.
                presenter.loadReport();
                binding.reportList.setAdapter(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new CustomDialog on each call and only calls its hideProgressDialog. The
     * presenter's empty-report path reaches this three times: once from showError, once from
     * showAlert inside showError, and once more after showError returns.
     */
    @Override
    public void showCustomDialog() {
        new CustomDialog(context).hideProgressDialog(context);
    }
}
