/*
 * Applies one of several bundled font resources to a given TextView. Each public method loads its
 * font resource and sets it directly on the view. On API 26 and later it calls Resources.getFont,
 * and on older devices it uses ResourcesCompat.getFont. The methods keep no state and can be
 * called in any order. Each call loads the font again.
 */
package utility;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dallelio.fastway.R;

public class FontConverter {

    /**
     * Convert Fonts for CityCom Font
     */
    public static void convertFontForCityCom(Context context, TextView textView) {
        Typeface typeface;
        // Resources.getFont exists only from API 26 (O), so older devices take the ResourcesCompat.getFont branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = context.getResources().getFont(R.font.citycom_font);
        } else {
            typeface = ResourcesCompat.getFont(context,R.font.citycom_font);
        }
        textView.setTypeface(typeface);
    }

    /**
     * Convert Fonts for FastWay Font
     */
    public static void convertFontForFastWay(Context context, TextView textView) {
        Typeface typeface;
        // Same API-level split as convertFontForCityCom, applied to the fastway_font resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = context.getResources().getFont(R.font.fastway_font);
        } else {
            typeface = ResourcesCompat.getFont(context,R.font.fastway_font);
        }
        textView.setTypeface(typeface);
    }

    /**
     * Convert Fonts for FastWay DialPad Font
     */
    public static void convertFontForFastWayDialpadFont(Context context, TextView textView) {
        Typeface typeface;
        // Uses the same fastway_font resource as convertFontForFastWay, so both give the view an
        // identical typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = context.getResources().getFont(R.font.fastway_font);
        } else {
            typeface = ResourcesCompat.getFont(context,R.font.fastway_font);
        }
        textView.setTypeface(typeface);
    }

    /**
     * Convert Fonts for SSH Font
     */
    public static void convertFontForSSH(Context context, TextView textView) {
        Typeface typeface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The SSH variant loads the calibri font resource rather than a brand-named one.
            typeface = context.getResources().getFont(R.font.calibri);
        } else {
            typeface = ResourcesCompat.getFont(context,R.font.calibri);
        }
        textView.setTypeface(typeface);
    }
}
