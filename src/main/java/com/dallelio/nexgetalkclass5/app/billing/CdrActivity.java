/*
 * Shows call detail records for the stored subscriber in a list. onCreate styles the window and
 * header, then startJSON shows a progress row and asks CommunicationManager for the records,
 * handing it this activity, which implements CallDetailRecordsListener. Each listener callback
 * first hides the progress row; a successful response becomes a CdrRecordsAdapter on the ListView,
 * while failure, no-records, JSON and network errors each end in an alert. A connectivity receiver
 * is registered in onResume and unregistered in onPause, so it exists only while the screen is in
 * the foreground.
 */
package com.dallelio.nexgetalkclass5.app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallDetailRecordsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrRecords;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrSuccessResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;

import java.util.ArrayList;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;

public class CdrActivity extends AppCompatActivity implements CallDetailRecordsListener
{
    /**
     * Log tag taken from the class name and used by the AndroidLogger calls here.
     */
    private String TAG = CdrActivity.class.getSimpleName();

    private int TIMER_TIME_OUT_CDR = 30000;


    public static Handler handler_;

    private CdrRecordsAdapter adapter;

    private ListView listView;

    /**
     * Same status bar treatment as the billing screen, but with colorPrimaryDark.
     */
    public void changeNotificationBarColor()
    {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    private CommunicationManager communicationManager;

    private LinearLayout linlaHeaderProgress;

    private CallDetailRecordsListener callDetailRecordsListener;

    private ArrayList<CdrRecords> reference;

    /**
     * Connectivity broadcast receiver; a new one is created on each onResume and released in
     * onPause.
     */
    private NetworkChangeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // requestWindowFeature has to be called before setContentView, otherwise Android
            // throws, so it opens the method ahead of layout inflation.
            requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            setProgressBarIndeterminateVisibility(true);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_cdr);

            changeNotificationBarColor();
            // listView must be assigned before setButtonImages, which reads its layout params to
            // place it below the header.
            listView = findViewById(R.id.listcdr);
            setButtonImages();
            // Must be found before startJSON, which makes this progress row visible.
            linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
            reference = new ArrayList<>();

            // Starts the request; results arrive later through the listener callbacks, so the list
            // stays empty until getCDRSuccess runs.
            startJSON();

            AndroidLogger.log(1, TAG, "onCreate():- contactList aft loaded  ");

            // Tapping a row only marks its view as selected; nothing else happens.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    view.setSelected(true);
                }
            });
        }
        catch (Exception e)
        {
            // Any exception during setup is logged and swallowed, leaving the screen open in
            // whatever state it had reached.
            AndroidLogger.error(1, TAG, "CdrActivity onCreate block", e);
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Styles the header with the records title and a back button that closes the screen, lays the
     * list out below the header, and tints the progress spinner.
     */
    public void setButtonImages()
    {
        ImageResize im = new ImageResize(this);

        final View extView = findViewById(R.id.header);
        extView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView header = extView.findViewById(R.id.title);
        header.setText(R.string.call_detail_records);
        final ImageView back_button = extView.findViewById(R.id.back_button);
        int backButtonId = ImageDrawable.getDrawable("Back Button");
        im.setImage(back_button, backButtonId, 13);

        // The cast assumes listView sits directly inside a RelativeLayout; the BELOW rule keeps
        // the rows from sliding under the header.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.header);
        listView.setLayoutParams(params);

        RelativeLayout rl = findViewById(R.id.activity_cdr);
        int bgId = ImageDrawable.getDrawable("Background Dialpad");
        // This drawable background is replaced by the plain white colour set further down on the
        // same layout.
        rl.setBackground(getApplicationContext().getResources().getDrawable(bgId));

        back_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        header.setTextColor(getResources().getColor(R.color.white));
        // Overrides the other_pages_top_bar_color background set at the top of the method.
        extView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        RelativeLayout cdrRelativeLayout = findViewById(R.id.activity_cdr);
        cdrRelativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        im.setImage(back_button, backButtonId, 13);

        ProgressBar bar = findViewById(R.id.pbHeaderProgress);
        // MULTIPLY blends the red into the spinner's drawable so the progress indicator matches
        // the header colour.
        bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.fast_way_red), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Shows the progress row, reads the stored credentials from the encrypted preferences and only
     * then asks CommunicationManager for the records.
     */
    public void startJSON()
    {
        linlaHeaderProgress.setVisibility(View.VISIBLE);

        final SharedPreferences sPref = EncryptedSharedPref.getEncryptedSharedPref(CdrActivity.this,
                CdrActivity.this.getResources().getString(R.string.app_preferences));

        String subscriberId = sPref.getString(CdrActivity.this.getResources().getString(R.string.subscriber_id), "");
        String password = sPref.getString(CdrActivity.this.getResources().getString(R.string.password), "");
        sPref.getString(CdrActivity.this.getResources().getString(R.string.otp_api_server_ip), "");
        sPref.getString(CdrActivity.this.getResources().getString(R.string.switch_name), "");
        sPref.getString(CdrActivity.this.getResources().getString(R.string.opcode), "");
        sPref.getString(CdrActivity.this.getResources().getString(R.string.domain), "");

        // getString is given "" as its default, so a missing key yields an empty string rather
        // than null and still passes this check.
        if (subscriberId != null && password != null)
        {
            // CommunicationManager receives this activity in both arguments, as context and as the
            // CallDetailRecordsListener whose methods follow.
            communicationManager = new CommunicationManager(CdrActivity.this, this);
            communicationManager.getCdrDetails();
        }
    }

    @Override
    public void getCDRSuccess(CdrSuccessResponse cdrSuccessResponse)
    {
        try
        {
            linlaHeaderProgress.setVisibility(View.GONE);
            // A new adapter is built from the response's records on every success, so a repeated
            // call replaces the list contents instead of appending to them.
            ArrayAdapter<CdrRecords> adapter = new CdrRecordsAdapter(this, cdrSuccessResponse);

            AndroidLogger.log(Log.WARN, TAG, "getCDRSuccessResponse():-Start ");

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Treats any CDR failure as an invalid login: it clears every key in the preferences opened by
     * getSharedPreferences under the app_preferences name, then shows a Login Failed alert.
     */
    @Override
    public void getCDRFailureResponse(DefaultFailureResponseClass failureResponseClass)
    {
        linlaHeaderProgress.setVisibility(View.GONE);
        final SharedPreferences sPref = getSharedPreferences(
                getResources().getString(R.string.app_preferences),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sPref.edit();
        // clear followed by apply removes all keys in one edit and writes the change
        // asynchronously.
        edit.clear();
        edit.apply();

        AlertClass.alertMethod(CdrActivity.this, "Login Failed!!",
                "", 5);
        AndroidLogger.log(1, TAG, "getCDRFailureResponse:- " +
                "CDRACTIVITY_STATE_INVALID_USER");

    }

    @Override
    public void getCdrJsonException(JSONException jsonException)
    {
        linlaHeaderProgress.setVisibility(View.GONE);
        AndroidLogger.error(1, TAG, "getCdrJsonException:-JsonException " +
                "", jsonException);
        // The dialog cannot be dismissed by tapping outside; OK only cancels it and leaves the
        // screen as it is.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CdrActivity.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Network Error code : 11");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void getNoRecords(DefaultFailureResponseClass failureResponseClass)
    {
        linlaHeaderProgress.setVisibility(View.GONE);
        // No records is handled apart from failure, so stored preferences are kept and only an
        // alert appears.
        AndroidLogger.log(1, TAG, "getNoRecords:-No Records found");
        AlertClass.alertMethod(CdrActivity.this, "No Records found",
                "", 3);

    }

    @Override
    public void errorListener(String message, VolleyError error)
    {
        // Volley errors show a fixed numbered dialog; neither the message nor the error is shown
        // to the user.
        linlaHeaderProgress.setVisibility(View.GONE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CdrActivity.this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Server Error code : 1003");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onPause()
    {
        AndroidLogger.log(Log.WARN, TAG, "onPause():- Checking Wifi or Mobile data start:activity pause");
        try
        {
            // unregisterReceiver throws if the receiver is not currently registered; the exception
            // is caught so onPause still reaches super.onPause.
            unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // A fresh receiver on each resume pairs with the unregister in onPause.
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }
}
