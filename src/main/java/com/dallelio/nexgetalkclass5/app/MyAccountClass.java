/*
 * Account screen fragment that shows the call balance, an Add Money button and a list of service
 * rows that each open another activity. onCreateView inflates the layout, binds the views, shows a
 * progress bar that also blocks touches, fills the list and asks CommunicationManager for the
 * balance with this fragment as the listener. The success and failure callbacks hide the progress
 * bar and then either show the balance text or raise an alert. One label list, built by
 * addAllService, is shared by the adapter rows and the click handler, which both index it by
 * position. A network receiver is registered in onResume and unregistered in onPause, so those two
 * calls must stay paired.
 */
package com.dallelio.nexgetalkclass5.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpackage.AccountActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.AddMoneyActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.CountriesActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.CustomerServiceActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.DisplayNotificationActivity;
import com.dallelio.nexgetalkclass5.app.callpackage.FundTransfer;
import com.dallelio.nexgetalkclass5.app.callpackage.MyPlansRecyclerView;
import com.dallelio.nexgetalkclass5.app.callpackage.RechargeActivity;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallPackageBalanceListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;

import java.util.ArrayList;
import java.util.Objects;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;

public class MyAccountClass extends Fragment implements CallPackageBalanceListener {
    private static final String TAG = MyAccountClass.class.getSimpleName();
    private Button addMoneyButton;
    private ProgressBar progressBar;
    private TextView balanceTextView;
    private TextView balanceValueTextView;
    private View mainView;
    /**
     * Rebuilt by each addAllService call, and that same list object is handed to the adapter, so
     * row position N, the adapter item N and the clicked label N always agree.
     */
    private ArrayList<String> myAccountClassServiceNames;
    /**
     * A new receiver is created in every onResume and is the one unregistered in the following
     * onPause.
     */
    NetworkChangeReceiver networkChangeReceiver;
    ImageView notificationIcon;

    /**
     * Opens a new DatabaseHelper on each call and counts the rows returned by getAllOfferAlerts;
     * zero means no stored offer alerts.
     */
    private int getTotalOfNotification() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        return (databaseHelper.getAllOfferAlerts().size());
    }

    /**
     * A status bar colour only takes effect when the window draws system bar backgrounds and the
     * translucent status flag is cleared, hence the flag changes before setStatusBarColor.
     * requireNonNull throws if the fragment is not attached.
     */
    private void changeNotificationBarColour() {
        Window window = Objects.requireNonNull(getActivity()).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.fast_way_red_dark));
    }

    /**
     * Returns an empty list unless both DialerProperties.SHOW_PACKAGES and the show_my_account
     * preference in the encrypted preferences are true. For example, with the preference unset it
     * defaults to false, the list stays empty and the screen shows no rows. Otherwise it returns
     * seven labels in a fixed order.
     */
    private ArrayList<String> addAllService() {
        myAccountClassServiceNames = new ArrayList<>();
        SharedPreferences sharedPreferences = EncryptedSharedPref.getEncryptedSharedPref(getContext(), getResources().getString(R.string.app_preferences));
        if (!(DialerProperties.SHOW_PACKAGES &&
                sharedPreferences.getBoolean(getContext()
                        .getResources()
                        .getString(R.string.show_my_account), false)))
            return myAccountClassServiceNames;
        // The click handler and the row icon switch compare these resource strings with literal
        // labels such as "My Plans", so a row only opens a screen or gets an icon when its
        // resource text matches one of those literals exactly.
        myAccountClassServiceNames.add(getResources().getString(R.string.my_plans));
        myAccountClassServiceNames.add(getResources().getString(R.string.international_calling));
        myAccountClassServiceNames.add(getResources().getString(R.string.account_activity));
        myAccountClassServiceNames.add(getResources().getString(R.string.voucher_recharge));
        myAccountClassServiceNames.add(getResources().getString(R.string.transfer_money));
        myAccountClassServiceNames.add(getResources().getString(R.string.customer_service));
        myAccountClassServiceNames.add(getResources().getString(R.string.about));
        return myAccountClassServiceNames;
    }

    /**
     * Clears the FLAG_NOT_TOUCHABLE set by showProgressBar so the window takes touches again, then
     * removes the spinner from the layout.
     */
    private void hideProgressBar() {
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Every lookup goes through mainView, so this must run after the layout is inflated and before
     * any other method that uses these fields.
     */
    private void initializeViews() {
        balanceValueTextView = mainView.findViewById(R.id.call_balance_value_text_view);
        addMoneyButton = mainView.findViewById(R.id.add_money_button);
        balanceTextView = mainView.findViewById(R.id.call_balance_text_view);
        progressBar = mainView.findViewById(R.id.progress_bar);
        notificationIcon = mainView.findViewById(R.id.notification_bell_icon);
        new ImageDrawable();
        notificationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DisplayNotificationActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Takes no arguments and returns a plain new instance, so nothing is passed in through a
     * Bundle.
     */
    public static MyAccountClass newInstance() {
        return new MyAccountClass();
    }

    /**
     * The header background is set twice; the second call wins, so the header ends up
     * fast_way_red.
     */
    private void setHeaderImages() {
        View togglerView = mainView.findViewById(R.id.header);

        togglerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView toolbarTitle = togglerView.findViewById(R.id.title);
        toolbarTitle.setText(getResources().getString(R.string.my_account));
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        togglerView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        RelativeLayout baseLayout = mainView.findViewById(R.id.my_account_constraint_layout);
        baseLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
    }

    private void settingColorForViews() {
        balanceValueTextView.setTextColor(getResources().getColor(R.color.black));
        addMoneyButton.setBackgroundColor(getResources().getColor(R.color.ssh_blue_color));
        addMoneyButton.setTextColor(getResources().getColor(R.color.color_white));
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole host window ignore touches while the balance request is
     * in flight, so each call needs a later hideProgressBar or the clear in onDestroyView.
     */
    private void showProgressBar() {
        Objects.requireNonNull(getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar is hidden only while the fragment is attached, because hideProgressBar
     * calls requireNonNull on getActivity. Concatenating with an empty string turns a null
     * errorMessage into the text "null".
     */
    @Override
    public void getBalanceFailureResponse(String returnCode, String errorMessage) {
        if (getActivity() != null) {
            AndroidLogger.log(5, TAG, "entered progressbar hide case in failure response");
            hideProgressBar();
        }
        AlertClass.alertMethod(getContext(), returnCode, "" + errorMessage, 0);
    }

    /**
     * balanceValueTextView keeps its view reference after detach, so the balance text is still
     * written when getActivity is null and only the progress bar hiding is skipped.
     */
    @Override
    public void getBalanceSuccessResponse(BalanceSuccessResponseObject balanceSuccessResponseObject) {
        if (getActivity() != null) {
            AndroidLogger.log(5, TAG, "entered progressbar hide case in successs response");
            hideProgressBar();
        } else {
            AndroidLogger.log(5, TAG, "progress bar null case");
        }
        balanceValueTextView.setText(balanceSuccessResponseObject.getBalanceStringForDialer());
    }

    /**
     * initializeViews must come first, since the later steps use the view fields, and
     * showProgressBar comes before the request so a callback can hide it. The balance is requested
     * here and again in onStart, so on first display two requests go out and each reply updates
     * the same text.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mainView = inflater.inflate(R.layout.my_account_class, container, false);
        initializeViews();
        showProgressBar();
        setHeaderImages();
        changeNotificationBarColour();
        // Calling addAllService here also fills the field that the item click handler reads.
        MyAccountClass.CallPackageAdapter callPackageAdapter = new MyAccountClass.CallPackageAdapter(getContext(), R.layout.my_account_class_list_item, addAllService());
        CommunicationManager communicationManager = new CommunicationManager(getContext(), this);
        communicationManager.getCallPackageBalance("CallPackageBalance");
        addMoneyButton.setText(getResources().getString(R.string.add_money));
        settingColorForViews();
        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddMoneyActivity.class);
                startActivity(intent);
            }
        });
        balanceTextView.setText(getResources().getString(R.string.my_balance));
        ListView callPackageListView = mainView.findViewById(R.id.my_account_list_view);
        callPackageListView.setAdapter(callPackageAdapter);
        callPackageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Looks up the label at the clicked position; a label that matches no case leaves
                // intent null, so nothing starts. "Logout" shows a confirmation alert instead of
                // opening an activity.
                switch (myAccountClassServiceNames.get(position)) {
                    case "International Calling":
                        intent = new Intent(getContext(), CountriesActivity.class);
                        break;
                    case "Account Activity":
                        intent = new Intent(getContext(), AccountActivity.class);
                        break;
                    case "Recharge":
                        intent = new Intent(getContext(), RechargeActivity.class);
                        break;
                    case "Balance Transfer":
                        intent = new Intent(getContext(), FundTransfer.class);
                        break;
                    case "Customer Support":
                        intent = new Intent(getContext(), CustomerServiceActivity.class);
                        break;
                    case "Logout":
                        AndroidLogger.log(5, "logout clicked", "User trying to logout??");
                        AlertClass.alertMethod(getContext(), "Do you want to Logout?", "", 2);
                        break;
                    case "My Plans":
                        intent = new Intent(getContext(), MyPlansRecyclerView.class);
                        break;
                    case "About":
                        intent = new Intent(getContext(), AboutActivity.class);
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        return mainView;
    }

    @Override
    public void onDestroyView() {
        // Clears the no-touch flag in case the view is torn down before a balance reply arrives,
        // so the host activity is not left ignoring touches.
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidLogger.log(5, TAG, "Checking Wifi or Mobile data start:activity pause");
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on onResume having registered networkChangeReceiver first.
        Objects.requireNonNull(getActivity()).unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for system connectivity broadcasts while the fragment is resumed.
        networkChangeReceiver = new NetworkChangeReceiver();
        Objects.requireNonNull(getActivity()).registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Only calls the superclass; this fragment saves no state of its own.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for the balance each time the fragment starts; the progress bar is not shown on
        // this path, so the reply only refreshes the balance text.
        CommunicationManager communicationManager = new CommunicationManager(getContext(), this);
        communicationManager.getCallPackageBalance("CallPackageBalance");
    }

    /**
     * As an inner class, the adapter reads labels from the fragment's myAccountClassServiceNames,
     * which is the same list passed to super. The textViewResourceId argument is ignored, and the
     * row layout is always my_account_class_list_item.
     */
    class CallPackageAdapter extends ArrayAdapter<String> {
        private Context context;

        CallPackageAdapter(Context context, int textViewResourceId, ArrayList<String> listOfServices) {
            super(context, R.layout.my_account_class_list_item, listOfServices);
            this.context = context;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // a new row view is inflated from the list item layout each time
            LayoutInflater newLayout = LayoutInflater.from(getContext());
            // convertView is ignored, so rows are never recycled and the ViewHolder is not stored
            // as a tag; it only fills this one row.
            View newView = newLayout.inflate(R.layout.my_account_class_list_item, parent, false);
            String serviceName = myAccountClassServiceNames.get(position);
            ViewHolder viewHolder1 = new ViewHolder();
            viewHolder1.setCallPackageServiceName(newView, serviceName);
            return newView;


        }

        /**
         * Holds the view references for one row; they are assigned in setCallPackageServiceName.
         */
        private class ViewHolder {
            TextView callPackageServiceName;
            ImageView arrowImage;
            ImageView serviceImage;

            /**
             * Applies the custom font and the label, then picks the icon by the exact label text.
             * "Logout" passes 16 as the last argument to setImage while the others pass 7, and an
             * unmatched label keeps the layout's default image.
             */
            void setCallPackageServiceName(View newView, String serviceName) {
                ImageResize imageResize = new ImageResize(context);
                this.callPackageServiceName = newView.findViewById(R.id.my_package_service_name);
                FontConverter.convertFontForSSH(context, this.callPackageServiceName);
                this.callPackageServiceName.setText(serviceName);
                this.serviceImage = newView.findViewById(R.id.my_package_service_image);
                this.arrowImage = newView.findViewById(R.id.service_my_package_right_arrow);
                switch (serviceName) {
                    case "International Calling":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("International Calling Package"), 7);
                        break;
                    case "Account Activity":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("Account Activity"), 7);
                        break;
                    case "Recharge":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("Recharge"), 7);
                        break;
                    case "Balance Transfer":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("Fund Transfer"), 7);
                        break;
                    case "Customer Support":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("Customer Service"), 7);
                        break;
                    case "Logout":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("Logout"), 16);
                        break;
                    case "My Plans":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("My Plans"), 7);
                        break;
                    case "About":
                        imageResize.setImage(this.serviceImage, ImageDrawable.getDrawable("About"), 7);
                        break;
                }

                View view = newView.findViewById(R.id.service_switch);
                // INVISIBLE rather than GONE keeps the switch's space, so the arrow and text stay
                // aligned as in the layout.
                view.setVisibility(View.INVISIBLE);
            }

        }
    }
}
