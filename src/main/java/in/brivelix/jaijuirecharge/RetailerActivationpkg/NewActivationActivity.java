/*
 * Activity that hosts the activation form and acts as its view for the presenter. onCreate binds
 * the layout, creates the presenter, fills the role spinner, and wires up the date picker, the
 * submit button and the service checkboxes. Submit checks the network, then goes through
 * presenter.validateInput to either a field error or a confirmation dialog; confirming triggers
 * presenter.submitActivation. Each onResume reloads the balance and the services asynchronously
 * when online, and the callbacks write their results into balanceView, parentId and parentName.
 * The getters read text from the binding, and some of them share a field.
 */
package in.brivelix.jaijuirecharge.RetailerActivationpkg;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.Adapter.UserRoleAdapter;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.GetServicesAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IGetParent;
import in.brivelix.jaijuirecharge.Interface.IGetService;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.GetServicePojo;
import in.brivelix.jaijuirecharge.Json.ParentDetailsPojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.Data;
import in.brivelix.jaijuirecharge.Recharge.Operator;
import in.brivelix.jaijuirecharge.databinding.UserActivationLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class NewActivationActivity extends AppCompatActivity implements IStatusResponce, IGetParent, IGetService, ICheckBalance, IActivationView {

    /**
     * Service codes collected from the checkbox handlers. It is a List, so the same code can
     * appear more than once.
     */
    List<String> serviceList;
    DatePickerDialog.OnDateSetListener dateSetListener;
    UserActivationLayoutBinding binding;
    IActivationPresenter presenter;
    NetworkUtility networkUtility = new NetworkUtility();
    /**
     * The activity itself, used for network checks and for building dialogs.
     */
    Context context = this;
    AllMessages alertMessages = new AllMessages();
    ArrayList<Data> roles = new ArrayList<>();
    /**
     * Captured when the activity is constructed and used only as the picker's starting date.
     */
    Calendar calendar = Calendar.getInstance();
    AllMessages labels = new AllMessages();
    TextView balanceView;
    /**
     * Written by onParentLoaded. When several parents arrive, the last item wins.
     */
    String parentName, parentId;
    HorizontalScrollView serviceScroll;
    LogWriter logWriter = new LogWriter();
    /**
     * Set only when a picked date passes the 18+ check, formatted dd/MM/yyyy.
     */
    String selectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any binding.* access below.
        binding = DataBindingUtil.setContentView(this, R.layout.user_activation_layout);
        // The presenter receives this activity as its IActivationView.
        presenter = new ActivationPresenterImpl(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        balanceView = findViewById(R.id.txtBalance);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Activation");
            SpannableString s = new SpannableString("Activation");
            // The span covers 0 to "Activation".length(), which is 10, so the whole title is
            // coloured. This second setTitle replaces the plain one.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, "Activation".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }
        Operator operator = new Operator();
        roles = operator.getRoleItems();
        serviceScroll = findViewById(R.id.serviceType);
        // The picker's month is zero-based, like GregorianCalendar's, so it passes straight
        // through. A March pick arrives as 2 and formats as "03". Locale.US keeps ASCII digits in
        // the formatted date.
        dateSetListener = (datePicker, year, month, day) -> {
            Calendar newDate = new GregorianCalendar(year, month, day);
            if (isAdult(year, month, day)) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                binding.edtDob.setText(sdf.format(newDate.getTime()));
                logWriter.logInfo("Age in ", sdf.format(newDate.getTime()));
                selectedDate = sdf.format(newDate.getTime());
            } else {
                Toast.makeText(getApplicationContext(), "Your age should be more than 18+ year(s)", Toast.LENGTH_SHORT).show();
                // A rejected date empties the field, so getDob then returns "".
                binding.edtDob.setText("");
            }
        };
        binding.imgCalender.setOnClickListener(view -> {
            DatePickerDialog dialog = new DatePickerDialog(NewActivationActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        });
        UserRoleAdapter roleAdapter;
        // For distributors, index 2 is removed first, and the last item is then taken from the
        // shifted list. Five roles [a,b,c,d,e] become [a,b,d]. At least three roles are needed, or
        // remove(2) throws.
        if (UserInfo.userType.equalsIgnoreCase(labels.roleDistributor)) {
            roles.remove(2);
            roles.remove(roles.size() - 1);
            roleAdapter = new UserRoleAdapter(this, R.layout.user_layout, R.id.txt, roles);
        } else {
            roleAdapter = new UserRoleAdapter(this, R.layout.user_layout, R.id.txt, roles);
        }
        binding.spRole.setAdapter(roleAdapter);
        binding.btnSubmit.setOnClickListener(view -> {
            // When offline, only a toast is shown and no validation runs.
            if (!networkUtility.isNetworkConnected(context)) {
                Toast.makeText(getApplicationContext(), labels.networkErrorText, Toast.LENGTH_SHORT).show();
            } else {
                validateForm();
            }
        });
        serviceList = new ArrayList<>();
        binding.checkAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // Checking adds "0" and unchecking removes one "0" (remove(Object) drops the first
                // match only).
                serviceList.add("0");
                logWriter.logInfo("ServiceList", serviceList.toString());
            } else {
                serviceList.remove("0");
            }
        });
        // Each click adds its code whether the box ends up checked or not, so clicking Mobile
        // twice leaves "1" in the list twice.
        binding.checkMobileNew.setOnClickListener(view -> {
            serviceList.add("15");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
        binding.checkMobile.setOnClickListener(view -> {
            serviceList.add("1");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
        binding.checkDth.setOnClickListener(view -> {
            serviceList.add("2");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
        binding.checkDataCard.setOnClickListener(view -> {
            serviceList.add("3");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
        binding.checkPostPaid.setOnClickListener(view -> {
            serviceList.add("4");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
        binding.checkInsurance.setOnClickListener(view -> {
            serviceList.add("16");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
        binding.checkElectricity.setOnClickListener(view -> {
            serviceList.add("14");
            logWriter.logInfo("ServiceList", serviceList.toString());
        });
    }

    /**
     * The cutoff is now minus 18 years, including the current time of day, and the birth date is
     * at midnight. The check accepts any birth at or before the cutoff: someone born exactly 18
     * years ago today counts as adult, and one day later does not.
     */
    private boolean isAdult(int year, int month, int day) {
        Calendar userAge = new GregorianCalendar(year, month, day);
        Calendar minAdultAge = new GregorianCalendar();
        minAdultAge.add(Calendar.YEAR, -18);
        logWriter.logInfo("Age", userAge.toString());
        return !minAdultAge.before(userAge);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity, and the item is still passed to super.
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and on every return to the foreground, so the balance and services are
     * reloaded each time the screen reappears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!networkUtility.isNetworkConnected(context)) {
            Toast.makeText(getApplicationContext(), alertMessages.networkErrorText, Toast.LENGTH_SHORT).show();
        } else {
            loadBalance();
            loadServices();
        }
    }

    @Override
    public void onServiceLoaded(ArrayList<GetServicePojo> loadedList) {
    }

    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> loadedBalance) {
        // Each item overwrites the text, so the last item's balance is the one shown. An empty
        // list leaves the previous text.
        for (GetBalancePojo item : loadedBalance) {
            String balance = String.valueOf(item.getCurrentBalance());
            balanceView.setText(balance);
            logWriter.logError("Current balance", balance);
        }
    }

    @Override
    public void onParentLoaded(ArrayList<ParentDetailsPojo> loadParentList) {
        // Each item overwrites both fields, so the last item wins. An empty list leaves them
        // unchanged.
        for (ParentDetailsPojo item : loadParentList) {
            parentId = String.valueOf(item.getUserId());
            parentName = item.getUserName();
        }
    }

    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> loadedStatus) {

    }

    @Override
    public void onStatusMessage(String loadedMessage) {

    }

    /**
     * A new task is created on each call, with this activity set as balanceListener before execute
     * starts it.
     */
    public void loadBalance() {
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();
        balanceAsync.balanceListener = this;
        balanceAsync.execute();

    }

    public void loadServices() {
        GetServicesAsync servicesAsync = new GetServicesAsync();
        servicesAsync.serviceListener = this;
        servicesAsync.execute();
    }

    /**
     * Used after both success and failure: it empties the text fields, resets the spinner to its
     * first entry and clears every error marker.
     */
    public void clearForm() {
        binding.edtUserName.setText("");
        binding.edtFirmName.setText("");
        binding.edtPanNumber.setText("");
        binding.edtDob.setText("");
        binding.edtEmail.setText("");
        binding.edtGstNumber.setText("");
        binding.edtAadharNumber.setText("");
        binding.edtFirmAddress.setText("");
        binding.edtMobileNumber.setText("");
        binding.spRole.setSelection(0);
        binding.edtUserName.setError(null);
        binding.edtPanNumber.setError(null);
        binding.edtDob.setError(null);
        binding.edtEmail.setError(null);
        binding.edtFirmAddress.setError(null);
        binding.edtMobileNumber.setError(null);
        binding.edtAadharNumber.setError(null);
        binding.edtGstNumber.setError(null);
    }


    public void validateForm() {
        presenter.validateInput();
    }


    @Override
    public void showUsernameError() {
        // With no format arguments, String.format returns the text unchanged unless it contains a
        // % sequence.
        binding.edtUserName.setError(String.format(labels.promptEnterPrefix + " username"));
        binding.edtUserName.requestFocus();
    }

    @Override
    public void showMobileError() {
        binding.edtMobileNumber.setError(String.format(labels.promptEnterPrefix + " mobile number"));
        binding.edtMobileNumber.requestFocus();
    }

    @Override
    public void showFirmAddressError() {
        binding.edtFirmAddress.setError(String.format(labels.promptEnterPrefix + " firm address"));
        binding.edtFirmAddress.requestFocus();
    }

    /**
     * Shows name, address and mobile for confirmation. Only the confirm button calls
     * presenter.submitActivation; cancel just dismisses, so nothing is sent without confirmation.
     */
    @Override
    public void submitActivation() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Please Confirm").setCustomImage(R.mipmap.ic_launcher).showCancelButton(true).setCancelText("Cancel")
                .setContentText(String.format("Name: %s\nAddress: %s\nMobileNo: %s", getUserName(),getFirmAddress(),getMobile())).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                presenter.submitActivation();
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showRoleError() {
        Toast.makeText(getApplicationContext(), String.format(labels.promptEnterPrefix + " role"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getSelectedRoleId() {
        // The spinner must have a selected Data item; with an empty adapter getSelectedItem is
        // null and getId throws.
        return ((Data) binding.spRole.getSelectedItem()).getId();
    }

    @Override
    public String getMobile() {
        return binding.edtMobileNumber.getText().toString();
    }

    @Override
    public String getFullName() {
        // getFullName, getUserName and getLoginId all read edtUserName, so the same text is sent
        // for all three.
        return binding.edtUserName.getText().toString();
    }

    @Override
    public String getUserName() {
        return binding.edtUserName.getText().toString();
    }

    @Override
    public String getLoginId() {
        return binding.edtUserName.getText().toString();
    }

    @Override
    public String getFirmAddress() {
        return binding.edtFirmAddress.getText().toString();
    }

    @Override
    public String getPinCode() {
        // The value sent as pin code is read from the edtAadharNumber field.
        return binding.edtAadharNumber.getText().toString();
    }

    @Override
    public String getSelectedRoleName() {
        return ((Data) binding.spRole.getSelectedItem()).getName();
    }

    @Override
    public void showFailure(String responceMessage) {
        // The error dialog is shown first and the form is then cleared, so the user must re-enter
        // everything.
        new CustomDialog(context).showErrorDialog(context, responceMessage);
        clearForm();
        binding.edtUserName.setFocusable(true);
    }

    @Override
    public void showSuccess(String responceMessage) {
        // The form is cleared before the success dialog appears.
        clearForm();
        new CustomDialog(context).showSuccessDialog(context, responceMessage);
    }

    @Override
    public String getEmail() {
        return binding.edtEmail.getText().toString();
    }

    @Override
    public String getDob() {
        // Returns the displayed text: dd/MM/yyyy after an accepted pick, "" after a rejected one.
        return binding.edtDob.getText().toString();
    }

    @Override
    public void showEmailError() {
        binding.edtEmail.setError(String.format(labels.promptEnterPrefix + " email"));
        binding.edtEmail.requestFocus();
    }

    @Override
    public String getCity() {
        // The value sent as city is read from edtGstNumber.
        return binding.edtGstNumber.getText().toString();
    }

    @Override
    public String getDistrict() {
        // The value sent as district is read from edtPanNumber.
        return binding.edtPanNumber.getText().toString();
    }
}
