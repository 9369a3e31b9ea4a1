/*
 * Shows a customer-support screen whose three buttons act as links: a chat web link, a tel: link
 * and a mailto: link. onCreate styles the status bar, looks up the views, and sets up the header.
 * Only then does it configure each button. For each one it turns off auto-linking, sets the
 * anchor's text without an underline via removeUnderLine, and installs LinkMovementMethod so a tap
 * opens the link's target.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.ImageDrawable;

import utility.ImageResize;

public class CustomerServiceActivity extends Activity {
    Button mailRedirectButton;
    Button phoneRedirectButton;
    Button whatsappRedirectButton;
    TextView supportNumberTextView;
    TextView supportMailTextView;
    TextView supportWhatsappTextView;

    private void changeNotificationBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.other_pages_top_bar_color_dark));
    }

    /**
     * Must run before the link setup in onCreate, which uses the button fields assigned here.
     */
    private void initializeViews() {
        supportNumberTextView = findViewById(R.id.number);
        supportMailTextView = findViewById(R.id.mail);
        supportWhatsappTextView = findViewById(R.id.whatsapp);
        mailRedirectButton = findViewById(R.id.support_mail);
        phoneRedirectButton = findViewById(R.id.support_number);
        whatsappRedirectButton = findViewById(R.id.support_whatsapp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        changeNotificationBarColor();

        initializeViews();
        setHeaderImages();

        // Mask 0 turns off automatic link detection, so only the explicit anchor's URLSpan is
        // clickable.
        whatsappRedirectButton.setAutoLinkMask(0);
        whatsappRedirectButton.setText(Html.fromHtml("<a href =https://wa.me/15550100123>Chat</a>"));
        removeUnderLine("<a href =https://wa.me/15550100123>Chat</a>", whatsappRedirectButton);

        // clicking on link
        whatsappRedirectButton.setMovementMethod(LinkMovementMethod.getInstance());

        phoneRedirectButton.setAutoLinkMask(0);
        phoneRedirectButton.setText(Html.fromHtml("<a href =tel:+15550100123>Call</a>"));
        removeUnderLine("<a href =tel:+15550100123>Call</a>", phoneRedirectButton);
        phoneRedirectButton.setMovementMethod(LinkMovementMethod.getInstance());

        mailRedirectButton.setAutoLinkMask(0);
        mailRedirectButton.setText(Html.fromHtml("<a href =mailto:help@helpdesk.example>Send</a>"));
        removeUnderLine("<a href =mailto:help@helpdesk.example>Send</a>", mailRedirectButton);

        mailRedirectButton.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Parses the HTML again and casts the result to Spannable, relying on Html.fromHtml returning
     * mutable text. Over each URLSpan's range it adds an UnderlineSpan whose draw step turns
     * underlining off, then replaces the button's text with the result. The link stays clickable
     * but is drawn without an underline.
     */
    private void removeUnderLine(String html, Button textView) {
        Spannable spannableString = (Spannable) Html.fromHtml(html);
        for (URLSpan urlSpan : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
            UnderlineSpan underlineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            };
            spannableString.setSpan(underlineSpan, spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), 0);
        }
        textView.setText(spannableString);
    }

    /**
     * Same header setup as in CountriesActivity, using the customer-service title. The back button
     * finishes the activity.
     */
    public void setHeaderImages() {
        ImageResize imageResize = new ImageResize(this);
        View appBar = findViewById(R.id.header);
        appBar.setBackgroundColor(getResources().getColor(R.color.other_pages_top_bar_color));
        TextView title = appBar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.customer_service));
        ImageView backButton = appBar.findViewById(R.id.back_button);
        imageResize.setImage(backButton, ImageDrawable.getDrawable("Back Button"), 13);
        backButton.setOnClickListener((View v) -> finish());
    }
}
