/*
 * Drives swipe gestures on two kinds of list rows, voicemail rows and notification rows, as an
 * ItemTouchHelper callback. Each constructor stores one adapter and leaves the other null, and
 * onSwiped only calls the adapter that matches the row's holder type. getMovementFlags decides
 * which directions a row may be swiped, and onSwiped turns a finished swipe into an adapter call.
 * While the finger is still down, onChildDraw paints a coloured strip and an icon behind the row.
 * The instance only acts once it is wrapped in an ItemTouchHelper that is attached to a
 * RecyclerView.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelio.nexgetalkclass5.app.ImageDrawable;
import com.dallelio.nexgetalkclass5.app.callpackage.DisplayNotificationAdapter;

import utility.AndroidLogger;

public  class SwipeController extends ItemTouchHelper.Callback {
    /**
     * Set only by the notification constructor, and reached in onSwiped only for notification
     * holders.
     */
    private DisplayNotificationAdapter notificationAdapter;
    private Context context;
    /**
     * Set only by the voicemail constructor, and reached in onSwiped only for VoiceMailViewHolder
     * rows.
     */
    private VoiceMailRecycleViewAdapter mAdapter;
    /**
     * One Paint is reused for every frame, and its colour is set again before each background is
     * drawn.
     */
    private Paint paint = new Paint();
    boolean swipeBack = false;

    public SwipeController(Context context, VoiceMailRecycleViewAdapter mAdapter){
        this.context = context;
        this.mAdapter = mAdapter;
    }

    public SwipeController(Context context, DisplayNotificationAdapter adapter){
        this.context = context;
        this.notificationAdapter = adapter;
    }

    /**
     * Adds a log line and otherwise leaves the mapping from relative to absolute directions to the
     * base class.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        AndroidLogger.log(1, "convertToDirection", "convertToAbsoluteDirection Executed");
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // No swiping while the voicemail player of this row is open
        if(viewHolder instanceof VoiceMailViewHolder
                && ((VoiceMailViewHolder) viewHolder).getRelativeLayoutVmPlayer().getVisibility() == View.VISIBLE) {
            return 0;
        }
        // Drag flags are 0 for all rows, and swipe flags are chosen by holder type: notification
        // rows may only be swiped left, and every other row may be swiped left or right.
        if (viewHolder instanceof DisplayNotificationAdapter.NotificationViewHolder) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT);
        } else {
            return makeMovementFlags(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
        }
    }

    /**
     * Returning false means no move is ever accepted, which matches the zero drag flags set in
     * getMovementFlags.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes and is passed unchanged to the adapter.
        int position = viewHolder.getAdapterPosition();

        if(viewHolder instanceof VoiceMailViewHolder) {
            // A left swipe deletes the voicemail and a right swipe changes its read status; any
            // other direction does nothing.
            if (direction == ItemTouchHelper.LEFT) {
                mAdapter.removeVoiceMailMessage(position);
            }
            if (direction == ItemTouchHelper.RIGHT) {
                mAdapter.changeVoiceMailFileReadStatus(position);
            }
        }else if(viewHolder instanceof DisplayNotificationAdapter.NotificationViewHolder){
            AndroidLogger.log(5, "SwipeController", "entered"+direction);
            // Only a left swipe removes a notification, which is also the only direction its flags
            // allow.
            if (direction == (ItemTouchHelper.LEFT)) {
                notificationAdapter.removeSingleNotification(position);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        AndroidLogger.log(5,"onChildDraw", "onChildDraw executed!!");

        // Activated rows return before super.onChildDraw, so neither the custom background nor the
        // default translation is drawn for them.
        if(viewHolder.itemView.isActivated()) {
            AndroidLogger.log(1, "onChildDraw", "itemView isActivated executed!!");
            return;
        }

        // Custom painting happens only while the user is actively swiping; after release, only the
        // base class drawing at the end of this method runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            View itemView = viewHolder.itemView;
            // The icon box is sized from a third of the row height. A 120 px row gives a height
            // and width of 40, so the right-swipe icon spans left+30 to left+140 and top+6 to
            // bottom-6.
            float height = ((float) itemView.getBottom() - itemView.getTop()) / 3;
            float width = height;

            try {

                // A positive dX means the row moves right, so the strip and its icon are drawn on
                // the left edge; otherwise the delete strip is drawn on the right.
                if (dX > 0) {

                    paint.setColor(Color.parseColor("#999999"));

                    RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,
                            (float) itemView.getBottom());

                    c.drawRect(background, paint);

                    // The bitmap is decoded from resources again on every frame of the swipe.
                    Bitmap iconReadUnread = BitmapFactory.decodeResource(context.getResources(),
                            ImageDrawable.getDrawable("Vm Unread"));

                    RectF icon_dest = new RectF((float) itemView.getLeft() + 0.75f * width,
                            (float) itemView.getTop() + 0.15f * height, (float) itemView.getLeft()
                            + 3.5f * width, (float) itemView.getBottom() - 0.15f * height);

                    c.drawBitmap(iconReadUnread, null, icon_dest, paint);

                } else {

                    paint.setColor(Color.parseColor("#D32F2F"));

                    RectF background = new RectF((float) itemView.getRight() + dX,
                            (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());

                    c.drawRect(background, paint);

                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                            ImageDrawable.getDrawable("Voicemail Delete"));
                    AndroidLogger.log(1, "onChildDraw", "getWidth size: " + icon.getWidth());
                    AndroidLogger.log(1, "onChildDraw", "getHeight size: " + icon.getHeight());
                    // For the same 120 px row, the delete icon spans right-120 to right-6 and
                    // top+6 to bottom-6.
                    RectF icon_dest = new RectF((float) itemView.getRight() - 3 * width,
                            (float) itemView.getTop() + 0.15f * height, (float) itemView.getRight() - 0.15f * height,
                            (float) itemView.getBottom() - 0.15f * height);

                    c.drawBitmap(icon, null, icon_dest, paint);


                }

            }catch (Exception e){
                // Any exception while decoding or drawing is printed, and the base class drawing
                // still runs afterwards.
                e.printStackTrace();
            }
        }
        // The base class translates the row by dX, so the painted strip shows in the gap the row
        // leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
