/*
 * Hosts the sign-up form and is the view half of a presenter pair: onCreate creates a
 * NewUserPresenterImpl over this Activity, and the Sign Up button, after a connectivity check,
 * hands control to the presenter's submit. The presenter then reads field values through the
 * getters here. It reports back through the show...Error methods, each of which sets an error on
 * one field and moves focus to it, or through openOtpScreen. A date picker fills the date-of-birth
 * field in dd/MM/yyyy form, only with dates at least 18 years back, and the presenter parses that
 * same format.
 */
package in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.FreeUserActivationpkg.GetOtppkg.GetOtpActivity;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.NewUserSignupBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class NewUserActivity extends AppCompatActivity implements INewUserView {

    INewUserPresenter presenter;
    NewUserSignupBinding binding;
    DatePickerDialog.OnDateSetListener dateSetListener;
    NetworkUtility networkUtility = new NetworkUtility();
    Calendar calendar = Calendar.getInstance();
    /**
     * Reference to this Activity, used for the network check and for building the error dialog.
     */
    Context context=this;
    AllMessages messages=new AllMessages();

    LogWriter logWriter=new LogWriter();

    /**
     * A failure here, such as no installed app able to handle ACTION_VIEW for the URI, is caught
     * and printed, so the user simply stays on the form.
     */
    private void openTermsLink(){
        try {
            Uri uri = Uri.parse(messages.httpPrefix);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
        catch (Exception e){e.printStackTrace();}
    }



    private void attemptSignUp()
    {
        // When offline, submission stops here with a toast and the presenter never sees the form.
        if (!networkUtility.isNetworkConnected(context)) {
            Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.submit();
    }


    // true when the given date lies at least 18 years back
    private boolean isOldEnough(final int byear, final int month,  final int date){
        // The month is zero-based both in DatePicker's callback and in GregorianCalendar, so the
        // values pass straight through.
        final GregorianCalendar birthDate = new GregorianCalendar(byear,month,date);
        final GregorianCalendar cutoffDate = new GregorianCalendar();
        // The cutoff keeps the current time of day while birthDate sits at midnight, and the test
        // is "cutoff not before birth". A birth date exactly 18 years before today therefore
        // counts as old enough, and the day after it does not.
        cutoffDate.add(Calendar.YEAR, -18);
        logWriter.logInfo("Age",birthDate.toString());
        return  !cutoffDate.before(birthDate);
    }

    @Override
    public String getEmail() {
        return binding.emailText.getText().toString().trim();
    }

    @Override
    public void showLastNameError() {
        binding.lastNameText.setError(messages.promptEnterPrefix+"last name");
        binding.lastNameText.requestFocus();
    }

    @Override
    public void showDateOfBirthError() {
        binding.dateOfBirthText.setError(messages.promptEnterPrefix+"date of birth");
        binding.dateOfBirthText.requestFocus();
    }

    @Override
    public void showMobileError() {
        binding.mobileText.setError(messages.promptEnterPrefix+"mobile");
        binding.mobileText.requestFocus();
    }

    @Override
    public String getFirstName() {
        return binding.firstNameText.getText().toString().trim();
    }

    @Override
    public boolean isTermsAccepted() {
        return binding.termsCheckBox.isChecked();
    }

    @Override
    public void showPasswordError() {
        binding.passwordText.setError(messages.promptEnterPrefix+"password");
        binding.passwordText.requestFocus();
    }

    @Override
    public String getPassword() {
        return binding.passwordText.getText().toString().trim();
    }

    @Override
    public void showFirstNameError() {
        binding.firstNameText.setError(messages.promptEnterPrefix+"first name");
        binding.firstNameText.requestFocus();
    }

    @Override
    public void showTermsNotAcceptedMessage() {
    Toast.makeText(getApplicationContext(),"Please accept terms & condition",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorDialog(String message) {
        CustomDialog customDialog=new CustomDialog(context);
        customDialog.showErrorDialog(context,message);
    }

    @Override
    public String getMobile() {
        return binding.mobileText.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this,R.layout.new_user_signup);

        // Must exist before the listeners below are attached, because attemptSignUp calls it.
        presenter=new NewUserPresenterImpl(this);

        setSupportActionBar(binding.toolbarLayout.toolbar);

        if (getSupportActionBar()!= null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Sign Up");
            SpannableString ss1= new SpannableString("Sign Up");
            // The span from 0 to 7 covers all seven characters of "Sign Up", colouring the whole
            // title; changing the text means changing this end index too.
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.logocolor)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(ss1);

        }

        // A date that is too recent also clears the field, so an earlier valid choice is not left
        // behind.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int byear, int month, int date) {

                GregorianCalendar birthDate=new GregorianCalendar(byear,month,date);

                if(isOldEnough(byear,month,date))
                {

                    // This dd/MM/yyyy pattern has to match the one isAgeValid parses in the
                    // presenter, or every date would fail the age check there.
                    SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    binding.dateOfBirthText.setText(sdf.format(birthDate.getTime()));
                    logWriter.logInfo("Age in ",sdf.format(birthDate.getTime()));
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Your age should be more than 18+ year(s)",Toast.LENGTH_SHORT).show();
                    binding.dateOfBirthText.setText("");
                }

            }
        };
        binding.datePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the date held in calendar, which is captured when the
                // Activity is created and never changed, so it does not start from a date picked
                // earlier.
                new DatePickerDialog(NewUserActivity.this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();


            }
        });




        binding.signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptSignUp();
            }
        });

        binding.termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTermsLink();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in onCreate, closes this screen, and the item is still passed
        // to the superclass afterwards.
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAgeError() {
        binding.dateOfBirthText.setError(messages.promptEnterPrefix+"age more than 18");
        binding.dateOfBirthText.requestFocus();
    }

    @Override
    public String getDateOfBirth() {
        // Returned untrimmed, unlike the other text getters; the presenter parses it as
        // dd/MM/yyyy.
        return binding.dateOfBirthText.getText().toString();
    }

    @Override
    public String getLastName() {
        return binding.lastNameText.getText().toString().trim();
    }

    @Override
    public void openOtpScreen(String message) {
        Intent intent=new Intent(this, GetOtpActivity.class);
        // The text reaches GetOtpActivity under the "message" extra key; this Activity is not
        // finished, so it stays on the back stack.
        intent.putExtra("message",message);
        startActivity(intent);
    }

    @Override
    public void showEmailError() {
        binding.emailText.setError(messages.promptEnterPrefix+" valid email");
        binding.emailText.requestFocus();
    }

    @Override
    public String getPin() {
        return binding.pinText.getText().toString().trim();
    }

    @Override
    public String getGender() {
        // Whenever the first option is not checked the second option's text is returned, so a
        // group with neither option checked reports the second one.
        return  (binding.genderOptionOne.isChecked())?binding.genderOptionOne.getText().toString():binding.genderOptionTwo.getText().toString();
    }

    @Override
    public void showPinError() {
        binding.pinText.setError(messages.promptEnterPrefix+"pin");
        binding.pinText.requestFocus();
    }
}
