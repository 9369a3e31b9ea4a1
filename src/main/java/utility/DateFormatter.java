/*
 * Converts call dates and times between text formats through one eagerly created shared instance.
 * Every method builds fresh SimpleDateFormat objects on each call, so no formatter state is shared
 * between calls. getTodayDate and getYesterdayDate emit the same "dd/MMM/yy" pattern that
 * getPreviousDate parses, so their output can be fed straight into it.
 */
package utility;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final DateFormatter ourInstance = new DateFormatter();
    private String TAG = DateFormatter.class.getSimpleName();

    public static DateFormatter getInstance() {
        return ourInstance;
    }

    /**
     * Converts "dd/MMM/yy", written in the device locale like every stored call date, to
     * "MMM dd, yyyy" with English month names, for example "05/Mar/24" → "Mar 05, 2024". Returns
     * null when parsing fails.
     */
    public String getPreviousDate(String date) {
        final SimpleDateFormat input = new SimpleDateFormat("dd/MMM/yy");
        final SimpleDateFormat output = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date d = null;
        String str = null;
        try {
            d = input.parse(date);
            str = output.format(d);
            AndroidLogger.log(Log.WARN,"Log ","str " + str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;

    }
    public String getTimeFormat(String time){
        final DateFormat inFormat = new SimpleDateFormat("HH:mm:ss");
        // "HH:mm:ss" becomes a 12-hour time that is then uppercased, for example "14:05:00" →
        // "2:05 PM". Input that fails to parse returns null instead of a time.
        final SimpleDateFormat outFormat = new SimpleDateFormat("h:mm a");
        Date date = null;
        try {
            date = inFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return outFormat.format(date).toUpperCase();
    }
    public String getTodayDate(){
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yy");
        Calendar cal = Calendar.getInstance();
        AndroidLogger.log(1, TAG, "Today date " + simpleDateFormat.format(cal.getTime()));
        return simpleDateFormat.format(cal.getTime());
    }
    public String getYesterdayDate(){
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yy");
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so on 01/Mar the result is the last
        // day of February.
        cal.add(Calendar.DATE,-1);
        AndroidLogger.log(1, TAG, "Yesterday Date " + simpleDateFormat.format(cal.getTime()));
        return simpleDateFormat.format(cal.getTime());
    }
}
