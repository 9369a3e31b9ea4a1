package com.dallelio.nexgetalkclass5.app.callpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddressRuleDetail;

import java.util.List;

import utility.AndroidLogger;
import utility.FontConverter;

/**
 * Shows one row per AddressRuleDetail, inflating rate_category for each holder and writing the
 * detail's rate and category into two text views. The list is kept by reference, so its size at
 * each call decides the row count.
 */
public class RateCategoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<AddressRuleDetail> addressRuleDetailsList;

    public RateCategoryRecyclerViewAdapter(List<AddressRuleDetail> addressRuleDetailsList) {
        // The list is kept as given and not copied; it must be non-null, since getItemCount calls
        // size on it.
        this.addressRuleDetailsList = addressRuleDetailsList;
    }

    @Override
    public int getItemCount()
    {
        return addressRuleDetailsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever returns RateCategoryViewHolder.
        RateCategoryViewHolder rateViewHolder = (RateCategoryViewHolder) holder;
        AddressRuleDetail addressRuleDetail = addressRuleDetailsList.get(position);
        // The rate goes to the view bound to category_item_text_view, and the category, two lines
        // below, goes to category_name_text_view.
        rateViewHolder.categoryTextView.setText(addressRuleDetail.getRate());
        AndroidLogger.log(5,"RATECATEGORY",addressRuleDetail.getRate());
        rateViewHolder.rateTextView.setText(addressRuleDetail.getCategory());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rate_category,viewGroup,false);
        return new RateCategoryViewHolder(view);
    }

    private class RateCategoryViewHolder extends RecyclerView.ViewHolder
    {
        private TextView rateTextView;
        private TextView categoryTextView;
        private View dividerView;
        public RateCategoryViewHolder(View itemView)
        {
            super(itemView);
            rateTextView = itemView.findViewById(R.id.category_name_text_view);
            categoryTextView = itemView.findViewById(R.id.category_item_text_view);
            dividerView = itemView.findViewById(R.id.view_1);
            // Fonts are set once, when the holder is created, so recycled rows keep them without
            // being set again on each bind.
            settingFont(itemView);
        }

        private void settingFont(View itemView) {
            FontConverter.convertFontForSSH(itemView.getContext(),rateTextView);
            FontConverter.convertFontForSSH(itemView.getContext(),categoryTextView);
        }

    }
}
