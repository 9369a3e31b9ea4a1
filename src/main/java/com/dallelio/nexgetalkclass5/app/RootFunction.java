/*
 * Hosts the main screen: a single fragment container (R.id.rootLayout) plus a footer of four image
 * buttons that swap in the call log, the dial pad, or the settings or account page, and that open
 * the system contact picker. A picked contact, or a number returned by another activity under
 * request code 3099, is opened in a new dial pad fragment. onResume registers a connectivity
 * receiver that onPause unregisters, then checks static state held by OpcodePresenter and
 * InitializePjsipStack and restarts MainActivity when that state is missing. Permission results
 * for contacts and audio are reported with toasts and recorded in static SystemPermission flags.
 */
package com.dallelio.nexgetalkclass5.app;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.calllogger.CallLogs;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.pjsipstack.MyAccount;

import java.util.Arrays;

import utility.AndroidLogger;
import utility.ImageResize;
import utility.SystemPermission;

public class RootFunction extends AppCompatActivity {

    /**
     * Request code for the contact picker started in moveToContactBook and matched in
     * onActivityResult.
     */
    private final int PICK_CONTACT = 1;

    private String TAG = RootFunction.class.getSimpleName();
    private ImageButton callHistoryButton, callContactButton, dialPadButton, settingsButton;
    /**
     * Holds whichever fragment was last put into rootLayout by the footer handlers or onCreate;
     * onActivityResult creates its dial pad fragment locally and does not update it.
     */
    private Fragment selectedFragment;
    /**
     * onPause unregisters the receiver that onResume stored here, so the field must keep that same
     * instance between the two calls.
     */
    private NetworkChangeReceiver receiver;
    private ImageResize imageResize;
    /**
     * Stays false unless DialerProperties.SHOW_PACKAGES is set and the stored preference is true;
     * it picks the account page over settings in moveToSettingPage.
     */
    private boolean showAccount;

    //Checks if the opcode details and account details are not reached.
    //If not, start the mainActivity.
    public void checkOpcodeDetails(){
        // Either the opcode flag being unset or the static account being null is enough to restart
        // the flow from MainActivity.
        if (!OpcodePresenter.recievedOpcodeDetails || InitializePjsipStack.account == null) {
            MyAccount account = InitializePjsipStack.account;
            AndroidLogger.log(5,TAG,"account is null onresume");
            AndroidLogger.log(1,TAG,"account and opcode details is null." +
                    "we guess catch cleared.so start work flow again;-)");

            AndroidLogger.log(1,TAG,"account and opcode details is null. " +
                    "OpcodePresenter.receivedOpcodeDetails = "+ OpcodePresenter.recievedOpcodeDetails );

            AndroidLogger.log(1,TAG,"account and opcode details is null. " +
                    "InitializePjsipStack.account==null is "+ (InitializePjsipStack.account==null) );

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP drops any activities above an existing MainActivity in the task, and
            // finish() then removes this activity too.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // MainActivity hands this on to the RootFunction it opens, so a missed-call tap still
            // ends in the call log.
            intent.putExtra("Missed Call", getIntent().hasExtra(getResources().getString(R.string.show_missed_call)) || getIntent().getBooleanExtra("Missed Call", false));
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * Replaces the container with a fresh CallLogs fragment without adding to the back stack, so
     * Back goes to the close confirmation rather than the previous page; any failure, including in
     * the icon updates, is only logged.
     */
    public void moveToCallHistory(View view){
        try {
            selectedFragment = null;
            selectedFragment = CallLogs.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rootLayout, selectedFragment);
            transaction.commit();
            imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
            imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
            imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad Grey"));
            imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings Grey"));
            imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
            imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts"));
            imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad"));
            imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings"));
        }catch(Exception e){
            AndroidLogger.error(1,TAG,"Exception while trying to call history method");
        }
    }

    public void moveToContactBook(View view){
        // When permission is missing, only the request is made; the picker is not opened
        // afterwards, since onRequestPermissionsResult only shows a toast, so the user must tap
        // again once access is granted.
        if(SystemPermission.newInstance(this).checkContactPermission(this)){
            // Picking from Phone.CONTENT_URI returns a URI for a single phone-number row, which is
            // why onActivityResult can read the NUMBER column from it directly.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        }else{
            SystemPermission.newInstance(this).requestForContactPermissions(this);
        }
    }

    /**
     * A new CallDialClass instance is created on every tap, so any state held by the previous dial
     * pad fragment is not kept.
     */
    public void moveToDialPadPage(View view){
        try {
            selectedFragment = null;
            selectedFragment = CallDialClass.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rootLayout, selectedFragment);
            transaction.commit();
            imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log Grey"));
            imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
            imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad"));
            imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings Grey"));
            imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
            imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
            imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings"));
        }catch(Exception e){
            AndroidLogger.error(1,TAG,"Exception while trying to set moveToDialPadPage",e);
        }

    }

    /**
     * Opens MyAccountClass when showAccount is true and SettingsClass otherwise; unlike the other
     * handlers, this one has no try/catch.
     */
    public void moveToSettingPage(View view){
        selectedFragment = null;
        AndroidLogger.log(5,TAG,"show account " + showAccount );
        if(showAccount) {
            AndroidLogger.log(5,TAG,"show account " + showAccount);
            selectedFragment = MyAccountClass.newInstance();
        } else {
            selectedFragment = SettingsClass.newInstance();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rootLayout, selectedFragment);
        transaction.commit();
        imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log Grey"));
        imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
        imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad Grey"));
        imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings"));
        imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
        imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts"));
        imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad"));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        AndroidLogger.log(1, TAG, "Contact::Started");
        // Each handled request code only acts on RESULT_OK; a cancelled pick leaves the current
        // fragment in place.
        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri contactData = data.getData();
                        if(contactData != null) {
                            Cursor cur = this.getContentResolver().query(contactData, null, null, null, null);
                            if (cur != null) {
                                try {
                                // The move result is ignored; if the cursor has no rows, the
                                // following getString throws, the outer catch prints the trace,
                                // and no fragment or icon change happens, while the finally block
                                // still closes the cursor.
                                cur.moveToNext();
                                String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Strips formatting so the dial pad gets digits only, for example
                                // "+1 (555) 123-4567" becomes "+1(555)123-4567", then
                                // "+1555123-4567", then "+15551234567", and finally "15551234567".
                                number = number.replaceAll("\\s", "");
                                number = number.replaceAll("\\(", "");
                                number = number.replaceAll("\\)", "");
                                number = number.replaceAll("-", "");
                                number = number.replaceAll("\\*", "");
                                number = number.replaceAll("\\+", "");

                                Bundle bundle = new Bundle();
                                bundle.putString("number", number);
                                Fragment fragment = new CallDialClass();
                                fragment.setArguments(bundle);
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.rootLayout, fragment);
                                // Unlike the footer handlers, this transaction goes on the back
                                // stack.
                                transaction.addToBackStack(null);
                                transaction.commit();
                                AndroidLogger.log(3, TAG, "Contact Number from PhoneBook: " + number);
                                } finally {
                                    cur.close();
                                }
                            }
                        }
                        // These icon updates run even when the returned URI is null and no
                        // fragment was shown.
                        imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log Grey"));
                        imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
                        imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad"));
                        imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings Grey"));
                        imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
                        imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts"));
                        imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Number handed back by another activity
            case 3099:
                if(resultCode == Activity.RESULT_OK){
                    Bundle bundle = new Bundle();
                    // The extra "number" is passed through without cleaning, unlike a number from
                    // the contact picker; a null data intent here throws, and nothing in this
                    // method catches it.
                    bundle.putString("number", data.getStringExtra("number"));
                    Fragment fragment = new CallDialClass();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.rootLayout, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log Grey"));
                    imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
                    imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad"));
                    imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings Grey"));
                    imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
                    imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts"));
                    imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings"));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; the choice is left to the dialog raised by
        // AlertClass.
        AlertClass.alertMethod(this, "Do you want to close?", "Confirm", 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            AndroidLogger.log(5,TAG,"Starting root function's onCreate!!" + OpcodePresenter.recievedOpcodeDetails);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_root_functionality);
            receiver = new NetworkChangeReceiver();
            View footerView = findViewById(R.id.footer_view);
            imageResize = new ImageResize(getApplicationContext());
            callHistoryButton = footerView.findViewById(R.id.call_history_button);
            callContactButton = footerView.findViewById(R.id.call_contact_button);
            dialPadButton = footerView.findViewById(R.id.dialpad_button);
            settingsButton = footerView.findViewById(R.id.setting_button);

            // Preferences come from EncryptedSharedPref using the name held in the app_preferences
            // string resource.
            SharedPreferences pref = EncryptedSharedPref.getEncryptedSharedPref(this, getResources().getString(R.string.app_preferences));

            if(DialerProperties.SHOW_PACKAGES) {
                showAccount = pref.getBoolean(getApplicationContext().getResources().
                        getString(R.string.show_my_account), false);
            }

            imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log Grey"));
            imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts Grey"));
            imageResize.setImage(dialPadButton, ImageDrawable.getDrawable("Dialpad"));
            imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings Grey"));
            // findViewById also matches the view it is called on, so this returns footerView
            // itself when that view carries the footer_view id.
            LinearLayout footerBackground = footerView.findViewById(R.id.footer_view);
            footerBackground.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
            RelativeLayout mainMenuGrayBackground = findViewById(R.id.dial_pad_root_layout);
            mainMenuGrayBackground.setBackgroundColor(getResources().getColor(R.color.white));

            imageResize.setImage(callHistoryButton, ImageDrawable.getDrawable("Call Log"));
            imageResize.setImage(callContactButton, ImageDrawable.getDrawable("Contacts"));
            imageResize.setImage(settingsButton, ImageDrawable.getDrawable("Settings"));
            // The whole setup sits in one try block, so an exception at any step is only logged
            // and leaves the screen partly built.
            selectedFragment = null;

            //If ON CREATE needs missed call display
            if (getIntent().hasExtra(getResources().getString(R.string.show_missed_call)) || getIntent().getBooleanExtra("Missed Call", false)) {
                AndroidLogger.log(5, TAG, "Showing missed call from pending intent!!");
                NotificationHelper.cancelMissedCallNotification(getApplicationContext());
                moveToCallHistory(callHistoryButton);
            } else {
                AndroidLogger.log(5, TAG, "Booting from normal flow!!");
                // The normal start shows a dial pad with no arguments, so no number is prefilled.
                selectedFragment = CallDialClass.newInstance();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.rootLayout, selectedFragment);
                transaction.commit();
            }
        }catch(Exception e){
            AndroidLogger.error(1,TAG,"Exception while calling on create in rootFunction!!");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidLogger.log(5, TAG, "Checking Wifi or Mobile data start:activity pause");
        // Must pair with the registerReceiver in onResume; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered.
        unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            AndroidLogger.log(3, TAG, "onRequestPermissionsResult():- requestCode: " + requestCode);
            AndroidLogger.log(3, TAG, "onRequestPermissionsResult():- Permissions:" + Arrays.toString(permissions));
            AndroidLogger.log(3, TAG, "onRequestPermissionsResult():- grantResults: " + Arrays.toString(grantResults));
            Toast toast;
            switch (requestCode) {
                // Contact permission request
                case 101:
                    AndroidLogger.log(3, TAG, "CONTACT_REQUEST_PERMISSIONS result!!");
                    // An empty grantResults array makes this index throw, and the outer catch only
                    // logs it.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        toast = Toast.makeText(this, "Permission granted to access contact details "+TAG, Toast.LENGTH_SHORT);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // When the request is denied and no rationale should be shown (for example
                        // after the user chose not to be asked again), the static flag is set for
                        // SystemPermission to read.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            SystemPermission.PERMISSION_NAA_DENY_CONTACT = true;
                        }
                        toast = Toast.makeText(this, "Permission denied to access contact details "+TAG, Toast.LENGTH_SHORT);
                    } else {
                        // A result that is neither granted nor denied ends the handler without a
                        // toast.
                        return;
                    }
                    toast.show();
                    break;
                // Audio permission request
                case 103:
                    AndroidLogger.log(3, TAG, "AUDIO_REQUEST_PERMISSIONS result!!");
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        toast = Toast.makeText(this, "Permission granted to access mic "+TAG, Toast.LENGTH_SHORT);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            SystemPermission.PERMISSION_NAA_DENY_AUDIO = true;
                        }
                        toast = Toast.makeText(this, "Permission denied to access mic "+TAG, Toast.LENGTH_SHORT);
                    } else {
                        return;
                    }
                    toast.show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Incoming Activity onRequestPermissionsResult" , e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume, replacing the one from onCreate or an earlier
        // resume, so the instance registered here is the one onPause unregisters.
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs after every resume, including the first after onCreate, so a process restart that
        // loses the static opcode or account state sends the user back through MainActivity.
        checkOpcodeDetails();
    }
}
