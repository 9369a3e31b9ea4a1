/*
 * ArrayAdapter that shows up to four add-money amounts as buttons and tracks which one is
 * selected. A tap records the row's position, sends that record's pattern id to the
 * PatternIdListener, and redraws the list so the highlight moves.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyRecordResponse;

import java.util.List;

import utility.FontConverter;

public class CostAdapter extends ArrayAdapter<AddMoneyRecordResponse> {

    private PatternIdListener patternIdListener;
    /**
     * -1 means there has been no tap yet; getView then highlights row 0 when there is more than
     * one record.
     */
    private int selectedItemPosition = -1;
    private List<AddMoneyRecordResponse> addMoneyRecordResponseList;
    private Context context;

    public CostAdapter(Context context, PatternIdListener patternIdListener, int resource, List<AddMoneyRecordResponse> addMoneyRecordResponseList) {
        super(context, resource, addMoneyRecordResponseList);
        this.patternIdListener = patternIdListener;
        this.addMoneyRecordResponseList = addMoneyRecordResponseList;
        this.context = context;
    }

    @Override
    public int getCount() {

        // Caps the rows at four: 3 records show 3 rows, and 6 records show only the first 4.
        if (addMoneyRecordResponseList.size() <= 4) {
            return addMoneyRecordResponseList.size();
        } else if (addMoneyRecordResponseList.size() > 4) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so the code below sets both colours and the text on every bind
        // instead of relying on the old row's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cost_list_item, parent, false);
        }

        final AddMoneyRecordResponse addMoneyRecordResponse = addMoneyRecordResponseList.get(position);
        Button button = ((Button) convertView.findViewById(R.id.cost_button));
        FontConverter.convertFontForSSH(context, button);

        int buttonBgColor;
        // && binds tighter than ||, so a row is highlighted if it is the tapped row, or if nothing
        // has been tapped yet, it is row 0, and the list has more than one record. A single record
        // stays unhighlighted until it is tapped.
        if (selectedItemPosition == position || (selectedItemPosition == -1 && position == 0) && addMoneyRecordResponseList.size() != 1) {
            buttonBgColor = context.getResources().getColor(R.color.ssh_blue_color);
            button.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            buttonBgColor = context.getResources().getColor(R.color.color_white);
            button.setTextColor(context.getResources().getColor(R.color.ssh_blue_color));
        }
        button.setBackgroundColor(buttonBgColor);
        button.setText(addMoneyRecordResponse.getFinalAmountFormatted());


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own position; notifyDataSetChanged redraws every row,
                // which clears the previous highlight.
                selectedItemPosition = position;
                patternIdListener.getPatternId(addMoneyRecordResponse.getPatternId());

                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
