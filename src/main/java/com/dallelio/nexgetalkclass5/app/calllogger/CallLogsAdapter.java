/*
 * Binds each call log record to a row. The contact name and photo come from ContactInfoHelper, a
 * per-number count for the day from DatabaseHelper, the arrow icon from the record's call type,
 * and the day label and time through DateFormatter. The adapter holds the fragment's list by
 * reference rather than a copy, so removals made by CallLogs show up on the next notify.
 * getItemCount reports an empty list back to the fragment, and a click on a row passes its number
 * to the InfoClickListener.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.DateFormatter;
import utility.FontConverter;
import utility.SystemPermission;

public class CallLogsAdapter extends RecyclerView.Adapter<CallLogsAdapter.CallHistoryViewHolder> {

    private ArrayList<CallLoggerRecords> callLoggerRecordsArrayList;
    private ColorGenerator generator = ColorGenerator.DEFAULT;
    private Context context;
    private View view;
    private CallDetailsListener callDetailsListener;
    private InfoClickListener infoClickListener;
    /**
     * Assigned anew by every CallHistoryViewHolder constructor.
     */
    private SystemPermission systemPermission;
    private String TAG = CallLogsAdapter.class.getSimpleName();

    /**
     * @param callLoggerRecordsArrayList is an Arraylist having call log information.
     */
    CallLogsAdapter(ArrayList<CallLoggerRecords> callLoggerRecordsArrayList, View view, InfoClickListener infoClickListener, Context context, CallLogs callDetailsListener) {
        AndroidLogger.log(5, TAG, "CallLogsAdapter constructor start !!");
        this.callLoggerRecordsArrayList = callLoggerRecordsArrayList;
        this.view=view;
        this.context = context;
        this.infoClickListener = infoClickListener;
        this.callDetailsListener = callDetailsListener;
    }

    /**
     * Maps the record's call type string to an icon name for ImageDrawable. Any type not matched
     * by the three cases keeps the missed call arrow. A null call type makes the switch throw,
     * which the catch in onBindViewHolder handles.
     */
    private int getArrowIcon(CallLoggerRecords  records) {
        String selectedIconName = selectedIconName = "Missed Call Arrow";
        String callType = records.getCalltype();
        switch (callType) {
            case "setIncomingcallarrow":
                selectedIconName = "Incoming Call Arrow";
                break;
            case "setoutgoingnotconnectedcallArrow":
                selectedIconName = "Not Connected Arrow";
                break;
            case "setoutgoingcallArrow":
                selectedIconName = "Outgoing Call Arrow";
                break;
        }
        return ImageDrawable.getDrawable(selectedIconName);
    }

    /**
     * Compares the stored date string with today's and yesterday's strings from DateFormatter, so
     * the stored format must match theirs exactly. Any other date is reformatted by
     * getPreviousDate.
     */
    private String getHeaderDate(CallLoggerRecords  records) {
        String modifiedDate = null;
        if (DateFormatter.getInstance().getTodayDate().equals(records.getDate())) {
            AndroidLogger.log(3, "date ", "Today Date " + records.getDate());
            modifiedDate = "Today";
        } else if (DateFormatter.getInstance().getYesterdayDate().equals(records.getDate())) {
            AndroidLogger.log(3, "date ", "Yesterday Date ");
            modifiedDate = "Yesterday";
        } else {
            AndroidLogger.log(3, "date ", "Previous Date ");
            modifiedDate = DateFormatter.getInstance().getPreviousDate(records.getDate());
        }
        return modifiedDate;
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this whenever it needs the count. While the list is empty,
        // callLogIsEmpty can therefore fire many times, for example after the last row is swiped
        // away.
        if (callLoggerRecordsArrayList.size() == 0) {
            callDetailsListener.callLogIsEmpty();
        }
        return callLoggerRecordsArrayList.size();
    }

    @Override
    public void onBindViewHolder(CallHistoryViewHolder holder, int position) {
        try {
            AndroidLogger.log(5, TAG, "CallLogsAdapter onBindViewHolder start !!");
            CallLoggerRecords callLoggerRecords = callLoggerRecordsArrayList.get(position);
            String time = callLoggerRecords.getTime();
            String number = callLoggerRecords.getNumber();

            String date = callLoggerRecords.getDate();
            // A contact lookup and a new database helper run on every bind.
            ContactInfo contactInfo = ContactInfoHelper.getInstance().getContactDetails(context,number);
            String name = contactInfo.getName();
            String photoUri = contactInfo.getPhotoUri();
            DatabaseHelper db = new DatabaseHelper(view.getContext());
            // Number of records for this number on this record's date.
            int count = db.getParticularCallerCount(callLoggerRecords.getNumber(), callLoggerRecords.getDate());
            AndroidLogger.log(3, TAG, "name and count :" + callLoggerRecords.getNumber()+" count is "+count);
            setImage(photoUri, holder.contactpic);
            holder.arrowicon.setImageResource(getArrowIcon(callLoggerRecords));
            holder.phonenumber.setText(number);
            holder.dateview.setText("");
            time = DateFormatter.getInstance().getTimeFormat(time);
            holder.timeview.setText(time);
            holder.dateview.setText(getHeaderDate(callLoggerRecords));
            // For example, a contact name of Office with count 3 shows as Office(3), while a count
            // of 0 shows the bare name.
            String finalText = name + "(" + count + ")";
            if(count > 0 ){
                holder.callername.setText(finalText);
            }
            else{
                holder.callername.setText(name);
            }
            AndroidLogger.log(5, TAG, "CallLogsAdapter onBindViewHolder end !!");
        } catch (Exception e) {
            holder.phonenumber.setText("");
            holder.callername.setText("");
            holder.timeview.setText("");
            holder.dateview.setText("");
            AndroidLogger.error(1, TAG, "CallLogsAdapter onBindViewHolder", e);
            e.printStackTrace();
        }
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AndroidLogger.log(5, TAG, "CallLogsAdapter onCreateViewHolder start view type is =======" + viewType);
        View callDataLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_history_item, parent, false);
        AndroidLogger.log(5, TAG, "CallLogsAdapter onCreateViewHolder end !!");
        return new CallHistoryViewHolder(callDataLayoutView);
    }

    /**
     * Holds a row's views and turns a tap on the whole row into a passingData call.
     */
    public class CallHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView contactpic;
        ImageView arrowicon;
        TextView callername, phonenumber, dateview, timeview;
        String caller_name;

        CallHistoryViewHolder(View itemView) {
            super(itemView);
            systemPermission = new SystemPermission(itemView.getContext());
            contactpic = itemView.findViewById(R.id.history_contactpic);
            arrowicon = itemView.findViewById(R.id.history_arrow);
            callername = itemView.findViewById(R.id.history_contactname);
            phonenumber = itemView.findViewById(R.id.history_contactnumber);
            dateview = itemView.findViewById(R.id.history_day);
            timeview = itemView.findViewById(R.id.history_time);
            settingFont(itemView);
            itemView.setOnClickListener(this);
        }

        private void settingFont(View view) {
            FontConverter.convertFontForFastWay(view.getContext(), callername);
            FontConverter.convertFontForFastWay(view.getContext(), dateview);
            FontConverter.convertFontForFastWay(view.getContext(), timeview);
        }

        /**
         * Passes the clicked record's number to the info click listener.
         *
         * @param itemView the clicked row.
         */
        @Override
        public void onClick(View itemView) {
            try {

                if (infoClickListener != null) {
                    // getAdapterPosition returns NO_POSITION (-1) for a row being removed.
                    // list.get(-1) then throws, and the catch logs it.
                    int position = getAdapterPosition();
                    CallLoggerRecords callLog = callLoggerRecordsArrayList.get(position);
                    String number = callLog.getNumber();
                    infoClickListener.passingData(number);
                }
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "CallLogsAdapter onClick", e);
                e.printStackTrace();
            }
        }

    }

    /**
     * The first argument carries the contact's photo URI from onBindViewHolder. An empty value or
     * the noPhotoURI marker shows the unknown contact image. Any exception, including one from a
     * null value, also falls back to that image.
     */
    public ImageView setImage(String phoneNo, ImageView imageView) {
        try {
            if (!(phoneNo.isEmpty()) && !(phoneNo.equals("noPhotoURI"))) {
                Uri imageUri = Uri.parse(phoneNo);
                imageView.setImageURI(imageUri);
            } else if (phoneNo.isEmpty() || phoneNo.equals("noPhotoURI")) {
                imageView.setImageResource(R.drawable.unknown_contact);
            }
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.unknown_contact);
            e.printStackTrace();
        }
        return imageView;
    }
}
