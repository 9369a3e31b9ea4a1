/*
 * Moves a missed call kept in the app's encrypted preferences into the call history table, but
 * only when the received-notification flag reads "true". The flag is reset before the insert so
 * that repeated calls do not store the same call twice.
 */
package com.dallelio.nexgetalkclass5.app.database;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.RootFunction;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import utility.AndroidLogger;

public class SharedPreferencesHelper {
	private static String TAG = "SharedPreferencesHelper";

	/**
	 * Stores the missed call kept in the shared preferences into the call history database.
	 */
	public static void storeMissedCallDetail(Context context) {
		AndroidLogger.log(1, TAG, "Trying to store missed call alert");
		try {

			Calendar calendar = Calendar.getInstance();

			DatabaseHelper databaseHelper = new DatabaseHelper(context);

			SharedPreferences appPreference = EncryptedSharedPref.getEncryptedSharedPref(context,
					context.getResources().getString(R.string.app_preferences));

			String statusReceivedNotification = appPreference.getString(context
					.getString(R.string.received_notification), "User");

			// The flag's default "User" never equals "true", so a missing flag takes the else
			// branch.
			if (statusReceivedNotification.equals("true")) {

				// The flag becomes "false" before anything is stored, so even if a later step
				// throws, the same call is not inserted again on the next attempt.
				SharedPreferences.Editor appEditor = EncryptedSharedPref.getEncryptedSharedPref(context,
						context.getString(R.string.app_preferences)).edit();
				appEditor.putString(context.getString(R.string.received_notification),
						"false");
				appEditor.apply();

				String callerName = appPreference.getString(context
						.getString(R.string.missed_call_number), "User");

				String callTime = appPreference.getString(
						context.getString(R.string.date_and_time), "");

				AndroidLogger.log(5, TAG, "Current time => " + calendar.getTime());
				SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");
				df.format(calendar.getTime());

				// The text before the first space becomes date and the next part becomes time; the
				// empty default has no second part, so seperate[1] throws and the catch below logs
				// it.
				String[] seperate = callTime.split(" ");
				String date = seperate[0];
				String time = seperate[1];

				String callStatusDetails = "Incoming Call";

				AndroidLogger.log(5, TAG, "CallerName: " + callerName);
				AndroidLogger.log(5, TAG, "date: " + date);
				AndroidLogger.log(5, TAG, "time: " + time);
				AndroidLogger.log(5, TAG, "callStatusDetails: " + callStatusDetails);

				// The call is stored with a zero duration and the "Incoming Call" type, using
				// callerName as its number; a missing number preference gives "User".
				databaseHelper.insertCallHistoryDatas(callerName, date, time,
						"00 min 00 sec", "Incoming Call");

				Intent rootIntent = new Intent(context, RootFunction.class);
				rootIntent.putExtra(context.getResources().getString(R.string.show_missed_call),
						"true");
				PendingIntent.getActivity(context, 0, rootIntent, PendingIntent.FLAG_IMMUTABLE);
			} else {
				AndroidLogger.log(1, TAG, "Unable to store missed call time!!");
			}
		} catch (Exception exception) {
			// Any exception is only logged and printed; nothing is rethrown to the caller.
			AndroidLogger.error(1, TAG, "Incoming Activity storeCallerDetails", exception);
			exception.printStackTrace();
		}

	}

}
