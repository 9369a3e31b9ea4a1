/*
 * Fragment for the calls page of the account screen. It fetches call detail records and lists them
 * through CdrRecordsAdapter. onCreateView shows a progress overlay and starts the request. Each
 * CallDetailRecordsListener callback first hides the overlay, then shows the records, a no-records
 * message, a failure alert or a fixed server-error dialog. Because the overlay also makes the host
 * window ignore touches, each of these five result paths calls hideProgressBar.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.billing.CdrRecordsAdapter;
import com.dallelio.nexgetalkclass5.app.network.NetworkChangeReceiver;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallDetailRecordsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrRecords;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrSuccessResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;

import java.util.ArrayList;

import org.json.JSONException;

import utility.AndroidLogger;

public class CallsTabActivity extends Fragment implements CallDetailRecordsListener, SwipeRefreshLayout.OnRefreshListener {

    private ArrayList<CdrRecords> reference;
    public static Handler handler_;
    private int TIMER_TIME_OUT_CDR = 30 * 1000;
    private TextView noRecordsTextView;
    private CommunicationManager communicationManager;
    private CallDetailRecordsListener callDetailRecordsListener;
    private ListView listView;
    private NetworkChangeReceiver receiver;
    private CdrRecordsAdapter adapter;
    private LinearLayout linlaHeaderProgress;
    private String TAG = CallsTabActivity.class.getSimpleName();

    /**
     * Each call builds a new CommunicationManager on the application context with this fragment as
     * the listener, so the results reach the callbacks below.
     */
    private void getDataFromServer() {
        communicationManager = new CommunicationManager(getActivity().getApplicationContext(), this);
        communicationManager.getCdrDetails();
    }


    @Override
    public void errorListener(String errorMessage, VolleyError errorStatusCode) {
        hideProgressBar();

        // Neither argument is read; the user always sees the same fixed error code in a dialog
        // that only OK can close.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Server Error code : 1003");
        alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    @Override
    public void getCDRFailureResponse(final DefaultFailureResponseClass defaultFailureResponseClass) {
        hideProgressBar();
            // Shows a fixed alert text; the response object is not read.
            AlertClass.alertMethod(getContext(), "Login Failed", "", 5);
            AndroidLogger.log(1, TAG, "getCDRFailureResponse:- CDRACTIVITY_STATE_INVALID_USER");

    }


    @Override
    public void getCDRSuccess(CdrSuccessResponse cdrSuccessResponse) {

        // Any exception while building or attaching the adapter is only printed, and the list
        // stays as it was.
        try {

            hideProgressBar();
            // Each response gets a new adapter, so a refresh replaces the list instead of adding
            // to it.
            adapter = new CdrRecordsAdapter(getContext(), cdrSuccessResponse);
            AndroidLogger.log(5, TAG, "getCDRSuccessResponse():-Start ");
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getCdrJsonException(JSONException errorMessage) {
        // A parse failure only removes the overlay; the list and the message stay unchanged.
        hideProgressBar();
    }

    @Override
    public void getNoRecords(final DefaultFailureResponseClass defaultFailureResponseClass) {
        hideProgressBar();
        noRecordsTextView.setText("No Records");
        AndroidLogger.log(1, TAG, "getCDRFailureResponse:- NO_RECORDS");
    }

    public void hideProgressBar() {
        // getActivity() returns null once the fragment is detached, so the window flag is cleared
        // only while attached; the overlay is hidden either way.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        linlaHeaderProgress.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cdr, container, false);
        // The overlay view must be assigned before showProgressBar, which makes it visible.
        linlaHeaderProgress = view.findViewById(R.id.linlaHeaderProgress);
        showProgressBar();
        getDataFromServer();
        listView = view.findViewById(R.id.listcdr);
        noRecordsTextView = view.findViewById(R.id.no);
        reference = new ArrayList<CdrRecords>();
        return view;
    }

    @Override
    public void onRefresh() {

        // Fetches again without showing the overlay; the callbacks still call hideProgressBar,
        // which just hides a view that is already hidden.
        getDataFromServer();
    }

    /**
     * FLAG_NOT_TOUCHABLE applies to the host activity's whole window, not just this fragment. The
     * result callbacks clear it through hideProgressBar.
     */
    public void showProgressBar() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        linlaHeaderProgress.setVisibility(View.VISIBLE);
    }

}
