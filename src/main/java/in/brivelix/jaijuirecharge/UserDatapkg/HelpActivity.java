/*
 * Shows a help screen with a site link and an email contact, and refreshes the account balance in
 * the toolbar whenever the screen resumes. onCreate binds the layout, styles the title and checks
 * a phone permission. onResume calls checkBalance only when the network is up, and the async task
 * then reports back to onBalanceLoaded through the ICheckBalance listener it was given.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.FragmentAboutBinding;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity implements ICheckBalance {

    /**
     * Set in onCreate and read by onBalanceLoaded, so the balance callback relies on onCreate
     * having run first.
     */
    FragmentAboutBinding binding;
    Context context=this;
    LogWriter logWriter=new LogWriter();
    AllMessages messages=new AllMessages();
    @Override
    public void showFailure(String message) {

    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> pojo) {

        // Each entry overwrites the toolbar text, so the last balance in the list is the one that
        // stays shown; an empty list leaves the previous text unchanged.
        for(GetBalancePojo balancePojo:pojo){
            String currentBalance= String.valueOf(balancePojo.getCurrentBalance());
            binding.appBarLayout.txtBalance.setText(currentBalance);
            logWriter.logError("Current balance",currentBalance);
        }


    }

    public void checkBalance(){

        CheckBalanceAsync task=new CheckBalanceAsync();
        // Registers this activity so the task can deliver its result to onBalanceLoaded.
        task.balanceListener=this;
        task.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.fragment_about);

        //Toolbar setup
        setSupportActionBar(binding.appBarLayout.toolbar);
        if (getSupportActionBar() != null){

            //----Action bar visible always------
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle("Help");

            //Action bar title color
            SpannableString s = new SpannableString("Help");
            // Replaces the plain title set above with one coloured over its whole length, from
            // index 0 to s.length().
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        checkPhoneStatePermission();

        binding.urlText.setText(UrlClass.siteUrl);
        // Runs after setText because Linkify scans the text already in the view and makes its web
        // URLs clickable.
        Linkify.addLinks(binding.urlText, Linkify.WEB_URLS);


        binding.emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             sendEmail();
            }
        });

    }


    public void checkPhoneStatePermission() {

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        // Request the permission when READ_PHONE_STATE has not been granted.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //Request permission
            requestCallPermission();
        }} //End- checkPhoneStatePermission

    /**
     * Requests the call phone permission.
     * The request is the same whether or not a rationale should be shown.
     */
    private void requestCallPermission() {

        // Permission is missing and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.CALL_PHONE},0);


        } else {

            // Request the permission directly.
            ActivityCompat.requestPermissions(this,
                    new String[]{  Manifest.permission.CALL_PHONE },0);
        }
    } //End- requestCallPermission

    private void sendEmail(){
        // A SENDTO intent with a mailto URI reaches only apps that handle that scheme, and the
        // chooser lets the user pick one of them.
        Intent emailIntent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",UrlClass.supportEmail, null));
        // Pre-fills the subject with the fixed text "subject" and leaves the body empty.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in onCreate closes this screen, and the event is still passed to
        // the superclass.
        if (id==android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        NetworkUtility  utility  = new NetworkUtility();
        // Because onResume runs on every return to this screen, the balance is fetched again each
        // time; when offline, a toast is shown and the last balance text stays.
        if(utility.isNetworkConnected(context)) {

            //If network connected then only call task method
            checkBalance();
        }else {
            Toast.makeText(getApplicationContext(),messages.networkErrorText,Toast.LENGTH_SHORT).show();
        }
    }
}
