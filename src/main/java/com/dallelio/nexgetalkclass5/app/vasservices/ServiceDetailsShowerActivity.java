/*
 * Shows the number list of one value-added service, lets the user add, change or delete numbers
 * and switch the service on or off, and sends each change to the server through
 * CommunicationManager. onCreate reads the service from the launching Intent's extras, builds the
 * header and the adapter, then calls view() to fetch the current list. Server replies come back
 * through the listener callbacks, which rebuild listOfNumbers and redraw it through
 * CustomNumbersAdapter. After each list reply the list ends with a "No Records" row, which acts as
 * the blank entry for typing a new number. While a request is pending, the progress indicator is
 * shown, the window ignores touches and Back is ignored; the service and subscription replies hide
 * it again.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VasServicesResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesRecords;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationRecords;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;
import com.dallelio.nexgetalkclass5.app.vasservices.callbar.CallBarApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callblock.CallBlockApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.closedusergroup.ClosedUserGroupApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing.DirectInwardDialingApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme.FindMeFollowMeApiResponseListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;

public class ServiceDetailsShowerActivity extends AppCompatActivity implements CallBarApiResponseListener, CallBlockApiResponseListener, FindMeFollowMeApiResponseListener, VasServicesResponseListener,
        DirectInwardDialingApiResponseListener, ClosedUserGroupApiResponseListener {

    private     String                                  TAG                 = "ServiceDetailsShowerActivity";
    /**
     * Created in setButtonImages and used by the adapter's getView for every row icon, so
     * setButtonImages must run before any row is drawn.
     */
    private     ImageResize                             imageResize;
    private     ListView                                numberListView      = null;
    private     ServiceDetails                          serviceDetails      = null;
    /**
     * The same instance is handed to CustomNumbersAdapter, so each change here must be followed by
     * notifyDataSetChanged for the list view to show it.
     */
    private ArrayList<ServiceNumberDetailsRecords> listOfNumbers       = new ArrayList<ServiceNumberDetailsRecords>();
    private     CustomNumbersAdapter                    customNumbersAdapter;
    private     VasManager                              vasManager;
    /**
     * Row index carried across the contact picker round trip: goToContact writes it and
     * onActivityResult reads it.
     */
    private     int                                     position;
    /**
     * Its visibility doubles as the busy flag: the back button and onBackPressed only close the
     * screen while it is GONE.
     */
    private     AVLoadingIndicatorView                  loadingIndicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_service_details_shower);

            final Intent intent = getIntent(); // has the extra details of the particular service
            String serviceId;
            String serviceName;
            String displayName;
            boolean isEnabledByAdmin;
            boolean isEnabledByUser;

            vasManager = VasManager.getNewInstance();

            // With no VasManager instance, the activity closes before any view, adapter or request
            // is set up.
            if (vasManager == null) {
                finish();
            }

            else {
                serviceId = intent.getStringExtra("Service ID");
                serviceName = intent.getStringExtra("Service Name");
                displayName = intent.getStringExtra("Service Display Name");
                // A missing flag reads as false, so a launch without these extras shows the
                // service as off, with grey icons and the switch unchecked.
                isEnabledByUser = intent.getBooleanExtra("Service Enabled", false);
                isEnabledByAdmin = intent.getBooleanExtra("Service Admin Enabled", false);

                // Must be looked up before setButtonImages, which sets its colour, and before
                // makeProgressBarVisible.
                loadingIndicatorView = (com.wang.avi.AVLoadingIndicatorView) findViewById(R.id.service_progress);
                changeNotificationBarColor();
                // Built before setButtonImages, which reads its display name and enabled state for
                // the header.
                serviceDetails = new ServiceDetails(serviceName, displayName, isEnabledByAdmin, isEnabledByUser, serviceId);

                setButtonImages();

                AndroidLogger.log(1, TAG, "Service ID " + serviceId);

                numberListView = findViewById(R.id.service_list);

                // The indicator goes up before view() sends the fetch; the reply handlers hide it
                // again.
                makeProgressBarVisible();
                // The adapter must be attached before view() so the reply has an adapter to
                // notify.
                setAdapter();
                view();
            }
        }

        catch (Exception e) {
            // Any failure during setup is only logged, so the activity can stay open partly built.
            AndroidLogger.error(1, TAG, "oncreate()", e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Opens the contact picker; the chosen number replaces the row at pos
    private void goToContact(int pos) {
        // Kept in a field because the picked contact arrives later in a separate callback.
        position = pos;

        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Request code 1 is the code onActivityResult matches to recognise this pick.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);

                    if (cursor != null) {
                        try {
                        cursor.moveToFirst();
                        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
                        // Strips whitespace, hyphens and plus signs, e.g. "+91 98765-43210"
                        // becomes "919876543210".
                        number = number.replaceAll("\\s", "").replaceAll("-", "").replaceAll("\\+", "");
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                        // setNumber looks up a contact name by itself, and setName then replaces
                        // it with the picker's display name, so this order keeps the picked name.
                        // Only the local row changes; the server gets the number once the row's
                        // tick button is pressed.
                        listOfNumbers.get(position).setNumber(number);
                        listOfNumbers.get(position).setName(name);
                        customNumbersAdapter.notifyDataSetChanged();
                        } finally {
                            // The cursor is closed even when reading a column throws.
                            cursor.close();
                        }
                    }
                }
            }

            catch (Exception e) {
                // Any failure here, including a null result Intent or a missing column, shows this
                // permission message.
                Toast.makeText(this, "You Have to give contact permission", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws each number row with its text field and its contact, delete and tick buttons, reading
     * the enabled state from serviceDetails each time a row is drawn.
     */
    class CustomNumbersAdapter extends ArrayAdapter<ServiceNumberDetailsRecords> {

        private final String TAG        = "Custom Adapter";
        /**
         * Starts at -1 so the first row drawn always uses the up-from-bottom animation.
         */
        private int          lastPosition;

        CustomNumbersAdapter(ArrayList<ServiceNumberDetailsRecords> details) {
            super(ServiceDetailsShowerActivity.this, R.layout.number_row, details);
            this.lastPosition = -1;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(final int position, View convertView, ViewGroup parent) {

            try {

                ServiceNumberDetailsRecords service = getItem(position);
                if (service != null) {
                    final String number = service.getNumber();
                    String name = service.getName();

                    // A new row is inflated on every call and the recycled convertView is ignored,
                    // so the handlers below always belong to this row.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.number_row, parent, false);

                    final AppCompatEditText num = convertView.findViewById(R.id.input_number);

                    // A name of "Unknown" shows the raw number, any other name shows the contact
                    // name, and the "No Records" row always shows an empty field for typing a new
                    // number.
                    if (name.equals("Unknown")) {
                        if (!number.equals("No Records"))
                            num.setText(number);
                        else
                            num.setText("");
                    } else {
                        if (!number.equals("No Records"))
                            num.setText(name);
                        else
                            num.setText("");
                    }

                    final Button deleteNum = convertView.findViewById(R.id.delete_number);
                    final Button editNum = convertView.findViewById(R.id.edit_number);

                    final Button contactNum = convertView.findViewById(R.id.select_contact);

                    // Coloured icons when the user has the service on, grey ones when off. The
                    // click handlers check the same flag, so the grey buttons do nothing.
                    if (serviceDetails.isServiceEnabledByUser()) {
                        imageResize.setImage(contactNum, ImageDrawable.getDrawable("Contact Blue"), 10f, 10f);
                        imageResize.setImage(deleteNum, ImageDrawable.getDrawable("Delete Red"), 10f, 10f);

                        imageResize.setImage(editNum, ImageDrawable.getDrawable("Tick Green"), 10f, 10f);
                    } else {
                        imageResize.setImage(deleteNum, ImageDrawable.getDrawable("Delete Grey"), 10f, 10f);
                        imageResize.setImage(editNum, ImageDrawable.getDrawable("Tick Grey"), 10f, 10f);
                        imageResize.setImage(contactNum, ImageDrawable.getDrawable("Contacts Grey Cms"), 10f, 10f);
                    }

                    contactNum.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (serviceDetails.isServiceEnabledByUser()) {
                                goToContact(position);
                            }
                        }
                    });

                    deleteNum.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The "No Records" row can't be deleted. Only this row's number is
                            // sent as the number to remove.
                            if (serviceDetails.isServiceEnabledByUser() && !number.equals("No Records")) {
                                AndroidLogger.log(1, "Numbers ", "" + number);
                                deleteNumber(new String[]{number});
                                makeProgressBarVisible();
                            }
                        }
                    });

                    editNum.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (serviceDetails.isServiceEnabledByUser()) {
                                // Text that can't be parsed as a number falls back to the row's
                                // stored number. A row showing a contact name such as "Alice"
                                // therefore resends its own number.
                                String dialNumber = num.getText().toString();
                                int checkNumber;

                                // Check Numeric
                                try {
                                    Double.parseDouble(dialNumber);
                                    checkNumber = 1;
                                } catch (NumberFormatException e) {
                                    checkNumber = 0;
                                    e.printStackTrace();
                                }

                                // On the "No Records" row an empty field fails parsing and falls
                                // back to "No Records", so the check below sends nothing.
                                if (checkNumber == 0)
                                    dialNumber = number;
                                // Typing "123" on the "No Records" row gives isModify true with
                                // oldNumber "No Records". toStringArray already skips that row, so
                                // the net effect is adding "123".
                                boolean isModify = !dialNumber.equals("No Records");
                                if (!dialNumber.equals("") && !dialNumber.equals("No Records")) {
                                    AndroidLogger.log(1, "Numbers ", dialNumber + " ==  " + number);
                                    addNumber(dialNumber, number, isModify);
                                    makeProgressBarVisible();
                                }
                            }
                        }
                    });

                    // For CUG and DID the list is read-only: edit and delete are hidden, and only
                    // the contact button is left.
                    if (serviceDetails.getServiceID().equals("CUG") || serviceDetails.getServiceID().equals("DID")) {
                        editNum.setVisibility(View.GONE);
                        deleteNum.setVisibility(View.GONE);
                    }

                    // Rows that appear below the last one drawn slide up from the bottom, other
                    // rows slide down from the top, roughly following the scroll direction.
                    convertView.startAnimation(AnimationUtils.loadAnimation(ServiceDetailsShowerActivity.this,
                            (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
                    lastPosition = position;
                }
            } catch (Exception e) {
                AndroidLogger.error(1, TAG, "getView()", e);
                e.printStackTrace();
            }

            return convertView;
        }
    }

    /**
     * One row of the list: a number plus the name shown for it. The literal "No Records" marks the
     * blank entry row.
     */
    class ServiceNumberDetailsRecords {
        private String number;
        private String name;

        ServiceNumberDetailsRecords(String cmsNumber) {
            setNumber(cmsNumber);

            // For "No Records", setNumber has already run a contact lookup; the name is then
            // replaced by "Unknown " with a trailing space, which sends the row to getView's
            // second branch, where it still shows as blank.
            if (!cmsNumber.equals("No Records"))
                getContactDetails();

            else
                name = "Unknown ";
        }

        public String getName() {
            return name;
        }

        /**
         * Looks up the name through ContactInfoHelper using the current number, so number must be
         * set first.
         */
        void getContactDetails() {
            name = ContactInfoHelper.getInstance().getContactDetails(ServiceDetailsShowerActivity.this, number).getName();
        }

        public String getNumber() {
            return number;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Setting a number always refreshes the name from the contact lookup, so any name set
         * earlier is replaced.
         */
        public void setNumber(String number) {
            this.number = number;
            getContactDetails();
        }
    }

    /**
     * Sends the "view" request for the current service ID and sets the list title. DID and CUG
     * share the same request but keep the layout's title text. The reply comes back through the
     * matching listener.
     */
    private void view() {
        CommunicationManager communicationManager;
        TextView title = findViewById(R.id.service_title_text);

        switch (serviceDetails.getServiceID()) {
            case "CB":
                // The explicit cast picks the constructor overload for that service's listener,
                // since this activity implements every listener interface.
                communicationManager = new CommunicationManager(this, (CallBlockApiResponseListener) this, "view",
                        "CB");
                title.setText("Numbers / Prefix for Incoming Call Block\n\n");

                break;

            case "CBR":
                communicationManager = new CommunicationManager(this, (CallBarApiResponseListener) this, "view",
                        "CBR");

                title.setText("Numbers / Prefix for Outgoing Call Bar\n\n");
                break;

            case "FMFM":
                communicationManager = new CommunicationManager(this, (FindMeFollowMeApiResponseListener) this, "view",
                        "FMFM");

                title.setText("Numbers for Parallel Ringing\n\n");

                break;

            case "DID":
                communicationManager = new CommunicationManager(this,
                        (DirectInwardDialingApiResponseListener) this, "view", "DID");

                break;

            case "CUG":
                communicationManager = new CommunicationManager(this,
                        (ClosedUserGroupApiResponseListener) this, "view", "CUG");

                break;

            default:
                communicationManager = null;
                break;
        }

        communicationManager.vasServiceUpdation("VasService Updation");
    }

    /**
     * Asks VasManager to release the object it holds for the current service ID; IDs other than
     * the five known ones do nothing.
     */
    private void deleteObject() {
        if (vasManager != null) {
            switch (serviceDetails.getServiceID()) {
                case "CB":
                    vasManager.destoryCallBlock();
                    break;

                case "CBR":
                    vasManager.destoryCallBar();
                    break;

                case "FMFM":
                    vasManager.destoryFindMeFollowMe();
                    break;

                case "DID":
                    vasManager.destoryDirectInwardDialing();
                    break;

                case "CUG":
                    vasManager.destoryClosedUserGroup();
                    break;
            }
        }
    }

    /**
     * Rebuilds the list from a JSON reply, reading "PhoneNumbers" from the first countNumbers
     * objects and skipping empty strings. Example: countNumbers 2 with "111" and "" gives rows
     * "111" and "No Records".
     */
    public void updateServiceDetails(int countNumbers, JSONArray jsonRecordNumbers) {
        try {
            listOfNumbers.clear();
            makeProgressBarInvisible();

            if (countNumbers != 0) {
                for (int i = 0; i < countNumbers; i++) {
                    try {
                        String cmsNumber = jsonRecordNumbers.getJSONObject(i).getString("PhoneNumbers");

                        if (!cmsNumber.equals("")) {
                            ServiceNumberDetailsRecords serviceNumberDetailsRecords = new ServiceNumberDetailsRecords(cmsNumber);
                            listOfNumbers.add(serviceNumberDetailsRecords);
                            customNumbersAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Both branches end the list with the "No Records" row, so the user can still add
                // a number when the list is empty.
                ServiceNumberDetailsRecords serviceNumberDetailsRecord = new ServiceNumberDetailsRecords("No Records");
                listOfNumbers.add(serviceNumberDetailsRecord);
                customNumbersAdapter.notifyDataSetChanged();
            }
            else {
                ServiceNumberDetailsRecords serviceNumberDetailsRecords = new ServiceNumberDetailsRecords("No Records");
                listOfNumbers.add(serviceNumberDetailsRecords);
                customNumbersAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "updateServiceDetails()", e);
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild as updateServiceDetails but from a typed reply: it hides the progress
     * indicator, keeps non-empty numbers in order and appends the "No Records" row.
     */
    private void processSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse) {
        listOfNumbers.clear();

        makeProgressBarInvisible();

        if (vasServicesUpdationResponse.getRecords().size() != 0) {
            for (int i = 0; i < vasServicesUpdationResponse.getRecords().size(); i++) {
                try {
                    String cmsNumber = ((VasServicesUpdationRecords) vasServicesUpdationResponse.getRecords().get(i)).getPhoneNumbers();

                    if (!cmsNumber.equals("")) {
                        ServiceNumberDetailsRecords serviceNumberDetailsRecords = new ServiceNumberDetailsRecords(cmsNumber);
                        listOfNumbers.add(serviceNumberDetailsRecords);
                        customNumbersAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ServiceNumberDetailsRecords serviceNumberDetailsRecord = new ServiceNumberDetailsRecords("No Records");
            listOfNumbers.add(serviceNumberDetailsRecord);
            customNumbersAdapter.notifyDataSetChanged();
        }
        else {
            ServiceNumberDetailsRecords serviceNumberDetailsRecord = new ServiceNumberDetailsRecords("No Records");
            listOfNumbers.add(serviceNumberDetailsRecord);
            customNumbersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the full list that an update or delete request sends. Example: rows "111", "222", "No
     * Records" with addNumber "333", oldNumber "222" and forModify true give a four-slot array
     * "111", "333", null, null. Slots that aren't filled stay null.
     */
    private String[] toStringArray(String addNumber, String oldNumber, boolean forModify) {
        /*
         * copies the listed numbers, leaving out the old number when modifying,
         *   then adds the new number
         */
        String strArray[] = new String[listOfNumbers.size() + 1];

        int index = 0;

        for (ServiceNumberDetailsRecords object : listOfNumbers) {
            if (!object.getNumber().equals("No Records")) {

                if (!forModify || !object.getNumber().equals(oldNumber))
                    strArray[index++] = object.getNumber();
            }
        }

        // An empty addNumber appends nothing; deleteNumber relies on this to send just the current
        // numbers.
        if (!addNumber.equals("")) {
            /*
             * if the array has space then assign new number there
             */
            strArray[index] = addNumber;
        }

        return strArray;
    }

    /**
     * Each of the five service listeners sends its success, failure and network-error callbacks to
     * the same three handlers, so every service's replies are handled alike.
     */
    @Override
    public void callBlockSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse) {
        processSuccessResponse(vasServicesUpdationResponse);
    }

    @Override
    public void callBlockFailureResponse(String responseMessage, int responseCode,
                                         String responseStatus) {
        processFailerResponse(responseStatus);
    }

    /**
     * Hides the indicator and shows the server's status string; the list is left as it was before
     * the request.
     */
    private void processFailerResponse(String responseStatus) {
        makeProgressBarInvisible();
        Snackbar.make(findViewById(R.id.service_details_coordinatorylayout), ""
                + responseStatus, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void callBlockRequestNetworkError() {
        processRequestNetworkError();
    }

    /**
     * Hides the indicator and reports the lost connection; the list is not changed.
     */
    private void processRequestNetworkError() {
        makeProgressBarInvisible();
        Snackbar.make(findViewById(R.id.service_details_coordinatorylayout), ""
                + "Unable to connect server", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void callBarSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse) {
        processSuccessResponse(vasServicesUpdationResponse);
    }

    @Override
    public void callBarFailureResponse(String responseMessage, int responseCode,
                                       String responseStatus) {
        processFailerResponse(responseStatus);
    }

    @Override
    public void callBarRequestNetworkError() {
        processRequestNetworkError();
    }

    @Override
    public void FindMeFollowMeSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse) {
        processSuccessResponse(vasServicesUpdationResponse);
    }

    @Override
    public void FindMeFollowMeFailureResponse(String responseMessage, int responseCode,
                                              String responseStatus) {
        processFailerResponse(responseStatus);
    }

    @Override
    public void FindMeFollowMeRequestNetworkError() {
        processRequestNetworkError();
    }

    @Override
    public void directInwardDialingSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse) {
        processSuccessResponse(vasServicesUpdationResponse);
    }

    @Override
    public void directInwardDialingFailureResponse(String responseMessage, int responseCode,
                                                   String responseStatus) {
        processFailerResponse(responseStatus);
    }

    @Override
    public void directInwardDialingRequestNetworkError() {
        processRequestNetworkError();
    }

    @Override
    public void closedUserGroupApiSuccessResponse(VasServicesUpdationResponse vasServicesUpdationResponse) {
        processSuccessResponse(vasServicesUpdationResponse);
    }

    @Override
    public void closedUserGroupFailureResponse(String responseMessage, int responseCode,
                                               String responseStatus) {
        processFailerResponse(responseStatus);
    }

    @Override
    public void closedUserGroupRequestNetworkError() {
        processRequestNetworkError();
    }

    /**
     * Sends the whole list, with the new number added or replacing oldNumber, as an "update"
     * request. Only CB, CBR and FMFM are handled here, matching getView, which hides the edit
     * button for CUG and DID.
     */
    private void addNumber(final String number, String oldNumber, boolean isModify) {
        CommunicationManager communicationManager;
        String[] numbers = toStringArray(number, oldNumber, isModify); // Convert all list numbers to String Array

        AndroidLogger.log(1, "number", number);
        AndroidLogger.log(1, "oldNumber", oldNumber);
        AndroidLogger.log(1, "isModify", isModify + "");

        switch (serviceDetails.getServiceID()) {
            case "CB":
                communicationManager = new CommunicationManager(this, (CallBlockApiResponseListener) this, "update",
                        "CB", numbers);

                break;

            case "CBR":
                communicationManager = new CommunicationManager(this, (CallBarApiResponseListener) this, "update",
                        "CBR", numbers);
                break;

            case "FMFM":
                communicationManager = new CommunicationManager(this, (FindMeFollowMeApiResponseListener) this, "update",
                        "FMFM", numbers);

                break;
            default:
                communicationManager = null;
                break;
        }

        communicationManager.vasServiceUpdation("VasService Updation");
    }

    /**
     * Sets up the header with title, back button and subscription switch, plus the colours. It
     * also creates imageResize, which the adapter needs.
     */
    public void setButtonImages() {

        imageResize = new ImageResize(this);

        View header = findViewById(R.id.header);
        header.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));

        final TextView title = header.findViewById(R.id.title);
        title.setText(serviceDetails.getServiceDisplayName());
        ImageView image = header.findViewById(R.id.back_button);
        imageResize.setImage(image, ImageDrawable.getDrawable("Back Button"), 13);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back is ignored while a request is pending, so the reply can't arrive after the
                // screen has closed.
                if (loadingIndicatorView.getVisibility() == View.GONE)
                    finish();
            }
        });

        final Switch switchConf = header.findViewById(R.id.service_switch);
        switchConf.setVisibility(View.VISIBLE);
        // The state is set before the listener is attached, so this first setChecked doesn't send
        // a subscription request.
        switchConf.setChecked(serviceDetails.isServiceEnabledByUser());

        switchConf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                /*
                 * To Subscribe OR UnSubscribe
                 *    get the serviceName from object
                 *    and isChecked
                 */

                CommunicationManager communicationManager;

                // Sends the service ID with the switch's new state; the reply arrives in
                // vasServiceSubscribeOrUnSubscribe.
                communicationManager = new CommunicationManager(ServiceDetailsShowerActivity.this, ServiceDetailsShowerActivity.this, serviceDetails.getServiceID(), isChecked);

                String getSubscriptionTo = "SubscribeService";
                communicationManager.getServiceSubscription(getSubscriptionTo);
                makeProgressBarVisible();

            }
        });

        title.setTextColor(getResources().getColor(R.color.white));
        // Replaces the background colour set a few lines up, so the header ends up in this colour.
        header.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        ((RelativeLayout) findViewById(R.id.relativeLayout)).setBackgroundColor(getResources().getColor(R.color.white));

        loadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
    }

    public void makeProgressBarVisible() {
        // FLAG_NOT_TOUCHABLE stops the window taking touch input, so no second request can start
        // while one is pending. makeProgressBarInvisible clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingIndicatorView.setVisibility(View.VISIBLE);
    }

    public void makeProgressBarInvisible() {

        loadingIndicatorView.setVisibility(View.GONE);
        // Clearing the flag lets the window take touches again; each place that hides the
        // indicator does so through this method.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Sends the current numbers without any additions, together with the number to remove, as a
     * "delete" request. Only CB, CBR and FMFM are handled.
     */
    private void deleteNumber(String deleteNum[]) {
        CommunicationManager communicationManager;
        String[] numbers = toStringArray("", "", false);

        AndroidLogger.log(3, TAG, "Delete Number " + deleteNum[0]);

        switch (serviceDetails.getServiceID()) {
            case "CB":
                communicationManager = new CommunicationManager(this, (CallBlockApiResponseListener) this, "delete",
                        "CB", numbers, deleteNum);

                break;

            case "CBR":
                communicationManager = new CommunicationManager(this, (CallBarApiResponseListener) this, "delete",
                        "CBR", numbers, deleteNum);

                break;

            case "FMFM":
                communicationManager = new CommunicationManager(this, (FindMeFollowMeApiResponseListener) this, "delete",
                        "FMFM", numbers, deleteNum);

                break;

            default:
                communicationManager = null;
                break;
        }

        communicationManager.vasServiceUpdation("VasService Updation");
    }

    /**
     * Binds the adapter to listOfNumbers itself, not a copy, so later changes to the list show
     * after a notify.
     */
    public void setAdapter() {
        customNumbersAdapter = new CustomNumbersAdapter(listOfNumbers);
        numberListView.setAdapter(customNumbersAdapter);
    }

    /**
     * These general service-list callbacks do nothing on this screen, and they don't hide the
     * progress indicator.
     */
    @Override
    public void vasServicesFailureResponse(int responseCode, String responseStatus) {

    }

    @Override
    public void vasServicesNetworkFailure() {

    }

    @Override
    public void vasServicesSuccessResponse(List<VasServicesRecords> arrayOfRecords) {

    }

    /**
     * Back only leaves once the indicator is hidden, the same rule as the header's back button.
     */
    @Override
    public void onBackPressed() {
        if (loadingIndicatorView.getVisibility() == View.GONE)
            super.onBackPressed();
    }

    /**
     * Gives the status bar a solid colour. setStatusBarColor only takes effect when the window
     * draws the system bar backgrounds and isn't translucent, hence the two flag changes first.
     */
    private void changeNotificationBarColor() {
        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));

    }

    /**
     * Handles the reply to a switch change: it hides the indicator, sets the result for the
     * calling screen on success, shows the message on failure and stores the new state.
     */
    @Override
    public void vasServiceSubscribeOrUnSubscribe(int responseCode, String responseStatus, String responseMessage, String serviceName, boolean isChecked) {

        makeProgressBarInvisible();

        if (responseStatus.equals("success") && responseCode == 200) {
            Intent intent = new Intent();
            intent.putExtra("Service ID", serviceName);
            // The stored state hasn't been updated yet, so its negation is the new state. Example:
            // on, switched off, success, so "Service Enabled" is false. Updating the state before
            // this line would invert the result.
            intent.putExtra("Service Enabled", !serviceDetails.isServiceEnabledByUser());
            setResult(RESULT_OK, intent);
        }

        if (responseStatus.equals("failure"))
            Snackbar.make(findViewById(R.id.service_details_coordinatorylayout), ""
                    + responseMessage, Snackbar.LENGTH_SHORT).show();

        // The switch's state is stored whatever the server's status was.
        serviceDetails.setServiceEnabledByUser(isChecked);

        // Redraws the rows so their icons and button behaviour follow the new enabled state.
        customNumbersAdapter.notifyDataSetChanged();

    }
}
