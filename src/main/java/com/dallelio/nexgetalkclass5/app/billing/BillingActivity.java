/*
 * Shows a billing screen as an expandable list whose groups come from three stored feature flags,
 * and reacts to recharge and transfer results delivered through ApplicationServerListener.
 * onCreate styles the status bar and header, builds the group names and child lists in
 * configuredBillings, then hands both to ExpandableListViewAdapter, so both collections must exist
 * before the adapter is built. Expanding the CDR group opens CdrActivity instead of showing
 * children, while the other groups act as an accordion through lastExpandedPosition. The result
 * callbacks show an alert, and most of them also hide the soft keyboard using the list's window
 * token.
 */
package com.dallelio.nexgetalkclass5.app.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RechargePinSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TransferfundSuccessObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;

public class BillingActivity extends AppCompatActivity implements ApplicationServerListener
{
    /**
     * Position of the most recently expanded group, or -1 before any group has been expanded; the
     * expand listener uses it to close the previously open group when another one opens.
     */
    private int lastExpandedPosition = -1;

    private ExpandableListView billingExpandableListView;

    /**
     * Group names in display order; each name is also the key of its child list in allChildItems,
     * so the two are filled together.
     */
    private List<String> billingList;

    private HashMap<String, List<String>> allChildItems;

    /**
     * Makes the window draw its own status bar background and drops translucency so that
     * setStatusBarColor takes effect with the fast_way_red_dark colour.
     */
    private void changeNotificationBarColor()
    {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        changeNotificationBarColor();

        setHeaderImages();
        billingExpandableListView = findViewById(R.id.expand_billing);
        // Keeps the soft keyboard hidden when the screen opens; the group listeners below show and
        // hide it as groups change.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must run before the adapter is created, because it initialises billingList and
        // allChildItems, which are null until then.
        configuredBillings();


        ExpandableListViewAdapter expandableListViewAdapter = new ExpandableListViewAdapter(BillingActivity.this, billingList, allChildItems, BillingActivity.this);
        billingExpandableListView.setAdapter(expandableListViewAdapter);

        // With all three flags on, CDR is position 0, Transfer Fund 1 and Recharge 2; positions
        // shift when a flag is off, so the listener decides by group name rather than by index.
        billingExpandableListView.setOnGroupExpandListener(position -> {
            String groupName = billingList.get(position);
            if (groupName.equals("CDR"))
            {
                // Closes whichever group was open before the CDR row was tapped.
                if (lastExpandedPosition != -1)
                {
                    billingExpandableListView.collapseGroup(lastExpandedPosition);
                }
                Intent intent = new Intent(this, CdrActivity.class);
                startActivityForResult(intent, 954);
                // CDR has no inline content here, so its group is collapsed right after the record
                // screen is launched; lastExpandedPosition still records it below.
                billingExpandableListView.collapseGroup(position);
            }
            else
            {
                // Acts only when some other group was open before; the first expansion and a
                // re-expansion of the same position skip the collapse.
                if (lastExpandedPosition != -1 && position != lastExpandedPosition)
                {
                    if (!groupName.equals("About"))
                    {
                        AndroidLogger.log(Log.WARN, "collapse", "started");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null)
                        {
                            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");

                            // toggleSoftInput flips the keyboard's visibility rather than forcing
                            // it open, so its effect depends on whether the keyboard was already
                            // showing.
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                        }
                    }

                    // collapseGroup also notifies the collapse listener below, which hides the
                    // keyboard using the list's window token.
                    billingExpandableListView.collapseGroup(lastExpandedPosition);
                    AndroidLogger.log(Log.WARN, "collapse", "end");
                }
            }
            // Updated for every expansion, CDR included, so the next expansion knows which group
            // to close.
            lastExpandedPosition = position;
        });

        // Runs for user collapses and for the collapseGroup calls above, hiding the keyboard
        // whenever a group closes.
        billingExpandableListView.setOnGroupCollapseListener(position -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
            {
                AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
                imm.hideSoftInputFromWindow(billingExpandableListView.getWindowToken(), 0);
            }
        });

    }

    /**
     * Builds the groups from three string flags in the encrypted preferences; Boolean.parseBoolean
     * yields true only for "true" in any letter case, so a missing key (default "") or any other
     * text hides that group.
     */
    private void configuredBillings()
    {
        billingList = new ArrayList<>();
        allChildItems = new HashMap<>();

        SharedPreferences sPref = EncryptedSharedPref.getEncryptedSharedPref(BillingActivity.this,
                getResources().getString(R.string.app_preferences));

        // index is the position of the group being added, so billingList.get(index) returns the
        // name just appended; for example, with CDR off and Transfer Fund on, Transfer Fund is
        // added and looked up at index 0.
        int index = 0;

        boolean showCdrTabBoolean = Boolean.parseBoolean(sPref.getString(getResources().getString(R.string.show_cdr), ""));
        boolean showTransferFundBoolean = Boolean.parseBoolean(sPref.getString(getResources().getString(R.string.show_transfer_amount), ""));
        boolean showRechargeBoolean = Boolean.parseBoolean(sPref.getString(getResources().getString(R.string.show_recharge),""));

        if (showCdrTabBoolean)
        {
            billingList.add("CDR");
            List<String> cdr = new ArrayList<>();
            cdr.add("CDR");
            // Each group gets a one-item child list stored under the same name used in
            // billingList.
            allChildItems.put(billingList.get(index), cdr);
            index++;
        }

        if (showTransferFundBoolean)
        {

            billingList.add("Transfer Fund");
            List<String> transferFund = new ArrayList<>();
            transferFund.add("TranferFund");
            allChildItems.put(billingList.get(index), transferFund);
            index++;
        }
        if (showRechargeBoolean)
        {

            billingList.add("Recharge");
            List<String> pinRecharge = new ArrayList<>();
            pinRecharge.add("pinnumber");
            // Recharge is the last group built, so index is not advanced after it.
            allChildItems.put(billingList.get(index), pinRecharge);
        }
    }

    /**
     * Shows the new balance from the response in a Recharge alert, then hides the keyboard.
     */
    @Override
    public void getRechargePinSuccessResponse(RechargePinSuccessObject rechargePinSuccess)
    {
        AlertClass.alertMethod(BillingActivity.this, "Recharged Successfully. Your new balance is $ "
                + rechargePinSuccess.getNewBalance(), "Recharge", 0);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
            imm.hideSoftInputFromWindow(billingExpandableListView.getWindowToken(), 0);
        }
    }

    @Override
    public void getRechargePinFailureResponse(DefaultFailureResponseClass defaultFailureResponseClass)
    {

        // equalsIgnoreCase is called on the status code, so the failure object must carry a
        // non-null code; "406" gets a fixed Login Failed alert with a last argument of 5, anything
        // else shows the server's own message.
        if (defaultFailureResponseClass.getStatusCode().equalsIgnoreCase("406"))
        {
            AlertClass.alertMethod(BillingActivity.this, "Login Failed", "", 5);
        }
        else
        {
            AlertClass.alertMethod(BillingActivity.this, defaultFailureResponseClass.getMessage(),
                    "Recharge", 0);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
            imm.hideSoftInputFromWindow(billingExpandableListView.getWindowToken(), 0);
        }
    }

    @Override
    public void getRechargePinJsonException(JSONException jsonException)
    {
        // Unlike the other recharge callbacks, this one only shows the numbered error alert and
        // leaves the keyboard as it is.
        AlertClass.alertMethod(BillingActivity.this, "Server Error Code : 1005", "", 0);
    }

    @Override
    public void getTranserFundSuccessResponse(
            TransferfundSuccessObject transferfundSuccessObject)
    {

        // Shows the server's message for a completed transfer under a Transfer Fund title, then
        // hides the keyboard.
        AlertClass.alertMethod(BillingActivity.this, transferfundSuccessObject.getMessage(),
                "Transfer Fund", 0);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
            imm.hideSoftInputFromWindow(billingExpandableListView.getWindowToken(), 0);
        }
    }

    @Override
    public void getTranserFundFailureResponse(
            DefaultFailureResponseClass defaultFailureResponseClass)
    {

        // Same status-code split as the recharge failure, except that other messages are titled
        // Transfer Fund.
        if (defaultFailureResponseClass.getStatusCode().equalsIgnoreCase("406"))
        {
            AlertClass.alertMethod(BillingActivity.this, "Login Failed", "", 5);
        }
        else
        {
            AlertClass.alertMethod(BillingActivity.this, defaultFailureResponseClass.getMessage(),
                    "Transfer Fund", 0);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
            imm.hideSoftInputFromWindow(billingExpandableListView.getWindowToken(), 0);
        }
    }

    @Override
    public void getTranserFundJsonException(JSONException jsonException)
    {
        // Reports a numbered error and then hides the keyboard, as the other transfer callbacks
        // do.
        AlertClass.alertMethod(BillingActivity.this, "Server Error Code : 1006", "", 0);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            AndroidLogger.log(Log.DEBUG, "collapse", "check imm not equal to null");
            imm.hideSoftInputFromWindow(billingExpandableListView.getWindowToken(), 0);
        }
    }

    @Override
    public void errorListener(String message, VolleyError error)
    {
        // Every Volley error gets this one numbered alert; the message and error passed in are not
        // shown.
        AlertClass.alertMethod(BillingActivity.this, "Server Error Code : 1004", "", 0);
    }

    /**
     * Fills the shared header layout with the Billing title and a back button whose click finishes
     * this activity.
     */
    public void setHeaderImages()
    {
        ImageResize imageResize = new ImageResize(this);

        final View extView = findViewById(R.id.header);
        // The header background is set again further down; the later fast_way_red colour is the
        // one that remains.
        extView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView header = extView.findViewById(R.id.title);
        header.setText("Billing");
        final ImageView back_button = extView.findViewById(R.id.back_button);

        int backButtonId = ImageDrawable.getDrawable("Back Button");
        imageResize.setImage(back_button, backButtonId, 20);

        back_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        header.setTextColor(getResources().getColor(R.color.white));
        extView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        RelativeLayout mAccountScreenRelativeLayout = findViewById(R.id.billing_layout);
        mAccountScreenRelativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        imageResize.setImage(back_button, backButtonId, 13);
    }


}
