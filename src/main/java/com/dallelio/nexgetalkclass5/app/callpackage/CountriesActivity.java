/*
 * Shows a searchable list of countries and reacts to taps on the search field. onCreate inflates
 * the layout, styles the header and status bar, and wires the list view. It then fills
 * countriesList and hands that same list object to CountriesAdapter, and finally hooks the search
 * field. Typed text reaches countriesAdapter.filter, which rewrites countriesList in place, so the
 * activity's list always holds the rows currently shown. This order matters: setUpLayout must find
 * the list view before setDataInViewObjects attaches the adapter, and the adapter must exist
 * before any text change or onResume reaches filter. getCountryFlag and getCountryName look
 * countries up by a dial code given without its plus sign.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.ImageResize;

public class CountriesActivity extends AppCompatActivity {
    /**
     * Built in setDataInViewObjects and read by the search watcher, so it stays null until
     * onCreate has run that step.
     */
    public CountriesAdapter countriesAdapter;
    ListView countriesListView;
    Toolbar toolbar;
    EditText editText;
    String TAG = CountriesActivity.class.getSimpleName();
    /**
     * Shared with the adapter, which clears and refills it on every search, so its contents are
     * the filtered rows, not the full set.
     */
    ArrayList<Country> countriesList = new ArrayList<>();
    String title = "";

    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }

    public void setUpLayout() {
        countriesListView = findViewById(R.id.countries_list_view);
        countriesListView.setFastScrollEnabled(true);
        countriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is read from countriesList, which holds the filtered rows, so it matches
                // the row as displayed.
                AndroidLogger.log(5, "countries activity", countriesList.get(i).getDialCode());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // As we want to give search functionality, we are intercepting those events
        if (id == R.id.action_search) {
            // Consumes only the search item; every other item returns false and is left unhandled
            // here.
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setUpToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar_countries);
            editText = findViewById(R.id.edit_country);
            // Keeps the keyboard closed on entry; the field opens only through the touch handling
            // below.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View view, MotionEvent event) {
                    // On each press the field is made editable and the clear icon is placed in the
                    // end slot, index 2 of getCompoundDrawables.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        editText.setCursorVisible(true);
                        editText.setFocusableInTouchMode(true);
                        editText.setFocusable(true);
                        editText.setCompoundDrawablesWithIntrinsicBounds(null,
                                null,
                                ContextCompat.getDrawable(getApplicationContext(),
                                        ImageDrawable.getDrawable("Clear Icon")), null);
                        if (editText.getCompoundDrawables()[2] == null) {
                            return false;
                        }
                        // Touch landed on the clear icon at the right end
                        if (event.getX() >=
                                (editText.getRight() - editText.getLeft() - editText.getCompoundDrawables()[2].getBounds().width())) {
                            // Tapping the icon on an empty field hides the keyboard and returns
                            // the field to its idle search state. Returning true consumes the
                            // touch so the field does not regain focus. With text present, the
                            // icon only clears it, and the watcher then restores the full list.
                            if (editText.getText().toString().equals("")) {
                                closeKeyboard();
                                return clearAndHideKeyboard();
                            } else {
                                editText.setText("");
                            }
                        }
                    }
                    // Returning false lets the EditText handle the touch as usual, so it takes
                    // focus and shows the keyboard.
                    return false;
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // Runs on every edit, including the programmatic setText("") calls, so
                    // clearing the text always restores the unfiltered list.
                    countriesAdapter.filter(text);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private boolean clearAndHideKeyboard() {
        editText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null);
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(getApplicationContext(), ImageDrawable.getDrawable("Search Icon")),
                null,
                null,
                null);
        editText.setCursorVisible(false);
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        return true;
    }

    // Set data in view
    private void setDataInViewObjects() {
        try {
            AndroidLogger.log(Log.WARN, TAG, "entered setup data in view object");
            // Appends rather than replaces; it is called once from onCreate, so the list holds a
            // single copy of every country.
            countriesList.addAll(Country.getAllCountries());
            countriesAdapter = new CountriesAdapter(this,
                    R.layout.list_item_countries, countriesList);
            countriesListView.setFastScrollEnabled(true);
            countriesListView.setAdapter(countriesAdapter);
            AndroidLogger.log(Log.WARN, TAG, "entered setup data in view objectafter setup");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard using the window's decor view token, so it works whichever view
     * holds focus.
     */
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    //code to set content view
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        settingTitleAndColor();
        setUpLayout();
        changeNotificationBarColor();
        setDataInViewObjects();
        setUpToolbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Resetting the state of layout
    @Override
    protected void onResume() {
        // Clearing the text fires the watcher, which calls filter(""). This needs onCreate to have
        // set editText and countriesAdapter.
        super.onResume();
        editText.setText("");
        clearAndHideKeyboard();
    }

    /**
     * Prepends "+" before comparing, so "44" matches a country whose dial code is "+44". Searches
     * Country.getAllCountries() rather than the filtered list, so the search text never affects
     * the result. Returns the first match's flag, or 0 when none matches.
     */
    public int getCountryFlag(String countryCode) {
        String dialCodeWithPlus = "+" + countryCode;
        for (Country country : Country.getAllCountries()) {
            if (dialCodeWithPlus.equals(country.getDialCode())) {
                return country.getFlag();
            }
        }
        return 0;
    }

    // getting country name by dial code
    public String getCountryName(String dialCode) {
        String dialCodeWithPlus = "+" + dialCode;
        for (Country country : Country.getAllCountries()) {
            AndroidLogger.log(Log.WARN, "countries out", dialCode);
            if (dialCodeWithPlus.equals(country.getDialCode())) {
                AndroidLogger.log(Log.WARN, "countries if", dialCode + country.getDialCode());
                return country.getName();
            }
        }
        return null;
    }

    /**
     * Sets the header colour and the title text, sizes the back-button image, and makes the back
     * button finish the activity. Any failure is logged and skipped, so the screen still opens.
     */
    private void settingTitleAndColor() {
        try {
            View appBar = findViewById(R.id.header);
            ImageResize imageResize = new ImageResize(this);
            appBar.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView title = appBar.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.international_calling));
            ImageView backButton = appBar.findViewById(R.id.back_button);
            imageResize.setImage(backButton, ImageDrawable.getDrawable("Back Button"), 13);
            backButton.setOnClickListener((v) -> finish());
        } catch (Exception e) {
            AndroidLogger.error(1, "show package details", "setButtonImage", e);
            e.printStackTrace();
        }
    }

}
