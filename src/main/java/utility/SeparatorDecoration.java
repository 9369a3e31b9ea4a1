/*
 * Draws a colored horizontal line under each child of a RecyclerView and reserves space for it.
 * The constructor converts the thickness from dp to pixels and stores it as the Paint's stroke
 * width. getItemOffsets uses that width as each item's bottom inset, and onDraw strokes the line
 * inside that gap.
 */
package utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * an ItemDecoration drawing a divider with a Paint for setting the divider color and thickness
 */
public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;

    public SeparatorDecoration(Context context, int color, float dividerHeight) {
        mPaint = new Paint();
        mPaint.setColor(color);
        // applyDimension scales by display density, e.g. 1 dp at density 3.0 gives a 3 px stroke.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dividerHeight, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Half the stroke width, truncated, so the line's centre sits inside the reserved gap
        // below the view, e.g. a 3 px stroke gives offset 1.
        int offset = (int) (mPaint.getStrokeWidth() / 2);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);

            int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
            if(position < state.getItemCount())
            {
                float t = view.getTranslationY();
                float b = view.getBottom();
                float s = mPaint.getStrokeWidth();
                AndroidLogger.log(Log.WARN, "Seperator","offset for position "+ position +" is "+offset);
                    canvas.drawLine(view.getLeft(), view.getBottom() + offset,
                            view.getRight(), view.getBottom() + offset, mPaint);
            }
        }
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();

        if (position < state.getItemCount())
        {
            // The 40 px side insets are raw pixels, not scaled by density.
            outRect.set(40, 0, 40, (int) mPaint.getStrokeWidth());
        }
        else {
            outRect.setEmpty();
        }
    }
}
