/*
 * Shows the user's voicemail messages in a swipeable list, together with how much of the voicemail
 * inbox is used. onCreate binds the views, shows a loading spinner and asks CommunicationManager
 * for the details, with this activity as the listener. The success callback either shows the
 * no-record text or builds the list adapter and then attaches the swipe controller to it, while
 * the three failure callbacks hide the list and show a message. Storage figures go through
 * setupStorageDetails, which strips units from the server strings and turns used over total into a
 * whole percentage for the circular bar. The show, hide and update methods are public, and the
 * adapter receives this activity when it is built.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.calllogger.LineDividerItemDecoration;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadUserVoiceMailDetailsListener;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;

public class UserVoiceMailDetailsRecyclerView extends Activity implements DownloadUserVoiceMailDetailsListener {

    private static final String TAG = UserVoiceMailDetailsRecyclerView.class.getSimpleName();

    private RecyclerView voiceMailRecyclerView;
    private TextView availableSpaceTextView, usedSpaceTextView, noVoiceMailTextView, usedTextView, totalSpaceTextView;
    /**
     * Shows the used share of the inbox as a whole percentage, set both as its title and as its
     * progress.
     */
    private CircularProgressBar voiceMailUsedSpaceCircularProgressBar;
    /**
     * The first spinner covers the initial load. The second is toggled by showProgressDialog and
     * hideProgressDialog, which also hide and reveal the list.
     */
    private AVLoadingIndicatorView voiceMailAVLoadingIndicatorView, progressAVLoadingIndicatorView;
    private RelativeLayout voiceMailAVIRelativeLayout, progressAVIRelativeLayout;
    /**
     * Built only in the success callback when records exist, and read by setupRecyclerView
     * straight after.
     */
    private VoiceMailRecycleViewAdapter voiceMailRecycleViewAdapter;

    /**
     * Setting the status bar colour only takes effect when the window draws system bar backgrounds
     * and the translucent status flag is cleared, which is why both flag calls come first.
     */
    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }

    /**
     * Returns the text up to the first space, such as "12.5" for "12.5 MB"; null or empty input
     * returns null.
     */
    private String getStringBeforeSpace(String inputString){
        AndroidLogger.log(5, TAG, "getStringBeforeSpace input string is: "+inputString);
        String resultString = null;
        if(inputString!=null && inputString.length()>0){
            int indexOfSpace = inputString.indexOf(" ");
            resultString = inputString.substring(0, indexOfSpace);

        }
        AndroidLogger.log(5, TAG, "getStringBeforeSpace result string is: "+resultString);
        return resultString;
    }

    private void getVoiceMailDetails(){
        AndroidLogger.log(5, "getVoiceMailDetails", "getVoiceMailDetails Executed!!");

        try{
            // The answer comes back through one of the four listener methods of this activity, not
            // as a return value.
            CommunicationManager communicationManager = new CommunicationManager(getApplicationContext());
            communicationManager.getVoiceMailDetailsFromApplicationServer("VoiceMailApi", this);
        }catch (Exception ex){
            AndroidLogger.error(1, TAG, "Exception while getting VoiceMail details from Application Server!!", ex);
            ex.printStackTrace();
        }
    }

    private void settingFont() {

        FontConverter.convertFontForFastWay(getApplicationContext(),noVoiceMailTextView);
        FontConverter.convertFontForFastWay(getApplicationContext(),usedTextView);
        FontConverter.convertFontForFastWay(getApplicationContext(),totalSpaceTextView);
    }

    private void setupRecyclerView(){
        AndroidLogger.log(5, TAG, "setupRecyclerView executed!!");

        // The initial loading spinner is hidden once the list is ready.
        hideAviProgressDialog();

        // The controller wraps whatever adapter is held at this moment, so this method must run
        // after the success callback has assigned it.
        SwipeController swipeController = new SwipeController(getApplicationContext(),voiceMailRecycleViewAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(voiceMailRecyclerView);

        LineDividerItemDecoration lineDividerItemDecoration = new LineDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 20);

        voiceMailRecyclerView.addItemDecoration(lineDividerItemDecoration);
        // With no item animator, deletions and status changes made by swipes are redrawn at once.
        voiceMailRecyclerView.setItemAnimator(null);

    }

    private void setupStorageDetails(String availableInboxSpace, String usedInboxSpace, String totalInboxSpace){
        AndroidLogger.log(5, TAG, "setupStorageDetails executed!!");

        String availableStorageSpace = getStringBeforeSpace(availableInboxSpace);
        // Each label is only updated when its stripped value exists, so null or empty input leaves
        // the earlier text in place. The labels receive the full strings, units included.
        if(availableStorageSpace!=null){
            availableSpaceTextView.setText(totalInboxSpace);
        }

        String usedStorageSpace = getStringBeforeSpace(usedInboxSpace);

        if(usedStorageSpace!=null){
            usedSpaceTextView.setText(usedInboxSpace);
        }
        String totalStorageSpace = totalInboxSpace;
        if(totalStorageSpace!=null){
            totalStorageSpace = getStringBeforeSpace(totalStorageSpace);
        }

        // The percentage needs all three numbers. A prefix that is not numeric makes
        // Double.parseDouble throw NumberFormatException, which this method does not catch.
        if(availableStorageSpace!=null && usedStorageSpace!=null && totalStorageSpace!=null){

            Double availableSpaceDouble = Double.parseDouble(availableStorageSpace);
            Double usedInboxSpaceDouble = Double.parseDouble(usedStorageSpace);
            Double totalSpaceDouble = Double.parseDouble(totalStorageSpace);
            // For a used value of "2.5 MB" and a total of "50 MB", this gives 2.5 * 100 / 50 = 5.
            // A used value of 0.1 out of 50 gives 0.2, which the cast turns into 0 and which is
            // then raised to 1.
            int spaceUsed = (int) (usedInboxSpaceDouble *100/totalSpaceDouble);
            // Any usage at all shows at least 1 percent
            if(usedInboxSpaceDouble>0 && spaceUsed == 0){
                spaceUsed = 1;
            }
            AndroidLogger.log(5, TAG, "availableSpaceDouble: "+availableSpaceDouble);
            AndroidLogger.log(5, TAG, "usedInboxSpaceDouble: "+usedInboxSpaceDouble);
            AndroidLogger.log(5, TAG, "spaceUsed: "+spaceUsed);
            voiceMailUsedSpaceCircularProgressBar.setTitle(Integer.toString(spaceUsed));
            voiceMailUsedSpaceCircularProgressBar.setProgress(spaceUsed);
        }

    }

    /**
     * Only this failure path appends the server's own message to the shown text; the JSON and
     * network paths use fixed text.
     */
    @Override
    public void downloadUserVoiceMailDetailsFailureResponse(String resultStatus, String responseMessage) {
        AndroidLogger.log(3, "VoiceMailFailResponse", "Failure Response from Server!!");
        hideRecyclerView("VoiceMailFailureResponse from Server!! "+responseMessage);
    }

    @Override
    public void downloadUserVoiceMailDetailsJsonExceptionResponse(JSONException resultStatus) {
        AndroidLogger.log(3, "JsonException", "JsonException Response from Server!!");
        hideRecyclerView("JsonException Response from Server!!");
    }

    @Override
    public void downloadUserVoiceMailDetailsRequestNetworkError(String resultStatus, VolleyError volleyError) {
        AndroidLogger.log(3, "NetworkError", "NetworkError Response from Server!!");
        hideRecyclerView("NetworkError Response from Server!!");
    }

    @Override
    public void downloadUserVoiceMailDetailsSuccessResponse(UserVoiceMailDetails vmFileRecordsList) {
        AndroidLogger.log(5, TAG, "downloadUserVoiceMailDetailsSuccessResponse executed!!");

        // With no records, the storage figures are still shown, and the empty string passed on
        // leaves the no-record text unchanged.
        if(vmFileRecordsList==null || vmFileRecordsList.getVMFileRecordsListSize()==0){
            setupStorageDetails(vmFileRecordsList.getAvailableVMInboxSpace(),
                    vmFileRecordsList.getUsedVMInboxSpace(), vmFileRecordsList.getTotalVMInboxSpace());
            hideRecyclerView("");
        }else {
            // A vertical, non-reversed layout manager and the new adapter are set before
            // setupRecyclerView, which needs the adapter to build the swipe controller.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

            voiceMailRecyclerView.setLayoutManager(layoutManager);

            voiceMailRecycleViewAdapter = new VoiceMailRecycleViewAdapter(vmFileRecordsList, this);
            voiceMailRecyclerView.setAdapter(voiceMailRecycleViewAdapter);

            setupStorageDetails(vmFileRecordsList.getAvailableVMInboxSpace(),
                    vmFileRecordsList.getUsedVMInboxSpace(), vmFileRecordsList.getTotalVMInboxSpace());

            setupRecyclerView();
        }
    }

    public void hideAviProgressDialog(){
        AndroidLogger.log(5, TAG, "hideAviProgressDialog executed!!");

        voiceMailAVIRelativeLayout.setVisibility(View.GONE);
        voiceMailAVLoadingIndicatorView.hide();
    }

    /**
     * Undoes showProgressDialog: the list becomes visible again and the second spinner is hidden.
     */
    public void hideProgressDialog(){
        AndroidLogger.log(5, TAG, "hideProgressDialog executed!!");
        voiceMailRecyclerView.setVisibility(View.VISIBLE);
        progressAVIRelativeLayout.setVisibility(View.GONE);
        progressAVLoadingIndicatorView.hide();

    }

    /**
     * Leaves the list GONE so the no-record text takes its place. The text and font are only
     * changed when the message is non-null and non-empty.
     */
    public void hideRecyclerView(String noVoiceMailText){

        hideAviProgressDialog();
        voiceMailRecyclerView.setVisibility(View.INVISIBLE);
        voiceMailRecyclerView.setVisibility(View.GONE);
        noVoiceMailTextView.setVisibility(View.VISIBLE);
        if(noVoiceMailText!=null && !noVoiceMailText.equals("")){
            settingFont();
            noVoiceMailTextView.setText(noVoiceMailText);
        }

    }

    /**
     * Must run after setContentView and before any other method here, since they all use the views
     * bound in this method.
     */
    public void initializeUI(){
        AndroidLogger.log(5, TAG, "initializeUI executed!!");
        voiceMailRecyclerView = findViewById(R.id.voicemail_recycler_view);
        voiceMailAVIRelativeLayout = findViewById(R.id.voicemail_avi_layout);
        voiceMailAVLoadingIndicatorView = findViewById(R.id.voicemail_avi);
        usedSpaceTextView = findViewById(R.id.voicemailusedvalue);
        availableSpaceTextView = findViewById(R.id.voicemailtotalavailablespace);
        noVoiceMailTextView = findViewById(R.id.voicemail_no_record_txt_view);
        voiceMailUsedSpaceCircularProgressBar = findViewById(R.id.voiceProgress);
        progressAVIRelativeLayout = findViewById(R.id.progress_avi_layout);
        progressAVLoadingIndicatorView = findViewById(R.id.progress_voicemail_avi);
        usedTextView = findViewById(R.id.used);
        totalSpaceTextView = findViewById(R.id.total);
        settingFont();
        voiceMailUsedSpaceCircularProgressBar.setProgressColor(R.color.dallelio_blue);
        progressAVLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
        voiceMailAVLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
    }

    /**
     * The spinner is shown before the request starts, so it stays visible until a callback hides
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicemail_recyclerview);
        changeNotificationBarColor();
        initializeUI();
        showAviProgressDialog();
        setButtonImages();
        getVoiceMailDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * The header ends with the fast_way_red background, because the second setBackgroundColor call
     * replaces the first.
     */
    public void setButtonImages(){

        ImageResize imageResize = new ImageResize(this);

        View header = findViewById(R.id.header);
        header.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView title = header.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.voice_mail_history_title));

        ImageView backButton = header.findViewById(R.id.back_button);
        imageResize.setImage(backButton, ImageDrawable.getDrawable("Back Button"), 13);
        // The back button only calls finish, which returns to the previous screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setTextColor(getResources().getColor(R.color.white));
        header.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        LinearLayout voicemail_activity_linear_layout = findViewById(R.id.voicemail_activity_linear_layout);
        voicemail_activity_linear_layout.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Updates the storage figures and switches to the no-record view without changing its text.
     */
    public void setVoiceMailStorageDetails(String availableInboxSpace, String usedInboxSpace, String totalInboxSpace){

        setupStorageDetails(availableInboxSpace, usedInboxSpace, totalInboxSpace);

        hideAviProgressDialog();
        voiceMailRecyclerView.setVisibility(View.GONE);
        noVoiceMailTextView.setVisibility(View.VISIBLE);

    }

    public void showAviProgressDialog(){
        AndroidLogger.log(5, TAG, "showAviProgressDialog executed!!");

        voiceMailAVIRelativeLayout.setVisibility(View.VISIBLE);
        voiceMailAVLoadingIndicatorView.show();
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its space underneath the spinner.
     */
    public void showProgressDialog(){
        AndroidLogger.log(5, TAG, "showProgressDialog executed!!");
        progressAVIRelativeLayout.setVisibility(View.VISIBLE);
        progressAVLoadingIndicatorView.show();
        voiceMailRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only refreshes the storage labels and the bar; the visibility of the list and spinners stays
     * as it is.
     */
    public void updateVoiceMailStorageDetails(String availableInboxSpace, String usedInboxSpace,
                                              String totalInboxSpace){
        AndroidLogger.log(5, "update", "updateVoiceMailStorageDetails executed!!");
        setupStorageDetails(availableInboxSpace, usedInboxSpace, totalInboxSpace);

    }
}
