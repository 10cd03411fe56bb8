/*
 * Shows the signed-in user's profile and balance and lets the user switch the money transfer
 * service on or off. On create, the presenter is asked whether the service is active, and the
 * toggle stays hidden until onIsActiveSuccess answers and sets its checked state. On every resume,
 * the balance is fetched through CheckBalanceAsync, which calls back onBalanceLoaded, and the
 * profile fields are filled from the static UserInfo values. A toggle click records activeFlag and
 * opens a charge confirmation. Confirming asks the presenter to change the service, and its answer
 * arrives in onServiceActivity or onServiceFailure.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.GetSenderDetailsPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ActivityProfileBinding;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.GetSenderDetailsPresenter;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.IGetSenderDetailsPresenter;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.IGetSenderDetailsView;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity implements ICheckBalance, IGetSenderDetailsView {

    Context context = this;
    NetworkUtility networkUtility = new NetworkUtility();
    LogWriter logWriter = new LogWriter();
    AllMessages messages = new AllMessages();
    ToggleButton toggleButton;
    /**
     * Holds "0" after the toggle is switched on and "1" after it is switched off; it stays null
     * until the first click and is returned by getActiveFlag.
     */
    String activeFlag;
    /**
     * Created in onCreate with this activity as its view, so its results come back through the
     * IGetSenderDetailsView callbacks in this class.
     */
    IGetSenderDetailsPresenter presenter;
    /**
     * Set by DataBindingUtil in onCreate; onResume and onBalanceLoaded write into it, so they rely
     * on onCreate having run first.
     */
    ActivityProfileBinding binding;

    //Confirm the one time charge before changing the money transfer activation
    private void showOneTimeChargeDialog() {

        // Shown after the toggle has already changed state from the click, so the toggle displays
        // the requested state while the user decides.
        new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("One Time Charge")
                .setCustomImage(R.mipmap.ic_launcher)

                .showCancelButton(true)
                .setCancelText("Cancel")
                .setConfirmText("Activate")
                .setContentText("899 Rs One time charge,if already paid 899Rs ignore this message")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // activeFlag was assigned right after this dialog was shown, so by the
                        // time of this click it already holds the requested state.
                        presenter.activateMoneyService();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                        //nothing is sent, so the toggle goes back to the state it showed
                        toggleButton.setChecked(!toggleButton.isChecked());
                    }
                })
                .show();
    }

    @Override
    public void showNoBeneficiary() {
    }
    @Override
    public void onMobileValid() {
    }
    @Override
    public void onOtpVerified() {
    }
    @Override
    public void showFailure(String s) {
    }
    @Override
    public void showInvalidMobile() {
    }
    @Override
    public void onDeleteBenifError(String msg) {
        // Deletion errors take the same failure path, which flips the toggle back and shows the
        // message in an error dialog.
        onServiceFailure(msg);
    }

    @Override
    public String getActiveFlag() {
        return activeFlag;
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> data) {

        // The loop writes each entry into both balance views, so with several entries the last one
        // stays on screen; an empty list leaves both views unchanged.
        String balance = "";
        for (GetBalancePojo getBalancePojo : data) {
            balance = String.valueOf(getBalancePojo.getCurrentBalance());
            binding.appBar.txtBalance.setText(balance);
            logWriter.logError("Current balance", balance);
            binding.profileBalance.setText(String.valueOf(getBalancePojo.getCurrentBalance()));
        }
    }


    //get balance
    public void checkBalance() {
        CheckBalanceAsync checkBalanceAsync = new CheckBalanceAsync();
        // The listener is set before execute so the task can report back through onBalanceLoaded.
        checkBalanceAsync.balanceListener = this;
        checkBalanceAsync.execute();
    }


    @Override
    public void onUpdateVerifySuccess() {

    }




        @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
         this.setSupportActionBar(binding.appBar.toolbar);
        if(this.getSupportActionBar()!=null){
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setTitle("User Profile");
            SpannableString s = new SpannableString("User Profile");
            // Colors the whole title, from index 0 to its length; this SpannableString replaces
            // the plain title set just above.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.getSupportActionBar().setTitle(s);
        }
        // request for checking active money transfer account
        presenter = new GetSenderDetailsPresenter(this);
        // Asked before the toggle is wired and hidden; the answer in onIsActiveSuccess is what
        // makes the toggle visible.
        presenter.checkServiceActive();

        toggleButton = findViewById(R.id.togglebutton);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onToggleClicked(v);
            }
        });

        // Kept hidden so the service cannot be switched before its current state is known.
        toggleButton.setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's up arrow closes the screen, and the item is still passed on to the
                // superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a connection neither the balance nor the profile fields are refreshed; only a
        // short toast is shown.
        if (networkUtility.isNetworkConnected(context)) {
            checkBalance();
            binding.userName.setText(UserInfo.userName);
            binding.mobileNumber.setText(UserInfo.mobileNumber);
            binding.email.setText(UserInfo.email);
            binding.userType.setText(UserInfo.userType);

        } else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }

    }


    //when money transfer activation status clicked
    public void onToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();

        // The toggle has already changed state when this runs, so on means the user asked to
        // switch the service on; both branches show the same dialog and differ only in the flag,
        // "0" for on and "1" for off.
        if (on) {
            showOneTimeChargeDialog();
            activeFlag = "0";
        } else {
            showOneTimeChargeDialog();
            activeFlag = "1";
        }
    }

    @Override
    public void onServiceActivity(String msg) {
        // Only confirms acceptance; the toggle is left in the state the user chose.
        new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("One Time Charge")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setConfirmText("Ok")
                .setContentText("Money Transfer Activation Change Accepted")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public String getMobileNo() {
        return null;
    }

    @Override
    public void onServiceFailure(String msg) {

        //nothing changed, so the toggle goes back to the state it showed
        toggleButton.setChecked(!toggleButton.isChecked());
        // The presenter's message is shown as given, under the same title as the charge dialog.
        new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("One Time Charge")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setConfirmText("Ok")
                .setContentText(msg)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void showNoSenderFound() {

    }

    @Override
    public void showSenderList(ArrayList<GetSenderDetailsPojo> getSenderDetailsPojos) {

    }

    //when money transfer enable or disable
    @Override
    public void onIsActiveSuccess(String msg) {

        Log.i("IS Active:", msg);
        // A message containing "Deactivate" shows the toggle checked and any other message shows
        // it unchecked; either way it becomes visible, which onCreate held back until this answer.
        if (msg.contains("Deactivate")) {
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setChecked(true);
        } else {
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setChecked(false);
        }

    }

}
