// Stand-in for the country code picker library's CountryCodePicker (com.rilixtech), which no
// reachable registry serves: a text view showing one calling code, "+1" unless the layout gives
// another text (android:text="+44"). The user cannot pick a different one.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountryCodePicker extends AppCompatTextView {

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("+1");
        }
    }

    /**
     * The calling code without its plus sign, for example "44".
     */
    public String getSelectedCountryCode() {
        return getText().toString().replace("+", "");
    }
}
