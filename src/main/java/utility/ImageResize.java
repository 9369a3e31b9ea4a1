package utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Sizes images relative to the screen and sets them on views. A divisor gives a fraction of the
 * screen: 13 means a thirteenth of the screen width. Images keep their aspect ratio inside the
 * box they are given.
 */
public class ImageResize {
    private final Context context;

    public ImageResize(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Sets the image at its own size.
     */
    public void setImage(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /**
     * Fits the image into a square whose side is the screen width divided by divisor.
     */
    public void setImage(ImageView view, int drawableRes, int divisor) {
        int side = getScreenWidth() / divisor;
        view.setImageBitmap(fit(drawableRes, side, side));
    }

    /**
     * Same as {@link #setImage(ImageView, int, int)}; the text is not used.
     */
    public void setImage(ImageView view, int drawableRes, int divisor, String unused) {
        setImage(view, drawableRes, divisor);
    }

    /**
     * Fits the image into screen width / widthDivisor by screen height / heightDivisor. An
     * ImageView shows it as its image, any other view (a Button) as its background.
     */
    public void setImage(View view, int drawableRes, float widthDivisor, float heightDivisor) {
        Bitmap bitmap = fit(drawableRes, (int) (getScreenWidth() / widthDivisor), (int) (getScreenHeight() / heightDivisor));
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /**
     * A dial pad key: screen width / widthDivisor by screen height / heightDivisor.
     */
    public void setImageNumber(ImageView view, int drawableRes, float widthDivisor, float heightDivisor) {
        setImage(view, drawableRes, widthDivisor, heightDivisor);
    }

    /**
     * A key of the main dial pad: three keys fill most of a row, four rows fill 40% of the screen.
     */
    public void setImageFastway(ImageView view, int drawableRes) {
        setImage(view, drawableRes, 3.5f, 10f);
    }

    /**
     * The call button under the main dial pad: a fifth of the screen width.
     */
    public void setImageForFastwayCall(ImageButton view, int drawableRes) {
        setImage(view, drawableRes, 5);
    }

    /**
     * Sets the view's margins, given in dp.
     */
    public void addMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(convertDpToPx(left), convertDpToPx(top), convertDpToPx(right), convertDpToPx(bottom));
        view.setLayoutParams(params);
    }

    public int convertDpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The bitmap stretched to exactly width x height.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A copy of the bitmap with its corners rounded by the given radius in pixels; a radius of half
     * the side or more gives a circle for a square bitmap.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), pixels, pixels, paint);
        return output;
    }

    /**
     * The drawable redrawn at width x height, with its bounds set, as setCompoundDrawables needs.
     */
    public Drawable scaleDrawable(Drawable drawable, int width, int height) {
        BitmapDrawable scaled = new BitmapDrawable(context.getResources(), draw(drawable, width, height));
        scaled.setBounds(0, 0, width, height);
        return scaled;
    }

    /**
     * The image drawn as large as fits in maxWidth x maxHeight with its aspect ratio kept; an
     * image without its own size fills the box.
     */
    private Bitmap fit(int drawableRes, int maxWidth, int maxHeight) {
        Drawable drawable = context.getDrawable(drawableRes);
        int width = maxWidth;
        int height = maxHeight;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.min((float) maxWidth / drawable.getIntrinsicWidth(),
                    (float) maxHeight / drawable.getIntrinsicHeight());
            width = Math.round(drawable.getIntrinsicWidth() * scale);
            height = Math.round(drawable.getIntrinsicHeight() * scale);
        }
        return draw(drawable, width, height);
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
