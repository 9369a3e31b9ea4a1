/*
 * Adapter for the plans the user already owns, turning each RecordResponse into one row. Each row
 * shows the package id, the remaining days and the remaining free minutes beside fixed "Days Left"
 * and "Minutes Left" labels. The ViewHolder looks up the row's text views and applies
 * FontConverter's font once, when the holder is created. onBindViewHolder then sets each view's
 * background from ImageDrawable and writes the text for the record at that position. The list and
 * context are the references handed to the constructor.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.FontConverter;

class MyPlansAdapter extends RecyclerView.Adapter<MyPlansAdapter.ViewHolder> {
    private Context context;
    String TAG = MyPlansAdapter.class.getSimpleName();
    /**
     * The row count and row data come from this list; the constructor replaces the initial empty
     * list with the caller's list.
     */
    ArrayList<RecordResponse> recordResponseArrayList = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView packageNameTextView;
        TextView remainingDaysLabel;
        TextView remainingDaysTextView;
        TextView remainingFreeMinsTextView;
        TextView remainingMinutesLabel;

        /**
         * initializeView must run before changeFont, because the font is applied to the views that
         * it finds.
         */
        public ViewHolder(View view) {
            super(view);
            initializeView();
            changeFont();
        }

        private void changeFont() {
            FontConverter.convertFontForSSH(this.itemView.getContext(), this.packageNameTextView);
            FontConverter.convertFontForSSH(this.itemView.getContext(), this.remainingDaysTextView);
            FontConverter.convertFontForSSH(this.itemView.getContext(), this.remainingFreeMinsTextView);
            FontConverter.convertFontForSSH(this.itemView.getContext(), this.remainingDaysLabel);
            FontConverter.convertFontForSSH(this.itemView.getContext(), this.remainingMinutesLabel);
        }

        private void initializeView() {
            this.packageNameTextView = this.itemView.findViewById(R.id.package_name_text_view);
            this.remainingDaysTextView = this.itemView.findViewById(R.id.remaining_days_text_view);
            this.remainingFreeMinsTextView = this.itemView.findViewById(R.id.remaining_mins_text_view);
            this.remainingDaysLabel = this.itemView.findViewById(R.id.remaining_days_label);
            this.remainingMinutesLabel = this.itemView.findViewById(R.id.remaining_mins_label);
        }
    }

    /**
     * The context is kept to load row backgrounds during binding.
     */
    public MyPlansAdapter(ArrayList<RecordResponse> recordResponseArrayList, Context context) {
        this.recordResponseArrayList = recordResponseArrayList;
        this.context = context;
        AndroidLogger.log(5, this.TAG, "size of response in adapter" + this.recordResponseArrayList.size());
        AndroidLogger.log(5, this.TAG, "size of response in constructor" + recordResponseArrayList.size());
    }

    @Override
    public int getItemCount() {
        return this.recordResponseArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        RecordResponse recordResponse = this.recordResponseArrayList.get(i);
        // The package id is used as the row's display name.
        viewHolder.packageNameTextView.setText(recordResponse.getPackageId());
        viewHolder.packageNameTextView.setText(recordResponse.getPackageId());
        new ImageDrawable();
        TextView minutesLabel = viewHolder.remainingMinutesLabel;
        // Labels get the "Cell Shape" drawable and values get "Cell Shape White", each resolved by
        // name through ImageDrawable and loaded again on every bind.
        minutesLabel.setBackground(this.context.getResources().getDrawable(ImageDrawable.getDrawable("Cell Shape")));
        TextView daysLabel = viewHolder.remainingDaysLabel;
        daysLabel.setBackground(this.context.getResources().getDrawable(ImageDrawable.getDrawable("Cell Shape")));
        TextView daysValue = viewHolder.remainingDaysTextView;
        daysValue.setBackground(this.context.getResources().getDrawable(ImageDrawable.getDrawable("Cell Shape White")));
        TextView minutesValue = viewHolder.remainingFreeMinsTextView;
        minutesValue.setBackground(this.context.getResources().getDrawable(ImageDrawable.getDrawable("Cell Shape White")));
        // Only exactly 1 takes the singular form: 1 gives "1 Day", while 0 gives "0 Days" and 30
        // gives "30 Days".
        if (recordResponse.getRemainingDays() == 1) {
            TextView daysTextView = viewHolder.remainingDaysTextView;
            StringBuilder sb = new StringBuilder();
            sb.append(recordResponse.getRemainingDays());
            sb.append(" Day");
            daysTextView.setText(sb.toString());
        } else {
            TextView daysTextView = viewHolder.remainingDaysTextView;
            StringBuilder sb = new StringBuilder();
            sb.append(recordResponse.getRemainingDays());
            sb.append(" Days");
            daysTextView.setText(sb.toString());
        }
        // -1 free minutes means the package is unlimited
        if (recordResponse.getRemainingFreeMins() == -1) {
            viewHolder.remainingFreeMinsTextView.setText("Unlimited");
        } else if (recordResponse.getRemainingFreeMins() == 1) {
            TextView minsTextView = viewHolder.remainingFreeMinsTextView;
            StringBuilder sb = new StringBuilder();
            sb.append(recordResponse.getRemainingFreeMins());
            sb.append(" Minute");
            minsTextView.setText(sb.toString());
        } else {
            TextView minsTextView = viewHolder.remainingFreeMinsTextView;
            StringBuilder sb = new StringBuilder();
            sb.append(recordResponse.getRemainingFreeMins());
            sb.append(" Minutes");
            minsTextView.setText(sb.toString());
        }
        // Label texts are set on every bind, trailing spaces included.
        viewHolder.remainingMinutesLabel.setText("Minutes Left  ");
        viewHolder.remainingDaysLabel.setText("Days Left ");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every position uses the same row layout, inflated without attaching it to the parent, as
        // RecyclerView requires.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_your_plans_recycler_view_item, viewGroup, false));
    }
}
