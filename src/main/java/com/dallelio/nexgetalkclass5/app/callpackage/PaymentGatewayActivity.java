/*
 * Full-screen payment page that first asks the server for a gateway URL, then POSTs the stored
 * account credentials to that URL inside a WebView. onCreate reads subscriber id, password and
 * code from encrypted preferences and starts the lookup through CommunicationManager, with this
 * activity as the listener. The success callback stores the returned URL, pattern id and currency
 * and builds a form-encoded body from them. PayWeb watches the pages that load and closes the
 * activity as soon as a URL containing returnToHome appears. Failure callbacks only show an alert.
 */
package com.dallelio.nexgetalkclass5.app.callpackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.AlertClass;
import com.dallelio.nexgetalkclass5.app.EncryptedSharedPref;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.PaymentGatewayListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import utility.AndroidLogger;

public class PaymentGatewayActivity extends Activity implements PaymentGatewayListener {

    WebView webView;
    TextView paymentRedirectTextView;
    /**
     * Filled from encrypted preferences in onCreate, defaulting to empty strings, so they are
     * non-null by the time the POST body is built.
     */
    String subscriberId, password, code; // basic authentication details

    String TAG=PaymentGatewayActivity.class.getSimpleName();

    /**
     * url, patterndId and currency are overwritten by the success callback; patterndId is first
     * seeded from the launching intent.
     */
    String url=null,deviceType="ANDROID",patterndId=null,currency=null;
    @Override
    public void getPaymentGatewayUrlFailureResponse(int code, String msg) {

        // The int code is concatenated onto an empty string to become the alert's title text.
        AlertClass.alertMethod(this,""+code,msg, 0);

    }

    @Override
    public void getPaymentGatewayUrlNetworkFailureException(int code, String msg) {
        AlertClass.alertMethod(this,""+code,msg, 0);

    }

    @Override
    public void getPaymentGatewayUrlSuccessResponse(String url, String patternId,String currency) {

        // patternId here replaces the one taken from the intent, so the POST uses the server's
        // value.
        this.url=url;
        this.patterndId=patternId;
        this.currency=currency;

        // The client is installed before postUrl so that even the first page load goes through
        // PayWeb.
        webView.setWebViewClient(new PayWeb());
        //To encode the POST parameters
        try {

            AndroidLogger.log(5,TAG,"Listing parameters sId"+subscriberId+"pId"+patterndId+"code"+code+"dType"+deviceType+"cur"+currency);

            // Each value goes through URLEncoder, which throws on null, so currency and patternId
            // from the response must be present. For example, a currency "A B" becomes
            // "currency=A+B".
            String post_data="deviceType="+ URLEncoder.encode("ANDROID","UTF-8")+"&"+
                    "password="+URLEncoder.encode(password,"UTF-8")+"&"+
                    "code="+URLEncoder.encode(code,"UTF-8")+"&"+
                    "currency="+URLEncoder.encode(currency,"UTF-8")+"&"+
                    "subscriberId="+URLEncoder.encode(subscriberId,"UTF-8")+"&"+
                    "patternId="+URLEncoder.encode(patterndId,"UTF-8");
            // postUrl sends the body as an application/x-www-form-urlencoded POST; the default
            // charset of getBytes is used here.
            webView.postUrl(url,post_data.getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView or Android throws an exception.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webView);
        paymentRedirectTextView = findViewById(R.id.payment_gateway_redirecting_text);
        // JavaScript and DOM storage are enabled so the gateway's pages can run their scripts and
        // keep session data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // now getting the stored data from local
        SharedPreferences preference = EncryptedSharedPref.getEncryptedSharedPref(this,getResources().getString(R.string.app_preferences));
        this.subscriberId = preference.getString(getResources()
                .getString(R.string.subscriber_id), "");
        this.password = preference.getString(
                getResources().getString(R.string.password), "");
        this.code = preference.getString(getResources()
                .getString(R.string.opcode), "");


        // Used as the first value of patterndId, and also handed to CommunicationManager for the
        // gateway lookup.
        String patternId=getIntent().getStringExtra("patternId");
        this.patterndId=patternId;

        CommunicationManager communicationManager = new CommunicationManager(
                this, this,patternId);
        // The response arrives through one of the three PaymentGatewayListener callbacks above.
        communicationManager.getLinkForPaymentGateway("Payment Gateway");

    }

    /*-------------------------------------------------
                PayWeb for custom web view
        ---------------------------------------------------*/
    public class PayWeb extends WebViewClient {
        //Show the web view once the page has loaded
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);

            // The WebView is shown only after a page has fully loaded.
            webView.setVisibility(View.VISIBLE);
            // Any loaded URL containing returnToHome anywhere ends the payment flow and returns to
            // the previous screen.
            if(url.contains("returnToHome"))
            {
                finish();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A link to a URL containing returnToHome closes the activity even before that page
            // loads.
            if(url.contains("returnToHome")) {
                finish();
            }
            // Returning false lets the WebView load the URL itself rather than handing it to
            // another app.
            return false;
        }
    }
}
