/*
 * Builds and shows the settings menu: it reads feature flags from encrypted shared preferences,
 * turns them into an ordered list of text labels, and shows each label as a row with an icon. A
 * tap on a row opens the matching activity, or a logout confirmation. The same settingArrayList
 * instance backs the adapter and is indexed by the click listener. Each label string must
 * therefore match the case strings in both the click switch and the row-binding switch.
 * onCreateView must fill the list before it builds the adapter, because the adapter's constructor
 * hands the list to ArrayAdapter.
 */
package com.dallelio.nexgetalkclass5.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.billing.BillingActivity;
import com.dallelio.nexgetalkclass5.app.callrecording.UserCallRecordingDetailsRecyclerView;
import com.dallelio.nexgetalkclass5.app.vasservices.ShowAllVasServiceActivity;
import com.dallelio.nexgetalkclass5.app.voicemail.UserVoiceMailDetailsRecyclerView;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.ImageResize;

/**
 * The type Setting class.
 */


public class SettingsClass extends Fragment {

    /**
     * Root of the inflated layout; the title, status-bar and list setup all read from it, so it
     * must be assigned before they run.
     */
    private View mainView;
    private ListView settingsList;
    /**
     * Menu labels in display order; a list position from a tap or from getView indexes straight
     * into it.
     */
    private ArrayList<String> settingArrayList;
    private SettingAdapter settingAdapter;

    /**
     * Changing the status bar color as per the fast way app theme color.
     */
    private void changeNotificationBarColor() {
        // getActivity() needs the fragment to be attached, which holds while onCreateView runs.
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(mainView.getContext(), R.color.fast_way_red_dark));
    }



    /**
     * adding all the configured Setting value in arraylist.
     *
     * @return - ArrayList<String> containing Setting.
     */
    private ArrayList<String> getConfiguredSettings() {
        ArrayList<String> tArrayList = new ArrayList<String>();

        // Every flag is stored as a string and parsed with Boolean.parseBoolean, so a missing key
        // (default "" or "false") or any value other than a case-insensitive "true" reads as
        // false.
        SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(getContext(),getResources().getString(R.string.app_preferences));
        boolean showCallHistory = Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_cdr), ""));
        boolean showTransferAmount = Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_transfer_amount), ""));
        boolean showTopup = Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_recharge), ""));
        Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_package), "false"));
        boolean isCmsEnabled = Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_cms), "false"));
        boolean isVoiceMailEnabled = Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_voicemail), "false"));
        boolean isCallRecordEnabled = Boolean.parseBoolean(sharedPref.getString(getContext().getResources()
                .getString(R.string.show_call_recording), "false"));


             // Whether this row appears comes from a DialerProperties flag, not from the
             // preferences read above.
             if(DialerProperties.SHOW_USER_ACCOUNT_DETAILS){
            tArrayList.add("Account Details");
             }
            // Billing appears if any one of its three features is on. For example, show_cdr
            // "false", show_transfer_amount "true" and show_recharge missing still add Billing.
            if(showCallHistory || showTransferAmount || showTopup)
            tArrayList.add("Billing");
            if(isVoiceMailEnabled) tArrayList.add("Voicemail");
             if(isCmsEnabled) tArrayList.add("Call Management Services");
             if(isCallRecordEnabled) tArrayList.add("Call Recordings");
            // About and Logout are always appended last, so the list is never empty. With every
            // flag off it is exactly ["About", "Logout"].
            tArrayList.add("About");
            tArrayList.add("Logout");
        return tArrayList;
    }

    /**
     * Method to connect the list view instance from XML.
     *
     * @param view - main view
     */
    private void initializeViews(View view) {
        // This must run before settingsList.setAdapter in onCreateView, or the list field is still
        // null there.
        settingsList = view.findViewById(R.id.setting_list_view);
    }

    /**
     * @return SettingsClass - class instance
     */
    public static SettingsClass newInstance() {
        // Factory that passes no arguments bundle, so the fragment builds all its state in
        // onCreateView.
        return new SettingsClass();
    }

    /**
     * helper method to set settings screen title as per the theme property.
     */
    private void setSettingTitleAndColor() {

        // If the header or title view is missing, findViewById returns null and the resulting
        // exception is caught and logged here. onCreateView then still goes on to build the list.
        try{
            View parentLinearLayoutColor = mainView.findViewById(R.id.header);
            parentLinearLayoutColor.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView titleText = parentLinearLayoutColor.findViewById(R.id.title);


            titleText.setText(R.string.setting_heading);
            titleText.setTextColor(getResources().getColor(R.color.white));

            // This later call replaces the background colour set above, so the header ends up
            // fast_way_red.
            parentLinearLayoutColor.setBackgroundColor(getResources().getColor(R.color.fast_way_red));



        }catch (Exception e)
        {
            AndroidLogger.error(1, "SettingsClass", "setButtonImage", e);
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mainView = inflater.inflate(R.layout.setting_class, container, false);


        // These two calls read mainView, so they must follow the inflate call.
        setSettingTitleAndColor();
        changeNotificationBarColor();
        initializeViews(mainView);
        // The list must be filled before the adapter is constructed on the next line, since that
        // constructor passes it to ArrayAdapter.
        settingArrayList = getConfiguredSettings();

        settingAdapter = new SettingAdapter(mainView.getContext());
        //Set adapter on list view
        settingsList.setAdapter(settingAdapter);

        settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentview, View view, int pos, long arg3) {
                // pos is the row index, which matches the position in settingArrayList because the
                // adapter is backed by that same list.
                String clickedText = settingArrayList.get(pos);
                Intent intent = null;
                // The case strings must match the labels added in getConfiguredSettings exactly; a
                // label with no case here leaves intent null, and the tap does nothing.
                switch (clickedText) {
                    case "Account Details":
                        intent = new Intent(getContext(), AccountDetails.class);
                        break;
                    case "Voicemail":
                        intent = new Intent(getContext(), UserVoiceMailDetailsRecyclerView.class);
                        break;
                    case "Call Recordings":
                        intent = new Intent(getContext(), UserCallRecordingDetailsRecyclerView.class);
                        break;
                    case "About":
                        intent = new Intent(getContext(), AboutActivity.class);
                        break;
                    // Logout starts no activity; it only shows a confirmation alert through
                    // AlertClass with type 2.
                    case "Logout":
                        AndroidLogger.log(Log.WARN,"logout clicked","User trying to logout??");
                        AlertClass.alertMethod(getContext(), "Do you want to Logout?","", 2);
                        break;
                    case "Billing":
                        intent = new Intent(getContext(), BillingActivity.class);
                        break;
                    case "Call Management Services":
                        intent = new Intent(getContext(), ShowAllVasServiceActivity.class);
                        break;
                    default:
                        break;
                }
                // Only Logout and unmatched labels leave intent null, so every other label starts
                // its activity.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        return mainView;
    }


    /**
     * Adapter class for setting list view.
     */
    class SettingAdapter extends ArrayAdapter<String> {

        /**
         * Kept for the ViewHolder, which builds an ImageResize from it for each row.
         */
        private Context context;

        /**
         * Instantiates a new Setting adapter.
         *
         * @param context the context
         */
        public SettingAdapter(Context context) {
            // Passing the fragment's list makes the adapter's item count follow settingArrayList's
            // size.
            super(context, R.layout.list_view_item, settingArrayList);
            this.context = context;
        }

        /**
         * getView inflates a new row on every call and does not reuse convertView; the annotation
         * silences the lint warning about that.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_view_item, parent, false);
            // Reads the label from the outer fragment's list, not through ArrayAdapter.getItem;
            // both are the same list object.
            String serviceName = settingArrayList.get(position);
            SettingAdapter.ViewHolder viewHolder = new SettingAdapter.ViewHolder();
            viewHolder.setServiceName(convertView, serviceName);
            return convertView;
        }

        /**
         * A new holder is created for each getView call and is never stored on the row, so it only
         * serves to bind the row's views once.
         */
        private class ViewHolder {
            public TextView serviceName;
            public ImageView serviceImage;
            public ImageView serviceRightArrow;
            public Switch serviceEnableDisable;

            /**
             * Looks up the row's views, sets the label text at size 16, hides the switch, then
             * picks the icons by label.
             */
            public void setServiceName(View view, String tServiceName) {
                ImageResize imageResize = new ImageResize(context);
                serviceName = view.findViewById(R.id.service_name);
                serviceName.setTextSize(16f);
                serviceName.setText(tServiceName);
                serviceImage = view.findViewById(R.id.service_image);
                serviceRightArrow = view.findViewById(R.id.service_right_arrow);
                serviceEnableDisable = view.findViewById(R.id.service_switch);
                serviceEnableDisable.setVisibility(View.GONE);

                // Each label maps to an ImageDrawable key, either the label itself or a different
                // key such as "User Account" for Account Details. The service icon is drawn at
                // size 14 and the right arrow at 20.
                switch (tServiceName) {
                    case "MyPackage":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("International Calling Package"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    case "Call Management Services":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("CMS"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    case "Call Recordings":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable(tServiceName), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    case "Voicemail":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable(tServiceName), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    case "Account Details":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("User Account"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    case "About":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable(tServiceName), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    case "Billing":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable(tServiceName), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        break;
                    // The Logout row hides its separator line with INVISIBLE, which keeps its
                    // space, and sets no right arrow. Its icon is drawn at 16 instead of 14.
                    case "Logout":
                        view.findViewById(R.id.group_item_line).setVisibility(View.INVISIBLE);
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable(tServiceName), 16);
                        break;
                    // A label with no case keeps only its text; both image views stay as the
                    // layout defines them.
                    default:
                        break;
                }
            }
        }
    }
}
