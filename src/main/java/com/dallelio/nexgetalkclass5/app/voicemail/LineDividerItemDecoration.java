package com.dallelio.nexgetalkclass5.app.voicemail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin grey line between the rows of a list, inset by the given number of pixels at both
 * ends. For a VERTICAL list the lines are horizontal, under each row; for a HORIZONTAL one they
 * are vertical, after each column.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int inset;

    public LineDividerItemDecoration(Context context, int orientation, int inset) {
        this.orientation = orientation;
        this.inset = inset;
        paint.setColor(Color.LTGRAY);
        // One dp, at least one pixel.
        paint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = (int) Math.ceil(paint.getStrokeWidth());
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        float half = paint.getStrokeWidth() / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                float y = child.getBottom() + child.getTranslationY() + half;
                canvas.drawLine(parent.getPaddingLeft() + inset, y, parent.getWidth() - parent.getPaddingRight() - inset, y, paint);
            } else {
                float x = child.getRight() + child.getTranslationX() + half;
                canvas.drawLine(x, parent.getPaddingTop() + inset, x, parent.getHeight() - parent.getPaddingBottom() - inset, paint);
            }
        }
    }
}
