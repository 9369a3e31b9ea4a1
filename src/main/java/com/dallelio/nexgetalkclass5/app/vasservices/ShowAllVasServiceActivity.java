/*
 * Shows a list of services fetched from the server, where each row carries either an on/off switch
 * or an arrow that opens a detail screen. onCreate reads four stored credentials, closes the
 * screen if all are empty, and otherwise requests the list through CommunicationManager, which
 * answers through the vasServices* listener methods. The list is a static field shared with the
 * adapter, so a later instance reuses it and skips the request while it still has rows. Flipping a
 * switch sends a subscription request and blocks touches and Back until
 * vasServiceSubscribeOrUnSubscribe either stores the new state or rebinds the row to its old one.
 * Detail screens started with request code 7072 return their enabled flag through
 * onActivityResult.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VasServicesResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesRecords;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;

public class ShowAllVasServiceActivity extends AppCompatActivity implements VasServicesResponseListener {
    private static final String TAG = "ShowAllVasServiceActivity";
    private ListView servicesListView = null;
    /**
     * Static, so it outlives this activity. The adapter wraps this same list object, so changes
     * made in place (clear, add, setters) show after notifyDataSetChanged, while a new list object
     * needs setAdapter.
     */
    private static ArrayList<ServiceDetails> listOfServices = new ArrayList<>();
    private CustomAdapter adapter;
    /**
     * Created fresh in onResume and unregistered in onPause, so it is only registered while the
     * screen is in the foreground.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Built in onCreate only when at least one of the four stored credential values is non-empty.
     */
    private VasManager vasManager;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    private AVLoadingIndicatorView progressBar;

    /**
     * Called before super.onCreate. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the
     * translucent status flag cleared, for setStatusBarColor to take effect.
     */
    private void changeNotificationBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }

    /**
     * Drops the shared list. The next onCreate sees null, creates an empty list, and because it is
     * empty sends a fresh request.
     */
    public static void clear()
    {
        listOfServices = null;
    }

    /**
     * Linear search that returns the first row whose ID equals serviceID, or -1 if none does. For
     * example, with rows CW, CF, SPD, "CF" gives 1. serviceID must not be null, since equals is
     * called on it.
     */
    public int findIndexOfServiceID(String serviceID) {
        for (int i = 0; i < listOfServices.size(); i++) {
            ServiceDetails serviceDetails = listOfServices.get(i);
            String localServiceID = serviceDetails.getServiceID();
            AndroidLogger.log(1, "VasRequestType Activity", "findIndexOfServiceID ServiceID " + serviceID +
                    " localServiceID " + localServiceID);
            if (serviceID.equals(localServiceID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Undoes visibleProgressBar: the window takes touches again, and onBackPressed sees GONE and
     * allows Back.
     */
    public void invisibleProgressBar() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7072 is the request code used when the click listener and updateServiceDetails start
        // detail screens, so only those results are handled here.
        if (requestCode == 7072) {
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == RESULT_OK) {
                // The child screen returns the same "Service ID" and "Service Enabled" extras it
                // was given. A missing flag reads as false, and an ID that is not in the list
                // changes nothing.
                String serviceID = data.getStringExtra("Service ID");
                boolean serviceEnabled = data.getBooleanExtra("Service Enabled", false);
                int index = findIndexOfServiceID(serviceID);
                if (index != -1) {
                    listOfServices.get(index).setServiceEnabledByUser(serviceEnabled);
                }
                // Resetting lastPosition to -1 makes every rebound row count as position >
                // lastPosition, so all of them animate up from the bottom.
                adapter.lastPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a subscription request is in progress
        if (progressBar.getVisibility() == View.GONE) {

            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView.
        changeNotificationBarColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vas_layout);
        AndroidLogger.log(5, TAG, "Starting show all services!!");
        // The progress view must be found before setButtonImages, which sets its indicator color.
        progressBar = findViewById(R.id.service_progress);
        setButtonImages();
        progressBar.setVisibility(View.GONE);
        servicesListView = findViewById(R.id.services_list);

        // A non-empty shared list is kept, so rows from an earlier visit show at once when the
        // adapter is set.
        if (listOfServices == null || listOfServices.size() == 0) {
            listOfServices = new ArrayList<>();
        }
        setAdapter();
        // Switch-style services (DND, ABS, ACR, CIB, CW) do nothing on click, because their row is
        // changed through its switch. IDs not listed are ignored. The "Service Display Name" extra
        // is read from the model, where getView's setOtherDetails wrote it when the row was bound.
        servicesListView.setOnItemClickListener((parent, itemClicked, position, id) ->
        {
            ServiceDetails serviceDetails = listOfServices.get(position);
            String serviceID = serviceDetails.getServiceID();
            Intent intent;
            switch (serviceID) {
                case "DND":
                case "ABS":
                case "ACR":
                case "CIB":
                case "CW":
                    break;

                case "CBR":
                case "CB":
                case "FMFM":
                    intent = new Intent(ShowAllVasServiceActivity.this, ServiceDetailsShowerActivity.class);
                    intent.putExtra("Service ID", serviceID);
                    intent.putExtra("Service Name", serviceDetails.getServiceName());
                    intent.putExtra("Service Enabled", serviceDetails.isServiceEnabledByUser());
                    intent.putExtra("Service Admin Enabled", serviceDetails.isServiceEnabledByAdmin());
                    intent.putExtra("Service Display Name", serviceDetails.getServiceDisplayName());
                    startActivityForResult(intent, 7072);
                    break;

                // Started without a result, so a change made on the call forward screen is not
                // copied back into the list by onActivityResult.
                case "CF":
                    intent = new Intent(ShowAllVasServiceActivity.this, CallForwardActivity.class);
                    intent.putExtra("Service ID", serviceID);
                    intent.putExtra("Service Name", serviceDetails.getServiceName());
                    intent.putExtra("Service Enabled", serviceDetails.isServiceEnabledByUser());
                    intent.putExtra("Service Admin Enabled", serviceDetails.isServiceEnabledByAdmin());
                    intent.putExtra("Service Display Name", serviceDetails.getServiceDisplayName());
                    startActivity(intent);
                    break;

                case "SPD":
                    intent = new Intent(ShowAllVasServiceActivity.this, SpeedDialPageActivity.class);
                    intent.putExtra("Service ID", serviceID);
                    intent.putExtra("Service Name", serviceDetails.getServiceName());
                    intent.putExtra("Service Enabled", serviceDetails.isServiceEnabledByUser());
                    intent.putExtra("Service Admin Enabled", serviceDetails.isServiceEnabledByAdmin());
                    intent.putExtra("Service Display Name", serviceDetails.getServiceDisplayName());
                    startActivityForResult(intent, 7072);
                    break;

            }
        });

        // Missing keys read as empty strings.
        SharedPreferences sharedPref = EncryptedSharedPref.getEncryptedSharedPref(this,
                getResources().getString(R.string.app_preferences));
        String opCode = sharedPref.getString(getResources().getString(R.string.opcode), "");
        String subscriberId = sharedPref.getString(getResources().getString(R.string.subscriber_id), "");
        String password = sharedPref.getString(getResources().getString(R.string.password), "");
        String otp_api_server_id = sharedPref.getString(getResources().getString(R.string.otp_api_server_ip), "");
        // The screen closes only when all four values are empty. If, say, only the subscriber ID
        // is stored, it goes on and builds VasManager with empty strings for the rest.
        if (opCode.equals("") && subscriberId.equals("") &&
                password.equals("") && otp_api_server_id.equals("")) {
            finish();
        } else {


            AndroidLogger.log(5, TAG, "Time to get all services!!");

            vasManager = new VasManager(otp_api_server_id, opCode, subscriberId, password);

            mySwipeRefreshLayout = findViewById(R.id.vas_service_swiperefresh);
            // Pull-to-refresh sends the same request as the first load.
            mySwipeRefreshLayout.setOnRefreshListener(this::refreshRequest);

            // The request is sent only for an empty list. Cached rows stay until the user swipes.
            if (listOfServices == null || (listOfServices != null && listOfServices.size() == 0)) {
                refreshRequest();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the exception is caught and only printed.
        try {
            unregisterReceiver(networkChangeReceiver);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver for connectivity-change broadcasts is registered on each resume, matching
        // the unregister in onPause.
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void refreshRequest() {
        AndroidLogger.log(5, TAG, "Sending api request to get services");

        // This activity is passed as both context and listener, so the answer arrives through
        // vasServicesSuccessResponse, vasServicesFailureResponse or vasServicesNetworkFailure.
        CommunicationManager communicationManager =
                new CommunicationManager(this, this);
        communicationManager.getVasServices("VasBasicServices");
        // vasServicesSuccessResponse, vasServicesFailureResponse and vasServicesNetworkFailure turn
        // the refresh spinner off.
        mySwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Builds a new adapter over whatever list object the static field holds right now, which also
     * resets the animation position to -1.
     */
    public void setAdapter() {
        AndroidLogger.log(5, TAG, "Setting adapter!!");
        AndroidLogger.log(5, TAG, "Adapter size: " + listOfServices.size());
        adapter = new CustomAdapter(listOfServices, getApplicationContext());
        servicesListView.setAdapter(adapter);
    }

    /**
     * Sets up the header, back button and colors. The header background is set twice, and the
     * later fast_way_red value is the one that stays.
     */
    public void setButtonImages() {
        ImageResize imageResize = new ImageResize(this);
        View header = findViewById(R.id.header);
        header.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView title = header.findViewById(R.id.title);
        title.setText(R.string.call_management_services);
        ImageView backButton = header.findViewById(R.id.back_button);
        imageResize.setImage(backButton,
                ImageDrawable.getDrawable("Back Button"), 13);
        // While the progress indicator is shown the window ignores touches, so this button cannot
        // bypass the Back guard during a request.
        backButton.setOnClickListener(v -> ShowAllVasServiceActivity.this.finish());
        title.setTextColor(getResources().getColor(R.color.white));
        header.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator_layout);
        coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        progressBar.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
    }

    /**
     * With sendFromHttpResponse true, value is stored as the row's new state. With false, value is
     * replaced by the stored state and nothing is written, so the rebind only resets the switch.
     * For example, if the user turns the CW switch on and the request fails, the stored false is
     * bound again and the switch shows off.
     */
    public void updateServiceDetails(String serviceID, boolean sendFromHttpResponse, boolean value) {
        boolean isServiceEnabledByUser;

        int position = findIndexOfServiceID(serviceID);
        AndroidLogger.log(1, "VasRequestType Activity", "updateServiceDetails position" + position);
        if (position != -1) {
            ServiceDetails serviceDetails = listOfServices.get(position);

            // Without a server response the current state is kept
            if (!sendFromHttpResponse) {
                value = serviceDetails.isServiceEnabledByUser();
            }

            isServiceEnabledByUser = value;

            if (sendFromHttpResponse) {
                serviceDetails.setServiceEnabledByUser(value);
                // A detail screen opens only when the service was just enabled. Disabling only
                // updates the stored flag.
                if ((serviceID.equals("DID") || serviceID.equals("CUG") || serviceID.equals("CB") || serviceID.equals("CF") || serviceID.equals("CBR") || serviceID.equals("FMFM")) && isServiceEnabledByUser) {
                    Intent intent1 = new Intent(ShowAllVasServiceActivity.this, ServiceDetailsShowerActivity.class);
                    intent1.putExtra("Service ID", serviceID);
                    intent1.putExtra("Service Name", serviceDetails.getServiceName());
                    intent1.putExtra("Service Enabled", serviceDetails.isServiceEnabledByUser());
                    intent1.putExtra("Service Admin Enabled", serviceDetails.isServiceEnabledByAdmin());
                    startActivityForResult(intent1, 7072);
                }
            }

            // CW rows are rebound only after a failed request, which sets their switch back to the
            // stored state. After a success their switch keeps whatever state the user gave it.
            if (!serviceID.equals("CW") || !sendFromHttpResponse) {
                adapter.lastPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void vasServiceSubscribeOrUnSubscribe(int code, String status, String reason, String serviceID, boolean value) {
        // Hidden first, so touches and Back come back whatever the outcome.
        invisibleProgressBar();
        // Both checks must pass. A "success" status with another code, or a status other than
        // "success" or "failure", only hides the indicator and leaves the switch as the user set
        // it.
        if (status.equals("success") && code == 200) {
            updateServiceDetails(serviceID, true, value);
        } else if (status.equals("failure")) {
            // Concatenating with "" turns a null reason into the text "null" rather than throwing.
            Snackbar.make(findViewById(R.id.coordinator_layout), "" + reason, Snackbar.LENGTH_SHORT).show();
            AndroidLogger.log(1, "VasRequestType Activity", "onSubscribe_UnSubscribeListener failure");
            // false/false makes updateServiceDetails rebind the row to its stored state, which
            // undoes the switch flip.
            updateServiceDetails(serviceID, false, false);
        }
    }

    @Override
    public void vasServicesFailureResponse(int errorCode, String message) {
        // The spinner stops and the current list is kept unchanged.
        mySwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(ShowAllVasServiceActivity.this, "Unable to get services details from server",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void vasServicesNetworkFailure() {
        // The spinner stops with no message, and the list stays as it was.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void vasServicesSuccessResponse(List<VasServicesRecords> vasServicesRecords) {
        // Cleared in place so the static field still points to the same object, then wrapped in a
        // new adapter that starts with its animation position at -1.
        listOfServices.clear();
        setAdapter();
        mySwipeRefreshLayout.setRefreshing(false);
        // Rows are appended in the server's order. An empty response leaves an empty list.
        for (int i = 0; i < vasServicesRecords.size(); i++) {
            VasServicesRecords vasServicesRecord = vasServicesRecords.get(i);
            ServiceDetails serviceDetails = new ServiceDetails(vasServicesRecord.getServices(),
                    vasServicesRecord.isAdminEnabled(),
                    vasServicesRecord.isEnabled(), vasServicesRecord.getServiceId());
            listOfServices.add(serviceDetails);
        }
        // A single notify after all rows are added redraws the whole list once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Paired with invisibleProgressBar. The visible indicator also makes onBackPressed ignore
     * Back.
     */
    public void visibleProgressBar() {
        // Blocks touches while the request is running
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Inner class, so its row listeners can start requests through the enclosing activity and show
     * its progress indicator.
     */
    class CustomAdapter extends ArrayAdapter<ServiceDetails> {
        Context mContext;
        /**
         * When true, the next switch change is consumed without a request and the flag goes back
         * to false.
         */
        private boolean valueChangeByme = false;
        /**
         * Position of the row bound last. For example, binding row 5 after row 4 animates up from
         * the bottom, and binding row 2 after row 5 animates down from the top.
         */
        private int lastPosition = -1;

        CustomAdapter(ArrayList<ServiceDetails> aList, Context aContext) {
            super(aContext, R.layout.list_view_item, aList);
            mContext = aContext;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceDetails dataModel = getItem(position);
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_item, parent, false);

            viewHolder.setOtherDetails(convertView, dataModel);

            viewHolder.serviceEnableDisable = convertView.findViewById(R.id.service_switch);
            // The "No Records" row has its switch hidden.
            if (dataModel != null && dataModel.getServiceID().equals("No Records")) {
                viewHolder.serviceEnableDisable.setVisibility(View.GONE);
            }

            // Checked before the listener is attached, so binding a row never fires a request.
            viewHolder.serviceEnableDisable.setChecked(dataModel.isServiceEnabledByUser());
            // Each user flip sends a subscription request carrying the row's service ID and the
            // new checked state, then blocks touches until vasServiceSubscribeOrUnSubscribe
            // answers.
            viewHolder.serviceEnableDisable.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                if (!valueChangeByme) {
                    String serviceName = dataModel.getServiceID();
                    CommunicationManager communicationManager =
                            new CommunicationManager(ShowAllVasServiceActivity.this,
                                    ShowAllVasServiceActivity.this,
                                    serviceName, isChecked);
                    communicationManager.getServiceSubscription("SubscribeService");
                    visibleProgressBar();

                } else {
                    valueChangeByme = false;
                }
            }
            );
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
            return convertView;
        }

        /**
         * Created for each bound row and not kept as a view tag. It only groups the lookups for
         * that row.
         */
        private class ViewHolder {
            TextView serviceName;
            Switch serviceEnableDisable;
            ImageView serviceImage;
            ImageView serviceRightArrow;

            /**
             * Resets the switch to visible, the icon to "CMS" and the display name to the server's
             * name, then overrides them for known IDs. IDs not listed keep these defaults.
             */
            void setOtherDetails(View itemView, ServiceDetails dataModel) {
                ImageResize imageResize = new ImageResize(ShowAllVasServiceActivity.this);
                serviceName = itemView.findViewById(R.id.service_name);
                serviceImage = itemView.findViewById(R.id.service_image);
                serviceEnableDisable = itemView.findViewById(R.id.service_switch);
                serviceRightArrow = itemView.findViewById(R.id.service_right_arrow);
                serviceEnableDisable.setVisibility(View.VISIBLE);
                imageResize.setImage(serviceImage, ImageDrawable.getDrawable("CMS"), 14);

                // The display name is stored in the model, because the click listener later reads
                // it from there for the "Service Display Name" extra.
                dataModel.setServiceDisplayName(dataModel.getServiceName());
                switch (dataModel.getServiceID()) {
                    case "ACR":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Anonymous Call Rejection"), 14);
                        serviceEnableDisable.setVisibility(View.VISIBLE);
                        dataModel.setServiceDisplayName("Annoymous Call Rejection");
                        break;

                    case "DND":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Do Not Disturb"), 14);
                        serviceEnableDisable.setVisibility(View.VISIBLE);
                        dataModel.setServiceDisplayName("Do Not Disturb");
                        break;

                    case "CIB":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Caller Id Block"), 14);
                        serviceEnableDisable.setVisibility(View.VISIBLE);
                        dataModel.setServiceDisplayName("Caller ID Block");
                        break;

                    case "CW":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Call Waiting"), 14);
                        serviceEnableDisable.setVisibility(View.VISIBLE);
                        dataModel.setServiceDisplayName("Call Waiting");
                        break;

                    case "ABS":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Absent Subscriber"), 14);
                        serviceEnableDisable.setVisibility(View.VISIBLE);
                        dataModel.setServiceDisplayName("Absent Subscriber");
                        break;

                    // Services with a detail screen show a right arrow and hide the switch, so
                    // they can only be changed through their screen.
                    case "CF":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Call Forward"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        serviceEnableDisable.setVisibility(View.GONE);
                        dataModel.setServiceDisplayName("Call Forward");
                        break;

                    case "CB":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Incoming Call Block"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        serviceEnableDisable.setVisibility(View.GONE);
                        dataModel.setServiceDisplayName("Incoming Call Block");
                        break;

                    case "CBR":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Outgoing Call Bar"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        serviceEnableDisable.setVisibility(View.GONE);
                        dataModel.setServiceDisplayName("Outgoing Call Bar");
                        break;

                    case "SPD":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Speed Dial"), 14);
                        serviceEnableDisable.setVisibility(View.GONE);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        dataModel.setServiceDisplayName("Speed Dial");
                        break;

                    case "FMFM":
                        imageResize.setImage(serviceImage, ImageDrawable.getDrawable("Parallel Ringing"), 14);
                        imageResize.setImage(serviceRightArrow, ImageDrawable.getDrawable("Right"), 20);
                        serviceEnableDisable.setVisibility(View.GONE);
                        dataModel.setServiceDisplayName("Parallel Ringing");
                        break;
                }

                // Set after the switch statement so the per-ID display name is the one shown.
                serviceName.setText(dataModel.getServiceDisplayName());
                FontConverter.convertFontForFastWayDialpadFont(getContext(), serviceName);
            }
        }

    }
}
