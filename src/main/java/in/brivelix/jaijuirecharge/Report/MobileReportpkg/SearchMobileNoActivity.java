/*
 * Searches recharge records by a typed number and lists the matches. A tap on the search button
 * checks connectivity and then asks the SearchMobilePresenterImpl to validate. The presenter reads
 * the number back through getMobileNumber and either flags the field or calls searchMobile here,
 * which hands control back to the presenter to run the query. Results arrive in showResults and
 * failures in showErrorDialog.
 */
package in.brivelix.jaijuirecharge.Report.MobileReportpkg;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.Adapter.NewMessageAdapterList;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ILastFiveResponce;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.NewActivitySearchmobileBinding;

import java.util.ArrayList;

public class SearchMobileNoActivity extends AppCompatActivity implements ILastFiveResponce, ISearchMobileReportView {
    NewActivitySearchmobileBinding binding;
     ProgressDialog progressDialog;
    ISearchMobilePresenter presenter;
    Context context =this;
    /**
     * Updated on every tap with the trimmed input; the presenter reads the number through
     * getMobileNumber instead of this copy.
     */
    String mobileNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.new_activity_searchmobile);

        setSupportActionBar(binding.appBarLayout.toolbar);
        presenter = new SearchMobilePresenterImpl(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Quick Search Report");
            SpannableString spannableString = new SpannableString("Quick Search Report");
            // The end index 19 is the length of "Quick Search Report", so the colour spans the
            // whole title.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 19,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);
        }

        // Configured as indeterminate and non-cancelable, with the launcher icon as its indicator
        // drawable.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(this.getResources()
                .getDrawable(R.mipmap.ic_launcher));
        progressDialog.setCancelable(false);

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumber = binding.mobileEdit.getText().toString().trim();
                NetworkUtility networkUtility = new NetworkUtility();
                AllMessages messages = new AllMessages();
                // An offline tap only shows a toast; validation and the search run only when a
                // connection is reported.
                if (!networkUtility.isNetworkConnected(context)) {
                    Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();

                } else {

                    presenter.validateAndSearch();
                }
            }
        });
    }

    @Override
    public void showInvalidNumberError() {
        // Marks the field and moves focus to it so the user can correct the number; nothing is
        // sent.
        binding.mobileEdit.setError("Enter valid recharge number");
        binding.mobileEdit.requestFocus();

    }

    @Override
    public void searchMobile() {
        // Routes straight back to the presenter, which starts the network search with the current
        // field text.
        presenter.searchMobile();
    }

    @Override
    public String getMobileNumber() {
        // Trimmed, so surrounding spaces do not count toward the presenter's length check.
        return binding.mobileEdit.getText().toString().trim();
    }

    @Override
    public void showErrorDialog(String error) {
        new CustomDialog(context).showErrorDialog(context, error);
        // Clears the input after the dialog appears, so the next search starts from an empty
        // field.
        binding.mobileEdit.setText("");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the screen, and the superclass result is still returned.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showResults(ArrayList<LastFiveRechargePojo> transactionList) {
        // Null results are ignored, which keeps the previous list on screen.
        if (transactionList != null) {
            NewMessageAdapterList messageAdapterList = new NewMessageAdapterList(context, transactionList);
            binding.lastFiveList.setAdapter(messageAdapterList);
        }
    }


}
