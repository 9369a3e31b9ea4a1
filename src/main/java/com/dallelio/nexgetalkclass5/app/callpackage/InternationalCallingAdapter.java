/*
 * Builds the list of international call packages shown in a RecyclerView: one row per
 * RecordResponse, then a single footer row. The footer holds tariff plan descriptions, a nested
 * list of rate categories and a recharge button. The constructors copy descriptions, denominations
 * and address rule details out of TariffPlanDetails. getItemCount and getItemViewType then choose
 * between package rows plus a footer, or the footer alone. onCreateViewHolder inflates a holder
 * for each view type and onBindViewHolder fills it. The activate button goes to
 * CommunicationManager through the context, and the first row's flags and arrow open
 * MultipleCountriesSupportListView.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ActivatePackageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddressRuleCode;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddressRuleDetail;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.ChargeDetail;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TariffPlanDenomination;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TariffPlanDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import utility.AndroidLogger;
import utility.FontConverter;

/**
 * Two view types share this adapter: package rows at positions below the package count and one
 * footer row after them. The patternId delivered through PatternIdListener is kept in a field.
 */
public class InternationalCallingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PatternIdListener {

    private static final int TYPE_FOOTER = 1; //Declaring Variable to Understand which View is being worked on
    //IF the view under inflation and population is Header or Footer
    private static final int TYPE_ITEM = 2;
    /**
     * Both constructors call getters on it, so it must be non-null when the adapter is built. With
     * recordResponseList null, it switches the adapter into footer-only mode.
     */
    TariffPlanDetails tariffPlanDetails;

    String countryName, countryCode, patternId;
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    String TAG = InternationalCallingAdapter.class.getSimpleName();
    /**
     * Null means footer-only mode. Otherwise each element is one package row, and the footer sits
     * at index size(), directly after the last package.
     */
    private List<RecordResponse> recordResponseList = null;
    /**
     * Rate category rows for the footer's nested list. Null hides the Or separator under the last
     * package and skips the whole rate list and recharge setup.
     */
    List<AddressRuleDetail> addressRuleDetailList = null;
    List<TariffPlanDenomination> tariffDenomination = null;
    List<String> tariffPlanDescriptions = null;
    /**
     * Per-charge entries searched for the one named "Rent". The matching index is then used on
     * each row's own charge list.
     */
    List<ChargeDetail> chargeDetails = null;
    int countryFlag;
    /**
     * Footer-only form: recordResponseList and chargeDetails stay null, so getItemCount returns 1
     * and position 0 is typed as TYPE_FOOTER.
     */
    public InternationalCallingAdapter(Context context, int countryFlag, String countryName, String countryCode, TariffPlanDetails tariffPlanDetails) {

        this.countryCode = countryCode;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.context = context;
        this.tariffPlanDetails=tariffPlanDetails;
        tariffPlanDescriptions = tariffPlanDetails.getTariffPlanDescription();
        tariffDenomination = tariffPlanDetails.getTariffPlanDenomination();
        addressRuleDetailList = tariffPlanDetails.getAddressRuleDetails();
    }

    /**
     * Full form: one package row per recordResponseList entry plus the footer. chargeDetails
     * drives the price text shown in each row.
     */
    public InternationalCallingAdapter(Context context, int countryFlag, String countryName, String countryCode, List<ChargeDetail> chargeDetails,List<RecordResponse> recordResponseList, TariffPlanDetails tariffPlanDetails) {


        AndroidLogger.log(5, TAG, "entered international calling adapter constructor 1");


        this.countryFlag=countryFlag;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.context = context;
        this.tariffPlanDetails = tariffPlanDetails;
        this.recordResponseList = recordResponseList;
        this.addressRuleDetailList = tariffPlanDetails.getAddressRuleDetails();
        this.tariffPlanDescriptions = tariffPlanDetails.getTariffPlanDescription();
        this.tariffDenomination = tariffPlanDetails.getTariffPlanDenomination();
        this.chargeDetails=chargeDetails;
    }

    /**
     * Highlights the clicked button in blue with white text and turns each of the first four
     * buttons in addMoneyButtons that has a different view id back to white with blue text. The
     * array must hold at least four buttons because the loop reads indexes 0 to 3.
     */
    private void changingButtonBackgroundColor(Button buttonClicked, Button[] addMoneyButtons, FooterViewHolder footerViewHolder) {
        buttonClicked.setBackgroundColor(footerViewHolder.itemView.getContext().getResources().getColor(R.color.ssh_blue_color));
       buttonClicked.setTextColor(footerViewHolder.itemView.getContext().getResources().getColor(R.color.color_white));

        for (int i = 0; i <= 3; i++) {

            if(buttonClicked.getId()!=addMoneyButtons[i].getId())
            {
                addMoneyButtons[i].setBackgroundColor(footerViewHolder.itemView.getContext().getResources().getColor(R.color.color_white));
                addMoneyButtons[i].setTextColor(footerViewHolder.itemView.getContext().getResources().getColor(R.color.ssh_blue_color));
            }
        }
    }

    /**
     * Builds a pattern of "0." followed by precision zeros. For example, precision 2 gives "0.00",
     * so 3.14159 formats as "3.14" and 5.0 as "5.00".
     */
    private String format(Double number, int precision) {

        DecimalFormat df = new DecimalFormat("0." + String.format("%0" + precision + "d", 0));
        return df.format(number);
    }

    /**
     * Starts MultipleCountriesSupportListView from the row's own context, passing the countries
     * under the extra "array" and the package id under "package name". The ArrayList goes through
     * the Serializable overload of putExtra, so its Country elements must serialize when the
     * intent is delivered.
     */
    private void moveToMultipleCountriesSupportListView(ItemViewHolder itemViewHolder, ArrayList<Country> countries, String packageId) {

        Intent intent = new Intent(itemViewHolder.itemView.getContext(), MultipleCountriesSupportListView.class);

        intent.putExtra("array", countries);
        intent.putExtra("package name", packageId);

        AndroidLogger.log(5, TAG, "package name:: adapter" + packageId);
        itemViewHolder.itemView.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {

        // Footer-only mode has one row. Otherwise there is one row per package plus one for the
        // footer, so three packages give 4.
        if(recordResponseList==null && tariffPlanDetails!=null)
        {
            return 1;
        }else {
            return recordResponseList.size()+1;
        }

    }

    @Override
    public int getItemViewType(int position) {

        AndroidLogger.log(5, TAG, "return item view type" + position);

        // When packages are present, the index equal to the list size is the footer. With three
        // packages, positions 0 to 2 are items and 3 is the footer.
        if (recordResponseList != null)
        {
            if (position == recordResponseList.size())
                return TYPE_FOOTER;
            return TYPE_ITEM;
        }else if(tariffPlanDetails==null && recordResponseList!=null )
        {
            return TYPE_ITEM;
        }else if(recordResponseList==null && tariffPlanDetails!=null)
        {

            AndroidLogger.log(5, TAG, "get item view type");
            // Footer-only mode: the single position 0 is the footer.
            return TYPE_FOOTER;
        }
        // 0 matches neither TYPE_ITEM nor TYPE_FOOTER, so onCreateViewHolder returns null for it.
        return 0;
    }

    /**
     * PatternIdListener callback; it only records the id in the patternId field.
     */
    @Override
    public void getPatternId(String patternId) {
        this.patternId = patternId;
    }

    /**
     * Dispatches on the holder class made in onCreateViewHolder. Package rows get their texts,
     * price, activate action and, on row 0 only, the country flags. The footer gets the
     * descriptions, the nested rate list and the recharge button.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        AndroidLogger.log(5, TAG, "entered bindview holder");

        if (holder instanceof ItemViewHolder)
        {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            if(recordResponseList!=null)
            {

                // A single package needs no separator, so the dividers and the Or label around it
                // are hidden.
                if (recordResponseList.size()==1) {

                    itemViewHolder.firstDivider.setVisibility(View.GONE);
                    itemViewHolder.secondDivider.setVisibility(View.GONE);
                    itemViewHolder.orTextView.setVisibility(View.GONE);
                }else{

                    // The last package hides the Or separator when the footer has no rate
                    // categories; every other row shows it. Visibility is set in both branches
                    // because RecyclerView reuses holders across positions, so a holder may carry
                    // the previous row's state.
                    if((addressRuleDetailList==null || addressRuleDetailList.size()==0) && (position==recordResponseList.size()-1))
                    {

                        itemViewHolder.firstDivider.setVisibility(View.GONE);
                        itemViewHolder.secondDivider.setVisibility(View.GONE);
                        itemViewHolder.orTextView.setVisibility(View.GONE);
                    } else {

                        itemViewHolder.firstDivider.setVisibility(View.VISIBLE);
                        itemViewHolder.secondDivider.setVisibility(View.VISIBLE);
                        itemViewHolder.orTextView.setVisibility(View.VISIBLE);
                    }
                }
                AndroidLogger.log(5, TAG, "entered item view holder");
                AndroidLogger.log(5, TAG, "size holder" + recordResponseList.size());


                //Binding the data of the position of the recycler view
                final RecordResponse recordResponse = recordResponseList.get(position);
                AndroidLogger.log(5, TAG, "position" +position);
                itemViewHolder.packageNameTextView.setText(recordResponse.getPackageId());
                itemViewHolder.packageDescriptionTextView.setText(recordResponse.getDescription());
                itemViewHolder.subscriptionTextView.setText("subscription");
                // The price comes from the charge named "Rent". A validity divisible by 30, such
                // as 30 or 60 days, gets a "/month" suffix; any other, such as 7, shows the plain
                // formatted value. If several entries are named "Rent", the last one wins. Index i
                // from the shared chargeDetails list reads this row's own charge details, so both
                // lists must line up by position.
                if(chargeDetails!=null)
                {

                    for(int i=0;i<chargeDetails.size();i++)
                    {

                        if(chargeDetails.get(i).getChargeName().equals("Rent") && recordResponse.getValidity()%30==0)
                        {
                            AndroidLogger.log(5, TAG, "entered per month");
                            itemViewHolder.validityTextView.setText(recordResponse.getChargeDetails().get(i).getPerMonthChargeValueFormatted()+"/month");

                            AndroidLogger.log(5, TAG, "entered if"+chargeDetails.get(i).getPerMonthChargeValue()+"   "+i);
                        }else if(chargeDetails.get(i).getChargeName().equals("Rent") && recordResponse.getValidity()%30!=0)
                        {
                            itemViewHolder.validityTextView.setText(recordResponse.getChargeDetails().get(i).getPerMonthChargeValueFormatted());

                        }
                    }
                }else{

                    AndroidLogger.log(5, TAG, "charge detail empty");
                }


                itemViewHolder.activateButton.setText("Activate");


                //activate call package click listener
                itemViewHolder.activateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // The context must implement ActivatePackageListener, or this cast throws
                        // ClassCastException on the click. context here is the parent's context
                        // stored by onCreateViewHolder, not necessarily the one given to the
                        // constructor.
                        ActivatePackageListener activatePackageListener = (ActivatePackageListener) context;

                        //For showing progress bar
                        activatePackageListener.setProgress((ProgressBar) holder.itemView.findViewById(R.id.progress_bar), holder.itemView.findViewById(R.id.progress_bar_bg));
                        // The request carries this row's package id, package type and sequence
                        // number. recordResponse is captured when the row is bound, and each bind
                        // installs a fresh listener, so a reused holder activates its current
                        // package.
                        CommunicationManager communicationManager = new CommunicationManager(context, activatePackageListener, recordResponse.getPackageId(), recordResponse.getPackageType(), recordResponse.getSeqNo());
                        communicationManager.activateCallPackage("Activate Package");

                    }
                });


                // Only the first package gets the flag strip and the arrow into the full country
                // list; later rows hide them in the else branch.
                if (position == 0)
                {

                    itemViewHolder.rightArrowImage.setVisibility(View.VISIBLE);

                    //with only one record the dividers are not needed
                    if(recordResponseList.size()==1)
                    {

                        AndroidLogger.log(5, TAG, "recored response size 1");
                        itemViewHolder.firstDivider.setVisibility(View.GONE);
                        itemViewHolder.secondDivider.setVisibility(View.GONE);
                    }else
                    {
                        AndroidLogger.log(5, TAG, "recored response size else");
                        itemViewHolder.firstDivider.setVisibility(View.VISIBLE);
                        itemViewHolder.secondDivider.setVisibility(View.VISIBLE);
                        itemViewHolder.orTextView.setText("Or");
                    }

                    if (recordResponseList.get(0).getAddressRuleCode() != null) {

                        AndroidLogger.log(5, TAG, "entered address rule code"+recordResponseList.get(0).getAddressRuleCode().size());

                        //address rule codes of the first package, one per supported country
                        List<AddressRuleCode> countryName = null;

                        //countries supporting the package, passed on to the multiple countries list
                        ArrayList<Country> countries = null;

                        // Each address rule code's country name becomes a Country via
                        // Country.getCountryByName, keeping the order of the codes. The first
                        // three entries feed flag1 to flag3.
                        countryName = recordResponseList.get(0).getAddressRuleCode();

                        countries = new ArrayList<>();


                        for (int i = 0; i < recordResponseList.get(0).getAddressRuleCode().size(); i++) {

                            countries.add(Country.getCountryByName(String.valueOf(countryName.get(i).getCountryName())));

                        }


                        //If the package supports 3 or more countries, only the first three flags are displayed
                        if (recordResponseList.get(0).getAddressRuleCode().size() >= 3)
                        {

                            itemViewHolder.flag1.setVisibility(View.VISIBLE);
                            itemViewHolder.flag2.setVisibility(View.VISIBLE);
                            itemViewHolder.flag3.setVisibility(View.VISIBLE);

                            itemViewHolder.flag1.setImageResource(countries.get(0).getFlag());
                            itemViewHolder.flag2.setImageResource(countries.get(1).getFlag());
                            itemViewHolder.flag3.setImageResource(countries.get(2).getFlag());

                        } else {

                            //otherwise only as many flags as supported countries are visible

                            if (recordResponseList.get(0).getAddressRuleCode().size() == 1)
                            {

                                // One country: flag1 loses its start constraint and margin, then
                                // is tied to both parent sides, which centres it in the row.
                                ConstraintLayout.LayoutParams flagParams1 = (ConstraintLayout.LayoutParams) itemViewHolder.flag1.getLayoutParams();


                                flagParams1.setMarginStart(0);
                                // -1 unsets this constraint
                                flagParams1.startToStart = -1;

                                itemViewHolder.flag1.setLayoutParams(flagParams1);

                                // Cloning the row's current constraints first means applyTo
                                // changes only flag1's left and right links and keeps every other
                                // constraint in the layout. In ConstraintSet, side 1 is LEFT, side
                                // 2 is RIGHT and id 0 is the parent.
                                ConstraintLayout flagConstraintLayoutFlag = itemViewHolder.itemView.findViewById(R.id.recycler_view_item);
                                ConstraintSet constraintSet1 = new ConstraintSet();
                                constraintSet1.clone(flagConstraintLayoutFlag);

                                // constrain flag1 left and right to the parent
                                constraintSet1.connect(itemViewHolder.flag1.getId(), 1, 0, 1, 0);
                                constraintSet1.connect(itemViewHolder.flag1.getId(), 2, 0, 2, 0);

                                // apply changes to the layout
                                constraintSet1.applyTo(flagConstraintLayoutFlag);



                                itemViewHolder.flag1.setVisibility(View.VISIBLE);
                                itemViewHolder.flag1.setImageResource(countries.get(0).getFlag());
                                itemViewHolder.flag2.setVisibility(View.GONE);
                                itemViewHolder.flag3.setVisibility(View.GONE);

                                //only one supported country: its flag is shown and is not clickable
                                itemViewHolder.rightArrowImage.setVisibility(View.GONE);
                                itemViewHolder.flag1.setOnClickListener(null);


                            } else if (recordResponseList.get(0).getAddressRuleCode().size() == 2)
                            {
                                // Two countries: both flags show and the third is removed from the
                                // layout with GONE, so it takes no space.
                                itemViewHolder.flag1.setVisibility(View.VISIBLE);
                                itemViewHolder.flag2.setVisibility(View.VISIBLE);
                                itemViewHolder.flag1.setImageResource(countries.get(0).getFlag());
                                itemViewHolder.flag2.setImageResource(countries.get(1).getFlag());
                                itemViewHolder.flag3.setVisibility(View.GONE);
                            }

                        }

                        // A final copy is needed for the anonymous listeners, because countries is
                        // assigned twice above and so cannot be captured itself.
                        final ArrayList<Country> finalCountries = countries;
                        // flag2 and flag3 always get the list-opening listener; their visibility,
                        // set above, decides whether they can be tapped.
                        itemViewHolder.flag3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                moveToMultipleCountriesSupportListView(itemViewHolder, finalCountries, recordResponse.getPackageId());
                            }
                        });

                        itemViewHolder.flag2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                moveToMultipleCountriesSupportListView(itemViewHolder, finalCountries, recordResponse.getPackageId());
                            }
                        });


                        //with a single supported country the first flag opens nothing
                        if (recordResponseList.get(0).getAddressRuleCode().size() != 1)
                        {

                            itemViewHolder.flag1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    moveToMultipleCountriesSupportListView(itemViewHolder, finalCountries, recordResponse.getPackageId());
                                }
                            });
                        } else {
                            itemViewHolder.flag1.setOnClickListener(null);
                        }



                        //the arrow opens the list of all supported countries
                        itemViewHolder.rightArrowImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                moveToMultipleCountriesSupportListView(itemViewHolder, finalCountries, recordResponse.getPackageId());
                            }
                        });

                    }

                } else {
                    //flags and arrow are shown only on the first package
                    if (position > 0)
                    {
                        // Rows after the first hide the flags and arrow, since a recycled holder
                        // may still show them from row 0.
                        itemViewHolder.rightArrowImage.setVisibility(View.GONE);
                        itemViewHolder.flag1.setVisibility(View.GONE);
                        itemViewHolder.flag2.setVisibility(View.GONE);
                        itemViewHolder.flag3.setVisibility(View.GONE);
                    } else {

                        itemViewHolder.firstDivider.setVisibility(View.GONE);
                        itemViewHolder.secondDivider.setVisibility(View.GONE);
                        itemViewHolder.rightArrowImage.setVisibility(View.GONE);

                    }
                }

            }else if(tariffPlanDetails!=null && recordResponseList==null )
            {
                holder.itemView.setVisibility(View.GONE);
            }

            // For the last package, a null address rule list hides the Or label and dividers. An
            // empty but non-null list leaves them as the earlier checks set them.
            if (position == recordResponseList.size() - 1 )
            {

                if(addressRuleDetailList==null)
                {
                    itemViewHolder.orTextView.setVisibility(View.GONE);
                    itemViewHolder.firstDivider.setVisibility(View.GONE);
                    itemViewHolder.secondDivider.setVisibility(View.GONE);
                }

            }


        } else if (holder instanceof FooterViewHolder )
        {


            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            AndroidLogger.log(5, TAG, "entered address rule details");


            // Descriptions are read at fixed indexes 0, 1 and 2, so a non-empty list must hold at
            // least three entries or get throws IndexOutOfBoundsException.
            if(tariffPlanDescriptions!=null && tariffPlanDescriptions.size()!=0)
            {

                if (tariffDenomination == null && tariffPlanDescriptions == null )
                {
                    footerViewHolder.worldCreditsDescriptionTextView.setVisibility(View.GONE);
                    footerViewHolder.description1TextView.setVisibility(View.GONE);
                    footerViewHolder.description2TextView.setVisibility(View.GONE);
                }

                AndroidLogger.log(5, TAG, "entered tariff plan description");
                footerViewHolder.worldCreditsDescriptionTextView.setText(tariffPlanDescriptions.get(0));
                footerViewHolder.description1TextView.setText(tariffPlanDescriptions.get(1));
                footerViewHolder.description2TextView.setText(tariffPlanDescriptions.get(2));

            } else {
                // With no descriptions, the three text views are hidden. Nothing in this adapter
                // sets them visible again, so a recycled footer holder keeps them hidden.
                footerViewHolder.worldCreditsDescriptionTextView.setVisibility(View.GONE);
                footerViewHolder.description1TextView.setVisibility(View.GONE);
                footerViewHolder.description2TextView.setVisibility(View.GONE);
            }
            if(tariffDenomination==null)
            {
                // A null denomination list hides the whole footer row. The nested list and button
                // below are still bound, just not shown.
                footerViewHolder.itemView.setVisibility(View.GONE);
            }

            if (addressRuleDetailList != null)
            {
                //setting up the layout manager for rate category details recycler view
                layoutManager = new LinearLayoutManager(context);
                footerViewHolder.rateCategoryRecyclerView.setLayoutManager(layoutManager);
                footerViewHolder.rateCategoryRecyclerView.setAdapter(new RateCategoryRecyclerViewAdapter(addressRuleDetailList));

                // The button text and colours are reset on each bind, so a button recoloured
                // elsewhere returns to white text on blue.
                footerViewHolder.addMoneyButton.setText("Recharge");
                footerViewHolder.addMoneyButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                footerViewHolder.addMoneyButton.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ssh_blue_color));

                footerViewHolder.addMoneyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Recharge opens RechargeActivity from the adapter's context, which
                        // onCreateViewHolder set to the RecyclerView's parent context.
                        Intent intent = new Intent(context, RechargeActivity.class);
                        context.startActivity(intent);

                    }
                });
            }

        }else{

            holder.itemView.setVisibility(View.GONE);
            AndroidLogger.log(5, TAG, "null response in addressRuleDetails");
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        //Inflate the layout, initialize the View Holder
        context = parent.getContext();
        if (viewType == TYPE_ITEM)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_international_calling_recycler_view_item, parent, false);


            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {

            // The footer layout holds the description texts, the rate category list and the
            // recharge button that FooterViewHolder looks up.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.international_calling_recycler_footer_view, parent, false);


            FooterViewHolder viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }

        return null;


    }

    /**
     * Looks up a package row's views once, when the holder is created, so binds only change their
     * contents. It then applies the app font to the row's text views and its activate button; the
     * flags, arrow and dividers keep their layout styling.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView packageNameTextView, subscriptionTextView, orTextView;
        Button activateButton;
        TextView validityTextView, packageDescriptionTextView;
        View firstDivider, secondDivider;
        ImageView flag1, flag2, flag3, rightArrowImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            intializeView();
        }

        private void intializeView() {

            packageNameTextView = itemView.findViewById(R.id.package_name_text_view);
            activateButton = itemView.findViewById(R.id.activate_button);
            validityTextView = itemView.findViewById(R.id.validity_text_view);
            packageDescriptionTextView = itemView.findViewById(R.id.package_description);
            subscriptionTextView = itemView.findViewById(R.id.subscription_text_view);
            firstDivider = itemView.findViewById(R.id.first_divider);
            secondDivider = itemView.findViewById(R.id.second_divider);
            orTextView = itemView.findViewById(R.id.or_text_view);
            flag1 = itemView.findViewById(R.id.flag_1);
            flag2 = itemView.findViewById(R.id.flag_2);
            flag3 = itemView.findViewById(R.id.flag_3);
            rightArrowImage = itemView.findViewById(R.id.show_multiple_countries);
            settingFont(itemView);
        }

        /**
         * Only text-bearing views are passed to FontConverter.convertFontForSSH: the two text
         * views per package, the subscription and Or labels, the validity text and the activate
         * button.
         */
        private void settingFont(View view) {

            FontConverter.convertFontForSSH(view.getContext(), packageDescriptionTextView);
            FontConverter.convertFontForSSH(view.getContext(), packageNameTextView);
            FontConverter.convertFontForSSH(view.getContext(), activateButton);
            FontConverter.convertFontForSSH(view.getContext(), validityTextView);
            FontConverter.convertFontForSSH(view.getContext(), orTextView);
            FontConverter.convertFontForSSH(view.getContext(), subscriptionTextView);

        }
    }

    //FooterViewHolder
    private class FooterViewHolder extends RecyclerView.ViewHolder
    {
        TextView destinationTextView, rateTextView,worldCreditsDescriptionTextView,description1TextView, description2TextView;
        Button addMoneyButton;

        RecyclerView rateCategoryRecyclerView;




        /**
         * Finds the three description texts, the nested rate category list and the recharge
         * button, then applies the app font to the texts and the button. These lookups must run
         * before settingFont, which reads the fields.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);

            rateCategoryRecyclerView = itemView.findViewById(R.id.rate_category_details_recycler_view);
            worldCreditsDescriptionTextView = itemView.findViewById(R.id.world_credits_description);
            description1TextView = itemView.findViewById(R.id.description_1_text_view);
            description2TextView = itemView.findViewById(R.id.description_2_text_view);
            addMoneyButton = itemView.findViewById(R.id.add_credits_button);
            //Settting font for the app




            settingFont(itemView);



        }
        private void settingFont(View view) {

            FontConverter.convertFontForSSH(view.getContext(), worldCreditsDescriptionTextView);
            FontConverter.convertFontForSSH(view.getContext(), description1TextView);
            FontConverter.convertFontForSSH(view.getContext(), description2TextView);
            FontConverter.convertFontForSSH(view.getContext(), addMoneyButton);

        }
    }
}
