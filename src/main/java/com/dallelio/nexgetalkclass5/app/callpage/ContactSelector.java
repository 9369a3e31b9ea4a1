/*
 * Runs a number-entry screen that returns a phone number to the activity that started it through
 * setResult under the "Callee Name" extra. Digits come from an on-screen dialpad (onClick, then
 * display), from the system contact picker (goToContact, then onActivityResult), or from a call
 * history list that RecentCallAdapter fills from DatabaseHelper records. Tapping a history row
 * calls showDialpad, which loads that row's number into the entry field. onCreate stores this
 * activity in the static CallActivity.callDisconnectListener so the call screen can close it, and
 * each exit path shown sets that field back to null.
 */
package com.dallelio.nexgetalkclass5.app.callpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.calllogger.CallLoggerRecords;
import com.dallelio.nexgetalkclass5.app.calllogger.LineDividerItemDecoration;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utility.AndroidLogger;
import utility.ImageResize;
import utility.SystemPermission;

/**
 * Implements View.OnClickListener for the twelve dialpad keys and CallDisconnectListener so the
 * call screen can close this screen through closeContactSelectorActivity.
 */
public class ContactSelector extends AppCompatActivity implements View.OnClickListener,
        CallDisconnectListener
{

    private RecyclerView recent_call_list;
    private EditText tvPeer;

    private ImageResize imageResize;


    /**
     * Stays null until loadAdapter finds at least one record; showCallHistory uses that null to
     * decide whether to build the list, so an empty database is queried again on each visit.
     */
    private RecentCallAdapter recentCallAdapter = null;
    private String TAG = ContactSelector.class.getSimpleName();

    /**
     * Exactly one of these two layouts is visible at a time; showCallHistory and showDialpad swap
     * them, and onBackPressed reads the history layout's visibility to decide what Back does.
     */
    private RelativeLayout dialpadLayout;
    private RelativeLayout callHistoryLayout;
    /**
     * Not assigned in this class; it only supplies the date label when a stored date cannot be
     * parsed.
     */
    private String PrevDate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_contact__selector);
            // Registers with the static field on CallActivity so a disconnect can close this
            // screen; the field is cleared again on finish, back press, and onDestroy.
            CallActivity.callDisconnectListener = this;
            // Must be created before initializeView and setButtonImages, since both size their
            // images through it.
            imageResize = new ImageResize(this);

            dialpadLayout = findViewById(R.id.connected_call_root_layout);
            callHistoryLayout = findViewById(R.id.list_relativelayout);
            recent_call_list = findViewById(R.id.recent_list);

            tvPeer = findViewById(R.id.contact_nameforoutgoing);

            initializeView();
            changeNotificationBarColor();
            setButtonImages();
        }
        catch (Exception e)
        {
            // Any setup exception is logged and swallowed, so the activity can stay open with only
            // part of its views wired.
            AndroidLogger.error(1,TAG,"ContactSelector onCreate",e);
            e.printStackTrace();
        }
    }

    /**
     * Sets the status bar color, which Android only applies when the window draws system bar
     * backgrounds and translucent status is cleared; the two flag calls must come before
     * setStatusBarColor.
     */
    private void changeNotificationBarColor()
    {
        Window window = this.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.fast_way_red_dark));
        RelativeLayout contactLayout=findViewById(R.id.contact_s_layout);
        contactLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }
    public void setButtonImages()
    {
        try
        {
            EditText ed = (EditText)findViewById(R.id.editText1aaa);
            // The disabled field is sized to 78% of the screen width, e.g. a 1080 px wide screen
            // gives (int)(842.4) = 842 px.
            ed.setWidth((int)(imageResize.getScreenWidth()*0.78));
            ed.setText("");
            ed.setEnabled(false);

            ImageView mute = findViewById(R.id.callmutebutton);
            Button deletenumber = findViewById(R.id.buttonoutgoing);
            Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), ImageDrawable.getDrawable("Erase"));

            // The delete key bitmap scales with the screen: on 1080x1920 it becomes
            // (int)(1080/6.67) = 161 by (int)(1920/6.66) = 288 pixels.
            Bitmap deleteimg = imageResize.getResizedBitmap(myBitmap,(int)(imageResize.getScreenWidth()/6.67),(int)(imageResize.getScreenHeight()/6.66));

            deletenumber.setBackground(new BitmapDrawable(getResources(),deleteimg));


            ImageView back = findViewById(R.id.hangupoutgoingcall);
            imageResize.setImage(back,ImageDrawable.getDrawable("Answer Call"));
            imageResize.setImage(mute,ImageDrawable.getDrawable("Mute Off Disable"));


            ImageView keypad =(ImageView) findViewById(R.id.dialerpadbutton);
            imageResize.setImage(keypad,ImageDrawable.getDrawable("Dialpad Close"));

            // The keypad key leaves without a number, returning RESULT_CANCELED, and releases the
            // static listener.
            keypad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                    CallActivity.callDisconnectListener = null;
                }
            });

        }
        catch (Exception e)
        {
            AndroidLogger.error(1,TAG,"ContactSelector SetButtonImages",e);
            e.printStackTrace();
        }
    }

    //Initializes the dialpad buttons and their listeners.
    private void initializeView()
    {
        // This array, dialer_image, and the switch in onClick are parallel: index i here pairs
        // with image i, and each id maps to one character, so all three must keep the same order
        // and ids.
        int viewArray[] = {R.id.bt11,R.id.bt21,R.id.bt31,R.id.bt41,R.id.bt51,R.id.bt61,R.id.bt71,R.id.bt81,R.id.bt91,R.id.btzoutgoing,R.id.bth1,R.id.bts1};

        int dialer_image[] = {ImageDrawable.getDrawable("One"), ImageDrawable.getDrawable("Two"), ImageDrawable.getDrawable("Three"), ImageDrawable.getDrawable("Four"), ImageDrawable.getDrawable("Five"), ImageDrawable.getDrawable("Six"), ImageDrawable.getDrawable("Seven"), ImageDrawable.getDrawable("Eight"), ImageDrawable.getDrawable("Nine"), ImageDrawable.getDrawable("Zero"), ImageDrawable.getDrawable("Hash"), ImageDrawable.getDrawable("Star")};


        View v;
        int i;

        for(i=0;i<viewArray.length;i++)
        {
            v = findViewById(viewArray[i]);
            v.setOnClickListener(this);
            ImageView button1 = (ImageView) v;
            imageResize.setImageNumber(button1,dialer_image[i], Float.valueOf("3.5"), Float.valueOf("10"));
        }





        // Despite its name, btzero holds the delete key (buttonoutgoing), whose long press clears
        // the whole number.
        Button btzero = findViewById(R.id.buttonoutgoing);
        ImageView btzplus = findViewById(R.id.btzoutgoing);
        btzero.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tvPeer.setText("");
                tvPeer.setSelection(tvPeer.length());
                return true;
            }
        });

        // adding "+" if 0 Button is long pressed

        btzplus.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so the zero key's normal click does not also
            // add a "0"; the "+" goes in at the cursor.
            @Override
            public boolean onLongClick(View v) {
                tvPeer.getText().insert(tvPeer.getSelectionStart(), "+");
                return true;
            }
        });

        // Passes the touch to the field so the cursor can still be placed, then hides the soft
        // keyboard and consumes the event, so text is entered only from the dialpad keys.
        tvPeer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                v.onTouchEvent(event);
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * The header and list are built on the first call only, or on later calls while no records
     * have been found; after that this just swaps the visible layout.
     */
    public void showCallHistory(View view)
    {
        if(recentCallAdapter == null)
        {
            setTopButtons();
            loadAdapter();
        }
        dialpadLayout.setVisibility(View.GONE);
        callHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the history header: a title, and a back arrow that returns to an empty dialpad.
     */
    public void setTopButtons()
    {
        try
        {
            View v = findViewById(R.id.header);
            v.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
            TextView title = v.findViewById(R.id.title);
            title.setText(getResources().getString(R.string.call_history_tile_hint));

            ImageView backButton = v.findViewById(R.id.back_button);
            imageResize.setImage(backButton,ImageDrawable.getDrawable("Back Button"),13);

            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showDialpad("");
                }
            });


            title.setTextColor(getResources().getColor(R.color.white));

            // This second background call runs last, so the header ends up fast_way_red instead of
            // the top bar color set above.
            v.setBackgroundColor(getResources().getColor(R.color.fast_way_red));
        }
        catch (Exception e)
        {
            AndroidLogger.error(1,TAG,"ContactSelector setTopButtons",e);
            e.printStackTrace();
        }
    }

    /**
     * Loads every stored call record; with none it shows a toast and leaves recentCallAdapter
     * null. The divider decoration is added only when an adapter is created, and that happens at
     * most once, so dividers are not stacked.
     */
    private void loadAdapter()
    {
        DatabaseHelper db = new DatabaseHelper(this);
        List<CallLoggerRecords> callLoggerList = db.getAllDatasFromDB();

        if (callLoggerList.isEmpty())
        {
            Toast.makeText(this, "No Records", Toast.LENGTH_SHORT).show();
        }
        else
        {
            recentCallAdapter = new RecentCallAdapter(callLoggerList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recent_call_list.setLayoutManager(layoutManager);
            recent_call_list.addItemDecoration(new LineDividerItemDecoration(this, 1, 15));
            recent_call_list.setAdapter(recentCallAdapter);
        }

    }
    /**
     * Replaces whatever was typed with phoneNumber and puts the cursor after the last character.
     */
    private void showDialpad(String phoneNumber)
    {
        dialpadLayout.setVisibility(View.VISIBLE);
        callHistoryLayout.setVisibility(View.GONE);
        tvPeer.setText(phoneNumber);
        tvPeer.setSelection(tvPeer.length());
    }

    @Override
    public void onBackPressed()
    {
        // From the dialpad, Back closes the screen using the default cancelled result; from the
        // history list it returns to the dialpad with an empty field.
        if(callHistoryLayout.getVisibility() == View.GONE)
        {
            super.onBackPressed();
            CallActivity.callDisconnectListener = null;
        }
        else
        {
            showDialpad("");
        }
    }

    /**
     * Inserts at the selection start, so a digit lands where the cursor sits; a selected range is
     * not replaced, and the digit goes in before it.
     */
    public void display(String number)
    {
        tvPeer.getText().insert(tvPeer.getSelectionStart(), number);
    }

    /**
     * Works like backspace at the cursor: with "1234" and the cursor at 4, the text becomes "123"
     * and the cursor moves to 3. With the cursor at 0 nothing happens.
     */
    public void cancelMethod(View view)
    {
        int cursorPosition = tvPeer.getSelectionEnd();
        if(cursorPosition != 0)
        {
            SpannableStringBuilder currentText = new SpannableStringBuilder(tvPeer.getText());
            currentText.replace(cursorPosition - 1, cursorPosition, "");
            tvPeer.setText(currentText);
            tvPeer.setSelection(cursorPosition-1);
        }
    }

    /**
     * Opens the system phone-number picker; request code 101 is handled in onActivityResult.
     */
    public void goToContact(View view)
    {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 101);
    }


    /**
     * Returns the typed text as the result and finishes only when it is non-empty; otherwise the
     * screen stays open.
     */
    public void makeCall(View view)
    {
        try
        {

            String number = tvPeer.getText().toString();
            if(number!=null && !number.equals(""))
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("Callee Name", number);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                CallActivity.callDisconnectListener = null;
                return;
            }
        }
        catch (Exception e)
        {
            AndroidLogger.error(1,TAG,"ContactSelector makeCallFromPjStack",e);
            e.printStackTrace();
        }


    }

    //used to display contact number
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Cancelled or failed results are ignored; within the try, a null intent or cursor throws
        // and is logged by the outer catch.
        if (resultCode == RESULT_OK)
        {

            try
            {
                switch (requestCode)
                {
                    case 101:
                        Uri contactData = data.getData();
                        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                        String num;
                        try
                        {
                        // Only the first row of the picked contact's cursor is read; the cursor is
                        // closed in finally before num is used.
                        cursor.moveToFirst();
                        int number = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int name =cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        int photoUri =cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);

                        num = cursor.getString(number);
                        String callername =cursor.getString(name);
                        String imageUri =cursor.getString(photoUri);
                        }
                        finally
                        {
                            if (cursor != null)
                            {
                                cursor.close();
                            }
                        }
                        // Strips spaces, parentheses, dashes, '*' and '+' from the picked number,
                        // e.g. "+1 (555) 123-4567" becomes "15551234567", so a leading plus is not
                        // kept.
                        String phone = num.replaceAll("\\s", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("-", "").replaceAll("\\*", "").replaceAll("\\+", "");

                        tvPeer.setText(phone);
                        tvPeer.setSelection(phone.length());
                        break;
                    // A 7071 result carries the number under the same "Callee Name" key and is
                    // placed in the field with the cursor at the end; a missing extra throws and
                    // is logged.
                    case 7071:
                        super.onActivityResult(requestCode, resultCode, data);
                        String calleeName = data.getStringExtra("Callee Name");
                        tvPeer.setText(calleeName);
                        tvPeer.setSelection(calleeName.length());
                        break;

                }

            }
            catch (Exception e)
            {
                AndroidLogger.error(1,TAG,"ContactSelector onActivityResult",e);
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field keeps CallActivity from holding this destroyed activity.
        CallActivity.callDisconnectListener = null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Called through CallActivity.callDisconnectListener to close this screen from outside.
     */
    @Override
    public void closeContactSelectorActivity()
    {
        finish();
        CallActivity.callDisconnectListener = null;
    }

    @Override
    public void onClick(View v) {
        String dtmfChar;
        // Maps each dialpad id to its character; any other view returns without inserting
        // anything.
        switch (v.getId()) {
            case R.id.bt11:
                dtmfChar = "1";
                break;
            case R.id.bt21:
                dtmfChar = "2";
                break;
            case R.id.bt31:
                dtmfChar = "3";
                break;
            case R.id.bt41:
                dtmfChar = "4";
                break;
            case R.id.bt51:
                dtmfChar = "5";
                break;
            case R.id.bt61:
                dtmfChar = "6";
                break;
            case R.id.bt71:
                dtmfChar = "7";
                break;
            case R.id.bt81:
                dtmfChar = "8";
                break;
            case R.id.bt91:
                dtmfChar = "9";
                break;
            case R.id.btzoutgoing:
                dtmfChar = "0";
                break;
            case R.id.bth1:
                dtmfChar = "#";
                break;
            case R.id.bts1:
                dtmfChar = "*";
                break;
            default:
                return;
        }
        display(dtmfChar);
    }


    /**
     * Binds CallLoggerRecords rows on the UI thread. Each bind looks up the contact, may decode a
     * photo, formats the time and date, and runs a count query.
     */
    class RecentCallAdapter extends RecyclerView.Adapter<RecentCallAdapter.MyViewHolder>
    {
        List<CallLoggerRecords> callLoggerRecords;

        RecentCallAdapter(List<CallLoggerRecords> callLoggerRecords)
        {
            this.callLoggerRecords = callLoggerRecords;
        }

        @Override
        public int getItemCount()
        {
            return callLoggerRecords.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position)
        {
            try
            {
                CallLoggerRecords callLoggerRecord = callLoggerRecords.get(position);


                String time = callLoggerRecord.getTime();
                String number = callLoggerRecord.getNumber();
                String caldate = callLoggerRecord.getDate();
                String name = "Unknown";
                String imageUri="noPhotoURI";
                String caller_name = "Unknown";

                Bitmap thumbnails = null;


                // The contact lookup runs only with contacts permission; otherwise the row shows
                // "Unknown" with a letter avatar.
                if(SystemPermission.newInstance(ContactSelector.this).checkContactPermission(ContactSelector.this))
                {
                    Cursor phones = null;
                    try
                    {
                        // PhoneLookup's filter URI matches the stored number against contacts;
                        // only the first match supplies the name and photo.
                        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                        String[] projection = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
                        phones = getContentResolver().query(uri, projection, null, null, null);

                        if (phones != null && phones.moveToFirst())
                        {
                            caller_name = phones.getString(phones.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            String contact_id = phones.getString(phones.getColumnIndex(ContactsContract.PhoneLookup._ID));
                            String thumbnailUri = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                            // A contact without a photo keeps the "noPhotoURI" sentinel, which
                            // later selects the letter avatar.
                            if (thumbnailUri != null)
                            {
                                imageUri = thumbnailUri;
                            }
                            phones.close();
                        }
                    }
                    catch (Exception e)
                    {
                        AndroidLogger.error(1, TAG, "ContactSelector getting contact details block", e);
                        e.printStackTrace();
                    }
                    finally
                    {
                        if (phones != null)
                        {
                            phones.close();
                        }
                    }

                }

                // A null display name leaves the name as "Unknown".
                if (caller_name != null) {
                    name = caller_name;
                }


                //Changing time format
                try
                {
                    // Converts the stored 24-hour "HH:mm:ss" text to "h:mm a" in uppercase, e.g.
                    // "14:05:00" becomes "2:05 PM"; if parsing fails, the raw stored time is
                    // shown.
                    SimpleDateFormat input = new SimpleDateFormat("HH:mm:ss");
                    Date date = input.parse(time);
                    SimpleDateFormat output = new SimpleDateFormat("h:mm a");
                    time = output.format(date).toUpperCase();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }

                holder.phonenumber.setText(number);
                holder.dateview.setText("");
                holder.timeview.setText(time);

                // The stored call type string chooses the arrow icon; any value other than the
                // three listed shows the missed-call arrow.
                if(callLoggerRecord.getCalltype().equals("setoutgoingcallArrow"))
                {
                    holder.arrowicon.setImageResource(ImageDrawable.getDrawable("Outgoing Call Arrow"));
                }
                else if(callLoggerRecord.getCalltype().equals("setIncomingcallarrow"))
                {
                    holder.arrowicon.setImageResource(ImageDrawable.getDrawable("Incoming Call Arrow"));
                }
                else if(callLoggerRecord.getCalltype().equals("setoutgoingnotconnectedcallArrow"))
                {
                    holder.arrowicon.setImageResource(ImageDrawable.getDrawable("Not Connected Arrow"));
                }
                else
                {
                    holder.arrowicon.setImageResource(ImageDrawable.getDrawable("Missed Call Arrow"));
                }

                //If photoURI is not present show first letter from name.
                String firstLetter = name.substring(0,1);
                firstLetter = firstLetter.toUpperCase();

                int color = 0;
                Drawable drawable;
                ColorGenerator generator = ColorGenerator.MATERIAL;

                if(imageUri.equals("noPhotoURI"))
                {
                    // A new random Material color is picked on every bind, so a row's avatar color
                    // can change when it scrolls back into view.
                    color = generator.getRandomColor();
                    char firstLetterValue = firstLetter.charAt(0);
                    drawable = TextDrawable.builder().buildRound(firstLetter, color);
                    // Falls back to the generic contact icon only when both intrinsic sizes of the
                    // built drawable are zero or negative.
                    if(drawable.getIntrinsicHeight() <= 0 && drawable.getIntrinsicWidth() <= 0) {
                        holder.contactpic.setImageDrawable(ContactSelector.this.getDrawable(ImageDrawable.getDrawable("Unknown Contact")));
                    } else {
                        holder.contactpic.setImageDrawable(drawable);
                    }
                }
                else
                {
                    Uri imageUri1 = Uri.parse(imageUri);
                    AndroidLogger.log(1, TAG, "Image path " + imageUri1);
                    try
                    {
                        // Permission is checked again before opening the photo stream; without it,
                        // thumbnails stays null and the letter avatar is used.
                        if (SystemPermission.newInstance(ContactSelector.this).checkContactPermission(ContactSelector.this)) {
                            InputStream inputStream = getContentResolver().openInputStream(imageUri1);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            if (inputStream != null) inputStream.close();
                            AndroidLogger.log(1, TAG, "Permission granted");
                            thumbnails = bitmap;
                        } else {
                            AndroidLogger.log(1, TAG, "Permission denied");
                        }
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // A photo that fails to open or decode leaves thumbnails null, which also
                    // falls back to the letter avatar.
                    if (thumbnails != null)
                    {
                        Bitmap roundedBitmap = ImageResize.getRoundedCornerBitmap(thumbnails, 100);
                        holder.contactpic.setImageBitmap(roundedBitmap);
                    }
                    else
                    {
                        color = generator.getRandomColor();
                        char firstLetterValue = firstLetter.charAt(0);
                        drawable = TextDrawable.builder().buildRound(firstLetter, color);
                        holder.contactpic.setImageDrawable(drawable);
                    }
                }


                String ddate;
                // Dates are compared as text in the same "dd/MMM/yy" form that getTodayDateString
                // and getYesterdayDateString produce, so a match gives "Today" or "Yesterday". Any
                // other date is parsed and rewritten as "MMM dd, yyyy" with English month names.
                if(!getTodayDateString().equals(caldate))
                {
                    if(!getYesterdayDateString().equals(caldate))
                    {
                        AndroidLogger.log(5, "date ", "Username===da "+ PrevDate);
                        // Used as the label only if the parse below fails.
                        ddate = PrevDate;
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yy");
                        SimpleDateFormat output = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                        try
                        {
                            // Converts the stored "dd/MMM/yy" text, written in the device locale, to
                            // "MMM dd, yyyy" using English month names.
                            Date oneWayTripDate1 = sdf.parse(caldate);
                            ddate = output.format(oneWayTripDate1);
                            AndroidLogger.log(1,TAG,"str "+ddate);
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        ddate = "Yesterday";
                        AndroidLogger.log(5, "date ", "Username===da Yesterday");

                    }
                }
                else
                {
                    ddate="Today";
                    AndroidLogger.log(5, "date ", "Username===fda Today");
                }


                holder.caller_name=name;

                holder.dateview.setText(ddate);
                DatabaseHelper db = new DatabaseHelper(ContactSelector.this);
                // Counts the stored calls for this number on this date; a positive count is
                // appended, e.g. a name with 3 calls shows as "Name(3)".
                int count = db.getParticularCallerCount(callLoggerRecord.getNumber(),callLoggerRecord.getDate());

                String holderName = name+"("+count+")";

                if (count > 0)
                {
                    holder.callername.setText(holderName);
                }
                else
                {
                    holder.callername.setText(name);
                }

            }
            catch (Exception e)
            {
                AndroidLogger.error(1,TAG,"ContactSelector onBindViewHolder",e);
                e.printStackTrace();
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflates without attaching (false) because RecyclerView attaches item views itself.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_history_item, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(layoutView);
            return myViewHolder;
        }

        //Get Today's date
        private String getTodayDateString()
        {
            // Uses the device default locale, so the text matches stored dates only if they were
            // written with the same pattern and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yy");
            Calendar calendar = Calendar.getInstance();
            AndroidLogger.log(5, "date ", "Username===date "+sdf.format(calendar.getTime()));
            return sdf.format(calendar.getTime());
        }

        //Get Yesterday's Date
        private String getYesterdayDateString()
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yy");
            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls back across month and year boundaries, so the first of a month
            // yields the last day of the previous month.
            calendar.add(Calendar.DATE, -1);
            AndroidLogger.log(5, "date ", "Username===date "+sdf.format(calendar.getTime()));
            return sdf.format(calendar.getTime());
        }

        /**
         * Caches one history row's views; a tap on the row loads its number into the dialpad.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            String caller_name;
            ImageView arrowicon;
            ImageView contactpic;
            TextView callername;
            TextView timeview;
            TextView dateview;
            TextView phonenumber;

            MyViewHolder(View view)
            {
                super(view);
                contactpic = view.findViewById(R.id.history_contactpic);
                arrowicon = view.findViewById(R.id.history_arrow);
                callername = view.findViewById(R.id.history_contactname);
                phonenumber = view.findViewById(R.id.history_contactnumber);
                dateview = view.findViewById(R.id.history_day);

                timeview = view.findViewById(R.id.history_time);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view)
            {
                try
                {
                    // getAdapterPosition returns -1 while the row is detached or during a layout
                    // change; get(-1) then throws, and the catch logs it instead of crashing.
                    int position = getAdapterPosition();
                    CallLoggerRecords callLoggerRecord = callLoggerRecords.get(position);
                    // Concatenating with "" turns the number into a String for showDialpad, which
                    // switches back to the dialpad with the cursor at the end.
                    showDialpad(""+callLoggerRecord.getNumber());
                }
                catch (Exception e)
                {
                    AndroidLogger.error(1,TAG,"MyViewHolder onClick",e);
                    e.printStackTrace();
                }
            }
        }
    }

}
