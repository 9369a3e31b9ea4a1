/*
 * Adds swipe-to-delete to the call details list. getMovementFlags allows only a leftward swipe and
 * no dragging. While a row is swiped, onChildDraw paints a red strip with a delete icon in the
 * uncovered space. onSwiped then asks CallDetails.removeItem to delete the record and refreshes
 * the adapter.
 */
package com.dallelio.nexgetalkclass5.app.calllogger;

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

import utility.AndroidLogger;

/*
 Swipe-to-delete handling for the call details list
 */
public class CallDetailsSwipeController extends ItemTouchHelper.Callback {

    private Paint paint;
    /**
     * Swipe direction flags; 4 is ItemTouchHelper.LEFT, and onSwiped tests for the same value.
     */
    private int movingPosition;
    private CallDetails context;
    private CallDetailsAdapter callDetailsAdapter;
    private String TAG = CallDetailsSwipeController.class.getSimpleName();


    public CallDetailsSwipeController(CallDetails context,CallDetailsAdapter callDetailsAdapter ) {
        paint = new Paint();
        this.context = context;
        this.callDetailsAdapter = callDetailsAdapter;
        // swipe direction: left
        movingPosition = 4;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        AndroidLogger.log(1,TAG,"convertToAbsoluteDirection Executed");
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /* no drag, swipe only in the configured direction */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags of 0 turn off reordering, which is why onMove returns false.
        return makeMovementFlags(0, movingPosition);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        AndroidLogger.log(1,TAG,"onChildDraw executed!!");

        // Activated rows draw no background and skip super.onChildDraw as well, so they are not
        // moved on screen.
        if(viewHolder.itemView.isActivated()){
            AndroidLogger.log(1,TAG,"itemView isActivated executed!!");
            return;
        }
        // check if the motion of the view came from a user swipe action
        if (actionState == 1 && isCurrentlyActive) {
            // get the layout of our item from its view
            View itemView = viewHolder.itemView;

            // The icon is sized from a third of the row height. For a 90 px row, height is 30 and
            // margin 4.5, so the icon box runs from 90 px left of the right edge to 4.5 px inside
            // it, inset 4.5 px at top and bottom.
            float height = (itemView.getBottom() - itemView.getTop()) / 3f;
            float margin = 0f;

            if (dX < 0) { // swiping from right to left
                // set colors and draw background according to above defined elements
                RectF rightSide;
                try {

                    paint.setColor(Color.parseColor("#D32F2F"));
                    // The strip grows with the swipe: with a dX of -120 it covers the rightmost
                    // 120 px of the row.
                    rightSide = new RectF(itemView.getRight() + dX, itemView.getTop(),
                            itemView.getRight(),
                            itemView.getBottom());
                    canvas.drawRect(rightSide, paint);

                    Bitmap mIcon_del = BitmapFactory.decodeResource(context.getResources(),
                           ImageDrawable.getDrawable("Voicemail Delete"));
                    AndroidLogger.log(1, TAG, "getWidth size: " + mIcon_del.getWidth());

                    AndroidLogger.log(1, TAG, "getHeight size: " + mIcon_del.getHeight());
                /*ready to draw icon in the color background area*/
                    // we need padding around icon to place it in middle of the background
                    margin = height * 0.15f;

                    canvas.drawBitmap(mIcon_del, null, new RectF(itemView.getRight() - 3 * height,
                            itemView.getTop() + margin, itemView.getRight() - margin,
                            itemView.getBottom() - margin), paint);

                }catch (Exception e){
                    // Any exception while drawing is only printed, and super.onChildDraw below
                    // still moves the row.
                    e.printStackTrace();
                }




            }



        }

        // call super method to keep standard physics
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder no longer has a
        // position, which the check below filters out.
        int position = viewHolder.getAdapterPosition();
        if (direction == 4) {
            if (position > -1) {
                // removeItem deletes the database row and list entry and already notifies the
                // adapter; the calls after it refresh the remaining rows' positions and log the
                // new count.
                context.removeItem(position);
                callDetailsAdapter.notifyItemRemoved(position);
                callDetailsAdapter.notifyItemRangeChanged(position, callDetailsAdapter.getItemCount());
                callDetailsAdapter.notifyDataSetChanged();
                AndroidLogger.log(1, TAG, "clear: " + callDetailsAdapter.getItemCount());
            }
        }
    }
}
