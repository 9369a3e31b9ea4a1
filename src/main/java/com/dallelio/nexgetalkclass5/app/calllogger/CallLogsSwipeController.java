/*
 * Adds swipe-to-delete to the call log list through ItemTouchHelper, where rows can only be swiped
 * left and never dragged. A completed left swipe asks the CallLogs fragment to delete the record,
 * then refreshes the rows after it. While the finger is down, a red background and a delete icon
 * are drawn in the space the row uncovers.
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

import java.util.ArrayList;

import utility.AndroidLogger;

public class CallLogsSwipeController extends ItemTouchHelper.Callback {

    private Paint paint = new Paint();
    private CallLogs context;
    private CallLogsAdapter callLogsAdapter;
    private String TAG = CallLogsSwipeController.class.getSimpleName();
    /**
     * Swipe direction flag, fixed at ItemTouchHelper.LEFT (4) by the constructor.
     */
    private int movingPosition;

    /**
     * Only the fragment and the adapter are kept. Removal goes through the fragment, so the
     * database and the shared list change together.
     */
    CallLogsSwipeController(CallLogs context, CallLogsAdapter callLogsAdapter, String option, ArrayList<CallLoggerRecords> callLoggerRecordsArrayList) {
        this.context = context;
        this.callLogsAdapter = callLogsAdapter;
        movingPosition = 4;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        AndroidLogger.log(1, TAG + " convertToDirection", "convertToAbsoluteDirection Executed");
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * Dragging is disabled; only swiping in the movingPosition direction is allowed.
     */

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, movingPosition);
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        try {
            // The position > -1 check skips rows that no longer have an adapter position.
            int position = viewHolder.getAdapterPosition();
            // 4 is the left swipe direction
            if (position > -1 && direction == 4) {
                context.removeItem(position);
                callLogsAdapter.notifyItemRemoved(position);
                // Rows after the removed one are rebound so that their positions match the
                // shortened list.
                callLogsAdapter.notifyItemRangeChanged(position,
                        callLogsAdapter.getItemCount());
                AndroidLogger.log(5, TAG,
                        "clear: " + callLogsAdapter.getItemCount());
            }

        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "CallLogsSwipeController onSwiped", e);
            e.printStackTrace();
        }
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects any move; dragging is already disabled in getMovementFlags.
        return false;
    }
    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        try {
            AndroidLogger.log(1,"onChildDraw","onChildDraw executed!!");
            // Activated rows return before super.onChildDraw, so they are neither decorated nor
            // moved.
            if (viewHolder.itemView.isActivated()) {
                AndroidLogger.log(1,"onChildDraw","itemView isActivated executed!!");
                return;
            }
            // 1 is the swipe action state
            if (actionState == 1 && isCurrentlyActive) {
                View itemView = viewHolder.itemView;
                // A third of the row height sizes the icon. For a 90 pixel row, height is 30, so
                // the icon box runs from 90 pixels left of the right edge to 4.5 pixels inside it,
                // with 4.5 pixel top and bottom margins.
                float height = (float) (itemView.getBottom() - itemView.getTop()) / 3;
                if (dX < 0) {
                    try {
                        paint.setColor(Color.parseColor("#D32F2F"));
                        // dX is negative on a left swipe, so this rectangle covers exactly the
                        // strip between the row's shifted right edge and its original right edge.
                        RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                        c.drawRect(background, paint);
                        // The bitmap is decoded again on every draw frame.
                        Bitmap right = BitmapFactory.decodeResource(context.getResources(), ImageDrawable.getDrawable("Voicemail Delete"));
                        AndroidLogger.log(1, TAG + " onChildDraw", "getWidth size: " + right.getWidth());
                        AndroidLogger.log(1, TAG + " onChildDraw", "getHeight size: " + right.getHeight());
                        RectF iconDest = new RectF((float) itemView.getRight() - 3 * height, (float) itemView.getTop() + height * 0.15f, (float) itemView.getRight() - height * 0.15f, (float) itemView.getBottom() - height * 0.15f);
                        c.drawBitmap(right, null, iconDest, paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The base class translates the row by dX; it runs for every row that is not
            // activated, whether swiping or not.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } catch (Exception e) {
            AndroidLogger.error(1, TAG, "CallLogsSwipeController onChildDraw", e);
            e.printStackTrace();
        }
    }
}
