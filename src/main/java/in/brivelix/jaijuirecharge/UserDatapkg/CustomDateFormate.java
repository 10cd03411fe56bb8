/*
 * Formats dates with SimpleDateFormat in the default locale and time zone. Two helpers render the
 * current Calendar time in fixed patterns, and convertDate re-renders a date string from one
 * pattern into another.
 */
package in.brivelix.jaijuirecharge.UserDatapkg;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomDateFormate {

    public static String getCurrentDate(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar =Calendar.getInstance();
        return simpleDateFormat.format(calendar.getTime());
    }

    public static  String convertDate(String inTime, String InputFormate,String OutputFormate) {

        // Stays empty when parsing fails, so callers get an empty string instead of an exception.
        String outTime = "";
        // Both formatters are built outside the try, so an invalid pattern throws to the caller
        // instead of returning an empty string.
        SimpleDateFormat spInput = new SimpleDateFormat(InputFormate);
        SimpleDateFormat spOut = new SimpleDateFormat(OutputFormate);

        try {
            Log.i("In time ",inTime);
            Date in = spInput.parse(inTime);
            outTime = spOut.format(in);
        } catch (ParseException e) {
            Log.i("ParseException Error ",e.toString());
        }catch (Exception e){
            Log.i("Error in date",e.toString());
        }

        return outTime;
    }

    public static String getCurrentDateWithMonthName(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd MMM yyyy");
        Calendar calendar =Calendar.getInstance();
        return simpleDateFormat.format(calendar.getTime());
    }

}
