/*
 * Lists the plans the user has purchased. onCreate finds the views, styles the header and status
 * bar, blocks touches behind a progress bar and asks CommunicationManager for the user's packages.
 * It then prepares the RecyclerView with a vertical layout manager. The MyPlansListener callbacks
 * finish the flow: a non-empty result installs a MyPlansAdapter, while an empty or null result, or
 * a failure, hides the bar and shows a message. Every callback path goes through hideProgressBar,
 * which restores touch input.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.MyPlansListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;

import java.util.ArrayList;

import utility.AndroidLogger;
import utility.ImageResize;

public class MyPlansRecyclerView extends AppCompatActivity implements MyPlansListener {
    MyPlansAdapter myPlansAdapter;
    TextView noRecordsTextView;
    TextView packageNameTextView;
    ProgressBar progressBar;
    private RelativeLayout relativeLayout;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    String TAG = MyPlansRecyclerView.class.getSimpleName();

    private void changeNotificationBarColor() {
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.other_pages_top_bar_color_dark));
    }

    /**
     * Finds the title, empty-state text and root layout; it must run before settingTitleAndColor,
     * which sets the root layout's background.
     */
    private void initializeView() {
        this.packageNameTextView = findViewById(R.id.package_name_text_view);
        this.noRecordsTextView = findViewById(R.id.no_records_my_plans_text_view);
        this.relativeLayout = findViewById(R.id.my_plans_relative_layout);
    }

    /**
     * The title comes from the my_plans string resource. Any exception is logged, and the styling
     * steps after the failing one are skipped.
     */
    private void settingTitleAndColor() {
        try {
            View headerView = findViewById(R.id.header);
            ImageResize imageResize = new ImageResize(this);
            headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView textView = headerView.findViewById(R.id.title);
            textView.setText(getResources().getString(R.string.my_plans));
            View backButton = headerView.findViewById(R.id.back_button);
            imageResize.setImage((ImageView) backButton, ImageDrawable.getDrawable("Back Button"), 13);
            backButton.setOnClickListener(view -> finish());
            this.relativeLayout.setBackgroundResource(ImageDrawable.getDrawable("Background Dialpad"));
        } catch (Exception e) {
            AndroidLogger.error(1, this.TAG, "settingTitleAndColor", e);
            e.printStackTrace();
        }
    }

    @Override
    public void getMyPlansFailureException(String message, int statusCode) {
        hideProgressBar();
        // The status code is appended to the message, so "Timeout" with 500 shows "Timeout  status
        // 500".
        AlertClass.alertMethod(this, message + "  status    " + statusCode, "Failed", 0);
    }

    @Override
    public void getMyPlansFailureResponse(String message, int statusCode) {
        AndroidLogger.log(5, this.TAG, "failure response entered");
        hideProgressBar();
        AlertClass.alertMethod(this, message + "  status    " + statusCode, "Failed", 0);
    }

    @Override
    public void getMyPlansSuccessResponse(ArrayList<RecordResponse> plans) {
        // A non-empty list replaces the null adapter set in onCreate, and the header and status
        // bar are styled again before returning.
        if (plans != null) {
            if (plans.size() != 0) {
                hideProgressBar();
                this.myPlansAdapter = new MyPlansAdapter(plans, this);
                this.recyclerView.setAdapter(this.myPlansAdapter);
                changeNotificationBarColor();
                settingTitleAndColor();
                AndroidLogger.log(5, this.TAG, "Size of reponse on succesfull" + plans.size());
                return;
            }
            // An empty list looks the views up again and then falls through to the empty-state
            // message below, as a null list does.
            initializeView();
        } else {
            AndroidLogger.log(5, this.TAG, "entered response null case");
        }
        hideProgressBar();
        this.noRecordsTextView.setText("No Packages Purchased ");
    }

    public void hideProgressBar() {
        // Clears FLAG_NOT_TOUCHABLE set in showProgressBar, restoring touch input.
        this.progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_your_plans_recycler_view);
        initializeView();
        changeNotificationBarColor();
        settingTitleAndColor();
        // The progress bar must be found before showProgressBar makes it visible.
        this.progressBar = findViewById(R.id.progress_bar_my_package);
        showProgressBar();
        // The request starts before recyclerView is assigned below, and the success callback sets
        // an adapter on it.
        new CommunicationManager(getApplicationContext(), this).getMyPackageDetail("MyPlansApi");
        this.recyclerView = findViewById(R.id.my_package_recycler_view);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // myPlansAdapter is still null here, so the list stays empty until
        // getMyPlansSuccessResponse installs an adapter.
        this.recyclerView.setAdapter(this.myPlansAdapter);
    }

    public void showProgressBar() {
        // Touches stay blocked until hideProgressBar clears this flag, which each success and
        // failure callback does.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
