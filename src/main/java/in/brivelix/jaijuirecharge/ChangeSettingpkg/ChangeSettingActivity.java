/*
 * Changes either the password or the PIN using one form of three fields, then reports the result.
 * A click on radioChangePassword or radioChangePin sets the hints, input types, length limit (8 or
 * 4), chkShow toggle and btnChange action for that mode. Until such a click, btnChange runs
 * changePassword. changePassword and changePin read the fields into oldValue, newValue and
 * confirmValue. They then require no blank field, a matching new and confirm value, and a live
 * network before they start the async task and show progressDialog. showFailure or onStatusMessage
 * later dismisses the dialog and clears the fields. onResume separately loads the toolbar balance.
 */
package in.brivelix.jaijuirecharge.ChangeSettingpkg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AsyncTasks.ChangePasswordAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.ChangePinAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.CheckBalanceAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.ChangeLayoutBinding;

import java.util.ArrayList;

/**
 * Acts as the listener for the status and balance tasks started below, so their results come back
 * to the callback methods at the end of this class.
 */
public class ChangeSettingActivity extends AppCompatActivity implements IStatusResponce,ICheckBalance,IChangeSettingView {


    ChangeLayoutBinding binding;

    Context context=this;

    /**
     * changePassword and changePin show this dialog right after starting their task.
     */
    ProgressDialog progressDialog;

    AllMessages messages=new AllMessages();

    LogWriter logWriter=new LogWriter();

    /* This boolean variable
    is used for taking current state of radio button*/


    boolean isRadioChecked;

    /**
     * Filled from edtConfirm by changePassword or changePin just before a task starts.
     * executeChangePassword and executeChangePin read it, so they depend on one of those having
     * run first.
     */
    String oldValue;

    /**
     * Read from edtNew only to compare it with confirmValue. It is never passed to a task.
     */
    String newValue;

    /**
     * Read from edtOld. Once it equals newValue, it is passed as the second task argument.
     */
    String confirmValue;


    /*
    This method is used for checking that the old, new and confirm

    password fields are not blank

    @return  true if no field is blank*/



    public boolean validatePasswordForm() {

        // Fields are checked in the order edtConfirm, edtNew, edtOld, and the check stops at the
        // first blank one, so only one error shows at a time. Because of trim(), a field
        // containing only spaces counts as blank.
        if (binding.edtConfirm.getText().toString().trim().equals("")) {



            // edtConfirm holds the old value, since changePassword reads it into oldValue, so its
            // error asks for the old password.
            binding.edtConfirm.setError(messages.promptEnterPrefix+"old password");

            binding.edtConfirm.requestFocus();


            return false;
        }


        if (binding.edtNew.getText().toString().trim().equals("")) {

            binding.edtNew.setError(messages.promptEnterPrefix+"new password");

            binding.edtNew.requestFocus();

            return false;
        }

        if (binding.edtOld.getText().toString().trim().equals("")) {

            binding.edtOld.setError(messages.promptEnterPrefix+"confirm password");

            binding.edtOld.requestFocus();

            return false;
        }

        return true;
    }

    /**
     * This method is used for checking that the old, new and confirm
     * pin fields are not blank
     *
     * @return  true if no field is blank
     */
    public boolean  validatePinForm() {

        // Uses the same order and rules as validatePasswordForm, with PIN wording in the errors.
        if (binding.edtConfirm.getText().toString().trim().equals("")) {

            binding.edtConfirm.setError(messages.promptEnterPrefix+"old pin");

            binding.edtConfirm.requestFocus();

            return false;
        }


        if (binding.edtNew.getText().toString().trim().equals("")) {

            binding.edtNew.setError(messages.promptEnterPrefix+"new pin");

            binding.edtNew.requestFocus();

            return false;
        }

        if (binding.edtOld.getText().toString().trim().equals("")) {

            binding.edtOld.setError(messages.promptEnterPrefix+"confirm pin");

            binding.edtOld.requestFocus();

            return false;
        }

        return true;
    }

    /**
     * This method is used for clearing all the fields and placing cursor on Edit text
     */

    public void clearFields()
    {
        // Empties the texts first and returns focus to edtConfirm. Each error is then removed
        // explicitly so that a message from an earlier validation does not remain.
        binding.edtConfirm.setText("");

        binding.edtNew.setText("");

        binding.edtOld.setText("");


        binding.edtConfirm.requestFocus();

        binding.edtConfirm.setError(null);

        binding.edtNew.setError(null);

        binding.edtOld.setError(null);
    }

    public void executeChangePassword()
    {
        // Sends oldValue and confirmValue. changePassword calls this only after confirmValue has
        // matched newValue, so confirmValue carries the new entry.
        ChangePasswordAsync async=new ChangePasswordAsync();

        async.statusListener=ChangeSettingActivity.this;


        async.execute(oldValue,confirmValue);
    }

    public void executeChangePin()
    {
        // Uses the same argument order as executeChangePassword, with ChangePinAsync in its place.
        ChangePinAsync async=new ChangePinAsync();

        async.statusListener=ChangeSettingActivity.this;

        async.execute(oldValue,confirmValue);
    }



    /* This method is used for loading the current balance
*/

    public void loadBalance() {

        // The listener is assigned before execute() so that onBalanceLoaded receives the result.
        CheckBalanceAsync balanceAsync = new CheckBalanceAsync();

        balanceAsync.balanceListener = ChangeSettingActivity.this;


        balanceAsync.execute();

    }


    /*

    This method is used for taking old, new and confirm password
    and checking that new and confirm password match
*/

    public void changePassword()
    {

        // Example: old "abc", new "x1" and confirm "x2" pass validation but fail the equals check
        // below. The user sees only the mismatch toast, and no request is made.
        if(validatePasswordForm()) {

            oldValue = binding.edtConfirm.getText().toString().trim();

            newValue = binding.edtNew.getText().toString().trim();

            confirmValue = binding.edtOld.getText().toString().trim();

            // The comparison is exact and case-sensitive, and both sides have already been
            // trimmed.
            if (newValue.equals(confirmValue)){

                NetworkUtility networkUtility = new NetworkUtility();

                // The network is checked after validation, so form errors are still reported when
                // offline.
                if (networkUtility.isNetworkConnected(context)) {

                    executeChangePassword();
                    // The dialog is dismissed only in showFailure and onStatusMessage.
                    progressDialog.show();

                } else {
                    Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_LONG).show();
                }
            }

            else
            {
                Toast.makeText(getApplicationContext(), messages.passwordMismatchMessage, Toast.LENGTH_SHORT).show();
            }


        }
    }

    public void changePin()
    {

        if(validatePinForm()) {

            // Reads the same three fields as changePassword. The 4-character limit comes from the
            // filters set in onRadioButtonClicked, not from any check here.
            oldValue = binding.edtConfirm.getText().toString().trim();

            newValue = binding.edtNew.getText().toString().trim();

            confirmValue = binding.edtOld.getText().toString().trim();

            if (newValue.equals(confirmValue)){

                NetworkUtility networkUtility = new NetworkUtility();

                if (networkUtility.isNetworkConnected(context)) {

                    executeChangePin();
                    progressDialog.show();

                } else {
                    Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_LONG).show();
                }
            }

            else
            {
                Toast.makeText(getApplicationContext(), messages.pinMismatchMessage, Toast.LENGTH_SHORT).show();
            }


        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Inflates change_layout and returns the binding. The toolbar and balance view come
        // through its included appBarLayout binding.
        binding=DataBindingUtil.setContentView(this,R.layout.change_layout);

        Toolbar toolbar =  binding.appBarLayout.toolbar;

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
           String  label="Change";

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(label);

            SpannableString spannableString = new SpannableString(label);

            // The span end of 6 is the length of "Change", so the span covers the whole title. A
            // label of a different length needs a matching end, because setSpan rejects an end
            // past the text.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableString);

        }


        // Built here, before any click can reach changePassword or changePin, which both show it.
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(messages.waitPrompt);

        progressDialog.setIndeterminate(true);

        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.mipmap.ic_launcher));

        // Cancelable, so back closes the dialog. Nothing here stops a task that has already
        // started.
        progressDialog.setCancelable(true);

        // Both radio buttons share onRadioButtonClicked, which tells them apart by view id.
        binding.radioChangePassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onRadioButtonClicked(v);
            }
        });
        binding.radioChangePin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onRadioButtonClicked(v);
            }
        });

        // Default action before any radio click: the form works as a password change, but no
        // length filter or chkShow listener is set yet.
        binding.btnChange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changePassword();
            }
        });

        // Resets only the fields and their errors. The chosen mode and its button action stay as
        // they are.
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearFields();
            }
        });


    }


    /*
    This method is used for handling navigation events*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which finishes the activity. Every item
        // still goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);

    }


    /* This is used for radio button click event*/

    public void onRadioButtonClicked(View view) {

        // Getting the state of Radio button.
        isRadioChecked = ((RadioButton) view).isChecked();


        // Each case reconfigures all three fields, so switching modes replaces the other mode's
        // hints, input types, filters and listeners.
        switch (view.getId()) {

            case R.id.radioChangePassword:


                // Only edtConfirm's hint depends on the checked state. The other two hints are set
                // on every click.
                if (isRadioChecked) {
                    binding.edtConfirm.setHint(messages.oldPasswordLabel);
                }

                binding.edtNew.setHint(messages.newPasswordLabel);
                binding.edtOld.setHint(messages.confirmPasswordLabel);


                // The text class with the password variation hides the typed characters.
                binding.edtConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.edtNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.edtOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                // A new listener replaces the earlier one on btnChange, so the button follows the
                // last clicked mode.
                binding.btnChange.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        changePassword();
                    }
                });

                // The fields are emptied on each switch, so text typed in one mode does not carry
                // into the other.
                binding.edtConfirm.setText("");

                binding.edtNew.setText("");

                binding.edtOld.setText("");




                binding.edtConfirm.requestFocus();

                // setFilters replaces any existing filter array, so the 4-character PIN limit is
                // dropped and each field takes at most 8 characters.
                binding.edtConfirm.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
                binding.edtNew.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
                binding.edtOld.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });

                // chkShow receives a listener for this mode, which replaces the one set by the PIN
                // case.
                binding.chkShow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // When checked, the visible-password variation shows the text. When
                        // unchecked, the same masked type set above is restored.
                        if(((CheckBox)v).isChecked())
                        {
                            binding.edtConfirm.setInputType(
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                            binding.edtNew.setInputType(
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                            binding.edtOld.setInputType(
                                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }

                        else
                        {
                            binding.edtConfirm.setInputType(
                                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                            binding.edtNew.setInputType(
                                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                            binding.edtOld.setInputType(
                                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                        }





                    }
                });


                break;
            case R.id.radioChangePin:
                if (isRadioChecked) {

                    binding.edtConfirm.setHint(messages.oldMpinLabel);

                }


                // The number class with the password variation gives a numeric keypad with hidden
                // digits.
                binding.edtConfirm.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                binding.edtNew.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                binding.edtOld.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_VARIATION_PASSWORD);

                binding.edtNew.setHint(messages.newMpinLabel);
                binding.edtOld.setHint(messages.confirmPinLabel);

                binding.btnChange.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        changePin();
                    }
                });

                binding.edtConfirm.setText("");

                binding.edtNew.setText("");

                binding.edtOld.setText("");




                binding.edtConfirm.requestFocus();

                // Caps each field at 4 characters, replacing the 8-character limit used in
                // password mode.
                binding.edtConfirm.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
                binding.edtNew.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
                binding.edtOld.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

                binding.chkShow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // When checked, digits show as plain number input. When unchecked, the
                        // hidden number type is restored.
                        if(((CheckBox)v).isChecked())
                        {
                            binding.edtConfirm.setInputType(InputType.TYPE_CLASS_NUMBER);

                            binding.edtNew.setInputType(InputType.TYPE_CLASS_NUMBER);

                            binding.edtOld.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }

                        else
                        {
                            binding.edtConfirm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            binding.edtNew.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                            binding.edtOld.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

                        }





                    }
                });

                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtility  networkUtility = new NetworkUtility();

        // Reloads the balance each time the activity resumes, but only when online. Offline, a
        // toast appears and the earlier text stays.
        if (networkUtility.isNetworkConnected(context)) {

            loadBalance();
        }
        else {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showFailure(String message) {

        // The fields are cleared before the error dialog opens, so all three values must be typed
        // again. The passed message becomes the dialog text.
        clearFields();

        progressDialog.dismiss();
        CustomDialog dialog = new CustomDialog(context);
        dialog.showErrorDialog(context, message);
    }


    /* This method shows the loaded current balance
    */


    @Override
    public void onBalanceLoaded(ArrayList<GetBalancePojo> balancePojos) {

        // Each row overwrites txtBalance, so the last row's balance is shown. An empty list leaves
        // the text unchanged.
        for (GetBalancePojo getBalancePojo:balancePojos)
        {
            String balance = String.valueOf(getBalancePojo.getCurrentBalance());

            binding.appBarLayout.txtBalance.setText(balance);
            logWriter.logError("Current balance",balance);
        }


    }

    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> reponseList) {

    }

    @Override
    public void onStatusMessage(String statusMessage) {

        // The progress dialog is dismissed before the success dialog opens, and the passed status
        // text becomes the success dialog's content.
        progressDialog.dismiss();
        clearFields();
        new SweetAlertDialog(context,SweetAlertDialog.SUCCESS_TYPE)


                .setTitleText("Message")

                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(statusMessage)

                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog s) {


                        // Confirming opens LoginActivity. This activity is not finished here, so
                        // it stays beneath it in the back stack.
                        Intent intent=new Intent(ChangeSettingActivity.this,LoginActivity.class);

                        startActivity(intent);


                    }
                }).
                show();

    }
}
