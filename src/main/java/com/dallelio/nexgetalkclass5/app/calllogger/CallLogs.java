/*
 * Shows the stored call history in a fragment. onCreateView inflates the layout, styles the status
 * bar and header, and asks for contact permission (and notification permission on Android 13 and
 * later). It then loads every record from DatabaseHelper into one shared list. That same list goes
 * to CallLogsAdapter and CallLogsSwipeController, so removeItem, reached from a swipe, deletes
 * both from the database and from the list the adapter reads. The fragment also serves as the
 * adapter's listener: an empty list reveals the hint text, and a row tap opens CallDetails with
 * that row's number.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.SystemPermission;

public class CallLogs extends Fragment implements CallDetailsListener, InfoClickListener {
    private final String TAG = CallLogs.class.getSimpleName();
    private View view;
    public CallLogsAdapter callLogsAdapter;
    private RecyclerView callHistoryView;
    private TextView hint;
    private DatabaseHelper db;
    /**
     * Backing list shared by reference with the adapter and the swipe controller. It is created in
     * onCreateView and refilled in setFunctionality, so whatever it holds is what the RecyclerView
     * displays.
     */
    private ArrayList<CallLoggerRecords> list;

    /**
     * The window must draw system bar backgrounds and must not be translucent, or
     * setStatusBarColor has no visible effect. requireNonNull throws if the fragment is not
     * attached to an activity, and view must already be inflated.
     */
    private void changeNotificationBarColor() {
        /* Colour the status bar to match the theme */
        Window window = Objects.requireNonNull(getActivity()).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(view.getContext(), R.color.fast_way_red_dark));
    }

    public static CallLogs newInstance() {
        return new CallLogs();
    }

    /**
     * Clears the list before loading, so a second call does not duplicate rows. It then wires the
     * adapter, a vertical layout manager, the swipe-to-delete helper and the row divider. view,
     * callHistoryView and list must already be set, which onCreateView does first.
     */
    private void setFunctionality() {
        list.clear();
        AndroidLogger.log(5, TAG, "setFunctionality start  !!");
        db = new DatabaseHelper(view.getContext());
        list.addAll(db.getAllDatasFromDB());
        // This fragment is passed both as the info click listener and as the CallLogs listener.
        // Row taps therefore come back to passingData, and an empty list comes back to
        // callLogIsEmpty.
        callLogsAdapter = new CallLogsAdapter(list, view, this, getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        callHistoryView.setLayoutManager(layoutManager);
        callHistoryView.setAdapter(callLogsAdapter);
        CallLogsSwipeController tempPaste = new CallLogsSwipeController(this, callLogsAdapter, "Recent_Calls", list);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(tempPaste);
        itemTouchHelper.attachToRecyclerView(callHistoryView);
        callHistoryView.addItemDecoration(new LineDividerItemDecoration(view.getContext(), RecyclerView.VERTICAL, 15));
        AndroidLogger.log(5, TAG, "setFunctionality end  !!");
    }

    private void settingFont() {
        FontConverter.convertFontForFastWay(getContext(), hint);
    }


    /**
     * Called by CallLogsAdapter when there are no call log records.
     */

    @Override
    public void callLogIsEmpty() {
        // The hint's font is converted only when the hint is about to be shown.
        settingFont();
        hint.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        AndroidLogger.log(5, TAG, "OnCreate start !!");
        // The view must be inflated before changeNotificationBarColor and setButtonImages run,
        // because both read it.
        view = inflater.inflate(R.layout.calllogsclass, container, false);
        changeNotificationBarColor();
        setButtonImages();
        hint = view.findViewById(R.id.hint);
        callHistoryView = view.findViewById(R.id.callhistory_id);
        SystemPermission systemPermission = SystemPermission.newInstance(view.getContext());
        // The list must exist before setFunctionality, which clears and fills it.
        list = new ArrayList<>();
        // Permission requests are asynchronous, so records load right away and the answer arrives
        // later in onRequestPermissionsResult.
        if (!systemPermission.checkContactPermission(view.getContext())) {
            systemPermission.requestForContactPermissions(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!systemPermission.checkNotificationsPermission(view.getContext())) {
                systemPermission.requestForNotificationPermissions(this);
            }
        }
        setFunctionality();
        AndroidLogger.log(5, TAG, "OnCreate end !!");
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            AndroidLogger.log(3, TAG, "onRequestPermissionsResult():- requestCode: " + requestCode);
            AndroidLogger.log(3, TAG, "onRequestPermissionsResult():- Permissions:" + Arrays.toString(permissions));
            AndroidLogger.log(3, TAG, "onRequestPermissionsResult():- grantResults: " + Arrays.toString(grantResults));

            // 101 is handled as the contact permission request, as the log line below states. An
            // empty grantResults array throws here and lands in the catch.
            if (requestCode == 101) {
                AndroidLogger.log(5, TAG, "CONTACT_REQUEST_PERMISSIONS result!!");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Permission granted to access contact details " + TAG, Toast.LENGTH_SHORT).show();
                    // Rows are rebound so the adapter can look up contact names and photos now
                    // that access is granted.
                    callLogsAdapter.notifyDataSetChanged();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // When no rationale is due after a denial, Android is reporting that the user
                    // asked not to be prompted again; the static flag records this for code that
                    // reads it.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                        SystemPermission.PERMISSION_NAA_DENY_CONTACT = true;
                    }
                    Toast.makeText(getContext(), "Permission denied to access contact details " + TAG, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Incoming Activity onRequestPermissionsResult", e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidLogger.log(5, TAG, "onResume start !!");
    }

    /**
     * Called by CallLogsAdapter when a record is clicked; opens CallDetails for the number.
     *
     * @param passingValues the phone number of the clicked record.
     */

    @Override
    public void passingData(String passingValues) {
        Intent passingData = new Intent(getContext(), CallDetails.class);
        passingData.putExtra("number", passingValues);
        // The request goes through the host activity, so its result returns to the activity's
        // onActivityResult rather than to this fragment. getActivity() is null if the fragment is
        // detached.
        getActivity().startActivityForResult(passingData, 3099);
    }

    /**
     * Called by CallLogsSwipeController with the swiped row's position. It deletes the record from
     * the database by id, number and date, removes it from the shared list, and notifies the
     * adapter. An out-of-range position throws from list.get.
     */
    public void removeItem(int position) {
        CallLoggerRecords temp = list.get(position);
        String number = temp.getNumber();
        String date = temp.getDate();
        db.deleteCallLogRecords(temp.getId(), number, date);
        list.remove(position);
        callLogsAdapter.notifyItemRemoved(position);
        callLogsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the header bar colours and title.
     */
    public void setButtonImages() {
        // Any failure, such as a missing header view, is logged so that the fragment still shows.
        try {
            View mActionBar = view.findViewById(R.id.header);
            mActionBar.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView headerTitle = mActionBar.findViewById(R.id.title);
            headerTitle.setText(getResources().getString(R.string.call_history_tile_hint));
            headerTitle.setTextColor(getResources().getColor(R.color.white));
            // This later call sets the header's final background colour.
            mActionBar.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "Call History Activity setHeaderImages", e);
            e.printStackTrace();
        }
    }

}
