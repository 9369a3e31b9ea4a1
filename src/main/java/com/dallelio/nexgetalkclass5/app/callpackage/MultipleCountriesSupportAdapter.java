/*
 * Binds a list of Country items to ListView rows, each showing the country's flag and its name
 * followed by the dial code in parentheses.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelio.fastway.R;

import java.util.ArrayList;

import utility.AndroidLogger;

public class MultipleCountriesSupportAdapter extends ArrayAdapter<Country> {
    ArrayList<Country> countryArrayList;

    public MultipleCountriesSupportAdapter(Context context, int i, ArrayList<Country> countryArrayList) {
        super(context, i, countryArrayList);
        new ArrayList();
        // The same list reference is given to ArrayAdapter, which serves getItem and the row
        // count.
        this.countryArrayList = countryArrayList;
        AndroidLogger.log(5, "adapter", countryArrayList.size() + "");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is not reused; a
        // null item leaves the image and text as the layout defines them.
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.global_countries, viewGroup, false);
        Country item = getItem(i);
        ImageView imageView = rowView.findViewById(R.id.flag_global_image_view);
        if (item != null) {
            imageView.setImageResource(item.getFlag());
        }
        TextView textView = rowView.findViewById(R.id.country_name_global_text_view);
        if (item != null) {
            // A name "Peru" with dial code "+51" shows as "Peru  (+51)", with two spaces before
            // the bracket.
            textView.setText(item.getName() + "  (" + item.getDialCode() + ")");
        }
        return rowView;
    }
}
