/*
 * Binds the CallDetails records for one number into rows showing duration, a day label, time and a
 * call-type arrow with text. The list is the activity's own ArrayList, so removals made in
 * CallDetails.removeItem appear here once the adapter is notified. The adapter reports back to
 * CallDetails in two ways: getItemCount signals an empty list through CallDetailsListener, and a
 * row tap sends a number through InfoClickListener.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.DateFormatter;
import utility.FontConverter;

/*
    CallDetailsAdapter Adapter class of recyclerview
     */
public class CallDetailsAdapter extends RecyclerView.Adapter<CallDetailsAdapter.CallLogInfoHolder> {
    private ArrayList<CallDetailRecords> callDetailRecords;
    private CallDetailRecords detailRecords;
    private InfoClickListener infoClickListener ;
    private CallDetailsListener callDetailsListener;
    private String TAG = CallDetailsAdapter.class.getSimpleName();

    /**
     * The CallDetails argument is kept only as the empty-list listener; taps go to the separate
     * infoClickListener argument, which CallDetails also fills with itself.
     */
    CallDetailsAdapter(ArrayList<CallDetailRecords> data,CallDetails context,InfoClickListener infoClickListener) {
        AndroidLogger.log(5, TAG, "CallDetailsAdapter constructor");
        this.callDetailRecords = data;
        this.infoClickListener = infoClickListener;
        this.callDetailsListener = context;
    }

    public class CallLogInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView minutes;
        public TextView time;
        public TextView day;
        public ImageView arrowType;
        public TextView callStatus;


        CallLogInfoHolder(View view) {
            super(view);
            AndroidLogger.log(5, TAG, "CallDetailsAdapter CallLogInfoHolder start");
            arrowType = view.findViewById(R.id.moredetails_arrow);
            callStatus = view.findViewById(R.id.moredetails_callinfo);
            minutes = view.findViewById(R.id.moredetails_mins);
            time = view.findViewById(R.id.moredetails_time);
            day = view.findViewById(R.id.moredetails_day);
            // The holder registers itself on the whole row, so a tap anywhere on it runs onClick.
            itemView.setOnClickListener(this);
            settingFont(view);

        }

        /**
         * Only the day and call status labels get the app font; minutes and time keep the font
         * from the layout.
         */
        private void settingFont(View view){
            FontConverter.convertFontForFastWay(view.getContext(),day);
            FontConverter.convertFontForFastWay(view.getContext(),callStatus);

        }

        @Override
        public void onClick(View view) {
            infoClickListener.passingData( detailRecords.getNumber());
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView queries the count whenever it lays out or updates. An empty list, whether
        // from an empty query or after the last swipe-delete, therefore makes the activity finish
        // on the next check.
        if(callDetailRecords.size() == 0){
            callDetailsListener.callLogIsEmpty();
        }
        return callDetailRecords.size();
    }

    @Override
    public void onBindViewHolder(CallLogInfoHolder holder, int position) {
        AndroidLogger.log(5, TAG, "CallDetailsAdapter onBindViewHolder start");
        String day = "";
        detailRecords = callDetailRecords.get(position);
        holder.minutes.setText(detailRecords.getDuration());
        // Dates are compared as strings, so the stored date has to use the same format
        // DateFormatter returns for today and yesterday; any other date is reformatted by
        // getPreviousDate.
        if (DateFormatter.getInstance().getTodayDate().equals(detailRecords.getDate())) {
            AndroidLogger.log(Log.DEBUG, TAG, "Today Date");
            day = "Today";
        } else if (DateFormatter.getInstance().getYesterdayDate().equals(detailRecords.getDate())) {
            AndroidLogger.log(Log.DEBUG, TAG, " Yesterday Date");
            day = "Yesterday";
        } else {
            day = DateFormatter.getInstance().getPreviousDate(detailRecords.getDate());
            AndroidLogger.log(Log.DEBUG, TAG, " Previousday Date" + day);
        }
        holder.time.setText(DateFormatter.getInstance().getTimeFormat(detailRecords.getTime()));
        holder.day.setText(day);

        // The stored call type string chooses the arrow and label; any value other than the three
        // listed shows the missed call arrow and text.
        switch (detailRecords.getCallType()) {
            case "setoutgoingcallArrow":
                holder.arrowType.setImageResource(ImageDrawable.getDrawable("Outgoing Call Arrow"));
                holder.callStatus.setText(R.string.outgoing_call);
                break;
            case "setIncomingcallarrow":
                holder.arrowType.setImageResource(ImageDrawable.getDrawable("Incoming Call Arrow"));
                holder.callStatus.setText(R.string.incoming_call);
                break;
            case "setoutgoingnotconnectedcallArrow":
                holder.arrowType.setImageResource(ImageDrawable.getDrawable("Not Connected Arrow"));
                holder.callStatus.setText(R.string.not_connected);
                break;
            default:
                holder.arrowType.setImageResource(ImageDrawable.getDrawable("Missed Call Arrow"));
                holder.callStatus.setText(R.string.missed_call);
                break;
        }

    }

    @Override
    public CallLogInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AndroidLogger.log(5, TAG, "CallDetailsAdapter onCreateViewHolder start");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row layout's parameters apply.
        View v = inflater.inflate(R.layout.more_details_recycleview, parent, false);

        CallLogInfoHolder viewHolder = new CallLogInfoHolder (v);
        return viewHolder;
    }

}
