/*
 * Feeds the country list view from two lists. countriesList is the caller's own list, mutated in
 * place to hold the visible rows. countriesListForFilter is a private snapshot of the full
 * contents, taken at construction. filter rebuilds countriesList from the snapshot, while
 * getCount, getItem and getView read only countriesList. Each bound row shows the name with its
 * dial code and flag, and a tap opens InternationalCallingRecyclerView for that country.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelio.fastway.R;

import java.util.ArrayList;
import java.util.Locale;

import utility.AndroidLogger;

public class CountriesAdapter extends BaseAdapter {
    ArrayList<Country> countriesList;
    private ArrayList<Country> countriesListForFilter;

    /**
     * Copies the list once here, so countries added to it afterwards never appear after filtering.
     * A null list gives an empty snapshot.
     */
    public CountriesAdapter(Activity activity, int resource, ArrayList<Country> countriesList) {
        this.countriesList = countriesList;
        this.countriesListForFilter = new ArrayList<>();
        if (countriesList != null)
            this.countriesListForFilter.addAll(countriesList);
    }

    /**
     * Both sides are lowercased with the default locale, and only names are matched, by substring.
     * For example, "ind" keeps "India" and "Indonesia" but not "+91". An empty query restores
     * every country. Results keep the snapshot's order, and notifyDataSetChanged redraws the list.
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        countriesList.clear();
        if (charText.length() == 0) {
            countriesList.addAll(countriesListForFilter);
        } else {
            for (Country wp : countriesListForFilter) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    countriesList.add(wp);

                }
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return countriesList.size();
    }

    @Override
    public Country getItem(int position) {
        return countriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public ImageView countryFlagImageView;
        public TextView titleTextView;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.list_item_countries, parent, false);
            holder = new ViewHolder();
            holder.titleTextView = (TextView)  rowView.findViewById(R.id.country_name_text_view);
            holder.countryFlagImageView = (ImageView)   rowView.findViewById(R.id.flag_image_view);
            rowView.setTag(holder);
            AndroidLogger.log(Log.WARN, "c adapter", "entered setup data in view object in adapter");
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        try {
            final Country country = getItem(position);
            // Set again on every bind because a recycled row may now show a different country; the
            // listener captures this row's country.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(parent.getContext(), InternationalCallingRecyclerView.class);
                    intent.putExtra("country name",country.getName());
                    intent.putExtra("flag",country.getFlag());
                    // Passes the dial code exactly as stored, plus sign included.
                    intent.putExtra("country code",country.getDialCode());
                    parent.getContext().startActivity(intent);
                }
            });
            // Shows the name followed by the dial code in parentheses, for example "Name   (+44)".
            holder.titleTextView.setText(country.getName() +"   ("+country.getDialCode()+")");
            holder.countryFlagImageView.setImageResource(country.getFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }
}
