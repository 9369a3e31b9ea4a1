/*
 * Runs a phone dial pad: keypad buttons insert characters into an edit text, and the call button
 * starts an outgoing call only once static flags in OpcodePresenter and InitializePjsipStack show
 * that setup is done. A call goes through permission checks and then prepareToMakeCall, which
 * builds calleeURI and refreshes the account. A what=8 message to handleMessage then leads to
 * makeCallDataStorage, which either places the call or requests the callee's app status before
 * opening CallActivity. The static handler_ lets messages reach the live fragment; it is published
 * in onCreateView and cleared in onDestroy or on what=3002. Balance is fetched asynchronously and
 * shown when a preference allows it.
 */
package com.dallelio.nexgetalkclass5.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.callpage.CallActivity;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.BalanceApplicationListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.GetCurrentCalleeAppStatusListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.OutgoingCallListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;

import java.util.Arrays;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;
import utility.SystemPermission;
import utility.WarningMessage;

/**
 * Implements the listener interfaces so that CommunicationManager results arrive at methods of
 * this fragment. Implements Handler.Callback so that messages sent to the handler field are
 * dispatched to handleMessage.
 */
public class CallDialClass extends Fragment implements View.OnClickListener, BalanceApplicationListener, Handler.Callback, GetCurrentCalleeAppStatusListener, OutgoingCallListener {
    /**
     * Log tag passed to every AndroidLogger call here; it resolves to "CallDialClass".
     */
    private static String TAG = CallDialClass.class.getSimpleName();
    private EditText calleePhoneNumberEditText;
    private TextView registerStatusTextView;
    private TextView balanceTextView;
    private View callDialRootView;
    private RelativeLayout balanceLayout;
    /**
     * Built in prepareToMakeCall from the stripped number plus the switch IP and port preferences.
     * It is read later by makeCallDataStorage (through handleMessage) and by the callee-status
     * callbacks. It stays empty until the first call attempt gets past the permission checks.
     */
    private String calleeURI = "";
    /**
     * Static so that code holding no reference to this fragment can still post to it. It is null
     * before onCreateView, after onDestroy and after a what=3002 message. Senders in this class
     * check it for null first, and prepareToMakeCall republishes the instance handler when it
     * finds it null.
     */
    public static Handler handler_=null;
    /**
     * Tracks the last registration text shown. onCreateView ends by setting it to "Ready", and
     * what=3004 and what=4006 messages overwrite it.
     */
    private String registerStatusLabel = "";
    /**
     * Whitespace-stripped copy of the edit text, captured in prepareToMakeCall and later passed to
     * makeCallDataStorage as the callee number. For example, "98 765 43210" is stored as
     * "9876543210".
     */
    private String phoneNumber ="";
    /**
     * Created during construction, so it binds to the Looper of the thread that builds the
     * fragment. Because this fragment is passed as its callback, every message it receives goes to
     * handleMessage.
     */
    private Handler handler = new Handler(this);
    private TextView balanceLabelTextView;
    private SystemPermission systemPermission;
    private RelativeLayout relativeLayout;
    /**
     * Last balance value from a successful balance response; within this class it is read only by
     * a log line in onClick.
     */
    private String balance;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CallDialClass.
     */
    public static CallDialClass newInstance() {
        // No arguments bundle is attached here, so the arguments branch of
        // getContactNumberFromIntent does nothing unless the caller sets arguments itself.
        CallDialClass fragment = new CallDialClass();
        return fragment;
    }

    /**
     * colour the status bar according to the dialpad.
     */
    private void changeNotificationBarColor() {
        // Wrapped in try because getActivity() or the root view may be unavailable; a failure is
        // logged and view creation carries on with the default status bar.
        try {

            Window window = getActivity().getWindow();
            // The window must draw its own system bar backgrounds, and translucent status must be
            // off, for setStatusBarColor to have a visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(callDialRootView.getContext(), R.color.fast_way_red_dark));
        } catch (Exception e) {
            e.printStackTrace();
            AndroidLogger.error(1, TAG, "Exception while changeNotificationBarColor", e);
        }
    }

    /**
     * clear the dialled number in the edittext field.
     */
    private void clearLastDialledNumber() {
        AndroidLogger.log(3, TAG, "clearLastDialledNumber Executing!!");

        // When the flag is false, the field is emptied on every onStart. The intent and argument
        // extras are applied after the clear, so a number passed in by another screen still ends
        // up shown.
        if (false == DialerProperties.SHOW_LAST_DIALED_NUMBER) {
            calleePhoneNumberEditText.setText("");
        }
        getContactNumberFromIntent();
    }

    /**
     * clear text operation from Edit Text using selection of the text(Erase button)
     */
    private void clearText() {
        // Deletes the single character before the selection end. For example, with "12345" and the
        // cursor at 3, replace(2, 3) removes "3", giving "1245" with the cursor at 2. A cursor at
        // 0 leaves the text as it is.
        int cursorPos = calleePhoneNumberEditText.getSelectionEnd();
        if (cursorPos != 0) {
            AndroidLogger.log(5, TAG, "clearText():- " + cursorPos);
            SpannableStringBuilder selection = new SpannableStringBuilder(calleePhoneNumberEditText.getText());
            selection.replace(cursorPos - 1, cursorPos, "");
            calleePhoneNumberEditText.setText(selection);
            calleePhoneNumberEditText.setSelection(cursorPos - 1);
        }
    }

    /**
     * @param context for initialising the common communication manager class
     */
    private void getBalance(Context context) {


        // Runs only while the fragment is attached. The preference stores the flag as a string,
        // and parseBoolean yields false for anything other than "true", including the "false"
        // default.
        if (getContext() != null) {
            SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(getContext(), getContext().getResources().getString(R.string.app_preferences));
            boolean showBalance = Boolean.parseBoolean(preferences.getString(getContext().getResources().getString(R.string.show_balance), "false"));

            AndroidLogger.log(5, TAG, "Can i show balance: " + showBalance);
            if (showBalance) {
                try {
                    // Credentials are read with the passed context, while the flag above uses
                    // getContext(); either one reaches the same preference file name.
                    String userName = preferences.getString(context.getResources().getString(R.string.subscriber_id), "");
                    String password = preferences.getString(context.getResources().getString(R.string.password), "");

                    // All three conditions must hold or the request is skipped silently. An empty
                    // subscriber id or password, or opcode details not yet received, means no
                    // balance request is made.
                    if (!userName.equals("") && !password.equals("") && OpcodePresenter.recievedOpcodeDetails) {
                        AndroidLogger.log(5, TAG, "getBalance after getBalanceDetails");
                        // This fragment is the listener, so the result arrives later at
                        // getBalanceDetailsListener, getBalanceFailureDetailsListener or
                        // getBalanceServerError.
                        CommunicationManager communicationManager = new CommunicationManager(context, this);
                        communicationManager.getBalance();
                    }
                } catch (Exception e) {
                    AndroidLogger.error(1, TAG, "Exception while getting balance!", e);
                }
            }
        } else {
            AndroidLogger.log(5, TAG, "Entered context null case");


        }

    }

    /**
     * Get the phoneNumber from detailed contact information or  from CallLog
     */
    private void getContactNumberFromIntent()  {

        // Reads the number from two sources in turn: the host activity's intent, then the fragment
        // arguments. When both carry a "number" extra, the arguments value is applied last and is
        // the one that stays in the field.
        String MSG ="";
        AndroidLogger.log(3, TAG, "Executing getContactNumberFromIntent!!");
        // setting the phone number
        try{

            // Reads the "number" extra from the host activity. Any non-null bundle goes to
            // setCalleePhoneNumber, and one without "number" leaves the field as it is.
            Bundle extrasFromOtherActivity = getActivity().getIntent().getExtras();

            if(extrasFromOtherActivity != null) {
                setCalleePhoneNumber(extrasFromOtherActivity);
                // Removing the extra after use stops the next onStart from writing the same number
                // over whatever the user has typed since.
                getActivity().getIntent().removeExtra("number");
                MSG = "Removing  getExtras from getIntent!!";

            }else {
                MSG = "No PhoneNumber from getIntent data!!";
            }

            AndroidLogger.log(3, TAG,MSG);

        }
        catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while getting data from getIntent", e);
        }

        try {
            // Null when no arguments were set, for example for an instance made by newInstance.
            Bundle extrasFromOtherActivity = getArguments();

            if(extrasFromOtherActivity != null) {
                setCalleePhoneNumber(extrasFromOtherActivity);
                // Same one-time rule as for the intent extra: the argument is consumed so that
                // later starts don't reapply it.
                getArguments().remove("number");
                MSG = "Removing  getExtras from getArguments!!";

            }else{
                MSG = "No PhoneNumber from Arguments data!!";
            }
            AndroidLogger.log(3, TAG,MSG);

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while getting data from getArguments", e);
        }

    }


    /**
     * define the onclick listeners to the dialpad buttons
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initializeView(View callDialRootView) {
        // Uses the application context, so the helper does not hold a reference to the activity.
        ImageResize ir = new ImageResize(getContext().getApplicationContext());

        //Edit Text for phone number
        calleePhoneNumberEditText = callDialRootView.findViewById(R.id.callee_phone_number_editText);
        // Buttons to set listener
        int[] buttons = new int[]{R.id.number_1_button,
                R.id.number_2_button,
                R.id.number_3_button,
                R.id.number_4_button,
                R.id.number_5_button,
                R.id.number_6_button,
                R.id.number_7_button,
                R.id.number_8_button,
                R.id.number_9_button,
                R.id.button_zero,
                R.id.button_hash,
                R.id.button_star};

        // The call button gets its image and click listener below, separately from the keypad
        // loop.
        View call_button = callDialRootView.findViewById(R.id.call_button);

        // Parallel to the buttons array above: index i pairs button i with drawable i. For
        // example, index 9 pairs button_zero with "Zero", so the two lists must stay in the same
        // order.
        int[] d_buttons = new int[]{ImageDrawable.getDrawable("One"), ImageDrawable.getDrawable("Two"), ImageDrawable.getDrawable("Three"), ImageDrawable.getDrawable("Four"), ImageDrawable.getDrawable("Five"),
                ImageDrawable.getDrawable("Six"), ImageDrawable.getDrawable("Seven"), ImageDrawable.getDrawable("Eight"), ImageDrawable.getDrawable("Nine"), ImageDrawable.getDrawable("Zero"), ImageDrawable.getDrawable("Hash"), ImageDrawable.getDrawable("Star")};


        //Setting images for dialpad buttons
        for (int i = 0; i < buttons.length; i++) {
            // Each keypad view is cast to ImageView in the next call, so a layout that declared
            // one of these ids as another view type would throw ClassCastException during
            // onCreateView.
            View v = callDialRootView.findViewById(buttons[i]);

            ir.setImageFastway((ImageView) v, d_buttons[i]);

            ir.addMargin(v, 0, 0, 3, 1);
            // One shared listener; onClick tells the buttons apart by view id.
            v.setOnClickListener(this);
        }

        ir.setImageForFastwayCall((ImageButton) call_button, ImageDrawable.getDrawable("Answer Call"));

        // registerStatusTextView must already be assigned here; onCreateView looks it up before
        // calling initializeView.
        ir.addMargin(registerStatusTextView, 0, 1, 0, 3);

        call_button.setOnClickListener(this);

        EditText registerStatusEdit = callDialRootView.findViewById(R.id.hidden_edit_text);
        // Width is 88% of the screen width, truncated. For example, 1080 * 0.88 = 950.4 gives 950.
        registerStatusEdit.setWidth((int) (ir.getScreenWidth() * 0.88));
        registerStatusEdit.setText("");
        registerStatusEdit.setEnabled(false);


        Button erase_button = callDialRootView.findViewById(R.id.erase_icon);
        Bitmap eraseIcon = BitmapFactory.decodeResource(getResources(), ImageDrawable.getDrawable("Erase"));
        // Sizes the erase icon from the screen. For example, on a 1080 x 2340 screen, 1080 / 6.67
        // = 161.9 gives 161 and 2340 / 6.66 = 351.4 gives 351.
        int width = (int) (ir.getScreenWidth() / 6.67);
        int height = (int) (ir.getScreenHeight() / 6.66);
        eraseIcon = ir.getResizedBitmap(eraseIcon, width, height);
        erase_button.setBackground(new BitmapDrawable(getResources(), eraseIcon));

        // A long press empties the whole field. Returning true consumes the gesture, so the
        // ordinary click that would call clearText does not also run.
        erase_button.setOnLongClickListener(v -> {
            calleePhoneNumberEditText.setText("");
            return true;
        });
        erase_button.setOnClickListener(this);

        ImageView img_ze = callDialRootView.findViewById(R.id.button_zero);
        // A long press on zero inserts "+" at the selection start instead of "0". For example,
        // "12" with the cursor at the end becomes "12+". Returning true stops the click handler
        // from also adding a "0".
        img_ze.setOnLongClickListener(v00 -> {
            calleePhoneNumberEditText.getText().insert(calleePhoneNumberEditText.getSelectionStart(), "+");
            return true;
        });

        // Passes the touch on to the view so that cursor placement and selection still work, then
        // hides any soft keyboard. Together with setShowSoftInputOnFocus(false) in onCreateView,
        // this keeps the dial pad as the only way to type.
        calleePhoneNumberEditText.setOnTouchListener((v1, event) -> {
            v1.onTouchEvent(event);
            InputMethodManager imm = (InputMethodManager) v1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
            }
            return true;
        });

        // On gaining focus, a non-empty field gets its cursor moved to the end, for example to 3
        // for "123", and an empty field loses its hint. Losing focus restores the hint.
        calleePhoneNumberEditText.setOnFocusChangeListener((v2, hasFocus) -> {
            if (hasFocus) {
                int l = calleePhoneNumberEditText.getText().length();
                if (0 != l)
                    Selection.setSelection(calleePhoneNumberEditText.getText(), l);
                else
                    calleePhoneNumberEditText.setHint("");

            } else
                calleePhoneNumberEditText.setHint("Enter Phone Number");
        });


    }

    /**
     * launch the HandlingWithoutInternetState Activity
     * @param errorMessage - Error Message
     */
    private void moveToNoInternetPage(String errorMessage) {

        // NEW_TASK together with CLEAR_TASK starts the target as the only activity of a fresh
        // task. The host activity is then finished as well, so back navigation does not return to
        // the dial pad.
        Intent intent = new Intent(getContext(), HandlingWithoutInternetState.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("NETWORK_ERROR_MSG", errorMessage);
        getContext().startActivity(intent);
        getActivity().finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidLogger.log(5, TAG, "onCreate Start");
    }

    /**
     * View Creation for Call Dial
     *
     * @param inflater           for inflating the dial pad layout
     * @return the root view of the dial pad
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up first because the steps after this rely on them.
        // changeNotificationBarColor needs the root view's context, and initializeView and
        // showHeaderView use registerStatusTextView and the edit text.
        super.onCreateView(inflater, container, savedInstanceState);
        AndroidLogger.log(5, TAG, "onCreateView Start");
        systemPermission =   SystemPermission.newInstance(getContext());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        callDialRootView = inflater.inflate(R.layout.activity_dial_pad, container, false);
        relativeLayout= callDialRootView.findViewById(R.id.activity_call_dial_layout);
        balanceLayout = callDialRootView.findViewById(R.id.head123);
        registerStatusTextView = callDialRootView.findViewById(R.id.register_status);
        calleePhoneNumberEditText = callDialRootView.findViewById(R.id.callee_phone_number_editText);
        balanceTextView = callDialRootView.findViewById(R.id.current_user_balance_text_view);
        balanceLabelTextView = callDialRootView.findViewById(R.id.balance_text_label);

        changeNotificationBarColor();
        initializeView(callDialRootView);
        showHeaderView();
        // Publishes the handler before showBalance, so a failed balance request can already
        // deliver what=3001 to this fragment.
        handler_ = handler;
        AndroidLogger.log(5, TAG, "HANDLER INITIALIZED");

        showBalance();
        registerStatusLabel = "";
        // Keeps the system keyboard from opening when the field takes focus.
        calleePhoneNumberEditText.setShowSoftInputOnFocus(false);
        // When registration details exist, the host intent's "status" extra is shown for the
        // moment; a bundle without that key yields null. In every case, the label set a few lines
        // below replaces it with "Ready" before the view is returned.
        if (InitializePjsipStack.receivedRegistrationDetails) {
            String tempReg = registerStatusLabel;
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) tempReg = extras.getString("status");
            registerStatusLabel = tempReg;
            registerStatusTextView.setText(tempReg);
            AndroidLogger.log(3, TAG, "status from bundle " + InitializePjsipStack.receivedRegistrationDetails);

        }
        // Only logs the inactive-registration case and does not change the status text.
        if (InitializePjsipStack.account != null) {
            if (!InitializePjsipStack.account.isRegistrationActive()) {
                AndroidLogger.log(5, TAG, "!InitializePjsipStack.account.isRegistrationActive()");
            }
        }
        registerStatusLabel = "Ready";
        registerStatusTextView.setText(registerStatusLabel);
        return callDialRootView;
    }

    private void setRegistrationStatus() {
    }

    /**
     * show the brand name and URL
     * @param callDialRootView - View
     */
    public void showBrandNameAndURL(View callDialRootView) {

        // Reads the brand name and URL from encrypted preferences, defaulting to "". Only the URL
        // is put on screen; the name is written to the log.
        TextView link = callDialRootView.findViewById(R.id.brand_name);
        TextView url = this.callDialRootView.findViewById(R.id.link);
        SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(this.callDialRootView.getContext(), this.callDialRootView.getContext().getResources().getString(R.string.app_preferences));
                String brand_name = preferences.getString(this.callDialRootView.getContext().getResources().getString(R.string.brand_name), "");
                String brand_url = preferences.getString(this.callDialRootView.getContext().getResources().getString(R.string.brand_url), "");
                url.setText(brand_url);
                AndroidLogger.log(5, TAG, "brand name :" + brand_name);
                AndroidLogger.log(5, TAG, "brand url :" + brand_url);

    }

    /**
     * set up the header view of the dial pad
     */
    private void showHeaderView() {

       // The whole header setup sits in one try block, so an exception stops the remaining steps
       // (for example, the font changes) without failing view creation.
       try {
            ImageResize ir = new ImageResize(getContext().getApplicationContext());

            View view = callDialRootView.findViewById(R.id.header);

            TextView tv_title = view.findViewById(R.id.app_title);
            tv_title.setTextColor(getResources().getColor(R.color.white));
            ((View) view).setBackgroundColor(getResources().getColor(R.color.fast_way_red));

            ImageView l = view.findViewById(R.id.login_dallelio_logo);
            ImageView d = view.findViewById(R.id.logo);

            ir.setImage(l, ImageDrawable.getDrawable("Brand Logo"));
            ir.setImage(d, ImageDrawable.getDrawable("Dialpad Logo"));
            // head123 is the same layout held in balanceLayout, so the balance header starts
            // hidden.
            RelativeLayout appLayout = callDialRootView.findViewById(R.id.head123);
            appLayout.setVisibility(View.GONE);

            TextView app_title = view.findViewById(R.id.title);
            // The two-argument setTextAppearance is the only form available before API 23. From
            // API 23 on, the one-argument form is used, with the medium text size instead of the
            // small one.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                app_title.setTextAppearance(getActivity(), android.R.style.TextAppearance_DeviceDefault_Small);
            else {
                app_title.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);
            }
            app_title.setTextColor(getResources().getColor(R.color.white));
            app_title.setText("SMART TELEPHONY");
            FontConverter.convertFontForFastWayDialpadFont(getContext(), app_title);
            FontConverter.convertFontForFastWayDialpadFont(getContext(), registerStatusTextView);
           FontConverter.convertFontForFastWayDialpadFont(getContext(), calleePhoneNumberEditText);
           this.calleePhoneNumberEditText.setTextColor(getResources().getColor(R.color.fast_way_edit_color));
        }
        catch (Exception e){
           e.printStackTrace();
       }



    }


    @Override
    public void onStart() {
        super.onStart();
        AndroidLogger.log(5, TAG, "onStart Start");

        // On API 29 and later, the draw-over-other-apps permission is requested whenever it is
        // missing, each time the fragment starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!Settings.canDrawOverlays(getContext())) {
                AndroidLogger.log(5, TAG, "permission not granted for display over other apps");
                systemPermission.requestForSystemAlertPermission(getContext());
            }else {
                AndroidLogger.log(5, TAG,"permission  granted for display over other apps");
            }
        }
        // Notification permission is a runtime permission only from API 33, so it is checked only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!systemPermission.checkNotificationsPermission(getContext())){
                systemPermission.requestForNotificationPermissions(this);

            }

        }

        // Runs on every start, so a number passed in by another screen is picked up when the user
        // returns to the dial pad.
        clearLastDialledNumber();

    }

    /**
     * A missing "number" extra leaves the field untouched; a present one replaces the whole text.
     * The cursor is then placed at the end, for example at 3 for "555".
     */
    private void setCalleePhoneNumber(Bundle extrasFromOtherActivity) {
        if(extrasFromOtherActivity != null ) {
            String phoneNumberFromContactList = extrasFromOtherActivity.getString("number");
            AndroidLogger.log(1, TAG, "PhoneNumber from contact selected" + phoneNumberFromContactList);
            if (phoneNumberFromContactList == null) {
                return;
            }

            if (phoneNumberFromContactList != null && phoneNumberFromContactList.length() == 0) {
                phoneNumberFromContactList = "";
            }
            calleePhoneNumberEditText.setText(phoneNumberFromContactList);

            calleePhoneNumberEditText.setSelection(calleePhoneNumberEditText.getText().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidLogger.log(5, TAG, "onResume Start");
        // Sent on every resume, not only the first.
        stopCurrentActiveRegistration();


    }

    private void stopCurrentActiveRegistration() {
        try{
            // Skipped when SIPRegistrationModel has no handler yet. Otherwise a what=3 message
            // carrying a reason string goes to that handler.
            if (SIPRegistrationModel.SIPRegistrationModel_handler_ != null) {
                Message msg;
                msg = Message.obtain(SIPRegistrationModel.SIPRegistrationModel_handler_, 3, "Registration stop: -PushNotification Enabled");
                msg.sendToTarget();
                AndroidLogger.log(3, TAG, "Code launched to stop current registration!!");

            }
        }catch (Exception e){
            AndroidLogger.error(3, TAG, "exception in while trying to send message to SIPRegistrationModel_handler ", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidLogger.log(5, TAG, "onPause Start");
    }

    @Override
    public void onStop() {
        super.onStop();
        AndroidLogger.log(5, TAG, "onStop Start");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AndroidLogger.log(5, TAG, "onDestroyView Start");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        AndroidLogger.log(5, TAG, "onDestroy Start");
        // Clearing the static reference stops later senders, which check for null, from reaching a
        // destroyed fragment.
        handler_=null;
    }


    /**
     * get balance from network using CommunicationManager class and set in Balance text view
     */
    private void showBalance() {
        // With the show flag set, the balance is fetched now if opcode details are ready;
        // otherwise there is exactly one retry one second later. getBalance checks the opcode flag
        // again, so if details are still missing after that second, no request is made. With the
        // flag off, the balance label is hidden.
        AndroidLogger.log(5, TAG, "Trying to set balance in DialPad screen!!");
        try {
            SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(getContext(), getResources().getString(R.string.app_preferences));
            boolean showBalance = Boolean.parseBoolean(preferences.getString(getContext().getResources().getString(R.string.show_balance), "false"));

            AndroidLogger.log(5, TAG, "SHOW BALANCE"+ showBalance);
            if(showBalance) {
                if (OpcodePresenter.recievedOpcodeDetails) {
                    getBalance(callDialRootView.getContext());
                    AndroidLogger.log(5, TAG, "CALL ROOT VIEW CONTEXT" + callDialRootView.getContext());
                }else  {
                /*
                   Opcode details not received yet, so try to get the balance after a delay.
                 */
                    Handler handler = new Handler();
                    // The delayed task keeps a reference to callDialRootView and runs on the
                    // Looper of the current thread after 1000 ms.
                    handler.postDelayed(() -> {
                        getBalance(callDialRootView.getContext());
                    }, 1000);
                    AndroidLogger.log(5, TAG, "CALL ROOT VIEW CONTEXT ELSE" + callDialRootView.getContext());
                }
                }else{
                TextView label = callDialRootView.findViewById(R.id.balance_text_label);
                label.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The exception itself is not passed to the logger, so only this message is recorded.
            AndroidLogger.error(1, TAG, "Exception while trying to set show balance");
        }
    }

    /**
     * change the audio mode of the Dialpad
     * @param audioMode AudioManager mode to set
     */
    public void changingAudioMode(int audioMode) {
        try {
            // Called with MODE_IN_COMMUNICATION by makeCallDataStorage before a call starts; a
            // null AudioManager leaves the mode as it is.
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(audioMode);
            }

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while changing audio mode!!", e);
        }
    }


    /**
     * display the number selected from the dialpad
     *
     * @param number key pressed on the dialpad
     */
    public void displayNumberSelected(String number) {
        // Inserts at the selection start rather than appending. For example, "1234" with the
        // cursor after "12" becomes "12934" when 9 is pressed, and selected text is not replaced.
        calleePhoneNumberEditText.getText().insert(calleePhoneNumberEditText.getSelectionStart(), number);
    }

    /**
     * Set balance in the balance text view and keep it in the balance field
     *
     * @param balance balance response from the manager
     */
    @Override
    public void getBalanceDetailsListener(BalanceSuccessResponseObject balance) {
        // The shown text begins with a space; for example, currency "EUR" and balance "4.20"
        // display as " EUR 4.20".
        balanceTextView.setText(" " + balance.getCurrencyType() + " " + balance.getBalance());
        this.balance=balance.getBalance();
        AndroidLogger.log(1, "Balance", "updated balance is ::" + balance.getBalance());
    }

    /**
     * notify the handler that the account is unregistered
     */
    @Override
    public void getBalanceFailureDetailsListener(DefaultFailureResponseClass errorResponse) {
        AndroidLogger.log(5, TAG, "balance failed");
        // Sends through the static handler_ when it is set. handleMessage treats 3001 as the
        // unregistered case and shows a login-failure alert.
        Handler target = handler_;
        if (target != null) {
            Message msg = Message.obtain(target, 3001, null);
            msg.sendToTarget();
        }
    }

    /**
     * notify the handler that the account is unregistered
     */
    @Override
    public void getBalanceServerError() {
        // A server error is handled exactly like a balance failure: a what=3001 message, when
        // handler_ is set.
        AndroidLogger.log(5, TAG, "balance failed due to server error");
        Handler target = handler_;
        if (target != null) {
            Message msg = Message.obtain(target, 3001, null);
            msg.sendToTarget();
        }
    }



    /**
     * @param requestCode  result for the option selected
     * @param permissions  permission variable
     * @param grantResults user option selected
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        try {

            // Requests 103 (audio) and 101 (contacts) are handled; any other code is only logged.
            // An empty grantResults array, as when a request is cancelled, throws at
            // grantResults[0], and the outer catch logs it.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            AndroidLogger.log(1, TAG, "onRequestPermissionsResult():- requestCode: " + requestCode);
            AndroidLogger.log(1, TAG, "onRequestPermissionsResult():- Permissions:" + Arrays.toString(permissions));
            AndroidLogger.log(1, TAG, "onRequestPermissionsResult():- grantResults: " + Arrays.toString(grantResults));

            switch (requestCode) {
                // audio permission request
                case 103: {
                    AndroidLogger.log(3, TAG, "AUDIO_REQUEST_PERMISSIONS result!!");
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "Permission granted to access mic ", Toast.LENGTH_SHORT).show();
                        // Granting audio resumes the call. prepareToMakeCall checks contacts next
                        // and may raise request 101, whose grant comes back here and calls
                        // prepareToMakeCall again.
                        prepareToMakeCall();
                    } else if(grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // After a denial, a false rationale result means the user chose not to be
                        // asked again. The static flag records that for SystemPermission.
                        if(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])){
                            SystemPermission.PERMISSION_NAA_DENY_AUDIO = true;
                        }
                            Toast.makeText(getContext(), "Permission denied to access mic ", Toast.LENGTH_SHORT).show();
                    }
                    break;

                }

                // contact permission request
                case 101: {
                    AndroidLogger.log(5, TAG, "CONTACT_REQUEST_PERMISSIONS result!!");
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "Permission granted to access contact details " + TAG, Toast.LENGTH_SHORT).show();
                        AndroidLogger.log(5, TAG,"prepare to make call in permission granted");
                        prepareToMakeCall();
                    } else if(grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])){
                            SystemPermission.PERMISSION_NAA_DENY_CONTACT = true;
                        }
                            Toast.makeText(getContext(), "Permission denied to access contact details " + TAG, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Incoming Activity onRequestPermissionsResult", e);
            e.printStackTrace();
        }
    }

    /**
     * @param view for onclick listeners
     */
    @Override
    public void onClick(View view) {
        String MSG ="";

        int id = view.getId();

        // Call and erase are handled first; every other id falls into the nested switch that maps
        // keypad ids to characters. An unknown id does nothing.
        switch (id) {
            case R.id.call_button: {
                //to check if the opcode is sent then only callbutton will work
                AndroidLogger.log(3, TAG, "Call button clicked");
                // The call button does nothing but show a toast until opcode details are received
                // and an account exists.
                if (OpcodePresenter.recievedOpcodeDetails && InitializePjsipStack.account!= null) {

                    // Only an empty field counts as empty. Whitespace-only text takes the call
                    // path, where prepareToMakeCall strips it to "" and logs "Phone number is
                    // empty".
                    String state= this.calleePhoneNumberEditText.getText().toString().isEmpty() ?
                            "EmptyTextField" : "NotEmptyTextField" ;
                    try {

                        switch (state) {
                            case "EmptyTextField": {
                                AndroidLogger.log(5, TAG,"EmptyTextField when clicking call button!!");

                                DatabaseHelper db = new DatabaseHelper(getContext());
                                // An empty field with call history is filled with the last number
                                // but not called; a second press places the call. An empty result
                                // means there is no history, and an alert asks for a number.
                                String    LASTCALL_NUMBER = db.getLastEntryData();
                                if(!LASTCALL_NUMBER.isEmpty()){
                                    AndroidLogger.log(3, TAG,"Last called number is:" + LASTCALL_NUMBER );
                                    this.calleePhoneNumberEditText.setText(LASTCALL_NUMBER);
                                    this.calleePhoneNumberEditText.setSelection(this.calleePhoneNumberEditText.getText().length());

                                }else {
                                    AlertClass.alertMethod(callDialRootView.getContext(),"Please Enter Mobile Number","Oops",0);
                                }
                                break;
                            }
                            case "NotEmptyTextField": {

                                MSG = "Not EmptyTextField when clicking call button : " + SystemPermission.PERMISSION_GRANTED_AUDIO + balanceTextView.getText().toString();

                                AndroidLogger.log(5, TAG, MSG);
                                AndroidLogger.log(5, TAG, "balance before call" + balance);
                                // Audio permission comes first; when it is missing, the request's
                                // result arrives as code 103 in onRequestPermissionsResult, which
                                // continues the call on grant.
                                if(SystemPermission.newInstance(callDialRootView.getContext()).checkAudioPermission(callDialRootView.getContext())) {
                                    prepareToMakeCall();
                                }
                                else
                                {
                                    SystemPermission.newInstance(callDialRootView.getContext()).requestForAudioPermissions(this);
                                    AndroidLogger.log(3,TAG,"REQUESTING ::" + SystemPermission.PERMISSION_GRANTED_AUDIO);
                                }
                                break;
                            }
                        }

                    } catch (Exception e) {
                        AndroidLogger.error(1, TAG, "Exception while clicking Call Button!!",
                                e);
                    }
                }else{

                    MSG = "Trying to call before stack/Account Initialisation!!";
                    AndroidLogger.log(3, TAG,MSG);
                    AndroidLogger.log(3, TAG,"recievedOpcodeDetails = " + OpcodePresenter.recievedOpcodeDetails);
                    AndroidLogger.log(3, TAG,"InitializePjsipStack.account == null " + !(InitializePjsipStack.account != null));
                    Toast.makeText(getActivity(), "Unable to get account details", Toast.LENGTH_SHORT).show();

                }

                break;
            }
            case R.id.erase_icon: {

                // A single tap removes one character; a long press, handled in initializeView,
                // clears the field.
                clearText();
                break;

            }
            default:
                switch (id) {
                    case R.id.number_1_button: {
                        displayNumberSelected("1");
                        break;
                    }
                    case R.id.number_2_button: {
                        displayNumberSelected("2");
                        break;
                    }
                    case R.id.number_3_button: {
                        displayNumberSelected("3");
                        break;

                    }
                    case R.id.number_4_button: {
                        displayNumberSelected("4");

                        break;
                    }
                    case R.id.number_5_button: {
                        displayNumberSelected("5");

                        break;
                    }
                    case R.id.number_6_button: {
                        displayNumberSelected("6");

                        break;
                    }
                    case R.id.number_7_button: {
                        displayNumberSelected("7");

                        break;
                    }
                    case R.id.number_8_button: {
                        displayNumberSelected("8");

                        break;
                    }
                    case R.id.number_9_button: {
                        displayNumberSelected("9");

                        break;
                    }
                    case R.id.button_zero: {
                        displayNumberSelected("0");

                        break;
                    }

                    case R.id.button_hash: {

                        displayNumberSelected("#");
                        break;
                    }
                    case R.id.button_star: {
                        displayNumberSelected("*");
                        break;
                    }

                }
        }

    }



    /**
     * Handles registration and network state messages for the dial pad
     * @param msg message to handle
     * @return false if the message is not handled
     */
    @Override
    public boolean handleMessage(Message msg) {

        // Returns true for handled codes and false for unknown ones. Exceptions, such as a null or
        // non-String msg.obj for what=8, are logged, and the method then returns true.
        try {
            AndroidLogger.log(5, TAG, "Reg handle message() ");
            String MSG = "";

            switch (msg.what) {
                case 2:
                    // nothing to do for this state
                    return true;

                // Takes the registration state sent back after prepareToMakeCall refreshed the
                // account. "Positive_Response" goes on to makeCallDataStorage with the calleeURI
                // and phoneNumber saved then; any other state shows a not-registered warning.
                case 8:
                    String state = (String) msg.obj;
                    AndroidLogger.log(3, TAG, "Register state to decide whether to make call: " + state);
                    if (state.equals("Positive_Response"))
                    {
                        makeCallDataStorage(calleeURI, this.phoneNumber);
                    }
                    else
                    {
                        WarningMessage.WarningAlert(relativeLayout, getResources().getString(R.string.user_not_register));
                    }
                    return true;

                case 3000:{
                    MSG = "DIALLERACTIVITY_STATE_ACCOUNT_REGISTERED end";
                    break;
                }
                case 3002:
                    // Passes what=1001 to MainActivity's handler before dropping handler_. If that
                    // handler is null, sendToTarget throws, the catch logs the exception, and
                    // handler_ stays set.
                    Message.obtain(MainActivity.handler_, 1001, null).sendToTarget();
                    handler_ = null;
                    AndroidLogger.log(1, "Alert Class - 2","Setting call dial handler to null!!");

                    MSG = "handleMessage():- HandlerCode.DIALLERACTIVITY_STATE_LOGOUT";
                    break;

                // The what=3001 case, also sent by both balance failure callbacks, shows a "Login
                // Failed!!" alert.
                case 3001:
                    String message = "";
                    AndroidLogger.log(3, TAG, "DIALLERACTIVITY_STATE_ACCOUNT_UNREGISTERED starts");
                    message ="Login Failed!!";
                    AlertClass.alertMethod(getContext(),message,"",5);
                    MSG = "handleMessage():- HandlerCode.DIALLERACTIVITY_STATE_ACCOUNT_UNREGISTERED";
                    break;

                case 3003:

                    // The no-internet screen is started first, which also finishes the host
                    // activity, and the alert is raised after that with the fragment's context.
                    moveToNoInternetPage("Unable to reach home server");
                    AlertClass.alertMethod(getContext(),"Network is unreachable","",0);

                    MSG = "handleMessage(): HandlerCode.DIALLERACTIVITY_STATE_NETWORK_UNREACHABLE";
                    break;

                case 3004:
                    moveToNoInternetPage("Unable to reach home server..");

                    AndroidLogger.log(3, TAG, "handleMessage(): HandlerCode.DIALLERACTIVITY_STATE_SERVERERROR");
                    // msg.obj must be a String here; any other type throws ClassCastException,
                    // which the outer catch handles. Whatever it holds, the label on screen
                    // becomes "Network Error".
                    registerStatusLabel = (String) msg.obj;
                    AndroidLogger.log(3, TAG, "handleMessage():- Setting sip response for reg state: " + registerStatusLabel);
                    registerStatusTextView.setText("Network Error");
                    return true;

                case 4006:{

                    moveToNoInternetPage("Please connect to your home network..");
                    // The label text comes from a resource string and is also shown as the alert.
                    registerStatusLabel = getResources().getString(R.string.unauthorized_network);
                    AlertClass.alertMethod(getContext(),registerStatusLabel,"",0);

                    MSG = "handleMessage(): HandlerCode.SERVER_BAD_LOCATION";
                    break;
                    }
                default:
                    MSG = "not Handling call state";
                    AndroidLogger.log(3, TAG, MSG);
                    return false;

            }

            AndroidLogger.log(3, TAG, MSG);

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while trying to handle message!!", e);
        }

        return true;
    }



    /**
     * Main Logic to make a call with calleeURI for sipstack
     */
    private void prepareToMakeCall() {

        // Contact permission is required here. Without it, request 101 is raised and the call
        // continues only after the grant reaches onRequestPermissionsResult.
        AndroidLogger.log(5,TAG,"prepare to make call");

        if(SystemPermission.newInstance(callDialRootView.getContext()).checkContactPermission(callDialRootView.getContext())) {
            AndroidLogger.log(5,TAG,"prepare to make call satify");

            // Republishes the instance handler when handler_ was cleared, so that the what=8
            // registration reply can still reach this fragment.
            if(handler_ == null){
                AndroidLogger.log(5,TAG,"CALL DIAL class handler is null so call wont process");

                handler_ = handler;
            } else {

                AndroidLogger.log(5,TAG,"CALL DIAL CLASS handler not null");

            }
            String MSG = "";

            SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(getContext(), getResources().getString(R.string.app_preferences));
            // \s matches every whitespace character, including inner ones, so "0 12-34" becomes
            // "012-34".
            this.phoneNumber = this.calleePhoneNumberEditText.getText().toString().replaceAll("\\s", "");
            if (!this.phoneNumber.equals("")) {
                // The URI is built from the number and the switch IP and port preferences, each
                // defaulting to "".
                calleeURI = InitializePjsipStack.getSipUriWithProxyIpAddress(this.phoneNumber, preferences.getString(getResources().getString(R.string.switch_ip), ""), preferences.getString(getResources().getString(R.string.switch_port), ""));
                MSG = "Starting registration during call time";
                AndroidLogger.log(3, TAG, MSG);
                /*
                       Refresh the registration; the call is made once the
                       registration state message reaches handleMessage()
                */
                InitializePjsipStack.enableCallTimeRegistration = true;
                InitializePjsipStack.firstRegistrationStateAtCallTime = true;
                InitializePjsipStack.refreshExistingAccount();
            } else {
                AndroidLogger.log(3, TAG, "Phone number is empty");
            }
        }else {

            AndroidLogger.log(5,TAG,"prepare to make call not satify");
            SystemPermission.newInstance(callDialRootView.getContext()).requestForContactPermissions(CallDialClass.this);
        }
    }


    /**
     * navigate to Call Activity page and send destination number and sip uri to it
     * if push is enabled ask the app server for the callee's app status
     *
     * @param destinationSipUri sip uri of the callee
     * @param calleeNumber number of the callee
     */
    public void makeCallDataStorage(String destinationSipUri, String calleeNumber) {

        try {
            // Switches the audio mode before any call is started.
            changingAudioMode(AudioManager.MODE_IN_COMMUNICATION);
            // Invoke the call make carried by pjsip stack
            String call_id = "primaryCallId";
            SharedPreferences preferences = EncryptedSharedPref.getEncryptedSharedPref(callDialRootView.getContext(), getResources().getString(R.string.app_preferences));
            String SUBSCRIBER_ID = preferences.getString(getResources().getString(R.string.subscriber_id), "");
            AndroidLogger.log(3, TAG, "SUBSCRIBER_ID from shared preference: " + SUBSCRIBER_ID);
            String otpApiServerIP = preferences.getString(getResources().getString(R.string.otp_api_server_ip), "");
            String OPCODE = preferences.getString(getResources().getString(R.string.opcode), "");

            // Contact name and photo of the callee
            ContactInfo contactInfo = ContactInfoHelper.getInstance().getContactDetails(getContext(), calleeNumber);
            String contactName = contactInfo.getName();
            String contactPhotoUri = contactInfo.getPhotoUri();

            // Reads the same subscriber_id key as SUBSCRIBER_ID above, so both hold the same
            // value.
            String USER_NAME_FOR_PUSH = preferences.getString(
                    getResources().getString(R.string.subscriber_id), "");
            AndroidLogger.log(3, TAG, "Acme open Dialer::set from SUBSCRIBER_ID as " + USER_NAME_FOR_PUSH);


            // With push support, the call waits for the callee-status response: success sends
            // what=3098 to CallActivity, while error or failure places the call and forwards its
            // id as what=8090. Without push support, the call is placed here and its id is passed
            // straight to CallActivity.
            if (DialerProperties.SUPPORT_PUSH_NOTIFICATION_FROM_DIALER) {
                AndroidLogger.log(1, TAG, "sending push notify to app server from mobile!!");

                new CommunicationManager(getContext(), otpApiServerIP, OPCODE, this).
                        getCalleeCurrentAppStatus(USER_NAME_FOR_PUSH, calleeNumber);

            } else {
                AndroidLogger.log(1, TAG, "Time to make call!!");
                call_id = InitializePjsipStack.makeCallFromPjStack(destinationSipUri, callDialRootView.getContext());
            }

            // CallActivity is started in both branches, right after the call is placed or the
            // status request is issued.
            Intent callActivity = new Intent(callDialRootView.getContext(), CallActivity.class);
            // String concatenation turns a null photo URI into the text "null", and a null callee
            // number becomes "null" the same way.
            callActivity.putExtra("Contact Photo URI String", "" + contactPhotoUri);
            callActivity.putExtra("Its Incoming Call", "NO");
            callActivity.putExtra("Callee Number", "" + calleeNumber);
            callActivity.putExtra("Remote Party Name", contactName);
            callActivity.putExtra("Call ID", call_id);

            callDialRootView.getContext().startActivity(callActivity);

        } catch (Exception e) {
            // Any failure, including a missing context or contact lookup error, is logged, and
            // CallActivity is not started.
            AndroidLogger.error(1, TAG, "Exception while making call data storage", e);
            e.printStackTrace();
        }
    }


    /**
     * Don't make the call here; pass the callee URI on to the call activity
     *
     * @param requestFrom
     * @param currentAppStatus
     * @param request_user
     */
    @Override
    public void getCurrentCalleeAppStatusSuccessResponse(String requestFrom, String currentAppStatus, String request_user) {

            Bundle bundle = new Bundle();
            bundle.putString("CalleeURI",calleeURI);
            // Does not place the call; it hands calleeURI to CallActivity's handler as what=3098.
            Message msg = Message.obtain(CallActivity.handler_,
                    3098, calleeURI);
            msg.sendToTarget();

    }

    /**
     * if failed then we are making call immediately
     */
    @Override
    public void getCurrentCalleeAppStatusErrorListener() {
        // The status request failed, so the call is placed at once with the saved calleeURI. Its
        // id is forwarded as what=8090 only when CallActivity's handler exists; otherwise the id
        // is just logged.
        String callId = InitializePjsipStack.makeCallFromPjStack(this.calleeURI, callDialRootView.getContext());
        String MSG = "";
        if (CallActivity.handler_ != null) {
            MSG = "CallActivity.handler_ call is not null";

            Message msg2 = Message.obtain(CallActivity.handler_, 8090, callId);
            msg2.sendToTarget();

        } else {
            MSG = "CallActivity.handler_ is null";
        }
        AndroidLogger.log(1, TAG, MSG);
    }

    /**
     * if the push status request fails then we are making call immediately
     */
    @Override
    public void getCurrentCalleeAppStatusFailureResponse(String requestFrom, String errorMessage) {
        AndroidLogger.log(1, TAG, "push notification status is failure!!!!");
        // Same handling as the error listener: the call is placed immediately, and its id goes to
        // CallActivity when that activity's handler is set.
        String callId = InitializePjsipStack.makeCallFromPjStack(this.calleeURI, callDialRootView.getContext());
        String MSG = "";
        if (CallActivity.handler_ != null) {
            MSG = "CallActivity.handler_ call is not null";

            Message msg2 = Message.obtain(CallActivity.handler_, 8090, callId);
            msg2.sendToTarget();

        } else {
            MSG = "CallActivity.handler_ is null";
        }
        AndroidLogger.log(1, TAG, MSG);
    }

    /** prepare the call if the outgoing call check succeeded
     * @param RequestTo
     */
    @Override
    public void getOutgoingCallSuccessResponse(String RequestTo) {
        // Follows the same audio-permission path as the call button's non-empty case, leading to
        // prepareToMakeCall or to request 103.
        if(SystemPermission.newInstance(callDialRootView.getContext()).checkAudioPermission(callDialRootView.getContext())) {
            prepareToMakeCall();
        }
        else
        {
            SystemPermission.newInstance(callDialRootView.getContext()).requestForAudioPermissions(this);
            AndroidLogger.log(3,TAG,"REQUESTING ::" + SystemPermission.PERMISSION_GRANTED_AUDIO);

        }
    }

    /** failure response for outgoing call if network not reachable
     */
    @Override
    public void getOutgoingCallNetworkFailureResponse() {
    }

    /** failure response for outgoing call
     * @param toUserMdnNumber
     * @param errorMessage
     * @param errorCode
     */
    @Override
    public void getOutgoingCallFailureResponse(String toUserMdnNumber, String errorMessage, int errorCode) {

        String msg = "";
        // Two specific error codes map to fixed messages; any other code shows the server's own
        // errorMessage. In every case, the alert is titled "Call Failed" and the number field is
        // emptied.
        if(errorCode == -2090125){
            msg = "We show your current pin in the account expire, please recharge to continue the service";
        }
        else {
            if((-2090112) == errorCode){
                msg = "Call to this destination is not allowed";
            }else
                msg = errorMessage;
        }
        AlertClass.alertMethod(getContext(), msg,"Call Failed",0);
        CallDialClass.this.calleePhoneNumberEditText.setText("");
    }
}
