/*
 * Runs the speed-dial screen of a value-added service: a grid of 99 numbered slots is filled from
 * the server, and the user can add, replace or delete the number on a slot and switch the service
 * on or off. Each change is sent through CommunicationManager as the full list of "slot-number"
 * strings, and the reply arrives in the SpeedDialResponseListener or VasServicesResponseListener
 * callbacks. speedDialRecords is shared by the adapter and the response handlers, which rebuild it
 * on each successful reply. speedNumber, modify_Number and oldPhoneNumberSaved are set by a grid
 * tap or a contact-photo tap before the dialog or contact picker opens, and they are read later
 * when Add is pressed. While a request is pending, the progress bar is shown and the window
 * ignores touches; each response callback clears both.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SpeedDialResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VasServicesResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.SpeedDialRecordsResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesRecords;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;
import utility.SystemPermission;

/**
 * Hosts the grid and its adapter, and acts as the listener for both the speed-dial requests and
 * the subscription requests it starts.
 */
public class SpeedDialPageActivity extends AppCompatActivity implements VasServicesResponseListener, SpeedDialResponseListener
{
    private View selected_view;
    GridView androidGridView;
    /**
     * The adapter has no list of its own. It reads speedDialRecords directly, so it must be
     * notified after that list changes.
     */
    private CustomGridViewActivity adapterViewAndroid;
    /**
     * Subscription state, read from the launching intent and replaced after each subscription
     * reply. Grid taps, delete clicks and photo clicks do nothing while it is false.
     */
    private boolean enable;
    private boolean adminEnable;
    private String serviceID, serviceName, serviceDisplayName;
    private VasManager vasManager;
    private ProgressBar serviceProgressBar;
    private AVLoadingIndicatorView loadingIndicatorView;
    private RelativeLayout loadingViewHolderLayout;
    private int lastDelete = -1;
    /* speed dial slot that is currently being edited */
    private int speedNumber = -1;
    /**
     * Position i holds slot i+1, so slots 1 to 99 sit at positions 0 to 98. The list is cleared
     * and refilled with 99 empty placeholders before each server list is applied.
     */
    private List<SpeedDialRecords> speedDialRecords = new ArrayList<>();
    private int index = -1;
    private String TAG = SpeedDialPageActivity.class.getSimpleName();
    private ImageResize imageResize;
    /**
     * When true, Add drops every saved entry whose number equals oldPhoneNumberSaved before the
     * new entry is appended. A grid tap on an empty slot sets it to false.
     */
    boolean modify_Number = true;
    /**
     * The number being replaced on a contact-photo tap, or "" when a number is added rather than
     * replaced.
     */
    private String oldPhoneNumberSaved = "";
    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set, and the translucent-status flag cleared,
     * for setStatusBarColor to take effect.
     */
    private void changeNotificationBarColor()
    {
        // Changing the background color of Notification bar
        Window window = getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.fast_way_red_dark));
    }

    /*
     * this function will convert the saved records to the server format
     *      "<speedDialNumber>-<contactNumber>"
     *
     *       @params number = is the new phone number (already in server format), or empty
     *       @params oldNumber = is the old phone number that was saved in server
     *       @params isModify = is a flag if true then it was from modify call
     *
     * */
    private String[] changePhoneNumberToServerFormat(String number,String oldNumber,boolean isModify)
        {
            // Builds the request payload from speedDialRecords in slot order. The optional new
            // entry goes right after the kept entries.
            AndroidLogger.log(1,"changePhoneNumber","changePhoneNumberToServerFormat executed!!");
            // The array has one slot per record plus one for the new entry. Slots that are not
            // filled stay null and are sent on as they are. Example: 99 records with 2 numbers
            // gives length 100, fills indices 0 and 1, and puts a new entry at index 2.
            String[] speedDial_wise = new String[speedDialRecords.size() + 1];
            int k = 0;
            for (SpeedDialRecords element : speedDialRecords)
            {
                /*
                   only records with an available contact number are added;
                   on modify the old number is left out
                */
                if (element.isContactNumberAvailable() && !(isModify && element.getContactNumber().equals(oldNumber)))
                {
                    // Example: slot 5 holding 5550100 becomes "5-5550100".
                    speedDial_wise[k++] = element.getSpeedDialNumber() + "-" + element.getContactNumber();
                    AndroidLogger.log(1,"changePhoneNumber","getSpeedDialNumber: "+ element.getSpeedDialNumber());
                    AndroidLogger.log(1,"changePhoneNumber","getContactNumber: "+ element.getContactNumber());
                    AndroidLogger.log(1,"changePhoneNumber","oldPhoneNumber: "+ oldNumber);
                }

                AndroidLogger.log(1,"changePhoneNumber","numbers[i]: "+ speedDial_wise[k]);
            }
            /* append the new number, if any */
            if (!number.equals(""))
            {
                // k is the count of kept entries here. Example: after kept entries "2-111" and
                // "9-222", k is 2 and the new entry lands at index 2.
                speedDial_wise[(k)] = number;
            }

            AndroidLogger.log(1,"changePhoneNumber","numbers array: "+ Arrays.toString(speedDial_wise));
            return speedDial_wise;
        }

        /**
         * Sends every saved entry, including the one being removed, together with the entries to
         * delete under the "delete" action. The reply comes back through speedDialSuccessResponse
         * or one of the failure callbacks.
         */
        private void deleteNumber(String[] deleteNumbers, int lastDelete)
        {
            this.lastDelete = lastDelete;

            /* all currently saved numbers; the numbers to delete are passed separately */
            String[] allNumbers = this.changePhoneNumberToServerFormat("","",false);
            AndroidLogger.log(Log.DEBUG, "Speed Dial", "Delete Number " + deleteNumbers);
            CommunicationManager communicationManager = new CommunicationManager(this, this, allNumbers,deleteNumbers, "delete");
            communicationManager.getSpeedDial("SpeedDial");
            // Blocks touches until the reply callback hides the bar again.
            visibleProgressBar();
        }




        /**
         * number is already in "slot-number" form, built by the Add button. Example: slot 7 held
         * 111, and a photo tap followed by 222 gives modify true and old "111". The list then
         * drops "7-111", appends "7-222" and is sent as "update".
         */
        private void savePhoneNumberToSpeedDialNumber(String number,String oldNumber, boolean isModify)
        {
            AndroidLogger.log(1,"savePhoneNumber","savePhoneNumberToSpeedDialNumber executed!!");
            AndroidLogger.log(1,"savePhoneNumber","number input is: "+ number);
            AndroidLogger.log(1,"savePhoneNumber","oldNumber input is: "+ oldNumber);
            AndroidLogger.log(1,"savePhoneNumber","isModify input is: "+ isModify);

            String[] numbers = this.changePhoneNumberToServerFormat(number,oldNumber,isModify);
           AndroidLogger.log(1,"number",number);
           AndroidLogger.log(1,"oldNumber",oldNumber);
           AndroidLogger.log(1,"isModify",""+isModify);
            CommunicationManager communicationManager = new CommunicationManager(this, this, numbers, "update");
            communicationManager.getSpeedDial("SpeedDial");
            visibleProgressBar();
        }




        /**
         * Relies on serviceProgressBar having been looked up first, because the last step tints
         * it. It also creates the imageResize field that the add dialog uses later, so it must run
         * before any dialog is shown.
         */
        private void setButtonImages()
        {
            imageResize = new ImageResize(this);
            View headerView = findViewById(R.id.header);
            headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView serviceNameTextView = headerView.findViewById(R.id.title);
            serviceNameTextView.setText(serviceDisplayName);
            ImageView backButton = headerView.findViewById(R.id.back_button);
            imageResize.setImage(backButton, ImageDrawable.getDrawable("Back Button"), 13);
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
            // The switch starts from the intent's enabled flag and sends a subscribe or
            // unsubscribe request on each toggle.
            Switch serviceSwitch = headerView.findViewById(R.id.service_switch);

            serviceSwitch.setVisibility(View.VISIBLE);

            // The checked state is set before the listener is attached, so the initial value does
            // not send a request.
            serviceSwitch.setChecked(enable);
            serviceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                {
                    String serviceID = SpeedDialPageActivity.this.serviceID;
                    // b is the switch's new state. The outcome is handled in
                    // vasServiceSubscribeOrUnSubscribe, which also updates enable.
                    CommunicationManager communicationManager = new CommunicationManager(SpeedDialPageActivity.this, SpeedDialPageActivity.this, serviceID, b);
                    communicationManager.getServiceSubscription("SubscribeService");
                    visibleProgressBar();
                }
            });

        /* re-assigning the color of title text and header background */
            serviceNameTextView.setTextColor(getResources().getColor(R.color.white));
            headerView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
            // Tints the indeterminate spinner with the header colour.
            serviceProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.fast_way_red), PorterDuff.Mode.MULTIPLY);
        }

        /**
         * Shows the add dialog for one slot, prefilled with phone_no. A grid tap calls it with "";
         * onActivityResult calls it with the picked contact's number. Storing the slot in
         * speedNumber lets a picker result reopen the dialog for the same slot.
         */
        private void setPhoneNumberForSpeedDialNumber(int speedDialNumber, String phone_no)
        {

            AndroidLogger.log(1,"setPhoneNumber","SpeedDial Number received is: " + speedDialNumber + " PhoneNumber from ContactBook: " +
                    phone_no);
            // Kept in a field because the contact picker returns later through onActivityResult,
            // where this argument is no longer available.
            speedNumber = speedDialNumber;
            AndroidLogger.log(1,"setPhoneNumber","speedNumber Number received is: " + speedNumber);

            final Dialog dialog = new Dialog(this, R.style.Dialog_No_Border);
            dialog.requestWindowFeature(
                    Window.FEATURE_NO_TITLE);
            View dialogView;

            /* pass the context of Activity */
            LayoutInflater inflater = LayoutInflater.from(this);

            /* Inflate the View from the xml file */
            dialogView = inflater.inflate(R.layout.get_contact_dialog, null);

            final CheckBox voiceMail = dialogView.findViewById(R.id.voice_mail);
            // The voicemail option is removed from the layout, while the other-number box stays
            // invisible and keeps its space.
            voiceMail.setVisibility(View.GONE);
            final CheckBox other_number = dialogView.findViewById(R.id.other_number);
            other_number.setVisibility(View.INVISIBLE);
            Button select_contact = dialogView.findViewById(R.id.select_contact);
            select_contact.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog is closed before the picker opens. If a contact is picked, a
                    // fresh dialog is built in onActivityResult.
                    selected_view = v;
                    goToContact(true);
                    dialog.dismiss();
                }
            });

            imageResize.setImage(select_contact, ImageDrawable.getDrawable("Contact Green"), 12.0f,10.0f);
            final EditText number = dialogView.findViewById(R.id.number_contact);
            number.setText(phone_no);
            // Puts the cursor after the prefilled text. phone_no must not be null.
            number.setSelection(phone_no.length());
            Button save = dialogView.findViewById(R.id.save);

        /* set the text to green and text alignment */
            save.setText("Add");
            save.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            save.setTextColor(getResources().getColor(R.color.green));

            Button cancel = dialogView.findViewById(R.id.cancel);

            /* set the text to green and text alignment */
            cancel.setText("Cancel");
            cancel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            cancel.setTextColor(getResources().getColor(R.color.green));

            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.cancel();
                }
            });
            save.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String number_string = number.getText().toString();
                    AndroidLogger.log(1,TAG,"save onClick executed!!");
                    AndroidLogger.log(1,TAG,"number_string input is: "+ number_string);
                    // With an empty field the dialog stays open and no request is sent.
                    if (!number_string.equals(""))
                    {
                        // Uses modify_Number and oldPhoneNumberSaved as they stand now. The
                        // contact-image click in the adapter sets them; a grid tap clears them.
                        savePhoneNumberToSpeedDialNumber(speedDialNumber+"-"+number_string,oldPhoneNumberSaved,modify_Number);
                        visibleProgressBar();
                        dialog.cancel();
                    }
                    
                }
            });
            TextView title = dialogView.findViewById(R.id.title_di);
            // Example: slot 12 shows the title "SpeedDial 12".
            title.setText("SpeedDial " + speedDialNumber);
            dialog.setContentView(dialogView);
            /*
            Get the Window of the dialog object
            Get the Display Frame size
            set the size of the dialog box according to user interface
            */

            dialog.show();
            // The size is set after show(). The width becomes 80% of the visible display frame
            // (1080 px gives 864), and the height keeps its current value.
            Rect displayRectangle = new Rect();
            Window window = dialog.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), dialog.getWindow().getAttributes().height);
            window.setGravity(Gravity.CENTER);

            AndroidLogger.log(Log.WARN,TAG,"show dialog box!!");


        }

        /**
         * Loads the slot's contact photo from its URI. An empty URI or "noPhotoURI" shows the
         * unknown-contact icon instead.
         */
        public void setImage(SpeedDialRecords circularDeviceView, ImageView imageView)
        {
            try
            {
                String uriString = circularDeviceView.getContactImageUri();

                if (!uriString.isEmpty() && !uriString.equals("noPhotoURI"))
                    imageView.setImageURI(Uri.parse(uriString));
                else if (uriString.isEmpty() || uriString.equals("noPhotoURI"))
                    imageView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
            } catch (Exception e)
            {
                // A null URI string or a failing load lands here and also falls back to the
                // unknown-contact icon.
                imageView.setImageResource(ImageDrawable.getDrawable("Unknown Contact"));
                e.printStackTrace();
            }
        }

        /* hides the progress bar and makes the window touchable again */
        public void invisibleProgressBar()
        {
            serviceProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        /**
         * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no second request can start
         * while one is pending. Key events still arrive, which is why onBackPressed also checks
         * the bar.
         */
        public void visibleProgressBar()
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            serviceProgressBar.setVisibility(View.VISIBLE);

        }

        /**
         * Asks the server for the saved list under the "view" action. onCreate has already shown
         * the progress bar, and speedDialSuccessResponse or a failure callback hides it.
         */
        private void view()
        {
            CommunicationManager communicationManager = new CommunicationManager(this, this, "view");
            communicationManager.getSpeedDial("SpeedDial");
        }

        /**
         * Applies the records only for status "success" with code 200. The progress bar is hidden
         * whatever the outcome.
         */
        private void processSpeedDialResponse(VasSuccessRecordDetails vasSuccessRecordDetails, VasRequestType vasRequestType)
        {
            String status = vasSuccessRecordDetails.getStatus();
            int statusCode = vasSuccessRecordDetails.getStatusCode();
            int totalRecords = vasSuccessRecordDetails.getTotalRecords();
            JSONArray records = vasSuccessRecordDetails.getRecords();
            if (status.equals("success") && statusCode == 200)
            {
                this.updateServiceDetails(totalRecords, records);
            }
            invisibleProgressBar();
        }

        /**
         * Resets all 99 slots to empty, then reads each JSON object's "PhoneNumbers" field as
         * "slot-number". Example: "12-5551234" sets position 11. Empty fields are skipped, and a
         * JSONException skips just that record.
         */
        public void updateServiceDetails(int records, JSONArray data)
        {
            speedDialRecords.clear();
            // Counting from 1 to 99 gives slot numbers that match position plus one.
            for (int i = 1; i < 100; i++)
            {
                SpeedDialRecords speedDialRecord = new SpeedDialRecords(i);
                speedDialRecords.add(speedDialRecord);

            }

            /* setting the records from server if found any else empty*/
            if (records != 0)
            {
                for (int i = 0; i < records; i++)
                {
                    try
                    {
                        String phoneNumbers = data.getJSONObject(i).getString("PhoneNumbers");
                        if (phoneNumbers.equals(""))
                        {
                            continue;
                        }
                        String[] speedDial_wise = phoneNumbers.split("-");
                        int no = Integer.parseInt(speedDial_wise[0]);
                        // Subtracting one maps slot numbers 1 to 99 onto list positions 0 to 98.
                        speedDialRecords.get(no - 1).setContactNumber(speedDial_wise[1]);
                        adapterViewAndroid.notifyDataSetChanged();

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Handles the contact picker started with request code 1. The picked number has spaces,
         * dashes and plus signs removed, so "+1 555-0100" becomes "15550100". The add dialog then
         * reopens for the slot stored in speedNumber.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1)
            {
                if (resultCode == RESULT_OK)
                {
                    data.getData();
                    Cursor number_cursor = null;
                    try
                    {
                        Uri uri = data.getData();
                        number_cursor = getContentResolver().query(uri, null, null, null, null);
                        number_cursor.moveToFirst();
                        // The picker was opened on phone-data rows, so the returned URI points at
                        // one phone row, and its DATA1 column holds the number.
                        int numberColumn = number_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                        String number = number_cursor.getString(numberColumn);
                        number = number.replaceAll("\\s", "");
                        number = number.replaceAll("-", "");
                        number = number.replaceAll("\\+", "");
                        AndroidLogger.log(1,"onActivityResult","onActivityResult speedNumber is: "+ speedNumber);
                        this.setPhoneNumberForSpeedDialNumber(speedNumber, number);
                    } catch (Exception e)
                    {
                        // Any failure while reading the row, such as a null cursor or a denied
                        // read, ends here and shows the same toast.
                        Toast.makeText(this, "You Have to give contact permission", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    } finally
                    {
                        // The cursor is closed in every case, including when an exception is
                        // thrown.
                        if (number_cursor != null)
                        {
                            number_cursor.close();
                        }
                    }
                }
            }
        }

        /**
         * Without contact permission this only asks for it. The picker then opens from
         * onRequestPermissionsResult if the permission is granted. With permission already held,
         * the picker opens at once when enter is true.
         */
        private void goToContact(boolean enter)
        {
            SystemPermission systemPermission = SystemPermission.newInstance(this);
            boolean value_permission = systemPermission.checkContactPermission(this);
            if (!value_permission)
            {
                systemPermission.requestForContactPermissions(this);
            } else if (enter)
            {
                getContactUsingContactPicker();
            }
        }

        private void getContactUsingContactPicker()
        {
            // Picking from the phone-data table is what lets onActivityResult read the number
            // column directly.
            Intent intent_pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent_pick, 1);
        }

        /**
         * Back is ignored while a request is pending, matching the touch block set by
         * visibleProgressBar.
         */
        @Override
        public void onBackPressed()
        {
            if (serviceProgressBar.getVisibility() == View.GONE)
            {
                super.onBackPressed();
            }
        }

        /**
         * The order matters. The progress bar must be found before setButtonImages and
         * visibleProgressBar use it, and the adapter must exist before the grid and the response
         * handlers use it. Placeholders fill the grid before the server reply arrives. Any
         * exception is logged, and the activity stays open.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            try
            {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_speed_dial_page);
                Intent intent = getIntent();
                vasManager = VasManager.getNewInstance();
                // With no VasManager the screen closes at once and nothing else is set up.
                if (vasManager == null)
                {
                    finish();
                    return;
                }
                else {
                    serviceID = intent.getStringExtra("Service ID");
                    serviceName = intent.getStringExtra("Service Name");
                    serviceDisplayName = intent.getStringExtra("Service Display Name");
                    // Defaults to false, so without this extra all taps that edit the grid are
                    // ignored.
                    enable = intent.getBooleanExtra("Service Enabled", false);
                    adminEnable = intent.getBooleanExtra("Service Admin Enabled", false);
                    serviceProgressBar = this.findViewById(R.id.service_progress);
              /* For Changing the notificationbar color */
                    changeNotificationBarColor();
                    setButtonImages();
                    adapterViewAndroid = new CustomGridViewActivity();

                    androidGridView = findViewById(R.id.speed_dial_grid);

                    androidGridView.setAdapter(adapterViewAndroid);

                    androidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                        {
                            // A grid tap on a slot adds rather than replaces, so the modify state
                            // is reset first. Position 0 opens slot 1.
                            if (enable)
                            {
                                modify_Number = false;
                                oldPhoneNumberSaved = "";
                                setPhoneNumberForSpeedDialNumber((position + 1), "");
                            }
                        }
                    });

                    // 99 empty slots, the same count that the response handlers rebuild.
                    for (int i = 1; i < 100; i++)
                    {
                        SpeedDialRecords speedDialRecord = new SpeedDialRecords(i);
                        speedDialRecords.add(speedDialRecord);

                    }
                    adapterViewAndroid.notifyDataSetChanged();
                    visibleProgressBar();
                    view();
                }
            }
            catch (Exception exception)
            {
                AndroidLogger.error(1,TAG,"oncreate()",exception);
                exception.printStackTrace();
            }


        }


        /**
         * Request code 101 is the one this handler treats as the contact-permission request. If
         * granted, the picker opens directly. If denied with "don't ask again", the flag is set
         * and a snackbar is shown. If denied while a rationale can still be shown, nothing
         * happens.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 101)
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    getContactUsingContactPicker();
                } else
                {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
                    {
                        /* check if user denied permission and clicked don't ask again option */
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]))
                        {
                            /* setting the denial of state of always never ask show again  */
                            SystemPermission.PERMISSION_NAA_DENY_CONTACT = true;
                            // Anchored to the view from the last select-contact or contact-photo
                            // click.
                            Snackbar.make(selected_view, "Contact Permission Denied!!" +
                                    "Unable to show contact Name", 0).show();
                        }
                    }
                }
            }
        }


        @Override
        public void vasServicesSuccessResponse(List<VasServicesRecords> serviceList)
        {

        }

        @Override
        public void vasServicesFailureResponse(int errorCode, String message)
        {

        }

        /**
         * On success, the result intent reports the negation of the old enable value, which is the
         * newly toggled state, before the field is overwritten. The statement that reads
         * this.enable must stay before the assignment at the end. enable is replaced with the
         * reply's value whether the request succeeded or not.
         */
        @Override
        public void vasServiceSubscribeOrUnSubscribe(int errorCode, String status, String message, String serviceId, boolean enable)
        {
            invisibleProgressBar();
            if (status.equals("success") && errorCode == 200)
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("Service ID", serviceID);
                // Example: enable false, the switch is turned on and the server succeeds, so the
                // extra is true.
                returnIntent.putExtra("Service Enabled", !this.enable);
                setResult(RESULT_OK, returnIntent);
            }
            if (status.equals("failure"))
            {
                // A duration of -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(findViewById(R.id.service_details_coordinatorylayout), "" + message, -1).show();
            }
            this.enable = enable;
        }

        @Override
        public void vasServicesNetworkFailure()
        {
        }

        /**
         * Rebuilds the 99 empty slots and then applies each returned "slot-number" entry. Example:
         * "3-5550100" fills position 2.
         */
        @Override
        public void speedDialSuccessResponse(List<SpeedDialRecordsResponse> data)
        {
            invisibleProgressBar();
            speedDialRecords.clear();
            for (int i = 1; i < 100; i++)
            {
                SpeedDialRecords speedDialRecord = new SpeedDialRecords(i);
                speedDialRecords.add(speedDialRecord);

            }

            if (data.size() != 0)
            {
                for (int i = 0; i < data.size(); i++)
                {
                    SpeedDialRecordsResponse record = data.get(i);

                    String num = record.getPhoneNumbers();
                    // && binds before ||, so an entry is parsed when it is non-empty and all
                    // digits, or whenever it contains a dash.
                    if (!num.isEmpty() && StringUtils.isNumeric(num) || num.contains("-"))
                    {
                        String[] speedDial_wise = record.getPhoneNumbers().split("-");
                        int no = Integer.parseInt(speedDial_wise[0]);
                        // setContactNumber also runs a contact lookup, so each returned entry
                        // costs one lookup here.
                        speedDialRecords.get(no - 1).setContactNumber(speedDial_wise[1]);
                        adapterViewAndroid.notifyDataSetChanged();
                    }
                    else
                    {
                        AndroidLogger.log(Log.WARN,TAG,"not number"+num);
                    }
                }
            }
        }

        /**
         * Hides the progress bar so the screen is usable again, then shows the server's message.
         */
        @Override
        public void speedDialFailureResponse(String message)
        {
            invisibleProgressBar();
            Toast.makeText(this,""+message, Toast.LENGTH_SHORT).show();
        }

        /**
         * Used when the server cannot be reached at all. It clears the progress bar in the same
         * way as the other callbacks.
         */
        @Override
        public void speedDialNetworkFailure()
        {
            invisibleProgressBar();
            Toast.makeText(this,"Unable to connect server", Toast.LENGTH_SHORT).show();
        }


        /**
         * One grid slot. It has no number until setContactNumber runs, and from then on it also
         * carries the contact name and photo URI found for that number.
         */
        class SpeedDialRecords
        {
            private int speedDialNumber;
            private String contactNumber;
            private String contactName;
            private String contactImageUri;
            private boolean contactNumberAvailable;

            SpeedDialRecords(int i)
            {
                speedDialNumber = i;
                contactNumberAvailable = false;
            }

            /**
             * Looks up the contact matching contactNumber and copies its name and photo URI onto
             * the slot. The adapter reads both: the name for the label, the URI for the photo.
             */
            public void getContactDetails()
            {
                AndroidLogger.log(Log.DEBUG,"getContactDetails","getContactDetails executed!!");
                ContactInfoHelper contactInfoHelper = ContactInfoHelper.getInstance();
                ContactInfo contactInfo = contactInfoHelper.getContactDetails(SpeedDialPageActivity.this, contactNumber);
                contactName = contactInfo.getName();
                contactImageUri = contactInfo.getPhotoUri();
            }

            public int getSpeedDialNumber()
            {
                return speedDialNumber;
            }

            public String getContactNumber()
            {
                return contactNumber;
            }

            public String getContactName()
            {
                return contactName;
            }

            public String getContactImageUri()
            {
                return contactImageUri;
            }

            public void setSpeedDialNumber(int layout_index)
            {
                speedDialNumber = layout_index;
            }

            /**
             * Setting a number marks the slot as filled and loads the contact details right away,
             * so the name and URI are ready before the adapter draws the slot.
             */
            public void setContactNumber(String contactNumber)
            {
                AndroidLogger.log(1,"setContactNumber","setContactNumber executed!!");
                this.contactNumber = contactNumber;
                contactNumberAvailable = true;
                getContactDetails();
            }

            public void setContactName(String contactName)
            {
                this.contactName = contactName;
            }

            public void setContactImageUri(String contactImageUri)
            {
                this.contactImageUri = contactImageUri;
            }

            public boolean isContactNumberAvailable()
            {
                return contactNumberAvailable;
            }

            public void setContactNumberAvailable(boolean contactNumberAvailable)
            {
                this.contactNumberAvailable = contactNumberAvailable;
            }
        }

        /**
         * Draws one cell per entry in speedDialRecords. It switches between the filled layout and
         * the empty "add" layout by visibility.
         */
        public class CustomGridViewActivity extends BaseAdapter
        {
            public CustomGridViewActivity()
            {
                super();
            }

            @Override
            public int getCount()
            {
                return speedDialRecords.size();
            }

            @Override
            public Object getItem(int position)
            {
                return null;
            }

            @Override
            public long getItemId(int position)
            {
                return 0;
            }

            /**
             * Builds or reuses the cell for one slot. Both layouts get their visibility set on
             * every call, because a reused cell may have shown the other kind of slot.
             */
            @Override
            public View getView(final int position, final View view, ViewGroup parent)
            {
                final SpeedDialRecords speedDial = speedDialRecords.get(position);
                ImageResize imageResize = new ImageResize(SpeedDialPageActivity.this);

                View grid;

                // A null view means no cell is available for reuse, so a new one is inflated.
                if (view == null)
                {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    grid = inflater.inflate(R.layout.gridview_layout, null);
                } else
                {
                    grid = view;
                }

                if (speedDial.isContactNumberAvailable())
                {
                    LinearLayout gridView = grid.findViewById(R.id.android_custom_gridview_layout);
                    gridView.setVisibility(View.GONE);
                    RelativeLayout values = grid.findViewById(R.id.valuesss);
                    values.setVisibility(View.VISIBLE);
                    TextView name = grid.findViewById(R.id.speed_dial_number);
                    name.setText("" + speedDial.getSpeedDialNumber());
                    final Button delete = grid.findViewById(R.id.delete_number);
                    TextView number_or_name = grid.findViewById(R.id.speed_dial_number_or_name);
                    // When the lookup returns "Unknown", the raw number is shown. Otherwise names
                    // longer than 13 characters are cut to 12 plus "...", so a 14-character name
                    // shows as 12 characters followed by "...", and a 13-character name is shown
                    // in full.
                    if (speedDial.getContactName().equals("Unknown"))
                    {
                        number_or_name.setText("" + speedDial.getContactNumber());
                    } else
                    {
                        String name_string = speedDial.getContactName();
                        if (name_string.length() > 13)
                        {
                            name_string = name_string.substring(0, 12) + "...";
                        }
                        number_or_name.setText(name_string);

                    }
                    delete.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Deletes this slot's single entry, for example "6-5550100" for slot
                            // 6.
                            if (enable)
                                deleteNumber(new String[]{speedDial.getSpeedDialNumber() + "-" + speedDial.getContactNumber()}, speedDial.getSpeedDialNumber());
                        }
                    });

                    ImageView image_Speed = grid.findViewById(R.id.contact_image);
                    // The photo is loaded only when the slot has a non-empty URI.
                    if (!speedDial.getContactImageUri().isEmpty())

                        setImage(speedDial, image_Speed);

                    // A photo tap replaces the slot's number. It records the slot and the old
                    // number, then opens the picker. The picked number returns through
                    // onActivityResult and the dialog, and Add then sends it in modify mode.
                    image_Speed.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (enable)
                            {
                                selected_view = v;
                                speedNumber = speedDial.getSpeedDialNumber();
                                if (!speedDial.getContactNumber().isEmpty())
                                {
                                    // The saved number becomes the one Add removes from the list.
                                    oldPhoneNumberSaved = speedDial.getContactNumber();

                                    modify_Number = true;

                                }
                                else
                                {
                                    modify_Number = false;
                                    oldPhoneNumberSaved = "";
                                }
                                goToContact(true);
                            }
                        }
                    });
                } else
                {
                    // Empty slot: shows the slot number with a plus icon. Tapping it goes through
                    // the grid's item-click listener.
                    LinearLayout gridView = grid.findViewById(R.id.android_custom_gridview_layout);
                    gridView.setVisibility(View.VISIBLE);
                    RelativeLayout values = grid.findViewById(R.id.valuesss);
                    values.setVisibility(View.GONE);
                    TextView number = grid.findViewById(R.id.speed_dial_numbe);
                    number.setText("" + speedDial.getSpeedDialNumber());
                    ImageView img = grid.findViewById(R.id.speed_dial_add_number);
                    imageResize.setImage(img, ImageDrawable.getDrawable("Plus"), 13,"");


                }

                // The same view object is returned whether it was newly inflated or reused.
                return grid;
            }
        }
}
