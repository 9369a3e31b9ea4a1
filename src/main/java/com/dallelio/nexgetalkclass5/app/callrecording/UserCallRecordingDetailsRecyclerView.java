/*
 * Lists the app's stored .wav call recordings in a swipeable vertical list. onCreate runs the
 * steps in a fixed order: it colors the status bar, binds the views and creates the empty list,
 * then shows the loading indicator and fills the header. Next it scans the private callrecording
 * directory, and finally it hides the indicator and either attaches the adapter or shows the
 * no-recording text. getCallRecordingFiles turns each .wav file into a CallRecordingFileDetails
 * through findOtherDetails, which reads the number, date and time from the underscore-separated
 * parts of the file name. The list field is shared state: initializeUI creates it, the scan
 * appends to it, and setupRecyclerView hands the same list to the adapter.
 */
package com.dallelio.nexgetalkclass5.app.callrecording;

import android.app.Activity;
import android.content.Context;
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

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.calllogger.LineDividerItemDecoration;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import utility.AndroidLogger;
import utility.ImageResize;

public class UserCallRecordingDetailsRecyclerView extends Activity {

    private static final String TAG = UserCallRecordingDetailsRecyclerView.class.getSimpleName();
    private RecyclerView callRecordingDetailRecyclerView;
    /**
     * Filled in the order listFiles returns the files, and handed to the adapter as the same list
     * instance; it stays empty when the directory holds no .wav file.
     */
    private ArrayList<CallRecordingFileDetails> callRecordingFileDetailsArrayList;
    private CallRecordingRecycleViewAdapter callRecordingRecycleViewAdapter;
    private RelativeLayout callRecordingDetailAVIRelativeLayout;
    private AVLoadingIndicatorView callRecordingDetailAVLoadingIndicatorView;
    private TextView noCallRecordingTextView;

    /**
     * Both flag changes are needed for setStatusBarColor to take effect: the window must draw
     * system bar backgrounds and the status bar must not be translucent.
     */
    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(UserCallRecordingDetailsRecyclerView.this, R.color.fast_way_red_dark));
    }

    private boolean checkCallRecordingFileExists(String filePath) {
        AndroidLogger.log(5, TAG, "checkCallRecordingFileExists: " + filePath);
        File file = new File(filePath);
        boolean exists = file.exists();
        return exists;
    }

    /**
     * Expects a name that splits on underscores into at least nine parts, using parts 1 through 8;
     * a shorter name throws ArrayIndexOutOfBoundsException, which neither this method nor its
     * caller catches. Parts after index 8 are ignored.
     */
    private CallRecordingFileDetails findOtherDetails(String callRecordingFileName, String callRecordingFileAbsolutePath) {
        AndroidLogger.log(5, TAG, "findOtherDetails :: start ");

        String[] callRecordingFileNameSplits = callRecordingFileName.split("_");

        String callTime;
        String callDate;
        String fileAbsolutePath = callRecordingFileAbsolutePath;
        String numberCalled = callRecordingFileNameSplits[1];
        // For a name p_N_a_b_c_h_m_s_x.wav this yields number N, date "a b,c" and time "h:m:s
        // x.wav" before the extension is stripped.
        callDate = callRecordingFileNameSplits[2] + " " + callRecordingFileNameSplits[3] + ',' + callRecordingFileNameSplits[4];
        callTime = callRecordingFileNameSplits[5] + ':' + callRecordingFileNameSplits[6] + ':' + callRecordingFileNameSplits[7] + " " + callRecordingFileNameSplits[8];
        final String fileExtension = ".wav";
        // Only the last part used carries the extension, so removing ".wav" here leaves "h:m:s x".
        callTime = callTime.replace(fileExtension, "");

        AndroidLogger.log(5, TAG, "numberCalled: " + numberCalled);
        AndroidLogger.log(5, TAG, "date: " + callDate);
        AndroidLogger.log(5, TAG, "time: " + callTime);

        CallRecordingFileDetails callRecordingFileDetails = new CallRecordingFileDetails();
        callRecordingFileDetails.setCallerNumber(numberCalled);
        callRecordingFileDetails.getContactDetails(getApplicationContext());
        callRecordingFileDetails.setFileRecordedDate(callDate);
        callRecordingFileDetails.setFileRecordedTime(callTime);
        // If the file is missing, the details are still returned, but with no path set and the
        // exist flag not set to true.
        if (checkCallRecordingFileExists(fileAbsolutePath)) {
            callRecordingFileDetails.setAbsoluteFilePath(fileAbsolutePath);
            callRecordingFileDetails.setFileExist(true);
        } else {
            AndroidLogger.log(5, TAG, "callRecording not exists!!!");
        }
        AndroidLogger.log(5, TAG, "callRecordingFileDetails AbsoluteFilePath: " + fileAbsolutePath);
        AndroidLogger.log(5, TAG, "findOtherDetails :: end");
        return callRecordingFileDetails;
    }

    /**
     * Scans only the directory returned by getDir("callrecording"), which Android creates when it
     * is absent; names not ending in .wav are logged and skipped.
     */
    private void getCallRecordingFiles() {
        //Getting callRecording folder path
        String callRecordingFolderName = getApplicationContext().getFilesDir().toString() + "/";
        //Folder holding the call recordings inside the app's private directory
        String getCallRecordingFilesFolderName = getApplicationContext().getDir("callrecording", Context.MODE_PRIVATE).toString() + "/";
        File callRecordingFilesFolderListFiles = new File(getCallRecordingFilesFolderName);
        //creating list of files present inside the call recording folder
        File[] listFile = callRecordingFilesFolderListFiles.listFiles();

        AndroidLogger.log(1, TAG, "Number of files in directory: " + listFile.length);

        for (File callRecordingFile : listFile) {
            String fileName = callRecordingFile.getName();
            AndroidLogger.log(1, TAG, "Current filename : " + fileName);
            if (fileName.endsWith(".wav")) { // Support only wav files
                AndroidLogger.log(1, "Files", "wav file  " + fileName + "   " + callRecordingFile.getAbsolutePath());
                AndroidLogger.log(1, "Files", "wav file  permission canExecute" + fileName + "   " + callRecordingFile.canExecute());
                // Execute permission is logged before and after being set, then write and read
                // permission are logged.
                callRecordingFile.setExecutable(true);
                AndroidLogger.log(1, "Files", "wav file  permission canExecute" + fileName + "   " + callRecordingFile.canExecute());
                AndroidLogger.log(1, "Files", "wav file  permission canWrite" + fileName + "   " + callRecordingFile.canWrite());
                AndroidLogger.log(1, "Files", "wav file  permission canRead" + fileName + "   " + callRecordingFile.canRead());
                String fileAbsolutePath = callRecordingFile.getAbsolutePath();
                CallRecordingFileDetails callRecordingFileDetails = findOtherDetails(fileName, fileAbsolutePath);
                if (null != callRecordingFileDetails) {
                    callRecordingFileDetailsArrayList.add(callRecordingFileDetails);
                }
            }
            AndroidLogger.log(1, "Files", "Finished looking after this FileName:" + callRecordingFile.getName());
        }
    }

    /**
     * Must run after getCallRecordingFiles so that it sees the full list. The indicator is hidden
     * first, so it goes away even when a later step throws; any exception is only logged, and
     * views already configured stay as they are.
     */
    private void setupRecyclerView() {
        try {
            AndroidLogger.log(5, TAG, "setup callRecording RecyclerView executed!!");

            //stopping progress bar
            hideAviProgressDialog();

            // With no recordings the recycler is hidden, the text is shown instead, and no adapter
            // is attached.
            if (callRecordingFileDetailsArrayList.size() == 0) {
                showNoCallRecording();
            } else {
                AndroidLogger.log(5, TAG, "CallRecording files present!!");
                LinearLayoutManager layoutManager = new LinearLayoutManager(UserCallRecordingDetailsRecyclerView.this, LinearLayoutManager.VERTICAL, false);
                callRecordingDetailRecyclerView.setLayoutManager(layoutManager);
                callRecordingRecycleViewAdapter = new CallRecordingRecycleViewAdapter(callRecordingFileDetailsArrayList, UserCallRecordingDetailsRecyclerView.this, UserCallRecordingDetailsRecyclerView.this);

                callRecordingDetailRecyclerView.setAdapter(callRecordingRecycleViewAdapter);
                // The swipe controller is built around the same adapter instance and wired to the
                // recycler through ItemTouchHelper.
                CallRecordingSwipeController callRecordingSwipeController = new CallRecordingSwipeController(getApplicationContext(), callRecordingRecycleViewAdapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callRecordingSwipeController);
                itemTouchHelper.attachToRecyclerView(callRecordingDetailRecyclerView);

                callRecordingDetailRecyclerView.addItemDecoration(new LineDividerItemDecoration(UserCallRecordingDetailsRecyclerView.this, LinearLayoutManager.VERTICAL, 20));
                // A null item animator turns off the default add, remove and change animations.
                callRecordingDetailRecyclerView.setItemAnimator(null);

            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Exception while setting recycler view");
        }
    }

    public void hideAviProgressDialog() {
        AndroidLogger.log(5, TAG, "CallRecording hideAviProgressDialog executed!!");

        callRecordingDetailAVIRelativeLayout.setVisibility(View.GONE);
        callRecordingDetailAVLoadingIndicatorView.hide();
    }

    /**
     * Must run before showAviProgressDialog, hideAviProgressDialog and getCallRecordingFiles,
     * because they use the views and the list set up here.
     */
    public void initializeUI() {
        AndroidLogger.log(5, TAG, "initializeUI executed!!");

        callRecordingDetailRecyclerView = findViewById(R.id.call_recording_recycler_view);
        callRecordingDetailAVIRelativeLayout = findViewById(R.id.call_recording_avi_layout);
        callRecordingDetailAVLoadingIndicatorView = findViewById(R.id.call_recording_avi);
        noCallRecordingTextView = findViewById(R.id.call_recording_no_record_txt_view);

        callRecordingDetailAVLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.fast_way_red));
        callRecordingFileDetailsArrayList = new ArrayList<CallRecordingFileDetails>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_call_recording_recylerview);

        changeNotificationBarColor();
        initializeUI();
        // Showing and hiding the indicator both happen inside onCreate, since the scan below runs
        // synchronously on the calling thread.
        showAviProgressDialog();
        setHeaderBarDetails();
        getCallRecordingFiles();
        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The header background is set twice, and the later fast_way_red value is the one that
     * remains. The back button closes the activity with finish.
     */
    public void setHeaderBarDetails() {
        ImageResize imageResize = new ImageResize(UserCallRecordingDetailsRecyclerView.this);
        View headerLayout_common = findViewById(R.id.header);

        headerLayout_common.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        //Set title name
        TextView title = headerLayout_common.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.call_recording_title));

        //Set back button
        ImageView backImageView = headerLayout_common.findViewById(R.id.back_button);
        imageResize.setImage(backImageView, ImageDrawable.getDrawable("Back Button"), 13);
        backImageView.setOnClickListener(view -> finish());

        title.setTextColor(getResources().getColor(R.color.white));
        headerLayout_common.setBackgroundColor(getResources().getColor(R.color.fast_way_red));

        ((LinearLayout) findViewById(R.id.voicemail_activity_linear_layout)).setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void showAviProgressDialog() {
        AndroidLogger.log(5, TAG, "noCallRecording showAviProgressDialog executed!!");

        callRecordingDetailAVIRelativeLayout.setVisibility(View.VISIBLE);
        callRecordingDetailAVLoadingIndicatorView.show();
    }

    public void showNoCallRecording() {
        AndroidLogger.log(5, TAG, "noCallRecording files!!");

        callRecordingDetailRecyclerView.setVisibility(View.GONE);
        noCallRecordingTextView.setVisibility(View.VISIBLE);
    }

}
