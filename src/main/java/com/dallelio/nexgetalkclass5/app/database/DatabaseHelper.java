/*
 * Keeps a local SQLite store of call history and of offer and transaction alerts, in one table for
 * calls and one shared table for both alert kinds. Callers build a DatabaseHelper from a Context
 * and call the insert, query and delete methods directly. Each method gets the database from
 * SQLiteOpenHelper itself, and most close it before returning. Reads build new record lists, which
 * are empty when no row matches. Calls are grouped by number and date for the summary list, and
 * the per-date delete and count work on those same two keys.
 */
package com.dallelio.nexgetalkclass5.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallelio.nexgetalkclass5.app.calllogger.CallDetailRecords;
import com.dallelio.nexgetalkclass5.app.calllogger.CallLoggerRecords;
import com.dallelio.nexgetalkclass5.app.pushnotifications.NotificationRecords;

import java.util.ArrayList;
import java.util.List;

import utility.AndroidLogger;

/**
 * Database helper for the call history and notification history tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "history_database";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
	 * and recreates both tables, so all stored history is lost.
	 */
	private static final int DATABASE_VERSION = 4;
	private final String TAG = DatabaseHelper.class.getSimpleName();

	/**
	 * Creates a database helper
	 */
	public DatabaseHelper(Context context) {
		// Passing null as the factory uses the default cursor; the database file is only opened by
		// the first getWritableDatabase or getReadableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Creates the call history and notification history tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		AndroidLogger.log(5, TAG, "DATABASE ONCREATE");
		// No insert method sets timestamp_column, so it takes the SQLite default of the insertion
		// time in UTC as 'YYYY-MM-DD HH:MM:SS' text; every ordering and the per-group max() rely
		// on that text sorting in time order.
		String CREATE_CALL_HISTORY_TABLE = "CREATE TABLE callhistory (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "number_column VARCHAR,date_column TEXT,"
				+ "time_column TEXT,timestamp_column DATETIME DEFAULT CURRENT_TIMESTAMP,"
				+ "calltype_column TEXT,duration_column TEXT)";
		db.execSQL(CREATE_CALL_HISTORY_TABLE);
		// Both alert kinds share this table and are told apart only by notificationType; offer
		// rows fill fileName and transaction rows fill title.
		String CREATE_NOTIFICATION_TABLE = "CREATE TABLE notification_history (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "message TEXT,timeStamp TEXT,"
				+ "title TEXT,notificationType TEXT,fileName TEXT)";
		db.execSQL(CREATE_NOTIFICATION_TABLE);
	}

	/**
	 * Drops both tables and creates them again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Data is not migrated: both tables are dropped whatever oldVersion is, then onCreate
		// rebuilds them empty.
		db.execSQL("DROP TABLE IF EXISTS callhistory");
		db.execSQL("DROP TABLE IF EXISTS notification_history");
		AndroidLogger.log(5, TAG, "Upgraded from" + oldVersion + " to" + newVersion);
		onCreate(db);
	}

	/**
	 * Insert call details into the database helper.
	 */
	public void insertCallHistoryDatas(String number, String date, String time, String duration,
			String callstatus) {

		// getWritableDatabase creates or upgrades the file on first use; because it is closed
		// again below, the next method call reopens it.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		AndroidLogger.log(1, TAG, "insertCallHistoryDatas ::" + number + " " + date + " "
				+ time + " " + duration);
		cv.put("number_column", number);
		cv.put("date_column", date);
		cv.put("time_column", time);
		cv.put("duration_column", duration);
		cv.put("calltype_column", callstatus);

		// The id comes from AUTOINCREMENT and timestamp_column takes its default, so only the five
		// given values are written.
		db.insert("callhistory", null, cv);
		db.close();
	}

	/**
	 * Inserts offer alerts details into the database helper. The second argument is stored as
	 * the file name when it is not null.
	 */
	public void insertOfferAlert(String message, String title, String timeStamp,
			String notificationType) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		AndroidLogger.log(1, TAG, "insertNotificationDatas ::" + message + "     "
				+ timeStamp + " " + title + " " + notificationType);
		cv.put("message", message);
		cv.put("timeStamp", timeStamp);
		cv.put("notificationType", notificationType);
		// When title is null, fileName is left out and stays NULL; the title column is never
		// written here, so offer rows read back with a null title.
		if (title != null) {
			cv.put("fileName", title);
		}

		db.insert("notification_history", null, cv);
		db.close();
	}

	/**
	 * Inserts transaction alerts details into the database helper.
	 */
	public void insertTransactionAlert(String message, String title, String timeStamp,
			String notificationType) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();

		AndroidLogger.log(1, TAG, "insertNotificationDatas ::" + message + "  " + title
				+ "   " + timeStamp);
		cv.put("message", message);
		cv.put("timeStamp", timeStamp);
		// Unlike offer alerts, the second argument goes into title and fileName stays NULL.
		cv.put("title", title);
		cv.put("notificationType", notificationType);

		db.insert("notification_history", null, cv);
		db.close();
	}

	/**
	 * Returns the details of the calls for the given number.
	 */
	public List<CallDetailRecords> getCallerInfo(String number) {
		AndroidLogger.log(1, TAG, "getCallerInfo start!!" + number);
		List<CallDetailRecords> callDetailsList = new ArrayList<CallDetailRecords>();

		String selectQuery = "SELECT id,number_column,date_column,time_column,timestamp_column,"
				+ "calltype_column,duration_column FROM callhistory WHERE number_column=? "
				+ "order by timestamp_column DESC";

		AndroidLogger.log(3, TAG, "selectQuery ::" + selectQuery);
		SQLiteDatabase db = this.getWritableDatabase();

		// The number is bound as a parameter rather than joined into the SQL; String.valueOf turns
		// a null number into the text "null", which then matches only rows stored with that
		// literal.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(number) });
		if (cursor.moveToFirst()) {
			do {
				// Arguments follow the CallDetailRecords constructor order: call type first, then
				// number, date, time, duration and the integer id.
				CallDetailRecords callDetails = new CallDetailRecords(
						cursor.getString(cursor.getColumnIndex("calltype_column")),
						cursor.getString(cursor.getColumnIndex("number_column")),
						cursor.getString(cursor.getColumnIndex("date_column")),
						cursor.getString(cursor.getColumnIndex("time_column")),
						cursor.getString(cursor.getColumnIndex("duration_column")),
						cursor.getInt(cursor.getColumnIndex("id")));

				AndroidLogger.log(3, TAG, "fetched details :"
						+ cursor.getString(cursor.getColumnIndex("calltype_column"))
						+ " "
						+ cursor.getString(cursor.getColumnIndex("number_column"))
						+ " "
						+ cursor.getString(cursor.getColumnIndex("date_column"))
						+ " "
						+ cursor.getString(cursor.getColumnIndex("time_column"))
						+ " "
						+ cursor.getString(cursor.getColumnIndex("duration_column")));
				callDetailsList.add(callDetails);
			} while (cursor.moveToNext());
		} else {
			// Reached only when no row matches, and the empty list is then returned.
			AndroidLogger.log(3, TAG, "cursor.moveToFirst()  " + cursor.moveToFirst());
		}
		AndroidLogger.log(5, TAG, "getCallerInfo end!!");
		// Cursor and database are closed before returning; the list holds plain objects and stays
		// usable afterwards.
		cursor.close();
		db.close();
		return callDetailsList;
	}

	/**
	 * Returns the latest call record per number and date from the call history table.
	 */
	public List<CallLoggerRecords> getAllDatasFromDB() {
		List<CallLoggerRecords> getTableDataList = new ArrayList<CallLoggerRecords>();

		// With a single max() aggregate, SQLite takes the bare columns from the row that holds the
		// max, so each number and date pair collapses to its latest call. Example: two calls to
		// one number on the same date stored at 10:00:00 and 12:30:00 give one record with the
		// 12:30:00 row's id, time, type and duration.
		String selectQuery = "SELECT id,number_column,date_column,time_column,"
				+ "max(timestamp_column) as timestamp_column,calltype_column,duration_column "
				+ "FROM callhistory group by number_column,date_column order by timestamp_column DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		AndroidLogger.log(3, TAG, "getAllDatasFromDB selectQuery  " + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				CallLoggerRecords records = new CallLoggerRecords();
				// This is the id of the group's latest call only, so deleteSingleRecord with it
				// removes that one call, while deleteCallLogRecords removes the whole group.
				records.setId(cursor.getInt(cursor.getColumnIndex("id")));
				records.setNumber(cursor.getString(cursor
						.getColumnIndex("number_column")));
				records.setDate(cursor.getString(cursor.getColumnIndex("date_column")));
				records.setTime(cursor.getString(cursor.getColumnIndex("time_column")));
				records.setTimeStamp(cursor.getString(cursor
						.getColumnIndex("timestamp_column")));
				records.setCalltype(cursor.getString(cursor
						.getColumnIndex("calltype_column")));
				records.setDuration(cursor.getString(cursor
						.getColumnIndex("duration_column")));

				getTableDataList.add(records);

				AndroidLogger.log(
						3,
						TAG,
						"Fetching one by one Number from db  " + cursor.getString(cursor.getColumnIndex("number_column")));

			} while (cursor.moveToNext());
		}
		AndroidLogger.log(3, TAG, "cursor value  " + cursor);
		cursor.close();
		db.close();
		return getTableDataList;
	}

	/**
	 * Returns the list of transaction alert records from the notification history table.
	 */
	public List<NotificationRecords> getAllTransactionAlerts() {
		List<NotificationRecords> getTableDataList = new ArrayList<NotificationRecords>();

		// Only rows whose notificationType is exactly 'transaction' are returned, in no stated
		// order; fileName is not selected, so it stays unset on these records.
		String selectQuery = "SELECT id,message,title,timeStamp,notificationType "
				+ "FROM notification_history WHERE notificationType='transaction'";

		SQLiteDatabase db = this.getWritableDatabase();
		AndroidLogger.log(3, TAG, "getAllNotificationDatasFromDB selectQuery  "
				+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		// A count of 0 skips the loop and returns an empty list.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			if (cursor.moveToFirst()) {
				do {
					NotificationRecords records = new NotificationRecords();
					// id is an INTEGER column read as a string, so 7 becomes "7";
					// deleteSingleNotificationRecord takes that same string form.
					records.setId(cursor.getString(cursor
							.getColumnIndex("id")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN ID" + cursor.getString(cursor
									.getColumnIndex("id")));
					records.setMessage(cursor.getString(cursor.getColumnIndex("message")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN MESSAGE" + cursor.getString(cursor
									.getColumnIndex("message")));
					records.setTimeStamp(cursor.getString(cursor.getColumnIndex("timeStamp")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN TIMESTAMP" + cursor.getString(cursor
									.getColumnIndex("timeStamp")));
					records.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN TITLE" + cursor.getString(cursor
									.getColumnIndex("title")));
					// getColumnIndexOrThrow raises IllegalArgumentException if the column is
					// absent, where getColumnIndex would return -1.
					records.setNotificationType(cursor.getString(cursor
							.getColumnIndexOrThrow("notificationType")));
					AndroidLogger
							.log(5,
									TAG,
									"COLUMN NOTIFICATION TYPE"
											+ cursor.getString(cursor
													.getColumnIndex("notificationType")));

					getTableDataList.add(records);

				} while (cursor.moveToNext());
			}
		}
		AndroidLogger.log(3, TAG, "cursor value  " + cursor);
		cursor.close();
		db.close();
		return getTableDataList;
	}

	/**
	 * Returns the list of offer alert records from the notification history table.
	 */
	public List<NotificationRecords> getAllOfferAlerts() {
		List<NotificationRecords> getTableDataList = new ArrayList<NotificationRecords>();

		// Same shape as the transaction query, but filtered on 'offer' and also selecting
		// fileName, where insertOfferAlert stores its second argument.
		String selectQuery = "SELECT id,message,title,timeStamp,notificationType,fileName "
				+ "FROM notification_history WHERE notificationType='offer'";

		SQLiteDatabase db = this.getWritableDatabase();
		AndroidLogger.log(3, TAG, "getAllNotificationDatasFromDB selectQuery  "
				+ selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		if ((cursor != null) && (cursor.getCount() > 0)) {
			if (cursor.moveToFirst()) {
				do {
					NotificationRecords records = new NotificationRecords();
					records.setId(cursor.getString(cursor
							.getColumnIndex("id")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN ID" + cursor.getString(cursor
									.getColumnIndex("id")));
					records.setMessage(cursor.getString(cursor.getColumnIndex("message")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN MESSAGE" + cursor.getString(cursor
									.getColumnIndex("message")));
					records.setTimeStamp(cursor.getString(cursor.getColumnIndex("timeStamp")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN TIMESTAMP" + cursor.getString(cursor
									.getColumnIndex("timeStamp")));
					records.setTitle(cursor.getString(cursor.getColumnIndex("title")));
					AndroidLogger.log(
							5,
							TAG,
							"COLUMN TITLE" + cursor.getString(cursor
									.getColumnIndex("title")));
					records.setNotificationType(cursor.getString(cursor
							.getColumnIndexOrThrow("notificationType")));
					AndroidLogger
							.log(5,
									TAG,
									"COLUMN NOTIFICATION TYPE"
											+ cursor.getString(cursor
													.getColumnIndex("notificationType")));
					records.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
					AndroidLogger
							.log(5,
									TAG,
									"COLUMN FILENAME"
											+ cursor.getString(cursor
													.getColumnIndex("fileName")));

					getTableDataList.add(records);

				} while (cursor.moveToNext());
			}
		}
		AndroidLogger.log(3, TAG, "cursor value  " + cursor);
		cursor.close();
		db.close();
		return getTableDataList;
	}

	/**
	 * Deletes the notification row whose id equals the given string; the INTEGER column's affinity
	 * lets a text id such as "7" match row 7, and an id with no match deletes nothing.
	 */
	public void deleteSingleNotificationRecord(String id) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("notification_history", "id =? ",
				new String[] { id });
		db.close();
	}

	/**
	 * Deletes the alerts of the requested type.
	 */
	public void clearAllNotifications(String alertType) {

		AndroidLogger.log(5, TAG, "DELETE" + alertType);
		SQLiteDatabase db = this.getWritableDatabase();
		// alertType is matched exactly, so passing 'offer' or 'transaction' empties the list that
		// the matching getter above returns.
		db.delete("notification_history", "notificationType =? ", new String[] { alertType });
	}

	/**
	 * Logs the column names of the notification history table.
	 */
	public void cal() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Null columns select every column; only the cursor's column names are read, never its
		// rows.
		Cursor cursor = db.query("notification_history", null, null, null, null, null, null);
		String[] columnNames = cursor.getColumnNames();
		for (int i = 0; i < columnNames.length; i++) {
			AndroidLogger.log(5, TAG, "column " + columnNames[i]);
		}
		cursor.close();
	}

	/**
	 * Deletes the single call log record
	 */
	public void deleteSingleRecord(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("callhistory", "id = ?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * Deletes all rows of the call history table.
	 */
	public void clearDataBaseHistory() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row; AUTOINCREMENT still keeps new ids above the old
		// maximum.
		db.delete("callhistory", null, null);
	}

	/**
	 * Deletes the call log records for the number on the given date. The id is not used.
	 */
	public void deleteCallLogRecords(int id, String number, String date) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Uses the same number and date keys as the grouping in getAllDatasFromDB, so all calls
		// behind one summary entry are removed together.
		db.delete("callhistory", "number_column = ? and date_column = ? ",
				new String[] { number, date });
		db.close();
	}

	/**
	 * Returns the number of records of a particular number on the given date, or 0 if there is
	 * at most one.
	 */
	public int getParticularCallerCount(String strcalledNumber, String date) {
		SQLiteDatabase db = this.getReadableDatabase();
		// The outer cursor serves only as a loop counter: the same inner query runs once per call
		// history row, and with an empty table the loop never runs and 0 is returned.
		Cursor c = db.rawQuery("SELECT  * FROM callhistory", null);
		int Cont = 0;

		while (c.moveToNext()) {
			// The first placeholder binds the number as a selected constant, so only the row count
			// of dst matters.
			String selectQuery = "SELECT ? FROM callhistory WHERE number_column=? AND date_column=? ";

			Cursor dst = db.rawQuery(selectQuery, new String[] { String.valueOf(strcalledNumber),
					String.valueOf(strcalledNumber), String.valueOf(date) });
			CallLoggerRecords records = new CallLoggerRecords();
			records.setCountData(String.valueOf(dst.getCount()));

			// Example: three matching rows give 3, while one or zero rows give 0.
			if (dst.getCount() > 1) {
				Cont = Integer.parseInt(records.getCountData());
			} else {
				Cont = 0;
			}

			AndroidLogger.log(3, "values::", "Cont " + Cont + " " + selectQuery);

			dst.close();
		}
		c.close();
		return Cont;
	}

	/**
	 * Returns the number of the most recent call history entry, or an empty string.
	 */
	public String getLastEntryData() {
		SQLiteDatabase db = this.getWritableDatabase();
		String lastEntryData = "";
		// LIMIT 1 after the descending sort keeps only the newest row; an empty table makes
		// moveToFirst false, and the initial value is returned.
		String query = "SELECT * FROM callhistory ORDER BY timestamp_column DESC LIMIT 1";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {

			lastEntryData = cursor.getString(cursor.getColumnIndex("number_column"));
		}
		cursor.close();

		AndroidLogger.log(3, TAG, "Last entered data :" + lastEntryData);
		return lastEntryData;
	}

}
