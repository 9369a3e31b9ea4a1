package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AddMoneyListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoucherRechargeListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyCurrencyDetailsResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyRecordResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RechargePinSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TransferfundSuccessObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.ImageResize;

/**
 * Recharge screen that shows a progress bar, requests add-money options, and on success, failure
 * or network failure alike shows three fixed payment groups in an ExpandableListView. Only one
 * group stays expanded at a time, and the keyboard is hidden whenever a group collapses or another
 * one takes its place. Recharge and PIN callbacks take down the grey overlay that greyOutActivity
 * put up, hide the progress bar and show the server's message in an alert. A connectivity receiver
 * is registered in onResume and removed in onPause, keeping the two calls paired.
 */
public class RechargeActivity extends Activity implements AddMoneyListener,ApplicationServerListener,
        VoucherRechargeListener, RechargeExpandableListAdapter.GreyOutListener {

    private NetworkChangeReceiver networkChangeReceiver;
    private List<String> rechargeList;
    /**
     * Stays null until a success callback delivers a non-null list, and keeps its last value after
     * that.
     */
    private List<AddMoneyRecordResponse> addMoneyRecordResponses;
    /**
     * Maps each group label to its child rows; rebuilt by configureRecharge.
     */
    private HashMap<String, List<String>> allChildItems;
    private ExpandableListView expandableListView;
    private ProgressBar progressBar;
    /**
     * -1 means no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;
    private String TAG=RechargeActivity.class.getSimpleName();
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        progressBar = findViewById(R.id.recharge_progress_bar);
        // The progress bar stays visible until one of the add-money callbacks hides it.
        showProgressBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The activity acts as both context and listener, so the result comes back through the
        // addMoney callbacks below.
        CommunicationManager communicationManager=new CommunicationManager(this,this);
        communicationManager.addMoneyOptions("Add Money");

        expandableListView = (ExpandableListView)findViewById(R.id.expand_recharge);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){
            @Override
            public void onGroupExpand(int groupPosition){
                // For example, with group 0 open, expanding group 2 collapses 0 and records 2.
                // Expanding the group that is already recorded collapses nothing.
                if(lastExpandedPosition != -1 && groupPosition != lastExpandedPosition){
                    hideKeyboard();
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener(){

            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing a group, whether the user does it or onGroupExpand does, also hides
                // the keyboard.
                hideKeyboard();
            }
        });

        changeNotificationBarColor();

        setHeaderImages();
    }

    private void changeNotificationBarColor()
    {
        Window window = getWindow();
        // A status bar colour only shows when the window draws system bar backgrounds and its
        // status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.fast_way_red_dark));
    }

    public void hideKeyboard()
    {
        try
        {
            // getCurrentFocus can return null, and the catch below absorbs the resulting
            // exception, so hiding the keyboard is best-effort.
            InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }catch(Exception e){}
    }

    @Override
    protected void onResume(){
        super.onResume();
        //registering networkChangeReceiver
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //unregistering networkChangeReceiver so it does not keep running in background
        AndroidLogger.log(5,TAG,"Checking Wifi or Mobile data start:activity pause");
        unregisterReceiver(networkChangeReceiver);
    }



    @Override
    public void addMoneyFailureResponse(Boolean responseBoolean) {
        // The groups are still shown on failure, with addMoneyRecordResponses possibly null or
        // left over from an earlier success.
        hideProgressBar();
        configureRecharge();
        RechargeExpandableListAdapter adapter = new RechargeExpandableListAdapter(this,rechargeList, allChildItems,addMoneyRecordResponses,this,this,this);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void addMoneyNetworkFailureResponse(String errorString, int addMoneyRequest) {
        hideProgressBar();
        configureRecharge();
        RechargeExpandableListAdapter adapter = new RechargeExpandableListAdapter(this,rechargeList, allChildItems,addMoneyRecordResponses,this,this,this);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void addMoneySuccessfullResponse(List<AddMoneyRecordResponse> addMoneyRecordResponseList, AddMoneyCurrencyDetailsResponse addMoneyCurrencyDetailsResponse) {

        hideProgressBar();
        // A null list leaves the earlier records in place and does not clear them.
        if(addMoneyRecordResponseList != null)
        {
            AndroidLogger.log(5,TAG,"Record Not Null");
            addMoneyRecordResponses = addMoneyRecordResponseList;
        }
        else
        {
            AndroidLogger.log(5,TAG,"Record Null");
        }
        configureRecharge();
        // The activity itself is passed again as context and as the callback target for the
        // adapter's listener parameters.
        RechargeExpandableListAdapter adapter = new RechargeExpandableListAdapter(this,rechargeList, allChildItems,addMoneyRecordResponses,this,this,this);
        expandableListView.setAdapter(adapter);
    }

    private void configureRecharge()
    {
        // Both collections are recreated on each call, so repeated responses never duplicate
        // groups.
        rechargeList = new ArrayList<>();
        allChildItems = new HashMap<>();
        //adding first item
        rechargeList.add("Credit / Debit Card");
        List<String> firstList = new ArrayList<>();
        firstList.add("Credit / Debit Card");
        // Each group gets exactly one child, whose text is the same as the group label.
        allChildItems.put(rechargeList.get(0),firstList);

        //adding second item
        rechargeList.add("Qmart Hello Voucher");
        List<String> secondList = new ArrayList<>();
        secondList.add("Qmart Hello Voucher");
        allChildItems.put(rechargeList.get(1),secondList);

        //adding third item
        rechargeList.add("1ForYou Voucher");
        List<String> thirdList = new ArrayList<>();
        thirdList.add("1ForYou Voucher");
        allChildItems.put(rechargeList.get(2),thirdList);

        AndroidLogger.log(5,TAG,"Added datas");
    }

    @Override
    public void onRechargeSuccessResponse(String response, String message) {
        // grey_view is the overlay shown by greyOutActivity; each recharge outcome removes it.
        findViewById(R.id.grey_view).setVisibility(View.GONE);
        hideProgressBar();
        AlertClass.alertMethod(this,message,"Recharge", 0);
    }

    @Override
    public void onRechargeFailureResponse(String response, String message) {
        findViewById(R.id.grey_view).setVisibility(View.GONE);
        hideProgressBar();
        AlertClass.alertMethod(this,message,"Recharge", 0);
    }

    @Override
    public void onRechargeNetworkFailure() {
        hideProgressBar();
        findViewById(R.id.grey_view).setVisibility(View.GONE);
        AlertClass.alertMethod(this,"Network Failure","Recharge", 0);
    }

    @Override
    public void getRechargePinSuccessResponse(RechargePinSuccessObject rechargePinSuccessObject) {
        findViewById(R.id.grey_view).setVisibility(View.GONE);
        hideProgressBar();
        // The alert uses the server's message as its first argument and "Recharge" as its second.
        AlertClass.alertMethod(this,rechargePinSuccessObject.message,"Recharge", 0);
    }

    @Override
    public void getRechargePinFailureResponse(DefaultFailureResponseClass pinFailureResponse) {
        findViewById(R.id.grey_view).setVisibility(View.GONE);
        hideProgressBar();
        AlertClass.alertMethod(this,pinFailureResponse.getMessage(),"Recharge", 0);
    }

    @Override
    public void getRechargePinJsonException(JSONException exception) {

    }

    @Override
    public void getTranserFundSuccessResponse(TransferfundSuccessObject transferfundSuccessObject) {

    }

    @Override
    public void getTranserFundFailureResponse(DefaultFailureResponseClass pinFailureResponse) {

    }

    @Override
    public void getTranserFundJsonException(JSONException exception) {

    }

    @Override
    public void errorListener(String customerBalanceUrl, VolleyError error) {

    }

    /**
     * GreyOutListener callback that blocks the screen with the overlay and progress bar while a
     * recharge request is pending.
     */
    @Override
    public void greyOutActivity() {
        showProgressBar();
        findViewById(R.id.grey_view).setVisibility(View.VISIBLE);
    }


    private void hideProgressBar()
    {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgressBar()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setHeaderImages() {
        View headerView = findViewById(R.id.header);
        ImageResize imageResize = new ImageResize(this);
        // The header is coloured separately from the status bar, which uses fast_way_red_dark.
        headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));

        TextView textView = headerView.findViewById(R.id.title);
        textView.setText("Recharge");

        ImageView helpImageView = headerView.findViewById(R.id.back_button);
        // The drawable is fetched by the key "Back Button" and handed to ImageResize along with
        // the value 13.
        imageResize.setImage(helpImageView, ImageDrawable.getDrawable("Back Button"),13);
        // The header's back_button closes this activity.
        helpImageView.setOnClickListener(view -> finish());
    }
}
