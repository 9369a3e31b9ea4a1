/*
 * Adapts the records of a CdrSuccessResponse to list_cdritem rows for the call detail list. For
 * each row, getView formats the call duration as h:mm:ss, looks up the dialed number through
 * ContactInfoHelper, and shows either the contact photo made round or a round letter tile, plus
 * the shortened name, the number and the currency-prefixed amount. Rows reuse the convertView the
 * ListView passes in when there is one.
 */
package com.dallelio.nexgetalkclass5.app.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfo;
import com.dallelio.nexgetalkclass5.app.contactbookhelper.ContactInfoHelper;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrRecords;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrSuccessResponse;

import java.io.IOException;
import java.io.InputStream;

import utility.AndroidLogger;
import utility.ImageResize;

public class CdrRecordsAdapter extends ArrayAdapter<CdrRecords>
{
    private String TAG = CdrRecordsAdapter.class.getSimpleName();

    private Context ctx;

    /**
     * getRandomColor picks anew on every bind, so a recycled or redrawn row may change its tile
     * colour.
     */
    private ColorGenerator generator = ColorGenerator.MATERIAL;

    public CdrRecordsAdapter(Context context, CdrSuccessResponse cdrSuccessResponse)
    {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, cdrSuccessResponse.getRecords());
        ctx = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final CdrRecords user = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null)
        {
            // Inflated without attaching to parent, because the ListView adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_cdritem, parent, false);
        }
        // Lookup view for data population
        TextView tvDate = convertView.findViewById(R.id.date);

        TextView tvCallingTime = convertView.findViewById(R.id.callingTime);

        TextView tvCallerNumber = convertView.findViewById(R.id.callerNumber);
        TextView tvCallerName = convertView.findViewById(R.id.callerName);
        ImageView iconView = convertView.findViewById(R.id.imageView_round);

        AndroidLogger.log(Log.DEBUG, TAG, "user cdr details()" + user.getDialedNumber() + "   " +
                user.getCallAmount() + "   g   " + user.getCallDuration());

        String number = user.getDialedNumber();
        String name;
        // Populate the data into the template view using the data object

        Integer totalSecs = Integer.parseInt(String.valueOf(user.getCallDuration()));
        // Duration is in seconds; for example 3725 gives 1 hour, 2 minutes and 5 seconds,
        // formatted below as 1:02:05.
        int hours = totalSecs / 3600;
        int minutes = (totalSecs % 3600) / 60;
        int seconds = totalSecs % 60;

        String timeString = String.format("%d:%02d:%02d", hours, minutes, seconds);
        // The contact lookup supplies both the display name and a photo URI; the text "noPhotoURI"
        // marks a contact without a photo.
        ContactInfo contactInfo = ContactInfoHelper.getInstance().getContactDetails(ctx, number);
        name = contactInfo.getName();
        String photoUri = contactInfo.getPhotoUri();
        if (photoUri.equals("noPhotoURI"))
        {


            // substring(0, 1) needs a non-empty name; its first letter, upper-cased, becomes the
            // tile text.
            String first = name.substring(0, 1);
            first = first.toUpperCase();


            TextDrawable drawable = TextDrawable.builder().buildRound(first, generator.getRandomColor());
            iconView.setImageDrawable(drawable);
        }
        else
        {
            Uri uri = Uri.parse(photoUri);
            InputStream inputStream = null;
            Bitmap imageBitmap = null;
            try
            {
                // The photo is read through the content resolver; if opening fails or decoding
                // returns null, the letter tile below is used instead.
                inputStream = getContext().getContentResolver().openInputStream(uri);
                imageBitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) inputStream.close();
                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 1:" + imageBitmap);
            }
            catch (IOException e)
            {
                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 2:" + imageBitmap);
                e.printStackTrace();
            }

            if (imageBitmap != null)
            {
                AndroidLogger.log(Log.DEBUG, TAG, "bitmap 3:" + imageBitmap);
                // Passes the decoded photo through ImageResize's rounded-corner helper before
                // showing it.
                Bitmap avatar = ImageResize.getRoundedCornerBitmap(imageBitmap, 100);
                iconView.setImageBitmap(avatar);
            }
            else
            {
                String first = name.substring(0, 1);
                first = first.toUpperCase();

                TextDrawable drawable = TextDrawable.builder().buildRound(first, generator.getRandomColor());
                iconView.setImageDrawable(drawable);
            }
        }

        // Double.parseDouble throws on text that is not a number, so the call amount must be
        // numeric for the row to render.
        double callingTimeDouble = Double.parseDouble(user.getCallAmount());

        String callingTime = user.getCurrencyType() + " " + user.getCallAmount();

        // Names longer than 14 characters keep their first 13 and gain "...", so a 20-character
        // name shows as 16 characters.
        if (name.length() > 14)
        {
            name = name.substring(0, 13) + "...";
        }

        // The view with id date receives the duration string, and the callingTime view gets the
        // currency and amount.
        tvDate.setText(timeString);
        tvCallerName.setText(name);
        tvCallerNumber.setText(number);
        tvCallingTime.setText(callingTime);

        AndroidLogger.log(Log.DEBUG, TAG, "user.getCallDuration()" + user.getCallDuration());
        AndroidLogger.log(Log.DEBUG, TAG, "user.getCallAmount()" + user.getCallAmount());
        // Return the completed view to render on screen
        return convertView;
    }
}
