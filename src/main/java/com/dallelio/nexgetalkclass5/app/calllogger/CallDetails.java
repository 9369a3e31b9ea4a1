/*
 * Shows the call history stored in the local database for one phone number, with the contact's
 * name, number and picture at the top. onCreate reads the number and name extras and styles the
 * status bar and header. It then calls setCallLogDetails, which loads the records, wires the
 * adapter, swipe helper and divider, and finally resolves the contact picture and display name.
 * The record list, database helper and adapter are shared fields. A swipe reaches removeItem
 * through CallDetailsSwipeController, and the adapter calls back into callLogIsEmpty and
 * passingData, both of which finish the activity.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.RootFunction;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import utility.AndroidLogger;
import utility.FontConverter;
import utility.ImageResize;
import utility.SystemPermission;

/*
 CallDetails Activity class
 */
public class CallDetails extends AppCompatActivity implements InfoClickListener , CallDetailsListener {
    /**
     * Backing list handed by reference to CallDetailsAdapter; removeItem edits it in place, so
     * indexes here line up with adapter positions.
     */
    private ArrayList<CallDetailRecords> callDetailRecords;
    private DatabaseHelper db;
    private ImageView contactpic;
    private CallDetailsAdapter callDetailsAdapter;
    private ColorGenerator generator = ColorGenerator.MATERIAL;
    private String TAG = CallDetails.class.getSimpleName();
    private SystemPermission systemPermission;
    /**
     * Phone number from the launching intent; it picks which database rows are listed and which
     * contact is looked up. name starts as the intent extra, but getContactPic replaces it with
     * the contact book name.
     */
    private String number;
    private String name;


    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be added and FLAG_TRANSLUCENT_STATUS cleared for
     * setStatusBarColor to take effect.
     */
    private void changeNotificationBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
    }

    /**
     * Fills contactpic from the contact book entry for number and, as a side effect, overwrites
     * name with the contact's name. If there is a photo URI, it is decoded and rounded. With no
     * URI, or when the photo cannot be read, a round badge built from the first letter of the name
     * is used.
     */
    private void getContactPic() {


        ContactInfo contactInfo = ContactInfoHelper.getInstance().getContactDetails(this, number);
        name = contactInfo.getName();
        String contactPicPath = contactInfo.getPhotoUri();
        // The code treats the string noPhotoURI as meaning the contact has no stored photo.
        if (contactPicPath.equals("noPhotoURI")) {


            AndroidLogger.log(Log.DEBUG, TAG, "stored contact without image Image is NUll");

            String initials = "" + name.substring(0, 1);
            initials = initials.toUpperCase();
            initials.charAt(0);
            // The colour is drawn at random from the Material palette on each call, so the badge
            // colour can change every time the screen opens; for a name such as "alice" the badge
            // shows "A".
            TextDrawable drawable = TextDrawable.builder().buildRound(initials, generator.getRandomColor());
            // If the built badge reports no intrinsic size in either direction, the generic
            // Unknown Contact image is shown instead.
            if (drawable.getIntrinsicHeight() > 0 || drawable.getIntrinsicWidth() > 0) {
                contactpic.setImageDrawable(drawable);
            } else {
                contactpic.setImageDrawable(getDrawable(ImageDrawable.getDrawable("Unknown Contact")));
            }
        } else {
            Uri image = Uri.parse(contactPicPath);
            AndroidLogger.log(5, TAG, "Image path " + image);
            Bitmap bitmap = null;
            try {
                // The photo stream is opened only when contact permission is held; otherwise
                // bitmap stays null and the letter badge further down is used. The
                // try-with-resources block closes the stream once decoding ends.
                if (systemPermission.checkContactPermission(this)) {
                    try (InputStream inputStream = getContentResolver().openInputStream(image)) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    AndroidLogger.log(5, TAG, "Permission granted");
                } else {
                    AndroidLogger.log(5, TAG, "Permission denied");
                }
                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 1:" + bitmap);

            } catch (FileNotFoundException e) {
                // A missing file or any other read error is logged and leaves bitmap null, so the
                // method falls through to the letter badge instead of failing.
                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 2:" + bitmap);

                e.printStackTrace();
            } catch (Exception e) {
                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 2:" + bitmap);

                e.printStackTrace();
            }
            if (bitmap != null) {

                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 3:" + bitmap);
                Bitmap roundImage = ImageResize.getRoundedCornerBitmap(bitmap, 100);
                contactpic.setImageBitmap(roundImage);
            } else if (bitmap != null) {
                return;

            } else {

                AndroidLogger.log(Log.DEBUG, TAG, "stored contact without image:" + bitmap);

                String initials = "" + name.substring(0, 1);
                initials = initials.toUpperCase();
                initials.charAt(0);

                TextDrawable drawable = TextDrawable.builder().buildRound(initials, generator.getRandomColor());
                contactpic.setImageDrawable(drawable);

            }
        }
    }

    /**
     * Builds the list: a vertical LinearLayoutManager, the records for number from DatabaseHelper,
     * a CallDetailsAdapter, an ItemTouchHelper for swipes and a divider. getContactPic has to run
     * before the header texts are set, because it replaces name with the contact book name.
     */
    private void setCallLogDetails() {
        AndroidLogger.log(5, TAG, "CallLogs setCallLogDetails start");

        RecyclerView recyclerView = findViewById(R.id.moredetails_history_view_id);
        // Kept as a field because removeItem later deletes rows through it.
        db = new DatabaseHelper(this);
        callDetailRecords = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        callDetailRecords.addAll(db.getCallerInfo(number));
        AndroidLogger.log(Log.DEBUG, TAG, "callDetailRecords count " + callDetailRecords.size());

        AndroidLogger.log(5, TAG, "CallLogs before calling CallDetailsAdapter");
        // This activity is passed as both InfoClickListener and CallDetails, so row taps and the
        // empty-list signal both come back here.
        callDetailsAdapter = new CallDetailsAdapter(callDetailRecords, this, this);
        recyclerView.setAdapter(callDetailsAdapter);
        AndroidLogger.log(5, TAG, "CallLogs Afer called CallDetailsAdapter");

        CallDetailsSwipeController callDetailsSwipeController
                = new CallDetailsSwipeController(this,callDetailsAdapter);
        // The controller keeps this activity and calls removeItem when a row is swiped left.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callDetailsSwipeController);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new LineDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 15));
        TextView phoneNumberTextView = findViewById(R.id.contactname_details);
        TextView number_connectedMessage = findViewById(R.id.more_details_contactnumber);
        contactpic = findViewById(R.id.more_details_contactpic);
        getContactPic();

        phoneNumberTextView.setText(name);
        number_connectedMessage.setText(number);
        //set font
        FontConverter.convertFontForFastWay(this, phoneNumberTextView);
        FontConverter.convertFontForFastWay(this, number_connectedMessage);
        AndroidLogger.log(5, TAG, "CallLogs setCallLogDetails end");

    }

    // if call details are empty back to corresponding screen
    @Override
    public void callLogIsEmpty() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidLogger.log(5, TAG, "CallLogs onCreate start");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moredetails_history_item);
        systemPermission = new SystemPermission(this);
        changeNotificationBarColor();
        setButtonImages();

        // Either extra can be missing, in which case getStringExtra yields null; number has to be
        // read here because setCallLogDetails queries and looks up contacts by it.
        Intent intent = getIntent();
        if (intent != null) {
            number = intent.getStringExtra("number");
            name =  intent.getStringExtra("name");

        }
        setCallLogDetails();
    }

    @Override
    public void passingData(String msg) {
        // Hands the number back to the caller with RESULT_OK and closes this screen.
        Intent intent = new Intent (CallDetails.this, RootFunction.class);
        intent.putExtra("number", msg);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Deletes the record at an adapter position, first from the database by its id, then from the
     * shared list, then tells the adapter. Because the database delete runs first, a failure there
     * leaves the list unchanged. An out-of-range position throws on get and is only logged.
     * Removing the last row makes the adapter's next getItemCount call callLogIsEmpty, which
     * closes the screen.
     */
    public void removeItem(int position){

        try {
            CallDetailRecords callDetailRecords = this.callDetailRecords.get(position);
            db.deleteSingleRecord(callDetailRecords.getId());
            this.callDetailRecords.remove(position);
            callDetailsAdapter.notifyItemRemoved(position);
            callDetailsAdapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
            AndroidLogger.error(Log.DEBUG, TAG, "removeItem(int position)" ,e);
        }

    }

    /**
     * Styles the shared header with the title text, the back button image and a click handler that
     * finishes the activity, and sets the area behind the list to white.
     */
    public void setButtonImages() {

        ImageResize imageResize = new ImageResize(this);
        View headerView = findViewById(R.id.header);
        headerView.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView headerLabel = headerView.findViewById(R.id.title);
        headerLabel.setText(getResources().getString(R.string.call_view_tile_hint));
        ImageView headerButton = headerView.findViewById(R.id.back_button);
        int resourceId = ImageDrawable.getDrawable("Back Button");
        imageResize.setImage(headerButton, resourceId, 13);
        headerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallDetails.this.finish();
            }
        });
        headerLabel.setTextColor(getResources().getColor(R.color.white));
        // This later call sets the header colour that remains, replacing the one set at the top of
        // the method.
        headerView.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        RelativeLayout view = findViewById(R.id.more_details_history_layout);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        imageResize.setImage(headerButton, resourceId, 13);

    }

}
