/*
 * Drives an expandable list of top-up options: a card group whose children are amount buttons plus
 * a final Next button, and voucher groups whose single child is a PIN field with a submit button.
 * getGroupView rebuilds listOfCosts from the records each time the card group header is drawn, and
 * getChildrenCount and getChildView read it, so the header must be drawn before its children.
 * Tapping an amount stores selectedPosition and redraws, and that redraw sets patternId from the
 * chosen record. Next opens the payment screen with that patternId. Voucher PINs are checked by
 * length, kept across redraws in two fields, cleared when their group is drawn collapsed, and sent
 * through CommunicationManager.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.network.CheckInternetStatus;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoucherRechargeListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyRecordResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utility.AndroidLogger;
import utility.ImageResize;

public class RechargeExpandableListAdapter extends BaseExpandableListAdapter implements PatternIdListener {

    private Context context;
    private List<AddMoneyRecordResponse> addMoneyRecordResponses;
    /**
     * Formatted amount of each record in order, then "Next". It stays null until getGroupView
     * draws the card group with a non-null record list; for example, two records give three
     * entries, the last being Next.
     */
    private List<String> listOfCosts;
    private List<String> parentData;
    private HashMap<String, List<String>> childData;
    /**
     * Text of the last tapped card button, which is "Next" after a tap on Next.
     */
    private String cost = "";
    /**
     * Typed PINs kept between redraws so a rebuilt child view can refill its field. They are set
     * on the keyboard's done action and emptied when the group is drawn collapsed or when the PIN
     * is sent.
     */
    private String helloVoucherPin = "";
    private String flashVoucherPin = "";
    private EditText voucherEditText;
    private GreyOutListener greyOutListener;
    /**
     * Index into listOfCosts of the tapped button. -1 means none, and then the first amount is
     * drawn as chosen. It goes back to -1 whenever the card header is drawn collapsed.
     */
    private int selectedPosition = -1;
    private TextView noRecordTextView;
    /**
     * Value passed to the payment screen. It is set while drawing the selected or default card
     * child, or by getPatternId, and is null until one of those runs.
     */
    private String patternId;
    private ApplicationServerListener applicationServerListener;
    private VoucherRechargeListener voucherRechargeListener;
    /**
     * Expanded state from the most recent getGroupView call, whichever group that call was for.
     */
    private boolean isExpanded;
    private String TAG = RechargeExpandableListAdapter.class.getSimpleName();

    /**
     * Called right before each voucher request is sent.
     */
    public interface GreyOutListener {
        void greyOutActivity();
    }

    /**
     * Stores the lists and listeners as given. listOfCosts is not built here but on the first draw
     * of the card header.
     */
    public RechargeExpandableListAdapter(Context applicationContext, List<String> parentListData, HashMap<String,
            List<String>> listChildData, List<AddMoneyRecordResponse> addMoneyRecordResponses,
                                         VoucherRechargeListener voucherRechargeListener, GreyOutListener greyOutListener,
                                         ApplicationServerListener applicationServerListener) {
        parentData = parentListData;
        childData = listChildData;
        context = applicationContext;
        this.addMoneyRecordResponses = addMoneyRecordResponses;
        this.greyOutListener = greyOutListener;
        this.voucherRechargeListener = voucherRechargeListener;
        this.applicationServerListener = applicationServerListener;
    }

    /**
     * Opens PaymentGatewayActivity with the current patternId under the "patternId" extra.
     */
    private void goToPaymentGateway() {
        Intent paymentWebView = new Intent(context, PaymentGatewayActivity.class);
        AndroidLogger.log(Log.WARN, TAG, "pattern Id" + patternId);
        paymentWebView.putExtra("patternId", patternId);
        context.startActivity(paymentWebView);
    }

    /**
     * Selected look: blue fill with white text. setLightBg swaps the two colors for unselected
     * buttons.
     */
    private void setDarkBg(Button currentButton) {
        AndroidLogger.log(Log.WARN, "DARK", "set dark bg");
        currentButton.setBackgroundColor(context.getResources().getColor(R.color.ssh_blue_color));
        currentButton.setTextColor(context.getResources().getColor(R.color.color_white));
    }

    private void setLightBg(Button currentButton) {
        AndroidLogger.log(Log.WARN, "DARK", "set light bg");
        currentButton.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        currentButton.setTextColor(context.getResources().getColor(R.color.ssh_blue_color));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are keyed by group title in childData, so the group's title string selects the
        // list.
        return childData.get(parentData.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        // The card group's child count comes from listOfCosts (records plus "Next"). listOfCosts
        // is only built in getGroupView when records exist; without it the group keeps its single
        // child, which shows "No Record Found".
        if (groupPosition == 0 && listOfCosts != null && childData.get(parentData.get(groupPosition))
                .get(groupPosition).equalsIgnoreCase("Credit / Debit Card")) {
            return listOfCosts.size();
        } else {
            return childData.get(parentData.get(groupPosition)).size();
        }
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and convertView is ignored. Each view therefore
        // gets its listeners once and never carries text or state from another child.
        final View childView = inflater.inflate(R.layout.recharge_child_item, parent, false);
        // The listeners below read this local, so they act on the EditText in this view.
        final EditText voucherEditText = childView.findViewById(R.id.voucher);
        this.voucherEditText = voucherEditText;
        final String parentHeader = getGroup(groupPosition);
        AndroidLogger.log(Log.WARN, TAG, "getGroupView" + childData.get(parentData.get(groupPosition)));
        if (parentHeader.equalsIgnoreCase("Credit / Debit Card")) {
            AndroidLogger.log(Log.WARN, TAG, "Entered Online");
            LinearLayout onlineRechargeLayout = childView.findViewById(R.id.online_recharge);
            onlineRechargeLayout.setVisibility(View.VISIBLE);
            voucherEditText.setVisibility(View.GONE);
            noRecordTextView = childView.findViewById(R.id.add_money_no_record_text_view);
            // listOfCosts is null only if the card header has not been drawn with records. An
            // empty record list still gives ["Next"], so that child is a lone Next button rather
            // than the no-record text.
            if (listOfCosts != null) {
                // Only this child's slot is filled, and the click listener reads the button back
                // from that slot.
                Button[] costButton = new Button[listOfCosts.size()];
                AndroidLogger.log(Log.WARN, TAG, "listOfCosts not null" + childPosition);
                costButton[childPosition] = new Button(context);
                LinearLayout.LayoutParams layoutParams;
                // Amount buttons stretch to the full width with 18dp side margins. Next keeps its
                // own width and is centered by the gravity set below.
                if (!listOfCosts.get(childPosition).equalsIgnoreCase("Next")) {
                    ImageResize imageResize = new ImageResize(context);
                    int margin = imageResize.convertDpToPx(18);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(margin, 0, margin, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                costButton[childPosition].setLayoutParams(layoutParams);
                costButton[childPosition].setText(listOfCosts.get(childPosition));
                onlineRechargeLayout.addView(costButton[childPosition]);
                onlineRechargeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Example with two records: listOfCosts has three entries and size - 1 is 2.
                // Tapping index 1 sets patternId from record 1, while the Next button at index 2
                // has no record and leaves patternId unchanged.
                if (selectedPosition == childPosition) {
                    AndroidLogger.log(Log.WARN, TAG, "index" + childPosition + listOfCosts.size());
                    if (childPosition < listOfCosts.size() - 1) {
                        patternId = addMoneyRecordResponses.get(childPosition).getPatternId();
                    }
                    setDarkBg(costButton[childPosition]);
                } else {
                    setLightBg(costButton[childPosition]);
                }
                // With nothing selected, the first amount shows as chosen and its patternId is
                // used. This reads record 0, so it is skipped when there are no records.
                if (childPosition == 0 && selectedPosition == -1 && !addMoneyRecordResponses.isEmpty()) {
                    setDarkBg(costButton[0]);
                    patternId = addMoneyRecordResponses.get(0).getPatternId();
                }
                // Next is always drawn dark, whether selected or not.
                if (costButton[childPosition].getText().toString().equalsIgnoreCase("Next")) {
                    setDarkBg(costButton[childPosition]);
                }
                // An amount tap only records the choice and redraws every child, so the new
                // selection turns dark and sets patternId. A Next tap leaves the list as is and
                // opens payment with the patternId set on the last draw.
                costButton[childPosition].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPosition = childPosition;
                        cost = costButton[childPosition].getText().toString();
                        AndroidLogger.log(Log.WARN, TAG, "onclick" + childPosition);
                        if (costButton[childPosition].getText().toString().equalsIgnoreCase("Next")) {
                            goToPaymentGateway();
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });

            } else {
                noRecordTextView.setVisibility(View.VISIBLE);
                noRecordTextView.setText("No Record Found");
            }
        } else {
            AndroidLogger.log(Log.WARN, TAG, "Entered Others");
            LinearLayout onlineRechargeLayout = childView.findViewById(R.id.online_recharge);
            onlineRechargeLayout.setVisibility(View.GONE);
            // Hello PINs take up to 19 characters and are flagged when 1 to 11 long. For example,
            // 10 digits show the error, and a submit tap then does nothing.
            if (parentHeader.equalsIgnoreCase("Qmart Hello Voucher")) {
                if (!helloVoucherPin.isEmpty()) {
                    voucherEditText.setText(helloVoucherPin);
                }
                voucherEditText.setHint("Enter Qmart Hello Voucher");
                voucherEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                if (!voucherEditText.getText().toString().equals("") && voucherEditText.getText().toString().length() < 12) {
                    voucherEditText.setError("This field should be of 12 to 19 digits");
                }
            } else {
                // Every non-card group that is not Hello is treated as 1ForYou here. The field
                // takes at most 16 characters and is flagged unless it is empty or exactly 16
                // long.
                if (!flashVoucherPin.isEmpty()) {
                    voucherEditText.setText(flashVoucherPin);
                }
                if (voucherEditText.getText().toString().length() != 16 &&
                        voucherEditText.getText().toString().length() != 0) {
                    voucherEditText.setError("This field should be of 16 digits");
                }
                voucherEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                voucherEditText.setHint("Enter 1ForYou Voucher");
            }
            voucherEditText.setVisibility(View.VISIBLE);
            voucherEditText.requestFocus();
            // Rechecks the length on every edit. Clearing the field, including the clear after a
            // submit, removes the error.
            voucherEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (voucherEditText.getText().toString().length() != 0) {
                        if (parentHeader.equalsIgnoreCase("Qmart Hello Voucher")) {
                            if (voucherEditText.getText().toString().length() < 12) {
                                voucherEditText.setError("This field should be of 12 to 19 digits");
                            }
                        } else if (parentHeader.equalsIgnoreCase("1ForYou Voucher")) {
                            if (voucherEditText.getText().toString().length() != 16) {
                                voucherEditText.setError("This field should be 16 digits");
                            }
                        }
                    } else {
                        voucherEditText.setError(null);
                    }
                }
            });
            ImageResize imageResize = new ImageResize(context);
            ImageButton enterImageView = childView.findViewById(R.id.enter_image_view);
            enterImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: network, then empty field, then length. A PIN of the
                    // wrong length matches neither branch below, so the tap only leaves the inline
                    // error in place.
                    if (!CheckInternetStatus.isNetworkAvailable(context)) {
                        AlertClass.alertMethod(context, "Enable wifi/mobile data", "", 0);
                    } else {
                        if (voucherEditText.getText().toString().isEmpty()) {
                            AlertClass.alertMethod(context, "Enter " + parentHeader, "Oops",
                                    0);
                        } else if (!voucherEditText.getText().toString().isEmpty()) {
                            if (parentHeader.equalsIgnoreCase("1ForYou Voucher") &&
                                    voucherEditText.getText().toString().length() == 16 ) {
                                // The PIN is moved into a local, and the field and stored PIN are
                                // emptied before the request. A redraw during the request
                                // therefore shows an empty field. The 1ForYou request is built
                                // with voucherRechargeListener.
                                flashVoucherPin = voucherEditText.getText().toString();
                                voucherEditText.setText("");
                                greyOutListener.greyOutActivity();
                                hideKeyboard(childView);
                                String voucherPin = flashVoucherPin;
                                flashVoucherPin = "";
                                CommunicationManager communicationManager =
                                        new CommunicationManager(context, voucherRechargeListener,
                                                voucherPin);
                                communicationManager.redeemVoucher("Redeem Voucher");
                            } else if (parentHeader.equalsIgnoreCase("Qmart Hello Voucher")
                                    && voucherEditText.getText().toString().length() >= 12 &&
                                    voucherEditText.getText().toString().length() <= 19 ) {
                                // Hello PINs of 12 to 19 characters go through the constructor
                                // that takes applicationServerListener and are sent with
                                // validateRechargePinNumber.
                                helloVoucherPin = voucherEditText.getText().toString();
                                voucherEditText.setText("");
                                greyOutListener.greyOutActivity();
                                hideKeyboard(childView);
                                String voucherPin = helloVoucherPin;
                                helloVoucherPin = "";
                                CommunicationManager communicationManager =
                                        new CommunicationManager(context, voucherPin,
                                                applicationServerListener);
                                communicationManager.validateRechargePinNumber("RechargePinApi");
                            }
                        }
                    }
                }
            });
            imageResize.setImage(enterImageView, ImageDrawable.getDrawable("Save"), 11, 8);
        }
        // The done key hides the keyboard and saves the text into the group's stored PIN, so the
        // next rebuild of this child refills it. Returning true consumes the action. On the card
        // group this listener sits on a hidden field.
        voucherEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                AndroidLogger.log(Log.WARN, TAG, "KEYCODE");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AndroidLogger.log(Log.WARN, TAG, "KEYCODE_ACTION_DOWN");
                    hideKeyboard(childView);
                    if (parentHeader.equalsIgnoreCase("Qmart Hello Voucher")) {
                        helloVoucherPin = voucherEditText.getText().toString();
                    } else {
                        flashVoucherPin = voucherEditText.getText().toString();
                    }
                    return true;
                }
                return false;
            }
        });
        // The view was inflated with attachToRoot false, so it normally has no parent. This detach
        // only runs if it does have one.
        ViewGroup childViewGroup = (ViewGroup) childView.getParent();
        if (childViewGroup != null) {
            childViewGroup.removeView(childView);
        }
        return childView;
    }

    public String getGroup(int groupPosition) {
        return parentData.get(groupPosition);
    }

    public int getGroupCount() {
        return parentData.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            this.isExpanded = isExpanded;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.recharge_group_list_item, parent, false);
            }
            // Drawing a voucher header collapsed discards its stored PIN, so reopening the group
            // starts with an empty field.
            if (parentData.get(groupPosition).equalsIgnoreCase("Qmart Hello Voucher") && !isExpanded) {
                helloVoucherPin = "";
            } else if (parentData.get(groupPosition).equalsIgnoreCase("1ForYou Voucher") && !isExpanded) {
                flashVoucherPin = "";
            }
            // The cost list is rebuilt on each draw of the card header. The selection is dropped
            // only when the header is drawn collapsed, so expanding again defaults to the first
            // amount.
            if (parentData.get(groupPosition).equalsIgnoreCase("Credit / Debit Card") && addMoneyRecordResponses != null) {
                listOfCosts = new ArrayList<>();
                if (!isExpanded) {
                    selectedPosition = -1;
                }
                for (int i = 0; i < addMoneyRecordResponses.size(); i++) {
                    listOfCosts.add(addMoneyRecordResponses.get(i).getFinalAmountFormatted());
                }
                // Next is always last, so its index equals the record count.
                listOfCosts.add("Next");
            }
            ImageResize imageResize = new ImageResize(context);
            int resourceId = ImageDrawable.getDrawable(isExpanded ? "Up Arrow" : "Down Arrow");
            ImageView rightArrowImageView = convertView.findViewById(R.id.service_right_arrow);
            rightArrowImageView.setVisibility(View.VISIBLE);
            String headerTitle = getGroup(groupPosition);
            TextView optionHeaderTextView = convertView.findViewById(R.id.recharge_option_text_view);
            optionHeaderTextView.setText(headerTitle);
            imageResize.setImage(rightArrowImageView, resourceId, 20);
        } catch (Exception e) {
            AndroidLogger.log(Log.WARN, TAG, "Exception in recharge group view");
            e.printStackTrace();
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }


    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void getPatternId(String patternId) {
        this.patternId = patternId;
    }

    /**
     * Hides the soft keyboard using the given view's window token. A missing manager is skipped,
     * and any exception is ignored.
     */
    public void hideKeyboard(View convertView) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(convertView.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }
}
