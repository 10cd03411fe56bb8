/*
 * Shows the commission rows for one recharge service, along with the current balance. onCreate
 * fills the spinner from Operator().getRechargeTypes() and hides txtDistributer for retailers.
 * When the network is up, onResume starts the balance and service loads. Picking the "Mobile"
 * entry stores its service in selectedService and shows the cached commissionList filtered to that
 * service. It also requests a fresh list, which onCommissionLoaded caches and filters the same
 * way. Each load runs as its own async task and reports back to this activity through a listener
 * field that is set before execute().
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.Adapter.CommissionAdapter;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.GetCommissionStructureAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.GetServicesAsync;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.ICommissionStructure;
import in.brivelix.jaijuirecharge.Interface.IGetService;
import in.brivelix.jaijuirecharge.Json.CommissionStructurePojo;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.GetServicePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.Operator;
import in.brivelix.jaijuirecharge.Recharge.OperatorAPI;
import in.brivelix.jaijuirecharge.databinding.ActivityCommissionStructureBinding;

import java.util.ArrayList;

/**
 * Implements the three listener interfaces so that this instance can be the listener of each async
 * task started below.
 */
public class CommissionStructureActivity extends AppCompatActivity implements ICommissionStructure,ICheckBalance,IGetService  {

    ActivityCommissionStructureBinding binding;

    LogWriter logWriter = new LogWriter();

    TextView balanceView;
    NetworkUtility networkUtility=new NetworkUtility();

    /**
     * Holds the last non-null commission list. It stays null until the first load arrives, or
     * until the first Mobile selection sets it to an empty list.
     */
    ArrayList<CommissionStructurePojo> commissionList;
    Context context=this;

    /**
     * this variable is used for getting current balance
     */
    double balance;

    /**
     * Static, so the last balance text outlives this activity instance. It is rewritten for each
     * balance row received.
     */
    public static String balanceText;

    /**
     * Static key from the last Mobile selection. The spinner handler and onCommissionLoaded both
     * filter by it, so a reload that arrives later still follows the current choice.
     */
    public static String selectedService;

    /**
     * this array holds all list of operators
     */
    ArrayList<OperatorAPI> operators;

    AllMessages messages=new AllMessages();

    /**
     * This method initialize commission structure asynctask and get all list of commission
     * with different services
     */
    public void loadCommissionStructure() {

        // Creates a new task object on every call. The listener is set before execute() so that it
        // is already in place when the task reports to onCommissionLoaded.
        GetCommissionStructureAsync getCommissionStructureAsync = new GetCommissionStructureAsync();

        getCommissionStructureAsync.commissionStructureListener = CommissionStructureActivity.this;

        getCommissionStructureAsync.execute();

    }

    /**
     * Starts the service request. The results arrive in onServiceLoaded, which only logs the
     * names.
     */
    public void loadServices() {

        GetServicesAsync servicesAsync = new GetServicesAsync();

        servicesAsync.serviceListener = CommissionStructureActivity.this;

        servicesAsync.execute();

    }

    /**
     * This method is used for loading the current balance
     */
    public void loadBalance() {

        // Follows the same pattern as the other loaders: a fresh task, then the listener, then
        // execute. onBalanceLoaded shows the result.
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();

        balanceAsync.balanceListener = CommissionStructureActivity.this;


        balanceAsync.execute();

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflates the layout and returns the binding used for spServices, txtDistributer and
        // downList.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_commission_structure);

        balanceView=findViewById(R.id.txtBalance);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        /**
         * This method initialize toolbar and set labels
         */
        if (getSupportActionBar() != null) {
            String label = messages.commissionStructureLabel;

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(label);

            SpannableString spannableString = new SpannableString(label);

            // The span runs from 0 to label.length(), so it colours the whole title whatever the
            // label says. It replaces the plain title set just above.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);
        }


        // The spinner is filled from this local list, not from the services loaded in onResume.
        operators= new Operator().getRechargeTypes();


        // ArrayAdapter shows each OperatorAPI by its toString(). The handler below compares that
        // same text with "Mobile".
        ArrayAdapter<OperatorAPI> arrayAdapter=new ArrayAdapter<OperatorAPI>(this,android.R.layout.simple_spinner_item,operators);


        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spServices.setAdapter(arrayAdapter);


        // Retailers do not see txtDistributer. For any other userType it keeps the visibility set
        // in the layout.
        if (UserInfo.userType.equalsIgnoreCase(messages.roleRetailer))
            binding.txtDistributer.setVisibility(View.GONE);

        binding.spServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ArrayList<CommissionStructurePojo> subList=new ArrayList<>();


                // The chosen OperatorAPI. Its getService() value becomes the filter key.
                OperatorAPI selectedType= (OperatorAPI) parent.getItemAtPosition(position);

                // Only an entry whose text is exactly "Mobile" filters and reloads commissions.
                // "DTH" and every other entry leave downList as it was.
                if (binding.spServices.getSelectedItem().toString().equals("Mobile"))
                {
                    // A null cache becomes empty, so on the first selection the loop runs zero
                    // times and an empty adapter shows until the reload arrives.
                    if (commissionList == null)
                        commissionList=new ArrayList<>();

                    selectedService=selectedType.getService();

                    logWriter.logInfo("Service",selectedService);

                    subList.clear();

                    try
                    {
                        for(int i = 0; i < commissionList.size(); i++)
                        {
                            // contains() is a case-sensitive substring test. For example, a key of
                            // "Pre" keeps both "Prepaid" and "Prepaid Plus".
                            if (commissionList.get(i).getServiceName().contains(selectedService))
                                subList.add(commissionList.get(i));

                            // Every cached row is logged, whether or not it matches.
                            logWriter.logInfo("Lists",commissionList.get(i).toString());
                        }

                        // The list loaded before is shown filtered at once; the reload below
                        // shows the fresh list, filtered the same way, when it arrives.
                        loadCommissionStructure();

                       // Each selection builds a new adapter, which replaces whatever downList
                       // showed before.
                       CommissionAdapter arrayAdapter=new CommissionAdapter(context,subList);

                        binding.downList.setAdapter(arrayAdapter);

                    }catch (Exception e)
                    {
                        // An exception while filtering is only printed, and downList keeps its
                        // earlier adapter.
                        e.printStackTrace();
                    }

                }
                else if (binding.spServices.getSelectedItem().toString().equals("DTH"))
                {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * This method is Used for handling navigation events
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen. Every item is
        // still passed to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so balance and services are fetched each time. With
        // no network, only a toast is shown and nothing is requested.
        if (!networkUtility.isNetworkConnected(context)) {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }
        else
        {
            loadBalance();
            loadServices();
        }
    }

    /**
     * this method is used for error while loading commission structure
     * @param errorMessage this message displays if we catch error while execution
     */
    @Override
    public void onCommissionError(String errorMessage) {

    }

    /**
     * this method shows the loaded commission structure
     * @param commissionList this arraylist of commission list object
     */
    @Override
    public void onCommissionLoaded(ArrayList<CommissionStructurePojo> commissionList) {

        // A null result is ignored, so the list and commissionList keep their previous contents.
        // Only the rows of the service picked in the spinner are shown.
        if(commissionList!=null)
        {
            // The new list replaces the cache, so a later spinner selection filters this data.
            this.commissionList=commissionList;

            ArrayList<CommissionStructurePojo> subList=new ArrayList<>();
            for(CommissionStructurePojo commission : commissionList)
                if (commission.getServiceName().contains(selectedService))
                    subList.add(commission);

            CommissionAdapter arrayAdapter=new CommissionAdapter(context,subList);

            binding.downList.setAdapter(arrayAdapter);

        }


    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balancePojos) {

        // Each row overwrites balance, balanceText and the view, so with several rows the last one
        // is shown. An empty list leaves the earlier balance in place.
        for(GetBalancePojo getBalancePojo:balancePojos)
        {
            balance=getBalancePojo.getCurrentBalance();

            balanceText = String.valueOf(balance);

            logWriter.logError("Current balance",balanceText);

            balanceView.setText(balanceText);
        }

    }

    @Override
    public void showFailure(String message) {

    }

    @Override
    public void onServiceLoaded(ArrayList<GetServicePojo> servicePojos)
    {
        // Service names are only written to the log. They never reach the spinner.
        for(GetServicePojo getServicePojo:servicePojos)
        {
              String serviceText=getServicePojo.getServiceName().toString();

             logWriter.logInfo("ServiceList",serviceText);

        }



    }
}
