/*
 * A fragment that loads account activity from the server and lists the records in a RecyclerView.
 * A request starts when the view is created and again on each swipe to refresh. The request goes
 * through CommunicationManager with this fragment as listener. Each of the three callbacks stops
 * the refresh spinner, hides the progress bar and lets touches through again, then shows the
 * records or a message. The adapter's constructor stores the records in the fragment's own field,
 * and the adapter reads them from there.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AccountActivityListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AccountActivityDetailsResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AccountActivityResponse;

import java.text.DecimalFormat;
import java.util.List;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.SeparatorDecoration;

public class TransactionsTabActivity extends Fragment implements AccountActivityListener, SwipeRefreshLayout.OnRefreshListener {

    private String TAG = TransactionsTabActivity.class.getSimpleName();
    View rootView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView textView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Rows read by the adapter; replaced each time a successful response builds a new
     * TransactionAdapter.
     */
    List<AccountActivityDetailsResponse> accountActivityDetailsResponse;
    /**
     * Host activity saved in onAttach; used to find the no-record text view and to set window
     * touch flags, so it must be set before onCreateView.
     */
    Activity activity;
    /**
     * Set to this fragment in onCreateView before the first request, because getDataFromServer
     * passes this field to CommunicationManager.
     */
    AccountActivityListener accountActivityListener;
    Context mContext;

    /**
     * Builds a pattern of "0." plus the given number of zeros, so decimal 2 gives "0.00" and 3.456
     * is formatted as "3.46".
     */
    private String format(Double value, int decimal) {
        String decimals = "0." + String.format("%0" + decimal + "d", 0);
        DecimalFormat format = new DecimalFormat(decimals);

        return format.format(value);
    }
    /**
     * Makes a new CommunicationManager on each call, so the first load and each refresh get their
     * own instance; the result comes back through the AccountActivityListener callbacks.
     */
    private void getDataFromServer() {
               new CommunicationManager(getContext(), accountActivityListener).getAccountDetails("Account Activity");
    }

    /**
     * Server failure: stops the spinner only if a refresh is running, unblocks the screen and
     * shows the server's message in place of the list.
     */
    @Override
    public void getAccountActivityFailureResponse(String statusCode, String message) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideProgressBar();
        // Searched through the activity's view hierarchy rather than rootView.
        textView = activity.findViewById(R.id.transactions_tab_no_record_text_view);
        textView.setText(message);
    }

    /**
     * Same handling as a server failure; the second message is shown and httpMessage is not used.
     */
    @Override
    public void getAccountActivityNetworkFailureResponse(String httpMessage, String message) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideProgressBar();
        textView = activity.findViewById(R.id.transactions_tab_no_record_text_view);
        textView.setText(message);
    }

    @Override
    public void getAccountActivitySuccessResponse(AccountActivityResponse AccountActivityResponse) {
        // Cleared without checking, unlike the failure callbacks; the result is the same either
        // way.
        swipeRefreshLayout.setRefreshing(false);
        hideProgressBar();
        AndroidLogger.log(Log.WARN,"TransactionAdapter","entered success response account activity");
        // Rows are shown only when the status is 200 and the list is non-null and non-empty; a 200
        // with an empty list shows the no-records text.
        if (AccountActivityResponse.getStatusCode() == 200 && AccountActivityResponse.getRecords()!= null && AccountActivityResponse.getRecords().size() != 0) {
            AndroidLogger.log(Log.WARN,"TransactionAdapter","entered success response NOT NULL");
            // Clears any message left by an earlier failure or empty result.
            textView.setText("");
            // A new adapter on each success; its constructor also replaces the fragment's records
            // field.
            TransactionAdapter transactionAdapter = new TransactionAdapter(AccountActivityResponse);
            recyclerView.setAdapter(transactionAdapter);
        }
        else {
            AndroidLogger.log(Log.WARN,"TransactionAdapter","entered success response NULL ");
            textView.setText(getResources().getString(R.string.no_records_found));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves activity and mContext null, and onCreateView and the
        // progress-bar methods use both.
        if (context instanceof Activity) {
            activity = (Activity) context;
            mContext = context;
        }
    }

    /**
     * Wires the swipe refresh, separator and layout manager, then blocks input and sends the first
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidLogger.log(Log.WARN,TAG,"entered transaction tab activity");
        rootView = inflater.inflate(R.layout.transactions_fragment, container, false);
        progressBar = rootView.findViewById(R.id.transaction_progress_bar);
        swipeRefreshLayout = rootView.findViewById(R.id.transaction_tab_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.ssh_blue_color));
        textView = activity.findViewById(R.id.transactions_tab_no_record_text_view);
        recyclerView = rootView.findViewById(R.id.transactions_tab_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        SeparatorDecoration separatorDecoration = new SeparatorDecoration(mContext,mContext.getResources().getColor(R.color.dialpad_page_top_bar_color),1f) ;
        recyclerView.addItemDecoration(separatorDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // Blocked before the request so that touches wait until one of the callbacks calls
        // hideProgressBar.
        showProgressBar();
        // Must be set before getDataFromServer, which reads this field.
        accountActivityListener = this;
        getDataFromServer();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Swipe gesture; the spinner it starts is stopped in the response callbacks.
     */
    @Override
    public void onRefresh() {
        getDataFromServer();
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideProgressBar clears it.
     */
    public void showProgressBar() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
    }

    private class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
        AccountActivityResponse accountActivityResponse;
        String  TAG = TransactionAdapter.class.getSimpleName();

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView transactionTypeTextView;
            TextView amountTextView;
            TextView amountAddedFromOrToTextView;
            TextView timeTextView;
            View viewDivider;

            public ViewHolder(View itemView) {
                super(itemView);
                initializeViews(itemView);
                settingFont(itemView);
            }
            private void initializeViews(View view){
                transactionTypeTextView = view.findViewById(R.id.transaction_type);
                amountTextView = view.findViewById(R.id.amount_text_view);
                timeTextView = view.findViewById(R.id.time_text_view);
                amountAddedFromOrToTextView = view.findViewById(R.id.amount_added_by_or_from);
            }
            private void settingFont(View view){
                FontConverter.convertFontForSSH(view.getContext(), transactionTypeTextView);
                FontConverter.convertFontForSSH(view.getContext(), amountTextView);
                FontConverter.convertFontForSSH(view.getContext(), amountAddedFromOrToTextView);
                FontConverter.convertFontForSSH(view.getContext(), timeTextView);
            }

        }
        public TransactionAdapter(){}
        /**
         * Writes the records into the outer fragment's field, which getItemCount and
         * onBindViewHolder read.
         */
        public TransactionAdapter(com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AccountActivityResponse accountActivityResponse) {
            accountActivityDetailsResponse = accountActivityResponse.getRecords();
            this.accountActivityResponse = accountActivityResponse;
        }

        @Override
        public int getItemCount() {
            // Zero rows unless the status is 200; the fragment only builds the adapter for 200.
            if (accountActivityResponse.getStatusCode() == 200)
                return accountActivityDetailsResponse.size();
            return 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final AccountActivityDetailsResponse accountActivityDetailsResponse =TransactionsTabActivity.this.accountActivityDetailsResponse.get(position);

            // && binds tighter than ||, so the From/To line is set when either field is non-empty.
            // CREDIT shows From and DEBIT shows To; any other mode leaves the text untouched.
            // Example: mode "credit", from "Wallet" gives "From : Wallet".
            if (accountActivityDetailsResponse.getAmountAddedFrom() != null && !accountActivityDetailsResponse.getAmountAddedFrom().isEmpty() || accountActivityDetailsResponse.getAmountAddedTo() != null && !accountActivityDetailsResponse.getAmountAddedTo().isEmpty()) {
                if (accountActivityDetailsResponse.getPaymentMode().equalsIgnoreCase("CREDIT"))
                    holder.amountAddedFromOrToTextView.setText("From : " + accountActivityDetailsResponse.getAmountAddedFrom());
                else if (accountActivityDetailsResponse.getPaymentMode().equalsIgnoreCase("DEBIT"))
                    holder.amountAddedFromOrToTextView.setText("To : " + accountActivityDetailsResponse.getAmountAddedTo());
            }
            holder.transactionTypeTextView.setText(accountActivityDetailsResponse.getTransactionType());
            // A holder that cannot be recycled is not reused for another row, so an unset From/To
            // line cannot show text from an earlier row.
            holder.setIsRecyclable(false);
            holder.timeTextView.setText(accountActivityDetailsResponse.getFundAddedTime());
            holder.amountTextView.setText(accountActivityDetailsResponse.getAddedAmountWithFormat());
            if (position == TransactionsTabActivity.this.accountActivityDetailsResponse.size()){
                holder.viewDivider.setVisibility(View.GONE);
            }


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_recycler_view_item, parent, false);
            return new ViewHolder(view);
        }
    }
}
