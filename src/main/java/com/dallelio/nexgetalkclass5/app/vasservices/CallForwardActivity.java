/*
 * Shows the three call-forward rules CFU, CFB and CFNR as list rows labelled "Always forward",
 * "Forward when busy" and "Forward when unanswered", and lets the user turn each one on, change it
 * or turn it off through a server. On start it fills the list with placeholder records, blocks the
 * screen behind a progress bar and asks CommunicationManager for the current settings. Replies
 * come back through the two listener interfaces: view replies replace the CFU, CFB and CFNR record
 * fields, and enable or disable replies change them in place. Tapping a row opens a dialog that
 * records which rule it targets in the CFULocal, CFBLocal and CFNRLocal flags and keeps the
 * pending choice in otherLocal, voiceMailLocal and numberLocal, and the success callbacks later
 * apply that choice. The adapter reads the record fields directly each time it draws a row, so
 * every change ends with notifyDataSetChanged.
 */
package com.dallelio.nexgetalkclass5.app.vasservices;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallForwardResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CFRecords;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.CallForwardApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.CallForwardRecords;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.CallForwardRequestType;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.ForwardedTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.AndroidLogger;
import utility.ImageResize;

public class CallForwardActivity extends AppCompatActivity implements CallForwardApiResponseListener,
        CallForwardResponseListener {
    /**
     * One map per rule, in the order CFU, CFB, CFNR, under the keys "service name" and "service
     * number". The number value stays "off"; getView works out the shown value from the record
     * fields instead.
     */
    private final ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    private ListView cfServiceDetailListView = null;
    private VasManager vasManager;

    /**
     * Current state of each rule. After initialiseCF these are never null, because later code only
     * assigns new instances to them. View responses replace them, while enable and disable
     * responses change them in place.
     */
    private CallForwardRecords CFU;
    private CallForwardRecords CFB;
    private CallForwardRecords CFNR;
    private SimpleAdapter simpleAdapter;
    /**
     * Which rule the most recently opened dialog targets; showCustomDialogBox sets exactly one to
     * true for a known title. The enable and disable callbacks read them in the order CFB, CFU,
     * CFNR to choose the record to update.
     */
    private boolean CFULocal;
    private boolean CFBLocal;
    private boolean CFNRLocal;

    private ProgressBar progressBarLoader;
    private String TAG = CallForwardActivity.class.getSimpleName();
    /**
     * Keeps the dialog's rule code while the contact picker is open, so onActivityResult can
     * reopen the dialog for the same rule.
     */
    private String titleLocal;
    /**
     * Pending choice from the Save button, kept until an enable success callback copies it into
     * the target record.
     */
    private boolean otherLocal;
    private boolean voiceMailLocal;
    private String numberLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. progressBarLoader must be found before showHeaderView tints it,
        // initialiseCF must run before setAdapter so getView sees records, and the screen is
        // blocked before view() sends the request. Any exception is logged and the activity stays
        // with whatever was built so far.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_cf);
            progressBarLoader = findViewById(R.id.service_progress);
            changeNotificationBarColor();
            showHeaderView();
            initialiseCF();
            cfServiceDetailListView = findViewById(R.id.service_list);
            setAdapter();
            visibleProgressBar();
            view();
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "oncreate", e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Android needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent-status flag cleared
     * before setStatusBarColor takes effect.
     */
    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }

    /**
     * Creates placeholder records with their flag false, so rows show "off" and the dialog offers
     * Enable until the server replies. The null checks keep any record that already exists.
     */
    private void initialiseCF() {
        if (CFNR == null) {
            CFNR = new CallForwardRecords();
            CFNR.setCFNR(false);
        }
        if (CFU == null) {
            CFU = new CallForwardRecords();
            CFU.setCFU(false);
        }
        if (CFB == null) {
            CFB = new CallForwardRecords();
            CFB.setCFB(false);
        }
    }

    /**
     * Passes this activity as the first two constructor arguments, and this activity implements
     * both listener interfaces. The target and the number go with the rule title and the "enable"
     * action.
     */
    private void enableCallForward(String title, ForwardedTo forwardedTo, String phoneNumber) {
        CommunicationManager connection = new CommunicationManager(this, this, forwardedTo, phoneNumber, title, "enable");
        connection.enableCallForward("EnableOrDisableCallForward");
    }

    /**
     * Disabling sends only the rule title and the "disable" action, with no target or number.
     */
    private void disableCallForward(String title) {
        CommunicationManager connection = new CommunicationManager(this, this, title, "disable");
        connection.disableCallForward("EnableOrDisableCallForward");
    }

    /**
     * Fetches the current settings for all rules. It is first called at the end of onCreate, after
     * the progress bar has blocked input.
     */
    private void view() {
        CommunicationManager connection = new CommunicationManager(this, this);
        connection.viewCallForward("ViewCallForward");
    }

    /**
     * Looks up a display name for a number. getView compares the result with "Unknown" to decide
     * whether to show the name or the raw number.
     */
    public String getContactDetails(String phNo) {
        String name = ContactInfoHelper.getInstance().getContactDetails(this, phNo).getName();
        return name;
    }

    /**
     * Request code 1 must match the check in onActivityResult. The Phone content URI makes the
     * picked row carry a NUMBER column.
     */
    private void goToContact() {
        Intent contact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contact, 1);
    }

    @SuppressLint("Recycle")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles a successful pick from the contact picker; a cancelled pick does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                Cursor cursor = null;
                Uri result = data.getData();
                if (result != null) {
                    cursor = getContentResolver().query(result,
                            null, null, null, null);
                }
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips whitespace, hyphens and plus signs, so "+1 555-0100" becomes
                        // "15550100".
                        phoneNumber = phoneNumber.replaceAll("\\s", "");
                        phoneNumber = phoneNumber.replaceAll("-", "");
                        phoneNumber = phoneNumber.replaceAll("\\+", "");
                        // The dialog was dismissed when the picker opened, so it is rebuilt for
                        // the same rule with the picked number filled in.
                        showCustomDialogBox(titleLocal, phoneNumber);
                    } finally {
                        cursor.close();
                    }
                }

            } catch (Exception e) {
                // Any exception in the lookup, such as a refused contacts query, ends here with a
                // single toast.
                Toast.makeText(this, "You Have to give contact permission", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the dialog for one rule code. A non-empty number argument (a picked contact) replaces
     * the stored number in the field, while "" keeps the stored one.
     */
    private void showCustomDialogBox(String title, String number) {
        titleLocal = title;
        String[] titles = {"Always forward", "Forward when busy", "Forward when unanswered"};
        boolean flag = false;
        Dialog dialog = new Dialog(this, R.style.Dialog_No_Border);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.get_contact_dialog, null);
        AppCompatCheckBox voiceMail = view.findViewById(R.id.voice_mail);
        voiceMail.setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(R.id.title_di);
        AppCompatCheckBox other = view.findViewById(R.id.other_number);
        other.setVisibility(View.VISIBLE);
        // Keeps the two checkboxes exclusive: checking one unchecks the other, and unchecking one
        // checks the other. The loop stops because setChecked only calls the listener when the
        // state really changes.
        voiceMail.setOnCheckedChangeListener((compoundButton, b) -> other.setChecked(!b));
        other.setOnCheckedChangeListener((compoundButton, b) -> voiceMail.setChecked(!b));
        Button selectContact = view.findViewById(R.id.select_contact);
        // Dismissing loses nothing, because the rule code has already been stored in titleLocal.
        selectContact.setOnClickListener(v -> {
            goToContact();
            dialog.dismiss();
        });
        new ImageResize(this).setImage(selectContact, ImageDrawable.getDrawable("Contact Green"), 12.0F, 10.0F);
        EditText previousPhonenumber = view.findViewById(R.id.number_contact);
        Button save = view.findViewById(R.id.save);
        Button disable = view.findViewById(R.id.disable);
        CallForwardRecords cf = null;
        // Sets the target flags and reads whether the rule is on now. An unknown title leaves cf
        // null and the three flags as they were.
        switch (title) {
            case "CFU":
                textView.setText(titles[0]);
                cf = CFU;
                CFULocal = true;
                CFBLocal = false;
                CFNRLocal = false;
                if (CFU != null) {
                    flag = CFU.isCFU();
                }
                AndroidLogger.log(5, TAG, "entered CFU dialog" + flag);
                break;
            case "CFB":
                textView.setText(titles[1]);
                cf = CFB;
                CFULocal = false;
                CFBLocal = true;
                CFNRLocal = false;
                if (CFB != null) {
                    flag = CFB.isCFB();
                }
                AndroidLogger.log(5, TAG, "entered CFB dialog" + flag);
                break;
            case "CFNR":
                textView.setText(titles[2]);
                cf = CFNR;
                CFULocal = false;
                CFBLocal = false;
                CFNRLocal = true;
                if (CFNR != null) {
                    flag = CFNR.isCFNR();
                }
                AndroidLogger.log(5, TAG, "entered CFNR dialog" + flag);
                break;
        }

        if (cf != null) {
            String previousNumber = cf.getPhoneNumbers();
            // A null or empty stored number clears the field; otherwise the cursor is placed at
            // the end.
            if (previousNumber != null && !previousNumber.equals("")) {
                previousPhonenumber.setText(previousNumber);
                previousPhonenumber.setSelection(previousNumber.length());
            } else {
                previousPhonenumber.setText("");
            }
            voiceMail.setChecked(cf.isVoiceMail());
            other.setChecked(cf.isOtherNumbers());
        }

        // For a rule that is on, the buttons read Update and Disable. For a rule that is off, Save
        // reads Enable and the disable button keeps the text from the layout.
        if (flag) {
            save.setText(R.string.update);
            disable.setText(R.string.disable);
        } else {
            save.setText(R.string.enable);
        }

        // A picked contact number takes priority over the stored one.
        if (!number.equals("")) {
            previousPhonenumber.setText(number);
            previousPhonenumber.setSelection(number.length());
        }
        save.setTextColor(getResources().getColor(R.color.green));
        Button cancel = view.findViewById(R.id.cancel);
        cancel.setText(R.string.cancel);
        disable.setTextColor(getResources().getColor(R.color.green));
        cancel.setTextColor(getResources().getColor(R.color.green));

        cancel.setOnClickListener(view1 -> dialog.cancel());

        // A request is sent only when Other is checked with a non-empty number, or when Voicemail
        // is checked with an empty number. Otherwise b stays false and the dialog stays open with
        // nothing sent.
        save.setOnClickListener(view12 -> {
            boolean b = true;
            if (other.isChecked()) {
                String number1 = previousPhonenumber.getText().toString();
                if (!number1.equals("")) {
                    otherLocal = true;
                    voiceMailLocal = false;
                    numberLocal = number1;
                    AndroidLogger.log(5, TAG, "enable call forward in othernumber checkbox");
                    enableCallForward(title, ForwardedTo.otherNumber, number1);
                } else {
                    b = false;
                }
            } else if (voiceMail.isChecked()) {
                otherLocal = false;
                voiceMailLocal = true;
                AndroidLogger.log(5, TAG, "enable call forward in voicemail");
                enableCallForward(title, ForwardedTo.voiceMail, "");
            } else {
                b = false;
            }
            // The screen is blocked and the dialog closed only after a request has gone out.
            if (b) {
                visibleProgressBar();
                dialog.cancel();
            }
        });

        // Disable always sends a request, whatever the rule's current state, and relies on the
        // Local flags set when the dialog opened.
        disable.setOnClickListener(view13 -> {
            disableCallForward(title);
            visibleProgressBar();
            dialog.cancel();
        });
        dialog.setContentView(view);

        dialog.show();
    }

    @Override
    public void viewCallForwardSuccessResponse(List<CFRecords> records) {
        invisibleProgressBar();
        AndroidLogger.log(5, TAG, "CF FORWARD VIEW RECORDS" + records.size());
        for (int i = 0; i < records.size(); i++) {
            CFRecords cfRecords = records.get(i);
            String serviceName = cfRecords.getService();

            String phoneNo = cfRecords.getPhoneNumber();
            boolean voiceMail = cfRecords.isVoiceMail();
            boolean other = cfRecords.isOtherNumber();

            String forwardedTo = cfRecords.getForwardedTo();
            // Only the exact text "Other Number" maps to otherNumber; any other value maps to
            // voiceMail.
            ForwardedTo forwardedTo1 = forwardedTo.equals("Other Number") ? ForwardedTo.otherNumber : ForwardedTo.voiceMail;

            AndroidLogger.log(5, TAG, "view cf. CFU" + cfRecords.isCFU() + "CFB" + cfRecords.isCFB()
                    + "CFNR" + cfRecords.isCFNR());

            if (cfRecords.isCFU()) {
                boolean enable = cfRecords.isCFU();
                // The enabled flag goes in the constructor position that matches the rule, and the
                // other two positions get false.
                CFU = new CallForwardRecords(serviceName, enable, false, false,
                        other, voiceMail, forwardedTo1, phoneNo);
                AndroidLogger.log(5, TAG, "CFU" + cfRecords.isCFU() + other + voiceMail + forwardedTo1 + phoneNo);
            } else if (cfRecords.isCFB()) {
                boolean enable = cfRecords.isCFB();
                CFB = new CallForwardRecords(serviceName, false, enable, false,
                        other, voiceMail, forwardedTo1, phoneNo);
                AndroidLogger.log(5, TAG, "CFB" + cfRecords.isCFB() + other + voiceMail + forwardedTo1 + phoneNo);

            } else if (cfRecords.isCFNR()) {
                boolean enable = cfRecords.isCFNR();
                CFNR = new CallForwardRecords(serviceName, false, false, enable,
                        other, voiceMail, forwardedTo1, phoneNo);
                AndroidLogger.log(5, TAG, "CFNR" + cfRecords.isCFNR() + other + voiceMail + forwardedTo1 + phoneNo);

            }
        }
        // Redraws the rows, which read the new record fields.
        simpleAdapter.notifyDataSetChanged();

    }

    @Override
    public void callForwardViewSuccessResponse(VasSuccessRecordDetails successRecordDetails) {
        invisibleProgressBar();
        int totalrecords = successRecordDetails.getTotalRecords();
        JSONArray jsonArray = successRecordDetails.getRecords();
        String status = successRecordDetails.getStatus();
        int statusCode = successRecordDetails.getStatusCode();
        // When the status is not "success" with code 200, nothing is updated, although the
        // progress bar has already been hidden above.
        if (status.equals("success") && statusCode == 200) {
            for (int i = 0; i < totalrecords; i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String type = "";
                    if (i == 0) {
                        type = "CFU";
                    } else if (i == 1) {
                        type = "CFB";
                    } else {
                        type = "CFNR";
                    }
                    boolean enable = jsonObject.getBoolean(type);
                    String forwardedTo = jsonObject.getString("ForwardedTo");
                    String serviceName = jsonObject.getString("service");
                    String phoneNo = jsonObject.getString("PhoneNumber");
                    boolean other = jsonObject.getBoolean("OtherNumber");
                    boolean voiceMail = jsonObject.getBoolean("VoiceMail");

                    // Here only the exact text "Other Numbers" maps to otherNumber; any other
                    // value maps to voiceMail.
                    ForwardedTo forwardedTo1 = forwardedTo.equals("Other Numbers") ? ForwardedTo.otherNumber : ForwardedTo.voiceMail;

                    switch (type) {
                        case "CFU":
                            CFU = new CallForwardRecords(serviceName, enable, false, false,
                                    other, voiceMail, forwardedTo1, phoneNo);
                            break;
                        case "CFB":
                            CFB = new CallForwardRecords(serviceName, false, enable, false,
                                    other, voiceMail, forwardedTo1, phoneNo);
                            break;
                        case "CFNR":
                            CFNR = new CallForwardRecords(serviceName, false, false, enable,
                                    other, voiceMail, forwardedTo1, phoneNo);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            simpleAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void callForwardRequestNetworkError(VolleyError volleyError, CallForwardRequestType callForwardRequestType) {
        invisibleProgressBar();
        Toast.makeText(this, "Unable to access data from server", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callForwardNetworkFailure() {

    }

    @Override
    public void callForwardJsonException(JSONException e, CallForwardRequestType callForwardRequestType) {
        invisibleProgressBar();
        // Unblocks the screen so the user can leave or retry after a reply that could not be
        // parsed.
        Toast.makeText(this, "OOPS !! Sorry, we are unable to work with sever \n Please can you use web portal", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callForwardFailureResponse(String message, int statusCode, String status, CallForwardRequestType callForwardRequestType) {
        invisibleProgressBar();
        // Only the status text is shown; message and statusCode are not used.
        Toast.makeText(this, "" + status, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callForwardDisableSuccessResponse(String service, String status, int statusCode) {

        if (status.equals("success") && statusCode == 200) {
            if (CFBLocal) {
                CFB.setCFB(false);
            } else if (CFULocal) {
                CFU.setCFU(false);
            } else if (CFNRLocal) {
                CFNR.setCFNR(false);
            }
            simpleAdapter.notifyDataSetChanged();
        }
        invisibleProgressBar();

    }

    @Override
    public void callForwardEnableSuccessResponse(String service, String status, int statusCode) {

        if (status.equals("success") && statusCode == 200) {
            if (CFBLocal) {
                CFB.setCFB(true);
                CFU.setCFU(false);
                CFB.setVoiceMail(voiceMailLocal);
                CFB.setOtherNumbers(otherLocal);
                CFB.setPhoneNumbers(voiceMailLocal ? "" : numberLocal);
            } else if (CFULocal) {
                if (CFNR != null) {
                    CFNR.setCFNR(false);
                }
                CFU.setCFU(true);
                if (CFB != null) {
                    CFB.setCFB(false);
                }
                CFU.setVoiceMail(voiceMailLocal);
                CFU.setOtherNumbers(otherLocal);
                CFU.setPhoneNumbers(voiceMailLocal ? "" : numberLocal);
            } else if (CFNRLocal) {
                CFNR.setCFNR(true);
                CFU.setCFU(false);
                CFNR.setVoiceMail(voiceMailLocal);
                CFNR.setOtherNumbers(otherLocal);
                CFNR.setPhoneNumbers(voiceMailLocal ? "" : numberLocal);
            }
            simpleAdapter.notifyDataSetChanged();
        }
        invisibleProgressBar();


    }

    @Override
    public void disableCallForwardSuccessResponse(String service, int statusCode) {
        if (statusCode == 200) {
            if (CFBLocal) {
                CFB.setCFB(false);
            } else if (CFULocal) {
                CFU.setCFU(false);
            } else if (CFNRLocal) {
                CFNR.setCFNR(false);
            }
            simpleAdapter.notifyDataSetChanged();
        }
        invisibleProgressBar();
    }

    @Override
    public void enableCallForwardSuccessResponse(String service, int statusCode) {
        invisibleProgressBar();
        if (statusCode == 200) {
            if (CFBLocal) {
                if (CFB != null) {
                    CFB.setCFB(true);
                    CFB.setVoiceMail(voiceMailLocal);
                    CFB.setOtherNumbers(otherLocal);
                    CFB.setPhoneNumbers(voiceMailLocal ? "" : numberLocal);
                }
                if (CFU != null) {
                    CFU.setCFU(false);
                }
            } else if (CFULocal) {
                if (CFNR != null) {
                    CFNR.setCFNR(false);
                }
                if (CFU != null) {
                    CFU.setCFU(true);
                    CFU.setVoiceMail(voiceMailLocal);
                    CFU.setOtherNumbers(otherLocal);
                    CFU.setPhoneNumbers(voiceMailLocal ? "" : numberLocal);
                }
                if (CFB != null) {
                    CFB.setCFB(false);
                }

            } else if (CFNRLocal) {
                if (CFNR != null) {
                    CFNR.setCFNR(true);
                    CFNR.setVoiceMail(voiceMailLocal);
                    CFNR.setOtherNumbers(otherLocal);
                    CFNR.setPhoneNumbers(voiceMailLocal ? "" : numberLocal);
                }
                if (CFU != null) {
                    CFU.setCFU(false);
                }
            }
        }
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress bar is visible, so the screen cannot be left while a
        // request is pending.
        if (progressBarLoader.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    /**
     * Builds three rows keyed by rule code, each with a placeholder "off" value, and binds them to
     * the list.
     */
    public void setAdapter() {
        try {
            cfServiceDetailListView = findViewById(R.id.services_list);
            String[] services = {"CFU", "CFB", "CFNR"};
            for (String service : services) {
                HashMap<String, String> map = new HashMap<>();
                map.put("service name", service);
                map.put("service number", "off");
                arrayList.add(map);
            }
            String[] from = {"service name", "service number"};
            int[] to = {R.id.title, R.id.number};
            simpleAdapter = new SimpleAdapter(this, arrayList, R.layout.call_transfer_item, from, to) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    String[] titles = {"Always forward", "Forward when busy", "Forward when unanswered"};
                    View view = super.getView(position, convertView, parent);
                    TextView textview = view.findViewById(R.id.title);
                    TextView textview1 = view.findViewById(R.id.number);
                    HashMap<String, String> data = arrayList.get(position);

                    String title = data.get("service name");
                    String number = data.get("service number");
                    CallForwardRecords cf = null;
                    boolean isNo = false;
                    switch (title) {
                        case "CFU":
                            AndroidLogger.log(5, "getView", "CFU Enabled View");
                            textview.setText(titles[0]);
                            cf = CFU;
                            if (CFU != null && CFU.isCFU()) {
                                isNo = true;
                            } else {
                                AndroidLogger.log(5, TAG, "CFU empty");
                            }
                            break;
                        case "CFB":
                            AndroidLogger.log(5, "getView", "CFB Enabled View");
                            textview.setText(titles[1]);
                            cf = CFB;
                            if (CFB != null && CFB.isCFB()) {
                                isNo = true;
                            } else {
                                AndroidLogger.log(5, TAG, "CFB empty");
                            }
                            break;
                        case "CFNR":
                            AndroidLogger.log(5, "getView", "CFNR Enabled View");
                            textview.setText(titles[2]);
                            cf = CFNR;
                            if (CFNR != null && CFNR.isCFNR()) {
                                isNo = true;
                            } else {
                                AndroidLogger.log(5, TAG, "CFNR empty");
                            }
                            break;
                    }
                    // When cf is null, number keeps the map's placeholder "off".
                    if (cf != null) {
                        if (isNo) {
                            if (cf.isVoiceMail()) {
                                AndroidLogger.log(5, TAG, "Service" + title + "Voicemail");
                                number = "Voicemail";
                            } else {
                                number = cf.getPhoneNumbers();
                                AndroidLogger.log(5, TAG, "Service" + title + number);
                            }
                        } else {
                            AndroidLogger.log(5, TAG, "Service" + title + "off");
                            number = "off";

                        }
                    }
                    // "off" and "Voicemail" skip the contact lookup and go straight to setText.
                    String contactDetails = number.equals("off") || number.equals("Voicemail") ? "Unknown" : getContactDetails(number);
                    if (contactDetails.equals("Unknown")) {
                        textview1.setText(number);
                    } else {
                        textview1.setText(contactDetails);
                    }

                    return view;
                }
            };
            cfServiceDetailListView.setAdapter(simpleAdapter);
            // Opens the dialog with an empty number so that the stored number is the one filled
            // in.
            cfServiceDetailListView.setOnItemClickListener((adapterView, view, position, id) ->
                    showCustomDialogBox(arrayList.get(position).get("service name"), ""));
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "setAdapter()", e);
            e.printStackTrace();
        }
    }

    /**
     * Sets up the header title and colours and the back button, which calls finish, and tints the
     * progress bar. It must run after progressBarLoader is found.
     */
    public void showHeaderView() {
        ImageResize imageResize = new ImageResize(this);
        View headerView = findViewById(R.id.header);
        headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView title = headerView.findViewById(R.id.title);
        title.setText(R.string.call_forward);
        ImageView imageButton = headerView.findViewById(R.id.back_button);
        imageResize.setImage(imageButton, ImageDrawable.getDrawable("Back Button"), 13);
        imageButton.setOnClickListener(view -> finish());
        title.setTextColor(getResources().getColor(R.color.white));
        headerView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        ConstraintLayout constraintLayout = findViewById(R.id.cf_layout);
        constraintLayout.setBackgroundColor(getResources().getColor(R.color.white));
        progressBarLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.fast_way_red), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from taking any touch until invisibleProgressBar clears
     * it, so no second request can start while one is pending.
     */
    public void visibleProgressBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBarLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses visibleProgressBar. The response callbacks call it so that input works again.
     */
    public void invisibleProgressBar() {
        progressBarLoader.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
