/*
 * Shows a list of recent recharge transactions with pull-to-refresh, plus the current balance in
 * the app bar. onCreate binds the layout and builds a LastTenReportPresenterImpl with this
 * activity as its view. It then wires the swipe refresh, colours the title and, when online, loads
 * the transactions, which the presenter answers through showTransactions or showError. The balance
 * comes from a CheckBalanceAsync started in onResume and lands in onBalanceLoaded.
 */
package in.brivelix.jaijuirecharge.Report.LastRechargepkg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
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
import in.brivelix.jaijuirecharge.databinding.ActivityLastfiveBinding;

import java.util.ArrayList;

public class Last10TransactionReport extends AppCompatActivity implements ICheckBalance,ILastTenReportView {

    Context context = this;
    ActivityLastfiveBinding binding;
    LogWriter logWriter =new LogWriter();
    NetworkUtility networkUtility =new NetworkUtility();
     /**
      * Set in onCreate before either the initial load or the refresh listener can use it.
      */
     ILastTenReportPresenter presenter;
    AllMessages messages = new AllMessages();

    @Override
    public void showFailure(String message) {
        // Shows the message in the custom error dialog.
        new CustomDialog(context).showErrorDialog(context,message);
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balancePojoArrayList) {
        // Each balance overwrites the same text view, so the last entry stays visible and an empty
        // list keeps the earlier text. Double quotes are stripped only from the displayed text: a
        // value whose text is 250 wrapped in quotes shows as 250, while the log keeps the quotes.
        for (GetBalancePojo pojo : balancePojoArrayList) {
            String currentBalance = String.valueOf(pojo.getCurrentBalance());
            binding.appBar.txtBalance.setText(currentBalance.replace("\"", ""));
            logWriter.logError("Current balance", currentBalance);
        }
    }

    public void checkBalance() {
        // A fresh task is made each time because an AsyncTask instance can execute only once; the
        // listener must be set before execute.
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        balanceAsync.balanceListener = this;
        balanceAsync.execute();
    }
     @Override
     public void showTransactions(ArrayList<LastFiveRechargePojo> lastTenTransactionList) {
         // A null list is skipped, and the current adapter, if any, stays.
         if (lastTenTransactionList != null) {
             NewMessageAdapterList last10TransactionAdapter = new NewMessageAdapterList(context, lastTenTransactionList);
             binding.listView.setAdapter(last10TransactionAdapter);
         }
     }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lastfive);
        // The refresh spinner cycles through green, red and blue.
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.green),
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.blue));
        setSupportActionBar(binding.appBar.toolbar);

        presenter =new LastTenReportPresenterImpl(this);


        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the indicator visible for the delay posted below.
                binding.swipeRefresh.setRefreshing(true);
                logWriter.logDebug("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 3000 ms on a Handler made on the main thread, the indicator is
                        // hidden first and the reload is requested afterwards, so the results
                        // arrive later through showTransactions.
                        binding.swipeRefresh.setRefreshing(false);
                        presenter.loadTransactions();
                    }
                }, 3000);
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Last Report");
            SpannableString spannableString = new SpannableString("Last Report");
            // The end index 11 is the length of "Last Report", so the colour covers the whole
            // title.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 11,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);
        }
        if (networkUtility.isNetworkConnected(context)) {
            // The initial load; later reloads come only from the swipe refresh.
            presenter.loadTransactions();
        } else {
            Toast.makeText(context, messages.networkErrorText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen, and the superclass result is
            // still returned.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen, so the balance refreshes each
        // time, independent of the transaction list.
        super.onResume();
        NetworkUtility networkUtility =new NetworkUtility();
        if(networkUtility.isNetworkConnected(context)){
            checkBalance();
        }else{
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String message) {
        // Error messages, including those relayed from showFailure, appear in the error dialog.
        new CustomDialog(context).showErrorDialog(context, message);
    }

}
