/*
 * Shows a downline list and the current balance on one screen. onCreate binds the layout and
 * toolbar and builds a DownlineReportPresenterImpl with this activity as its view. When the device
 * is online, it asks the presenter to load the list, and results or errors come back through
 * showDownlineList, hideProgressDialog and showFailure. The balance is fetched separately by a
 * CheckBalanceAsync in onResume and delivered to onBalanceLoaded. Either load is replaced by a
 * toast when the device is offline.
 */
package in.brivelix.jaijuirecharge.Report.DownlineReportpkg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.Adapter.DownlineListAdapter;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IDownlineList;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ActivityDownlineListBinding;

import java.util.ArrayList;

public class DownlineListActivity extends AppCompatActivity implements IDownlineList,ICheckBalance,IDownlineReportView {
   /**
    * Refers to the activity itself and is passed wherever the dialogs, the adapter and the toasts
    * need a Context.
    */
   Context context=this;
    ActivityDownlineListBinding binding;
    LogWriter logWriter = new LogWriter();
    /**
     * Created in onCreate before any load, and holds this activity as its view.
     */
    IDownlineReportPresenter presenter;
    AllMessages messages = new AllMessages();
    @Override
    public void showFailure(String message) {
    new CustomDialog(context).showErrorDialog(context,message);
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balancePojoArrayList) {
        // Every balance in the list is written to the same text view in turn, so the last entry's
        // value is the one that stays on screen; an empty list leaves the earlier text in place.
        for (GetBalancePojo pojo : balancePojoArrayList) {
            String currentBalance = String.valueOf(pojo.getCurrentBalance());
            binding.appBarLayout.txtBalance.setText(currentBalance);
            logWriter.logError("Current balance", currentBalance);
        }
    }

    @Override
    public void showDownlineList(ArrayList<DownlineListPojo> userDetailsList) {
        // A null list is ignored and any adapter already set stays; a failure while building or
        // attaching the adapter shows the generic error toast instead of propagating.
        if (userDetailsList != null) {
            try {
                DownlineListAdapter userInfoAdapter = new DownlineListAdapter(context, userDetailsList);
                binding.downLineList.setAdapter(userInfoAdapter);
            }catch (Exception e){
                Toast.makeText(context, AllMessages.errorGeneric, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void checkBalance() {
        // A new task is made for each call because an Android AsyncTask instance can execute only
        // once; the listener is set before execute so the result reaches onBalanceLoaded.
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        balanceAsync.balanceListener = this;
        balanceAsync.execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_downline_list);
        setSupportActionBar(binding.appBarLayout.toolbar);
        // Must exist before the connectivity check below, which calls into it.
        presenter = new DownlineReportPresenterImpl(this);


        if (getSupportActionBar() != null) {
            String title = messages.downlineUserLabel;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(title);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain title set above with a copy whose span, from 0 to title.length(),
            // colours the whole text with logocolor.
            getSupportActionBar().setTitle(spannableString);
        }

        NetworkUtility networkUtility=new NetworkUtility();
        if(networkUtility.isNetworkConnected(context)){
            // The list is requested only here, so it loads once per creation, while the balance is
            // refreshed on every resume.
            presenter.loadDownlineList();
        }else{
            Toast.makeText(context,messages.networkErrorText,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home id comes from the up arrow enabled in onCreate and closes the screen; the call
        // still falls through to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the balance is fetched on first display and
        // again each time the screen returns to the front.
        super.onResume();
        NetworkUtility networkUtility =new NetworkUtility();
        if(networkUtility.isNetworkConnected(context)){
            checkBalance();
        }else{
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // The presenter calls this before showFailure so the progress dialog is dismissed before
        // the message appears.
        new CustomDialog(context).hideProgressDialog(context);
    }
}
