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
     * Whole years between date and today. Example: born 15/08/2000 and today 10/08/2018 gives 18 -
     * 1 = 17, because the day difference in the same month is -5.
     */
    private int calculateAge(Date date) {

        Calendar dob = toCalendar(date);
        Calendar today = new GregorianCalendar();
        today.add(Calendar.YEAR, 0);


        int year2 = today.get(Calendar.YEAR);
        int year1 = dob.get(Calendar.YEAR);

        int diff_year = year2 - year1;

        int month2 = today.get(Calendar.MONTH);
        int month1 = dob.get(Calendar.MONTH);

        int day2 = today.get(Calendar.DAY_OF_MONTH);
        int day1 = dob.get(Calendar.DAY_OF_MONTH);
        int diffDay = day2 - day1;

        // birthday not yet reached this year
        if (month1 > month2) {
            diff_year = diff_year - 1;
        } else if (month1 == month2 && diffDay < 0) {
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


    /**
     * Any parse failure, for example text not in dd/MM/yyyy, is caught and counts as invalid, so
     * the user sees the age error.
     */
    private boolean isAgeValid(String dateOfBirth){

        boolean validity = false;

        try {

            logWriter.logInfo("Age Typed ",dateOfBirth);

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

        String age=view.getDateOfBirth();
        view.getGender();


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

        if(!isValidEmail(view.getEmail()))
        {
            view.showEmailError();
            return ;
        }
        if(age.isEmpty())
        {
            view.showDateOfBirthError();
            return ;
        }else {

            if (!isAgeValid(age)) {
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
        // execute passes its arguments by position, so this order is what the task sees. The
        // presenter is assigned before execute so the task has it when it runs.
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

        boolean isValid=matcher.matches();
        return isValid;
    }


    @Override
    public void navigateToOtp(String message) {
        view.openOtpScreen(message);
    }
}
