/*
 * Draws a circular progress ring with three layers: a full background circle, a progress arc
 * sweeping clockwise from the top in proportion to progress over max, and an optional title and
 * subtitle centered inside. init copies colors, texts, the shadow flag and the stroke width from
 * styled attributes into four Paint objects. onMeasure makes the view square and fixes the circle
 * bounds that onDraw uses. Each setter changes one paint or text and invalidates so the next
 * onDraw picks it up. animateProgressTo steps progress through setProgress over 1.5 seconds and
 * reports to an optional ProgressAnimationListener.
 */
package com.dallelio.nexgetalkclass5.app.voicemail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.dallelio.fastway.R;

import app.attrs.AttrIds;

import utility.AndroidLogger;

public class CircularProgressBar extends ProgressBar {

	private static final String TAG = "CircularProgressBar";
	private String mTitle = "";
	private String mSubTitle = "";

	/**
	 * Fixed inset used by onMeasure around the circle and default stroke width; it does not follow
	 * mStrokeWidth.
	 */
	private static final int STROKE_WIDTH = 4;

	private int mStrokeWidth = 4;

	/** The bounds of the circle to be drawn within the widget. */
	private final RectF mCircleBounds = new RectF();

	private Paint mProgressColorPaint = new Paint();
	private Paint mBackgroundColorPaint = new Paint();

	/** Paints for the title and subtitle text inside the circular progress bar */
	private Paint mTitlePaint = new Paint();
	private Paint mSubtitlePaint = new Paint();

	/**
	 * Read on every onDraw, which adds or clears the arc paint's shadow layer accordingly.
	 */
	private boolean mHasShadow = true;

	private int mShadowColor = Color.BLACK;

	public CircularProgressBar(Context context) {
		super(context);
		init(null, 0);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	public boolean getHasShadow() {
		return mHasShadow;
	}

	public String getTitle() {
		return mTitle;
	}

	public void init(AttributeSet attrs, int defStyle) {

		// A software layer lets the shadow layers set on the arc and title paints render on
		// shapes, which hardware-accelerated drawing does not do on many Android versions.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Load attributes
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				AttrIds.attrIds32, defStyle, 0);
		final Resources resources = getResources();

		mHasShadow = typedArray.getBoolean(6, true);

		// Each attribute falls back to a resource or field default when absent; a present color
		// string goes through Color.parseColor, which throws IllegalArgumentException for an
		// unrecognized value.
		String progressColor = typedArray.getString(9);
		if (progressColor == null) {
			mProgressColorPaint.setColor(resources
					.getColor(R.color.circular_progress_default_progress));
		} else {
			mProgressColorPaint.setColor(Color.parseColor(progressColor));
		}

		String backgroundColor = typedArray.getString(0);
		if (backgroundColor == null) {
			mBackgroundColorPaint.setColor(resources
					.getColor(R.color.circular_progress_default_background));
		} else {
			mBackgroundColorPaint.setColor(Color.parseColor(backgroundColor));
		}

		String titleColor = typedArray.getString(23);
		if (titleColor == null) {
			mTitlePaint.setColor(resources
					.getColor(R.color.circular_progress_default_title));
		} else {
			mTitlePaint.setColor(Color.parseColor(titleColor));
		}

		String subtitleColor = typedArray.getString(21);
		if (subtitleColor == null) {
			mSubtitlePaint.setColor(resources
					.getColor(R.color.circular_progress_default_subtitle));
		} else {
			mSubtitlePaint.setColor(Color.parseColor(subtitleColor));
		}

		String title = typedArray.getString(22);
		if (title != null)
			mTitle = title;

		String subTitle = typedArray.getString(20);
		if (subTitle != null)
			mSubTitle = subTitle;

		mStrokeWidth = typedArray.getInt(19, STROKE_WIDTH);

		// Recycled after the last attribute read; the rest of init works only from copied values.
		typedArray.recycle();

		// Set up the paint for the progress arc.
		mProgressColorPaint.setAntiAlias(true);
		mProgressColorPaint.setStyle(Paint.Style.STROKE);
		mProgressColorPaint.setStrokeWidth(mStrokeWidth);

		// Set up the paints for the background color of circle
		mBackgroundColorPaint.setAntiAlias(true);
		mBackgroundColorPaint.setStyle(Paint.Style.STROKE);
		mBackgroundColorPaint.setStrokeWidth(mStrokeWidth);

		// Set up the paint for the label text label for the progress bar
		mTitlePaint.setTextSize(25);
		mTitlePaint.setStyle(Paint.Style.FILL);
		mTitlePaint.setAntiAlias(true);
		mTitlePaint.setTypeface(Typeface.create("Roboto-Thin", Typeface.NORMAL));
		mTitlePaint.setShadowLayer(0.1f, 0.0f, 1.0f, Color.GRAY);

		mSubtitlePaint.setTextSize(12);
		mSubtitlePaint.setStyle(Paint.Style.FILL);
		mSubtitlePaint.setAntiAlias(true);
		mSubtitlePaint.setTypeface(Typeface.create("Roboto-Thin", Typeface.BOLD));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The background ring is drawn first as a full circle so the progress arc paints over it.
		canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundColorPaint);

		// Sweep is progress over max times 360: progress 25 with max 100 gives 90 degrees, running
		// from the top (270) clockwise to the right side. A max of 0 gives a zero sweep, leaving
		// only the background ring.
		int progress = getProgress();

		// Get max value
		// If max value is not set(0) then don't draw
		float scale = getMax() > 0 ? (float) progress / (float) getMax() * 360
				: 0;

		// If we are to use shadow add it to the paint
		if (mHasShadow) {
			mProgressColorPaint.setShadowLayer(3f, 0.0f, 1.0f,
					mShadowColor);
		} else {
			mProgressColorPaint.clearShadowLayer();
		}

		// start arc in top center position with the startAngle
		final float startAngle = 270;
		canvas.drawArc(mCircleBounds, startAngle, scale, false,
				mProgressColorPaint);

		// Text is drawn only with a non-empty title, so a subtitle alone is never shown.
		if (!TextUtils.isEmpty(mTitle)) {
			// Draw both text and sub title
			// Center text
			int posX = (int) ((getMeasuredWidth() / 2) - mTitlePaint
					.measureText(mTitle) / 2);
			int posY = (int) ((getMeasuredHeight() / 2));

			// ascent is negative and descent positive, so the absolute value of their sum
			// approximates the glyph height. Example: with height 200 and ascent plus descent of
			// -18, a subtitle puts the title baseline at 100 and the subtitle at 118. Without one,
			// the title moves to 109 so it sits centered alone.
			float averagePaintSize = Math.abs(mTitlePaint.descent()
					+ mTitlePaint.ascent());

			if (TextUtils.isEmpty(mSubTitle)) {
				posY += averagePaintSize / 2;
			}

			// Draw text
			canvas.drawText(mTitle, posX, posY, mTitlePaint);

			// Center subtitle
			posX = (int) ((getMeasuredWidth() / 2) - mSubtitlePaint
					.measureText(mSubTitle) / 2);

			canvas.drawText(mSubTitle, posX, (int) (posY + averagePaintSize),
					mSubtitlePaint);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int height = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		final int width = getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);

		// we make sure our circle will always be centered
		final int diameter = Math.min(width, height);

		// Make sure we are at least 4px wide all around to avoid clipping
		final int diameterPlusOffset = diameter + (STROKE_WIDTH * 2);

		// The view is forced square at the smaller offered side plus twice STROKE_WIDTH, with
		// bounds inset by STROKE_WIDTH so the stroke is not clipped. Example: 300 by 200 gives a
		// 208 by 208 view with bounds (4, 4, 204, 204), which can exceed the measure spec.
		setMeasuredDimension(diameterPlusOffset, diameterPlusOffset);

		final int halfOffset = STROKE_WIDTH;

		mCircleBounds.set(halfOffset, halfOffset, diameter + halfOffset,
				diameter + halfOffset);
	}

	public synchronized void setHasShadow(boolean state) {
		mHasShadow = state;

		// Invalidate the view to force redraw
		invalidate();
	}

	@Override
	public synchronized void setProgress(int progress) {
		// invalidate follows the base setter so the custom arc is redrawn on every progress
		// change.
		super.setProgress(progress);
		invalidate();
	}

	public synchronized void setProgressColor(int color) {
		mProgressColorPaint.setColor(color);

		invalidate();
	}

	public synchronized void setShadow(int color) {
		mShadowColor = color;

		invalidate();
	}

	/** Sets the sub title text */
	public synchronized void setSubTitle(String subTitle) {
		mSubTitle = subTitle;

		invalidate();
	}

	public synchronized void setSubTitleColor(int color) {
		mSubtitlePaint.setColor(color);

		invalidate();
	}

	/** Sets the title text */
	public synchronized void setTitle(String title) {
		mTitle = title;

		invalidate();
	}

	public synchronized void setTitleColor(int color) {
		mTitlePaint.setColor(color);
		invalidate();
	}

	/** Callback for the start, progress and end of the progress animation */
	public interface ProgressAnimationListener {
		/**
		 * Called after progress has been set to the end value.
		 */
		void onAnimationFinish();

		void onAnimationProgress(int progress);

		void onAnimationStart();
	}

	/**
	 * A non-zero start is applied at once; a start of 0 leaves the current progress until the
	 * first update frame.
	 */
	public void animateProgressTo(int start, final int end, final ProgressAnimationListener listener) {

		if(start != 0)
			setProgress(start);

		final ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(this, "animateProgress", start, end);
		progressBarAnimator.setDuration(1500);
		progressBarAnimator.setInterpolator(new LinearInterpolator());
		progressBarAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			// Setting end here guarantees the final value even if no frame landed on it; Android
			// also calls onAnimationEnd after a cancel, so a cancelled run still jumps to end.
			@Override
			public void onAnimationEnd(Animator animation) {
				// Update progress bar

				CircularProgressBar.this.setProgress(end);

				if (listener != null) {
					listener.onAnimationFinish();
				}
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationStart(Animator animation) {
				if (listener != null) {
					listener.onAnimationStart();
				}
			}
		});
		// Each frame's float is truncated to int and applied only when it differs from current
		// progress, so logging and onAnimationProgress run once per distinct value, not per frame;
		// a linear 0 to 100 run over 1500 ms may skip some integers.
		progressBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				// Get current value and update
				final Float value = (Float) animation.getAnimatedValue();
				int intValue = value.intValue();

				if (intValue != CircularProgressBar.this.getProgress()) {
					AndroidLogger.log(1, TAG, "" + intValue);

					// Update progress bar
					CircularProgressBar.this.setProgress(intValue);

					if (listener != null) {
						listener.onAnimationProgress(intValue);
					}
				}

			}
		});
		progressBarAnimator.start();
	}
}
