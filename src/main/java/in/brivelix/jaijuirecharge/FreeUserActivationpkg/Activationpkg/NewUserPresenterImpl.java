/*
 * Validates the sign-up form read through INewUserView and, once every check passes, starts a
 * FreeUserRegistrationAsync with the field values. The checks run in a fixed order and stop at the
 * first failure, so at most one field error shows per press. The async task is handed this
 * presenter, whose showError and navigateToOtp relay results to the view as an error dialog or the
 * OTP screen.
 */
package in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg;

import in.brivelix.jaijuirecharge.AsyncTasks.FreeUserRegistrationAsync;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewUserPresenterImpl implements INewUserPresenter {

    INewUserView view;
    LogWriter logWriter=new LogWriter();

    public NewUserPresenterImpl(INewUserView view) {
        this.view = view;
    }

    /**
     * Whole years from dob to today. Example: birth month index 4 and day 11, with today at month
     * 4 and day 10, gives diffDay -1, so a 30-year difference becomes 29; on day 11 itself it
     * stays 30.
     */
    private int calculateAge(Date date) {

        Calendar dob = toCalendar(date);
        Calendar today = new GregorianCalendar();
        today.add(Calendar.YEAR, 0);


        int currentYear = today.get(Calendar.YEAR);
        int birthYear = dob.get(Calendar.YEAR);

        int diff_year = currentYear - birthYear;

        int currentMonth = today.get(Calendar.MONTH);
        int birthMonth = dob.get(Calendar.MONTH);

        int currentDay = today.get(Calendar.DAY_OF_MONTH);
        int birthDay = dob.get(Calendar.DAY_OF_MONTH);
        int diffDay = currentDay - birthDay;

        // birthday not yet reached this year
        if (birthMonth > currentMonth) {
            diff_year = diff_year - 1;
        } else if (birthMonth == currentMonth && diffDay < 0) {
            diff_year = diff_year - 1;
        }
        logWriter.logInfo("Diff",diff_year+"");
        return diff_year;
    }

    private Calendar toCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    private boolean isAgeValid(String dateOfBirth){

        boolean validity = false;

        try {

            logWriter.logInfo("Age Typed ",dateOfBirth);

            // Text that does not parse as dd/MM/yyyy ends up in the catch and leaves validity
            // false, so it is reported as an age error rather than thrown.
            int age = calculateAge(new SimpleDateFormat("dd/MM/yyyy").parse(dateOfBirth));



            logWriter.logInfo("Diff",age+"");

            if(age>=18)
            {
                validity =  true;
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return validity;
    }

    @Override
    public void submit() {

        String dateOfBirth=view.getDateOfBirth();
        view.getGender();


        // This order decides which single error appears: first name, last name, mobile, email,
        // date of birth, age, PIN, password, then terms.
        if(view.getFirstName().isEmpty())
        {
            view.showFirstNameError();
            return ;
        }
        if(view.getLastName().isEmpty())
        {
            view.showLastNameError();
            return ;
        }

        if(view.getMobile().isEmpty())
        {
            view.showMobileError();
            return ;
        }

        // An empty email also fails the pattern, so there is no separate empty check.
        if(!isValidEmail(view.getEmail()))
        {
            view.showEmailError();
            return ;
        }
        if(dateOfBirth.isEmpty())
        {
            view.showDateOfBirthError();
            return ;
        }else {

            // The age is checked again here from the field text, independently of the date
            // picker's own 18-year check.
            if (!isAgeValid(dateOfBirth)) {
                view.showAgeError();
                return ;
            }
        }
        if(view.getPin().isEmpty())
        {
            view.showPinError();
            return ;
        }
        if(view.getPassword().isEmpty())
        {
            view.showPasswordError();
            return ;
        }

        if(!view.isTermsAccepted()){
            view.showTermsNotAcceptedMessage();
            return;
        }
        registerUser();
    }

    @Override
    public void showError(String message) {
        view.showErrorDialog(message);
    }

    public void registerUser()
    {
        // The values go into the task's parameter array by position: first name, email, date of
        // birth, mobile, password, gender, then PIN.
        FreeUserRegistrationAsync freeUserRegistrationAsync=new FreeUserRegistrationAsync();
        freeUserRegistrationAsync.newUserPresenter=this;
        freeUserRegistrationAsync.execute(view.getFirstName(),
                view.getEmail(),
                view.getDateOfBirth(),
                view.getMobile(),
                view.getPassword(),
                view.getGender(),
                view.getPin()+"");
    }

    public boolean isValidEmail(String email){
        String pattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
//Make the comparison case-insensitive.
        Matcher matcher = regex.matcher(email);

        return matcher.matches();
    }


    @Override
    public void navigateToOtp(String message) {
        view.openOtpScreen(message);
    }
}
