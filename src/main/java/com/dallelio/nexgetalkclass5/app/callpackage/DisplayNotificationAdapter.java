/*
 * Shows stored notification records in a RecyclerView, one row per NotificationDetails, with
 * message, title, time, a Today/Yesterday/date label and an optional image read from the
 * app-private "image" directory. Each record carries its own expanded flag. An arrow click flips
 * that flag and calls notifyItemChanged, and the rebind then runs expandView or collapseView on
 * the image. removeSingleNotification deletes the database row and the image file, removes the
 * record from the caller's list and passes that list to the listener. Each getItemCount call also
 * writes the list size into encrypted shared preferences.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.pushnotifications.NotificationDetails;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import utility.AndroidLogger;
import utility.ImageResize;

public class DisplayNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Holds the exact list object passed to the constructor, so removals made here also change the
     * caller's list.
     */
    private List<NotificationDetails> notificationRecords;
    private GestureDetector mDetector;
    private Context context;
    private DeleteNotificationListener deleteNotificationListener;

    private String TAG= DisplayNotificationAdapter.class.getSimpleName();

    private int count =0;

    public DisplayNotificationAdapter(Context context ,DeleteNotificationListener deleteNotificationListener ,  List<NotificationDetails> notificationRecords) {
        this.context=context;
        this.deleteNotificationListener=deleteNotificationListener;
        this.notificationRecords = notificationRecords;

    }

    /**
     * Animates the view's layout height from its current height to targetHeight with a
     * decelerating curve. Each frame writes the height and calls requestLayout so the parent
     * re-measures.
     */
    public static void collapse(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Same height animation as collapse, but the view is made visible first so the growth can be
     * seen, for example from 0 to 300 px over the given duration.
     */
    public static void expand(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Returns an absolute path inside the app-private "image" directory and creates the directory
     * if it is missing; for "a.jpg" it returns "<dir>/a.jpg". It does not check that the file
     * exists. Both image loading and deletion build their paths this way.
     */
    private String generateFilePath(String fileName)
    {
        AndroidLogger.log(5, "generateFileName", "generateFileName Executed!!");
        File directory = context.getDir("image", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String filename=directory+"/"+fileName;
        AndroidLogger.log(3,"generateFileName","FileName  is created with :"+filename);
        return filename;
    }

    /**
     * Only marks the record collapsed and rebinds every row; the visible shrink happens in
     * onBindViewHolder through collapseView.
     */
    public void collapse(int position){
        NotificationDetails notificationDetails = notificationRecords.get(position);
        notificationDetails.setExpanded(false);
        notifyDataSetChanged();
    }

    /**
     * Shrinks the view from its measured height to zero. The duration is the height in dp taken as
     * milliseconds, so 300 px at density 2 runs 150 ms. A view that was never measured has height
     * 0 and gets a 0 ms animation.
     */
    public void collapseView(final View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE instead of height 0, so it no longer
                // takes part in layout.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            // Returning true tells the framework that this animation changes the view's bounds,
            // not just how it is drawn.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    public  void expand(int position){
        NotificationDetails notificationDetails = notificationRecords.get(position);
        notificationDetails.setExpanded(true);
        notifyDataSetChanged();
    }

    /**
     * Measures the view at its parent's exact width with unlimited height to find its natural
     * height. That height becomes the animation target.
     */
    public void expandView(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Starts from 1 px so the view grows from almost nothing instead of showing at full size
        // before the first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For a target of 400 px, interpolatedTime 0.5 gives 200 px. The last frame
                // switches to WRAP_CONTENT so later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        anim.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    /**
     * RecyclerView calls this often, and each call writes the current size into preferences under
     * a key taken from string resources.
     */
    @Override
    public int getItemCount() {

        SharedPreferences notificationSharedPref = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.notification_preferences));
        SharedPreferences.Editor editor = notificationSharedPref.edit();
        editor.putInt(context.getResources().getString(R.string.notification_count),notificationRecords.size());
        editor.apply();

        return notificationRecords.size();
    }

    /**
     * Uses the whole display from system resources, not this window. It subtracts 10% and then 60
     * px, so a 2000 px display gives 2000 - 200 - 60 = 1740.
     */
    public int getScreenHeight(){

        double subtractTop = Resources.getSystem().getDisplayMetrics().heightPixels*0.1;
        int subtract = 20*3;
        return (int) (Resources.getSystem().getDisplayMetrics().heightPixels-subtract-subtractTop);
    }
    /**
     * Full display width in pixels minus 20.
     */
    public int getScreenWidth() {

        return Resources.getSystem().getDisplayMetrics().widthPixels-20;
    }

    // Same calendar day, including month and year
    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The timestamp is a string of epoch milliseconds and is parsed three times. A value that is
     * not numeric throws NumberFormatException during binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Bitmap bm = null;
        AndroidLogger.log(5, TAG,"BIND");
        final NotificationDetails notificationDetails = notificationRecords.get(position);
        final NotificationViewHolder viewHolder = (NotificationViewHolder)holder;


        String date = DateFormat.getDateInstance().format(Long.parseLong(notificationDetails.getTimeStamp()));
        String fileName = "";
        AndroidLogger.log(5,TAG,"getfilename"+notificationDetails.getFileName());
        // A bitmap is loaded only when a file name is set. BitmapFactory.decodeFile returns null
        // when the file is missing or cannot be decoded, which leaves the image view empty.
        if(notificationDetails.getFileName() != null  && !notificationDetails.getFileName().equals(""))  {
            fileName = generateFilePath(notificationDetails.getFileName());
            // This helper feeds only the log line below.
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            AndroidLogger.log(5,TAG,"file name "+fileName+"when"+ databaseHelper.getAllOfferAlerts().size());
            bm = BitmapFactory.decodeFile(fileName);
        }

        AndroidLogger.log(5,TAG,bm!=null?"bm"+bm.toString() +" when filepath is "+ fileName :"bm is null when filepath is "+ fileName);
        // Twelve-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        String currentDateTimeString = sdf.format(Long.parseLong(notificationDetails.getTimeStamp()));

        // Recycled holders keep their old arrow and height, so each bind sets both again from the
        // record's flag. Expanded rows get an image scaled to half the screen size and are grown
        // by expandView; collapsed rows are shrunk by collapseView.
        if(notificationDetails.isExpanded()){
            ImageResize imageResize = new ImageResize(context);
            if(notificationDetails.getFileName() != null  && !notificationDetails.getFileName().equals("")) bm = imageResize.getResizedBitmap(bm,getScreenHeight()/2,getScreenWidth()/2);
            viewHolder.notificationImageview.setImageBitmap(bm);
            viewHolder.expandCollapseImageView.setImageDrawable(context.getDrawable(ImageDrawable.getDrawable("Up Arrow")));
            expandView(viewHolder.notificationImageview);
        }
        else {
            viewHolder.expandCollapseImageView.setImageDrawable(context.getDrawable(ImageDrawable.getDrawable("Down Arrow")));
            collapseView(viewHolder.notificationImageview);
        }

        viewHolder.notificationTextView.setText(notificationDetails.getMessage());
        viewHolder.notificationTextView.setMaxLines(notificationDetails.isExpanded() ? Integer.MAX_VALUE : 1);
        viewHolder.notificationTimeTextView.setText(currentDateTimeString);

        // Three calendars: now, the notification time, and now minus one day. They feed the day
        // label below.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(Long.parseLong(notificationDetails.getTimeStamp()));
        Calendar yesterday = (Calendar) calendar.clone();
        yesterday.add(Calendar.DATE, -1);

        // The click updates the arrow and line count at once and then rebinds the row at the
        // position captured during this bind, and that rebind runs the image animation.
        viewHolder.expandCollapseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notificationDetails.isExpanded())
                {
                    notificationDetails.setExpanded(false);
                    viewHolder.expandCollapseImageView.setImageDrawable(context.getResources().getDrawable(ImageDrawable.getDrawable("Down Arrow")));
                    viewHolder.notificationTextView.setMaxLines(1);
                }
                else {
                    notificationDetails.setExpanded(true);
                    viewHolder.expandCollapseImageView.setImageDrawable(context.getResources().getDrawable(ImageDrawable.getDrawable("Up Arrow")));
                    viewHolder.notificationTextView.setMaxLines(Integer.MAX_VALUE);
                }
                notifyItemChanged(position);
            }
        });

        // Today wins over Yesterday. The yesterday calendar comes from add, so on the first day of
        // a year it falls on the last day of the previous year and the year comparison still
        // matches.
        if(isSameDay(calendar, calendar1)) {
            viewHolder.notificationDateTextView.setText("Today");
        }else if(isSameDay(yesterday, calendar1)) {
            viewHolder.notificationDateTextView.setText("Yesterday");
        }else
            viewHolder.notificationDateTextView.setText(date);

        String title = notificationDetails.getTitle();

        // A null title shows "Promotion", while an empty title is shown as an empty string.
        viewHolder.notificationTitleTextView.setText(title==null?"Promotion":notificationDetails.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AndroidLogger.log(5, TAG,"oncreate");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.display_notification_recycler_view_list_item, parent, false);
        return new NotificationViewHolder(view);
    }


    /**
     * Looks up each row's child views once per inflated row. The outer adapter reads these private
     * fields directly because the class is nested inside it.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder{
        private TextView notificationTextView;
        private TextView notificationDateTextView;
        private TextView notificationTimeTextView;
        private ImageView notificationImageview;
        private TextView notificationTitleTextView;
        private ConstraintLayout parent;
        private ImageView expandCollapseImageView;
        private View divider;


        public NotificationViewHolder(View itemView) {
            super(itemView);
            notificationTextView = (TextView)itemView.findViewById(R.id.notification_text_view);
            notificationDateTextView = (TextView)itemView.findViewById(R.id.notification_date_text_view);
            notificationTimeTextView = itemView.findViewById(R.id.notification_time_text_view);
            notificationTitleTextView = itemView.findViewById(R.id.notification_title_text_view);

            notificationImageview = (ImageView)itemView.findViewById(R.id.notification_image_view);
            expandCollapseImageView = itemView.findViewById(R.id.expand_collapse_arrow);
            parent = itemView.findViewById(R.id.notification_parent);
            divider = itemView.findViewById(R.id.view_div);
        }
    }

    /**
     * Reads the record's id and file name before removing it from the list, so this order must be
     * kept. An out-of-range position throws before anything is deleted. The listener gets the
     * changed list, and then all rows rebind.
     */
    public void removeSingleNotification(int position){
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.deleteSingleNotificationRecord(notificationRecords.get(position).getId());
        String filename = generateFilePath(notificationRecords.get(position).getFileName());
        File file = new File(filename);
        // The exists check skips deletion for records without a saved image.
        if(file.exists())
            file.delete();
        notificationRecords.remove(position);

        deleteNotificationListener.updateNotificationList(notificationRecords);
        notifyDataSetChanged();
    }

    /**
     * Callback that receives the list remaining after a single notification is removed.
     */
    interface DeleteNotificationListener {
        void updateNotificationList(List<NotificationDetails> notificationDetailsList);
    }
}
