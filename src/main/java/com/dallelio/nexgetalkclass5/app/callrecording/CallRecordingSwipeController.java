/*
 * An ItemTouchHelper callback that turns a left swipe on a call recording row into a delete
 * through the adapter. Drag reordering is off, and rows whose player panel is visible report no
 * movement flags, so they cannot be swiped. While a swipe is in progress, it paints a colored
 * background and an icon in the space the row uncovers, then lets the default drawing translate
 * the row. When a left swipe completes, the row's adapter position is passed to
 * deleteCallRecordDetail, which removes the file, the list entry and the row.
 */
package com.dallelio.nexgetalkclass5.app.callrecording;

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

import utility.AndroidLogger;

class CallRecordingSwipeController extends ItemTouchHelper.Callback
{
    private CallRecordingRecycleViewAdapter mAdapter;
    private Paint paint = new Paint();
    boolean swipeBack = false;

    private Context context;

    public CallRecordingSwipeController(Context context,CallRecordingRecycleViewAdapter mAdapter)
    {
        super();
        this.context = context;
        this.mAdapter = mAdapter;
    }

    @Override
    public int  convertToAbsoluteDirection(int flags, int layoutDirection)
    {
        AndroidLogger.log(1,"convertToDirection","convertToAbsoluteDirection Executed");
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * Returns 0 for an expanded CallRecordingViewHolder, which blocks both swipe and drag. Every
     * other holder can only be swiped left.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        if(viewHolder instanceof CallRecordingViewHolder)
        {
            CallRecordingViewHolder callRecordingViewHolder = (CallRecordingViewHolder)viewHolder;

            if(callRecordingViewHolder.getRelativeLayoutCallRecordingPlayer().getVisibility() == View.VISIBLE)
            {
                return 0;
            }
        }

       return makeMovementFlags(0 , ItemTouchHelper.LEFT);

    }
    /**
     * Returning false means a drag never moves an item; getMovementFlags grants no drag directions
     * anyway.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
    {
        AndroidLogger.log(5,"onChildDraw","onChildDraw executed!!");

        // Activated rows, which the adapter marks while their player is open, return before
        // super.onChildDraw, so neither the background nor the row's translation is drawn.
        if(viewHolder.itemView.isActivated())
        {
            AndroidLogger.log(1, "onChildDraw", "itemView isActivated executed!!");
            return;
        }

        // The decoration is painted only while the finger is still swiping; during the settle
        // animation only the default drawing runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive)
        {
            //new bounds for the icon bitmap
            View itemView = viewHolder.itemView;
            // One third of the row's height is the unit for the icon size and padding. For
            // example, a 150px row gives 50, so the padding is 7.5px.
            float height = ((float) itemView.getBottom() - (float) itemView.getTop()) / 3;
            try
            {
                // Draw Rect with varying right side, equal to displacement dX
                if (dX > 0)
                {
                    paint.setColor(Color.parseColor("#999999"));
                    RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                    c.drawRect(background, paint);

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ImageDrawable.getDrawable("Vm Unread"));
                    float padding = height * 0.15f;

                    RectF iconDest = new RectF(itemView.getLeft() + (height * 0.75f), itemView.getTop()+padding,itemView.getLeft() + (height * 3.5f), itemView.getBottom() - padding);

                    c.drawBitmap(bitmap, null, iconDest, paint);
                }
                else
                {
                    // dX is negative here, so the background runs from right + dX to right and
                    // grows with the swipe. For example, with right = 1080 and dX = -200, it spans
                    // 880 to 1080.
                    paint.setColor(Color.parseColor("#D32F2F"));
                    RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                    c.drawRect(background, paint);

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ImageDrawable.getDrawable("Voicemail Delete"));

                    AndroidLogger.log(1,"onChildDraw","getWidth size: "+ bitmap.getWidth());
                    AndroidLogger.log(1,"onChildDraw","getHeight size: "+ bitmap.getHeight());

                    float padding = height * 0.15f;

                    // With a unit of 50 (a 150px row), the icon spans from right - 150 to right -
                    // 7.5 horizontally and is inset 7.5px from the top and bottom. It is drawn at
                    // full size even when the swipe has uncovered less space than that.
                    RectF iconDest = new RectF(itemView.getRight() - (height * 3), itemView.getTop()+ padding, itemView.getRight() - padding,itemView.getBottom() - padding);

                    c.drawBitmap(bitmap, null, iconDest, paint);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // This can be -1 (RecyclerView.NO_POSITION) if the holder has no adapter position;
        // deleteCallRecordDetail ignores negative positions.
        int callRecordingItemPosition = viewHolder.getAdapterPosition();

        // Only left swipes delete; any other direction is ignored.
        if (direction == ItemTouchHelper.LEFT)
        {
            mAdapter.deleteCallRecordDetail(callRecordingItemPosition);
        }
    }
}
