/*
 * Feeds an ExpandableListView whose groups are billing service titles and whose child rows let the
 * user enter a fund transfer (destination account and amount) or a recharge pin. The constructor
 * reads the subscriber's settings once from encrypted preferences. getGroupView picks each
 * header's icon and arrow from its title text. getChildView inflates a fresh child row on every
 * call, so typed input is cached in the adapter fields transferamount, totransfer and rechargepin,
 * and key listeners restore it when the row is rebuilt. The row's enter button checks connectivity
 * and input, then starts a CommunicationManager request.
 */
package com.dallelio.nexgetalkclass5.app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.CheckInternetStatus;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RechargePinSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TransferfundSuccessObject;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;

/**
 * Also implements ApplicationServerListener so it can pass itself to CommunicationManager, but its
 * own callback methods are all empty.
 */
public class ExpandableListViewAdapter extends BaseExpandableListAdapter implements ApplicationServerListener {
    private final Context context;
    /**
     * Group titles in display order; the exact title text sets the row label, the icon and which
     * child form (transfer or recharge) is built.
     */
    private final List<String> parentDataSource;
    /**
     * Keyed by group title; each title in parentDataSource needs an entry here, or the lookups in
     * getChildrenCount and getChild get null and throw a NullPointerException.
     */
    private final HashMap<String, List<String>> childDataSource;
    /**
     * Outside listener handed to every CommunicationManager this adapter creates, through
     * setApplicationServerListener.
     */
    private final ApplicationServerListener applicationServerListener;
    private String TAG = "ExpandableListView";
    /**
     * Cached input that outlives child view rebuilds; null before first use, and "" once cleared
     * or after a request is sent.
     */
    private String transferamount, rechargepin;
    /**
     * Replaced by a new instance for each submitted transfer or recharge.
     */
    private CommunicationManager communicationManager;
    /**
     * Filled once in the constructor from preferences; each is "" when its key is absent.
     */
    private String code, otpapi, username, password,switchname;
    private String totransfer;
    /**
     * Reassigned by every getChildView call; the key and click listeners read this field, not a
     * local, so they see the account field of the most recently built row.
     */
    private EditText accountid;

    /**
     * @param context                  receiving context
     * @param parentDataSource         header values
     * @param childDataSource          contains the fields
     * @param applicationServerListener responce
     */
    public ExpandableListViewAdapter(final Context context, final List<String> parentDataSource,
                                     final HashMap<String, List<String>> childDataSource,
                                     final ApplicationServerListener applicationServerListener) {

        this.context = context;
        this.parentDataSource = parentDataSource;
        this.childDataSource = childDataSource;
        this.applicationServerListener = applicationServerListener;

        // Preferences file named by the app_preferences string resource, opened through
        // EncryptedSharedPref so the stored values are read decrypted.
        final SharedPreferences pref = EncryptedSharedPref.getEncryptedSharedPref(context, (context.getResources().getString(R.string.app_preferences)));

        // Each key name comes from a string resource, and getString falls back to "" when the key
        // is missing.
        this.username = pref.getString(context.getResources().getString(R.string.subscriber_id), "");
        this.password = pref.getString(context.getResources().getString(R.string.password), "");
        this.otpapi = pref.getString(context.getResources().getString(R.string.otp_api_server_ip), "");
        this.switchname = pref.getString(context.getResources().getString(R.string.switch_name), "");
        this.code = pref.getString(context.getResources().getString(R.string.opcode), "");
    }


    /**
     * @return number of groups
     */
    @Override
    public int getGroupCount() {

        return this.parentDataSource.size();
    }

    /**
     * @param groupPostion group position values
     * @return size of child
     */
    @Override
    public int getChildrenCount(final int groupPostion) {

        // Looks the children up by the group's title, not its index; a title with no list in
        // childDataSource throws here.
        return this.childDataSource.get(this.parentDataSource.get(groupPostion)).size();
    }

    /**
     * @param groupPostion group position values
     * @return parent values
     */
    @Override
    public String getGroup(final int groupPostion) {

        return this.parentDataSource.get(groupPostion);
    }

    /**
     * @param groupPostion  group position values
     * @param childPosition child position values
     * @return child values
     */
    @Override
    public Object getChild(final int groupPostion, final int childPosition) {

        // Same title-based lookup as getChildrenCount, then indexes that group's list by
        // childPosition.
        return this.childDataSource.get(this.parentDataSource.get(groupPostion)).get(childPosition);
    }

    /**
     * @param groupPostion group position values
     * @return value
     */
    @Override
    public long getGroupId(final int groupPostion) {
        // The position doubles as the id; with hasStableIds false the list does not rely on these
        // ids staying fixed across data changes.
        return groupPostion;
    }

    /**
     * @param groupPostion  group position values
     * @param childPosition child position values
     * @return  value
     */
    @Override
    public long getChildId(final int groupPostion, final int childPosition) {
        // Only the child position is used, so children at the same position in different groups
        // share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * @param groupPostion  group position values
     * @param group Checks value
     * @param convertView   Converts values
     * @param parent        Parent values
     * @return  values
     */
    @Override
    public View getGroupView(final int groupPostion, final boolean group,
                             View convertView, final ViewGroup parent) {

        // Any failure is logged and the view is returned as it stands, which is null if inflation
        // itself threw on a first call.
        try {
            // Reuses a recycled header row when the list supplies one; only inflates when there is
            // none.
            if (convertView == null) {

                final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_view_item, parent, false);
            }


            final String parentName = getGroup(groupPostion);
            final TextView serviceName = convertView.findViewById(R.id.service_name);
            final ImageView serviceLogo = convertView.findViewById(R.id.service_image);

            serviceName.setText(parentName);

            final ImageView rightArrow = convertView.findViewById(R.id.service_right_arrow);

            // Every group starts with the down arrow; only "CDR" swaps in the right arrow below.
            int arrow = ImageDrawable.getDrawable("Down Arrow Billing");
            int billing;

            // Case-sensitive match on the title: "CDR" gets its call icon, "Transfer Fund" and
            // "Recharge" their own, and any other title, for example "Plans", falls to the generic
            // "Billing" icon.
            if (parentName.equals("CDR")) {

                arrow = ImageDrawable.getDrawable("Right");
                billing = ImageDrawable.getDrawable("Cdr Call");

            } else if (parentName.equals("Transfer Fund")) {

                billing = ImageDrawable.getDrawable("Fund Transfer");

            } else if (parentName.equals("Recharge")) {

                billing = ImageDrawable.getDrawable("Recharge");

            } else {

                billing = ImageDrawable.getDrawable("Billing");

            }

            final ImageResize imageResize = new ImageResize(this.context);

            // The third argument differs per image (20 for the arrow, 14 for the logo) and is
            // passed straight to ImageResize.
            imageResize.setImage(rightArrow, arrow, 20);
            imageResize.setImage(serviceLogo, billing, 14);

            // Switch hidden and divider shown on every header; getChildView later hides the
            // divider of the group being expanded.
            convertView.findViewById(R.id.service_switch).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.group_item_line).setVisibility(View.VISIBLE);

        } catch (final Exception e) {

            AndroidLogger.error(1, TAG, "ExpandableListViewAdapter getGroupView() block", e);
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * @param groupPosition group position values
     * @param childPosition child position values
     * @param isLastChild   values which last
     * @param convertView   converting values
     * @param parent        parent values
     * @return Response
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
        // Stays null until inflation succeeds; the catch path then returns the fallback instead.
        View inflated = null;
        // Falls back to the recycled view if inflation fails
        View call = convertView;
        ImageButton enterButton;
        try {
            AndroidLogger.log(5, TAG, " Check Child view started");
            final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and convertView is not reused, so the listeners
            // and restored text are set up again each time the list asks for a child.
            inflated = inflater.inflate(R.layout.child_item, parent, false);
            call = inflated;

            if (inflated != null) {

                // With attachToRoot false the inflated view normally has no parent; the removal
                // only runs if one is set, so the view can be attached later.
                final ViewGroup parentViewGroup = (ViewGroup) inflated.getParent();

                if (parentViewGroup != null) {

                    parentViewGroup.removeView(inflated);
                }
            }

            final String childText = (String) getChild(groupPosition, childPosition);

            accountid = inflated.findViewById(R.id.edittransferid);
            final EditText value = inflated.findViewById(R.id.editfieldoptions);

            // Both fields ask for focus in turn, so the account field ends up with it; the
            // Recharge branch gives it back to the value field.
            value.requestFocus();
            accountid.requestFocus();

            final String parentHeader = getGroup(groupPosition);
            // Treats the parent's child view at index groupPosition as this group's header row and
            // hides its divider; if there is no view at that index the NullPointerException is
            // caught below.
            parent.getChildAt(groupPosition).findViewById(R.id.group_item_line).setVisibility(View.INVISIBLE);

            final ImageView RightArrow = (ImageView) parent.getChildAt(groupPosition).findViewById(R.id.service_right_arrow);
            // Amount or pin field: delete clears the cached value and returns false so the key
            // still edits the text; enter copies the field text into the cache, stops the fields
            // taking focus, toggles the keyboard and returns true to consume the key. The key
            // action is not checked, so both key down and key up run this code.
            value.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DEL:
                            // Example: on delete in an empty amount field the "$" hint is shown
                            // again and transferamount becomes "", so a rebuilt row shows hints
                            // instead of old text.
                            if (parentHeader.equalsIgnoreCase("Transfer Fund")) {
                                if (value.getText().toString().isEmpty()) {

                                    value.setHint("$");
                                }
                                transferamount = "";
                            } else if (parentHeader.equalsIgnoreCase("Recharge")) {
                                rechargepin = "";
                            }
                            return false;

                        case KeyEvent.KEYCODE_ENTER:
                            if (parentHeader.equalsIgnoreCase("Transfer Fund")) {
                                totransfer = accountid.getText().toString();
                                transferamount = value.getText().toString();
                                accountid.setFocusable(false);
                                value.setFocusable(false);
                            } else if (parentHeader.equalsIgnoreCase("Recharge")) {
                                rechargepin = value.getText().toString();
                                value.setFocusable(false);
                            }
                            hideKeyBoard();
                            return true;

                        default:
                            break;
                    }
                    return false;
                }
            });

            // Account field: delete clears totransfer only once the field is already empty, while
            // enter caches both fields but, unlike the amount field, leaves focus and the keyboard
            // as they are.
            accountid.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DEL:
                            if (parentHeader.equalsIgnoreCase("Transfer Fund")) {

                                if (accountid.getText().toString().isEmpty()) {
                                    accountid.setHint("To Account");
                                    totransfer = "";
                                }
                            } else if (parentHeader.equalsIgnoreCase("Recharge")) {
                                rechargepin = "";

                            }

                            return false;

                        case KeyEvent.KEYCODE_ENTER:
                            if (parentHeader.equalsIgnoreCase("Transfer Fund")) {
                                totransfer = accountid.getText().toString();
                                transferamount = value.getText().toString();
                            } else if (parentHeader.equalsIgnoreCase("Recharge")) {
                                rechargepin = value.getText().toString();

                            }
                            return true;

                        default:
                            break;
                    }
                    return false;
                }
            });
            final ImageResize imageResize = new ImageResize(this.context);
            imageResize.setImage(RightArrow, ImageDrawable.getDrawable("Up Arrow Billing"), 20);

            enterButton = inflated.findViewById(R.id.enterbutton1);

            // ImageResize receives two size values (10 and 8) for the button, unlike the single
            // value used for the arrows.
            imageResize.setImage(enterButton, ImageDrawable.getDrawable("Save"), 10, 8);

            parent.getChildAt(groupPosition).findViewById(R.id.group_item_line).setVisibility(View.INVISIBLE);
            if (parentHeader.equals("Transfer Fund")) {

                AndroidLogger.log(5, TAG, "set hint" + accountid.getText().toString());
                value.requestFocus();

                accountid.requestFocus();
                // No cached amount means a fresh form with hints; otherwise both cached texts are
                // put back. Example: the user types "50", presses enter, and the list rebuilds the
                // row; transferamount is "50", so the amount field shows "50" again.
                if ((transferamount == null) || (transferamount.length() == 0)) {

                    accountid.setHint("To Account");
                    accountid.requestFocus();
                    value.setHint("$ ");

                } else {

                    accountid.setText(totransfer);
                    value.setText(transferamount);
                }

                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        hideKeyBoard();

                        // Connectivity is checked first; without a network only an alert is shown
                        // and no input is read or validated.
                        if (!CheckInternetStatus.isNetworkAvailable(context)) {

                            AlertClass.alertMethod(context, "Enable wifi/mobile data", "", 0);
                        } else {

                            // The send uses the text in the fields at click time, not the values
                            // cached by the key listeners.
                            totransfer = accountid.getText().toString();
                            transferamount = value.getText().toString();

                            AndroidLogger.log(Log.DEBUG, TAG, "Transfer id :" + totransfer);
                            AndroidLogger.log(Log.DEBUG, TAG, "Transfer amount :" + transferamount);
                            String errMsg = "";

                            // Checks run in order: both empty gives one combined message, then a
                            // missing account, then a missing amount. Example: account "1234" with
                            // amount "10.5" passes the first three checks and is refused as a
                            // decimal.
                            if (totransfer.length() == 0 && transferamount.length() == 0) {
                                errMsg = "Enter Transfer Account Number and Amount";
                                AlertClass.alertMethod(context, errMsg, "Oops", 0);

                            } else if (totransfer.length() == 0) {

                                errMsg = "Enter Transfer Account Number ";
                                AlertClass.alertMethod(context, errMsg, "Oops", 0);

                            } else if (transferamount.length() == 0) {

                                errMsg = "Enter Transfer Amount ";
                                AlertClass.alertMethod(context, errMsg, "Oops", 0);

                            } else if (transferamount.length() != 0) {

                                // Only a "." is rejected here; any other content of the amount
                                // goes to the server unchanged.
                                if (transferamount.contains(".")) {

                                    errMsg =  "Decimal value not allowed ";
                                    AlertClass.alertMethod(context, errMsg, "Oops", 0);

                                } else {

                                    // Fields and cached values are reset before sending, so the
                                    // row shows empty hints the next time it is rebuilt.
                                    value.setText("");
                                    accountid.setText("");

                                    // The values are captured by the constructor before the cached
                                    // copies are cleared on the next lines. The adapter is passed
                                    // as listener here, then applicationServerListener is also
                                    // set; "TransferFundApi" is passed as the request tag.
                                    communicationManager = new CommunicationManager(context, totransfer, transferamount, ExpandableListViewAdapter.this);
                                    transferamount = "";
                                    totransfer = "";
                                    accountid.setHint("To Account");
                                    value.setHint("$ ");

                                    communicationManager.setApplicationServerListener(applicationServerListener);
                                    communicationManager.sendTransferAmountAndToTransfer("TransferFundApi");
                                }
                            }
                        }
                    }
                });
            }

            // Recharge uses a single input: the account field is hidden and the value field holds
            // the pin.
            if (parentHeader.equals("Recharge")) {

                AndroidLogger.log(3, TAG, " Check Child view groupposition==0 :" + groupPosition);
                AndroidLogger.log(3, TAG, " Check Child view groupposition==0 get childposition :" + childPosition);
                AndroidLogger.log(5, TAG, "check RechargePin ::Started");

                accountid.setVisibility(View.GONE);

                value.requestFocus();

                // A cached pin is restored into the new row; otherwise the cache is set to
                // whatever the newly inflated field holds.
                if (rechargepin != null && !rechargepin.equals("")) {
                    AndroidLogger.log(5, TAG, "setting recharge pin");
                    value.setText(rechargepin);
                } else {
                    AndroidLogger.log(5, TAG, "getting recharge pin");

                    rechargepin = value.getText().toString();
                }

                AndroidLogger.log(3, TAG, "check RechargePin");
                enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        hideKeyBoard();
                        String message = "";
                        String title = "";

                        if (!CheckInternetStatus.isNetworkAvailable(context)) {

                            message = "Enable wifi/mobile data";
                            AlertClass.alertMethod(context, message, title, 0);
                        } else {

                            // The pin is read from the field at click time; an empty field only
                            // raises the "Enter RechargePin Number" alert.
                            rechargepin = value.getText().toString();
                            if (rechargepin.length() != 0) {

                                rechargepin = value.getText().toString();

                                // Field and cache are cleared once the pin has been passed to the
                                // CommunicationManager constructor, and the request is tagged
                                // "RechargePinApi".
                                value.setText("");
                                communicationManager = new CommunicationManager(context, rechargepin, ExpandableListViewAdapter.this);
                                rechargepin = "";
                                communicationManager.setApplicationServerListener(applicationServerListener);
                                communicationManager.validateRechargePinNumber("RechargePinApi");

                            } else {

                                message = "Enter RechargePin Number";
                                title = "Oops";
                                AlertClass.alertMethod(context, message, title, 0);

                            }
                        }
                    }
                });
                AndroidLogger.log(5, TAG, "check RechargePin ::Started");
            }

            // Applied to every child row whatever its group, so rows of other groups, such as CDR,
            // also show the account section and hide the about section.
            inflated.findViewById(R.id.account1).setVisibility(View.VISIBLE);
            inflated.findViewById(R.id.about_layout).setVisibility(View.GONE);

        } catch (final Exception e) {

            // Errors are logged without a stack trace; call is the new row if inflation succeeded,
            // or convertView if it failed first.
            AndroidLogger.error(1, TAG, "ExpandableListViewAdapter ChildView() block", e);
        }

        AndroidLogger.log(5, TAG, " Check Child view ended");
        return call;
    }

    /**
     * Uses toggleSoftInput, which flips the soft keyboard between shown and hidden;
     * getSystemService may return null, so the call is skipped when no manager is available.
     */
    private void hideKeyBoard() {

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * This adapter takes no action on any server callback; each request's CommunicationManager is
     * also given applicationServerListener.
     */
    @Override
    public void getRechargePinSuccessResponse(final RechargePinSuccessObject results) {
    }

    /**
     * @param djex response list
     */
    @Override
    public void getRechargePinJsonException(final JSONException djex) {

    }

    /**
     * @param error Recharge failure response
     */
    @Override
    public void getRechargePinFailureResponse(final DefaultFailureResponseClass error) {

    }

    /**
     * @param resultstff response
     */
    @Override
    public void getTranserFundSuccessResponse(final TransferfundSuccessObject resultstff) {

    }

    /**
     * @param serr error response
     */
    @Override
    public void errorListener(final String tag, final VolleyError serr) {
    }

    /**
     * @param error return error response
     */
    @Override
    public void getTranserFundFailureResponse(final DefaultFailureResponseClass error) {
    }

    /**
     * @param ex return response
     */
    @Override
    public void getTranserFundJsonException(final JSONException ex) {

    }



    /**
     * Every child row can be selected, whatever its group or position.
     */
    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {

        return true;
    }

}
