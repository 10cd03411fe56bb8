package in.brivelix.jaijuirecharge.UserDatapkg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.ShowNotification;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg.BalanceRequest;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.BalanceTransfer;
import in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg.CommissionStructureActivity;
import in.brivelix.jaijuirecharge.ChangeSettingpkg.ChangeSettingActivity;
import in.brivelix.jaijuirecharge.ForgotSettingpkg.ForgotSettingActivity;
import in.brivelix.jaijuirecharge.Fragment.RechargeFragment;
import in.brivelix.jaijuirecharge.Fragment.ReportFragment;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.Notification;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.MainPackage.IMainPresenter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Report.MobileReportpkg.SearchMobileNoActivity;
import in.brivelix.jaijuirecharge.RetailerActivationpkg.NewActivationActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.report.MoneyTxReportActivity;
import in.brivelix.jaijuirecharge.stockRequest.StockRequestActivity;

import java.util.ArrayList;

/**
 * MainActivity Activity The activity is the subclass of the AppCompatActivity Class.
 */
public class MainActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener, ICheckBalance, IMainPresenter {

    //----Global variable for fragment----
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    Bundle arguments;

    //---Defining global variable---
    NavigationView navigationView;
    /**
     * Static, and reassigned in every onCreate, so they hold the views of the most recently
     * created instance.
     */
    public static TextView headerBalanceView, balanceView, headerIdView;
    TextView notificationView;
    Context context = this;
    String balanceText="";
    Double balance;
    /**
     * Static like the views above. Both are reset from the "loginPrefs" file on each onCreate.
     */
    public static SharedPreferences loginPrefs;
    public static SharedPreferences.Editor prefsEditor;
    public boolean logoutStatus;
    SweetAlertDialog logoutDialog;
    AllMessages messages = new AllMessages();
    /**
     * Routes the next balance result: true shows it in a dialog (drawer balance item), false
     * writes it to the header views. Only a connected onResume sets it back to false.
     */
    boolean isBalanceDialogRequest = false;
    LogWriter logWriter=new LogWriter();
    /**
     * A new task per call, since an AsyncTask instance may execute only once. Results return
     * through showNotifications because this activity is the presenter.
     */
    private void startNotificationTask() {

        //----Asynctask to load the notification from the server-----
        ShowNotification showNotification = new ShowNotification();
        showNotification.mainPresenter = this;
        showNotification.execute();

    } // End-startNotificationTask

    /**
     * Every fragment swap calls this first, so each swap gets its own FragmentTransaction object.
     */
    private void beginFragmentTransaction() {
        //Transaction of fragment
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
    } // End-beginFragmentTransaction


    /**
     * Shows the given text in an error-type dialog.
     */
    @Override
    public void showFailure(String message) {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText(message)
                .show();
    }

    /**
     * onBalanceLoaded method to show the balance after checking the task.
     */
    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> pojo) {

        // The last entry wins. With an empty list, balance and balanceText keep their earlier
        // values.
        for(GetBalancePojo balancePojo:pojo){
            balance= balancePojo.getCurrentBalance();
            balanceText=String.valueOf(balance);
            logWriter.logInfo("Current balance",balanceText);
        }
        if(isBalanceDialogRequest){

            //--Show Alert Dialog for balance on user request--
            new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Message")
                    .setCustomImage(R.mipmap.ic_launcher)
                    .setContentText("Current balance: "+balanceText.replace("\"",""))
                    .show();

        }else {
            headerBalanceView.setText("Balance : " + balanceText);
            balanceView.setText(balanceText);
            logWriter.logInfo("Balance onresume",balanceText);
        }

    } // End-onBalanceLoaded

    /**
     * OnCreate method to create activity with the toolbar
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //---Drawer view hooks---
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        //----Toolbar hook ---
        Toolbar toolbar = findViewById(R.id.toolbar);
        balanceView= findViewById(R.id.txtBalance);

        //----Navigation element-----
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //----Getting view of header of the navigation view-----
        View headerLayout = navigationView.getHeaderView(0); // 0-index header
        headerBalanceView = headerLayout.findViewById(R.id.txtbalance);
        headerIdView=headerLayout.findViewById(R.id.txtId);

        //---Notification element---
        notificationView = findViewById(R.id.txtNotification);
        // A marquee on a TextView scrolls only while the view is selected; this sets that state
        // once here.
        notificationView.setSelected(true);


        toolbar.setLogo(R.mipmap.ic_launcher);

        //-----Shared preference class object for login session and for logout -----
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE); // 0 - for private mode
        prefsEditor = loginPrefs.edit();
        logoutStatus = loginPrefs.getBoolean("logoutStatus", false);


        //---Toolbar element----
        Toolbar mainToolbar = findViewById(R.id.toolbar);
        mainToolbar.setLogo(R.mipmap.ic_launcher);
        mainToolbar.setTitle("");

        //---Calling the AsyncTask to check the Notification---
        startNotificationTask();

        //---Passing the service type to the next fragment---
        arguments = new Bundle();
        // This one Bundle, with type "GPRS", is handed to every fragment this activity creates,
        // including those opened from the drawer.
        arguments.putString("type", "GPRS");

        //---Show the user id in the header---
        // UserInfo.userId must be set before this screen starts; a null value throws here.
        headerIdView.setText(UserInfo.userId.toUpperCase());

        //---Setting of recharge fragment---
        if (getSupportFragmentManager().findFragmentById(R.id.content_main) == null) {

            // Initial content is the recharge screen, placed in content_main with the shared
            // arguments.
            Fragment fragment = new RechargeFragment();//create new fragment object
            beginFragmentTransaction();
            fragment.setArguments(arguments); //setting the arguments for fragment
            transaction.replace(R.id.content_main, fragment);
            transaction.commit();
        }

        setSupportActionBar(mainToolbar);


        //Implementation of the HamBurger menu----
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        //-------------------------------------------------

    } // End-onCreate

    /**
     * Only the drawer menu is adjusted here; no toolbar items are added. UserInfo.userType must be
     * non-null. The blocks run in order, and a later block can undo an earlier one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        //--- Enable/Disable the option Activation and transfer balance for few user----
        final Menu menuNav = navigationView.getMenu();

        // Retailer, no-activation and minimal-menu users lose activation, balance transfer,
        // balance request and retailer commission, while quick search is made visible.
        if( UserInfo.userType.equalsIgnoreCase(UserInfo.retailerType) || UserInfo.userType.equalsIgnoreCase(messages.noActivationType) || UserInfo.userType.equalsIgnoreCase(messages.minimalMenuType)){
            menuNav.findItem(R.id.nav_activation).setVisible(false);
            menuNav.findItem(R.id.nav_moneytrans).setVisible(false);
            menuNav.findItem(R.id.nav_balance_request).setVisible(false);
            menuNav.findItem(R.id.nav_quickSearch).setVisible(true);
            menuNav.findItem(R.id.nav_commissionStructureRetailer).setVisible(false);

        }
        // These two types lose reports, quick search and retailer commission.
        if( UserInfo.userType.equalsIgnoreCase(UserInfo.noReportType) || UserInfo.userType.equalsIgnoreCase(UserInfo.noQuickSearchType)) {

            menuNav.findItem(R.id.nav_report).setVisible(false);
            menuNav.findItem(R.id.nav_quickSearch).setVisible(false);
            menuNav.findItem(R.id.nav_commissionStructureRetailer).setVisible(false);
        }
        // A minimal-menu user also matched the first block. This block runs later, so quick search
        // ends hidden despite being shown above.
        if(UserInfo.userType.equalsIgnoreCase(messages.minimalMenuType)){

            menuNav.findItem(R.id.nav_report).setVisible(false);
            menuNav.findItem(R.id.nav_commissionStructure).setVisible(false);
            menuNav.findItem(R.id.nav_quickSearch).setVisible(false);
            menuNav.findItem(R.id.nav_commissionStructureRetailer).setVisible(false);

        }

        return true;
    }


    /**
     * OnNavigationItemSelected method to start intent as per user selection
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        //----Item of Menu of the navigation bar----
        int id = item.getItemId();
        // Each id is tested in its own if. Whichever branches match, the method ends by closing
        // the drawer and returning true, which marks the item as selected.
        if (id == R.id.nav_recharge) {

            Fragment fragment = new RechargeFragment();//create new fragment object
            beginFragmentTransaction();
            fragment.setArguments(arguments); //setting the arguments for fragment
            transaction.replace(R.id.content_main, fragment);
            transaction.commit();

        }
        if (id == R.id.nav_report) {

            Fragment fragment = new ReportFragment();//create new fragment object
            beginFragmentTransaction();

            fragment.setArguments(arguments); //setting the arguments for fragment
            transaction.replace(R.id.content_main, fragment);
            transaction.commit();
        }

        if (id == R.id.nav_quickSearch) {

          startActivity(new Intent(this,SearchMobileNoActivity.class));

        }
        if (id == R.id.nav_balance) {

            // Set before the request so the result goes to a dialog. Unlike onResume, no network
            // check is made here.
            isBalanceDialogRequest=true;
            //---Check the balance and show it in a dialog--
            checkBalance();

        }

        if (id == R.id.nav_activation) {

            startActivity(new Intent(this,NewActivationActivity.class));
        }

        if (id == R.id.nav_commissionStructure) {
            startActivity(new Intent(this,CommissionStructureActivity.class));
        }

        if (id == R.id.nav_stockRequest) {
            startActivity(new Intent(this,StockRequestActivity.class));

        }

        if (id == R.id.nav_moneytrans) {
            startActivity(new Intent(this, BalanceTransfer.class));

        }
        if (id == R.id.nav_moneyTransferReport) {
            startActivity(new Intent(this, MoneyTxReportActivity.class));

        }

        if (id == R.id.nav_forgot) {

            startActivity(new Intent(this, ForgotSettingActivity.class));

        }
        if(id==R.id.nav_change) {

            startActivity(new Intent(this, ChangeSettingActivity.class));

        }
        if(id==R.id.nav_help) {

            startActivity(new Intent(this, HelpActivity.class));

        }

        if (id == R.id.nav_balance_request) {

            startActivity(new Intent(this, BalanceRequest.class));
        }

        if (id == R.id.nav_view_profile) {

            startActivity(new Intent(this, ProfileActivity.class));
        }

        if (id == R.id.nav_logout){

            // Any exception while building or showing the dialog is printed, and the drawer still
            // closes afterwards.
            try {

                //---An alert dialog for showing the Logout to user----
                logoutDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                logoutDialog.setTitleText("Confirm");
                logoutDialog.setContentText("Are you sure to Logout?");
                logoutDialog.setCancelText("No");
                logoutDialog.setConfirmText("Yes");
                logoutDialog.showCancelButton(true);
                logoutDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        if (sweetAlertDialog!=null&&sweetAlertDialog.isShowing()){

                            sweetAlertDialog.dismiss();

                        }
                        sweetAlertDialog.dismiss();
                    }
                });
                logoutDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        if (sweetAlertDialog!=null&&sweetAlertDialog.isShowing()){
                            sweetAlertDialog.dismiss();

                        }

                        //--Call Login Activity-----
                            if(UserInfo.openLoginOnLogout) {
                                //--Call Login Activity-----
                                Intent login = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(login);
                                UserInfo.openLoginOnLogout = true;
                            }

                        //--Reset the login session flag---
                        prefsEditor.putBoolean("logoutStatus", false);
                        prefsEditor.commit();
                        // Goes through the finish override, which empties the window's views
                        // first.
                        finish();

                    }
                });
                logoutDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } //End nav_logout
        //---Closing of the navigationDrawer after clicking----
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    } // End-onNavigationItemSelected

    /**
     * OnBackPressed method to handle the back navigation by user.
     */

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // This branch never finishes the activity. The home-screen intent moves the user out
            // and leaves this task in the background.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    } // End-onBackPressed


    /**
     * OnOptionsItem selected method to know item is clicked or not
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    } // End-onOptionsItemSelected

    /**
     * finish method to close the activity
     */
    @Override
    public void finish() {
        // Clears every view from the window before finishing. This applies to every finish call,
        // including the up arrow and logout.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.removeAllViews();
        super.finish();
    } // End-finish

    /**
     * OnResume method to refresh the balance when the network is available
     */
    @Override
    protected void onResume() {
        super.onResume();

        NetworkUtility  utility  = new NetworkUtility();
        if(utility.isNetworkConnected(context)) {
            // Reset so a resume-triggered result updates the header views instead of opening a
            // dialog.
            isBalanceDialogRequest = false;
            //If network connected then only call task method
            checkBalance();
        }else {
            Toast.makeText(getApplicationContext(),messages.networkErrorText,Toast.LENGTH_SHORT).show();
        }
    } // End-onResume

    /**
     * showNotifications method to show the notifications received from the server
     */
    @Override
    public void showNotifications(ArrayList<Notification> notifications) {
        // Each notification overwrites the view, so the last one stays visible, and an empty list
        // leaves it unchanged. On an exception only the log line runs, with the text reached so
        // far.
        String notificationText="";
        for(Notification notification:notifications){

            try {
                //----Show the notification to user---
                notificationText=String.valueOf(notification.getNotificationText());
                notificationView.setText(notificationText);
                Log.i("MainActivityNotifica",notificationText);

            }catch (Exception e){

                  Log.i("MainActivityNotifica",notificationText);

            }
         }
    } //End-showNotifications

    /**
     * checkBalance method to check the balance of the user.
     */
    public void checkBalance(){


        // A new task per call, since an AsyncTask instance may execute only once.
        CheckBalanceAsync task=new CheckBalanceAsync();
        /**
         * This class implement the ICheckBalance interface
         * So passing the this object to the task
         * so onPostExecute method execute in this activity class
         */
        task.balanceListener=this;
        task.execute();
    } // End-checkBalance

}// End-MainActivity
