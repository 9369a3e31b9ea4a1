/*
 * Fetches the configuration for an opcode and applies the reply. getOpcodeInfoMethod hands the
 * opcode and this listener to CommunicationManager, and the reply arrives through one of the
 * listener callbacks. The success path writes every value into encrypted shared preferences and
 * may store a SHA-256 web-authentication digest. It then sets up ApplicationServerCommunicator
 * with the proxy base URL, marks the static flag and starts the SIP stack with the stored
 * credentials. The failure, JSON and network paths show an alert and ask MainActivity to hide its
 * loading view. Only the five-argument constructor supplies the credentials the success path uses.
 */
package com.dallelio.nexgetalkclass5.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.android.volley.VolleyError;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.restapi.ApplicationServerCommunicator;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.OpcodeRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.OpcodeResponseRetrofit;

import java.security.MessageDigest;

import org.json.JSONException;

import utility.AndroidLogger;

public class OpcodePresenter implements OpcodeRequestListener
{
    static 
    {
        // Runs once when the class is loaded; the flag still holds its default, false, at that
        // point.
        AndroidLogger.log(1,"Opcode Presenter","static block executed recievedOpcodeDetails="+ OpcodePresenter.recievedOpcodeDetails);
    }
    /**
     * Static, so it is shared process-wide. It is set true once a success response is handled and
     * is reset to false if handling that response fails.
     */
    public static boolean recievedOpcodeDetails;

    private String username;
    private String password;
    private String displayname;
    private Context referenceObject;
    private String opcodeNumber;
    private String TAG = OpcodePresenter.class.getSimpleName();

    /**
     * Leaves the context and opcode null, so getOpcodeInfoMethod sends no request.
     */
    public OpcodePresenter()
    {

    }

    /**
     * Leaves username, password and display name null, so the success path passes nulls on to the
     * digest and InitializePjsipStack; use the five-argument constructor for the full login flow.
     */
    public OpcodePresenter(Context referenceObject, String opcodeNumber) {
        this.referenceObject = referenceObject;
        this.opcodeNumber = opcodeNumber;

    }

    public OpcodePresenter(Context referenceObject, String opcodeNumber,String username,String password,String display_name) {
        this.referenceObject = referenceObject;

        this.username=username;
        this.password=password;
        this.displayname=display_name;
        this.opcodeNumber = opcodeNumber;


    }

    /**
     * Returns the SHA-256 digest as 64 lowercase hex characters. Each byte is masked to 0–255 and
     * offset by 256, which always gives three hex digits; substring(1) then drops the leading "1".
     * For example, byte 0x0a gives 266, which is "10a", which becomes "0a". getBytes uses the
     * platform default charset. Any exception, including a null input, returns null.
     */
    private String encodePassword(String password)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(password.getBytes());
            byte[] passHash = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < passHash.length; i++) {
                String hex = Integer.toString((passHash[i] & 0xff) + 256, 16).substring(1);
                hexString.append(hex);
            }
            AndroidLogger.log(5,TAG,"Encoded Password");
            return hexString.toString();
        }
        catch (Exception e)
        {
            AndroidLogger.log(5,TAG,"exception while encoding password");
            e.printStackTrace();
            return null;
         }

    }

    private void sendMessageToHideLoadingProgressView() {
        AndroidLogger.log(1,TAG,"Trying to send  message in MainActivity!!");
        // Message.obtain sets the handler as the message target, so sendToTarget delivers it on
        // that handler's thread; MainActivity.handler_ must already be set, or sendToTarget
        // throws.
        Message message = Message.obtain(MainActivity.handler_, 1005, "");
        message.sendToTarget();
    }

    @Override
    public void OnOpcodeRequestFailureResponse(DefaultFailureResponseClass defaultFailureResponse) {

        // Shows the server's own failure message under the title "Oops".
        AlertClass.alertMethod(referenceObject, defaultFailureResponse.getMessage(), "Oops", 0);
        sendMessageToHideLoadingProgressView();
    }

    @Override
    public void OnOpcodeRequestJsonException(JSONException e) {
        AlertClass.alertMethod(referenceObject, "Network Error code = 10", "", 0);
        sendMessageToHideLoadingProgressView();
    }

    @Override
    public void OnOpcodeRequestSuccessResponse(OpcodeResponseRetrofit opcodeResponse)
    {
        try
        {
            // One editor collects all writes below; none are persisted until apply. The preference
            // file name comes from a string resource.
            SharedPreferences.Editor otpPreferenceEditor = EncryptedSharedPref.getEncryptedSharedPref(referenceObject,referenceObject.getResources().getString(R.string.app_preferences)).edit();
            AndroidLogger.log(3,TAG,"Setting receivedOpcodeDetails here!!"+opcodeResponse.getStatusCode());

            // Set before the writes; if any later step throws, the catch block sets it back to
            // false.
            recievedOpcodeDetails=true;

            // Stores a fixed marker string under the secure_data key.
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.secure_data), "Dallelio");

            //otp_api_server_ip
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.otp_api_server_ip),opcodeResponse.getApiProxyBaseUrl());

            // opcode
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.opcode), ""+opcodeResponse.getOpCode());


            // Most values are stored as strings, with numbers and booleans turned into text such
            // as "5060" or "true". use_outboundproxy and show_my_account are stored as booleans
            // and otp_count as an int. Readers must use the matching getter, or SharedPreferences
            // throws ClassCastException.
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.switch_name),opcodeResponse.getSwitchName());

            // domain holds the API server base URL, while otp_api_server_ip above holds the proxy
            // base URL.
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.domain), opcodeResponse.getApiServerBaseUrl());

            // switch_ip
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.switch_ip), opcodeResponse.getSwitchIp());
            // switch port
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.switch_port),""+ opcodeResponse.getSwitchPort());
            //outbound_proxy_ip
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.outbound_proxy_ip), opcodeResponse.getOutBoundProxy());
            //outbound_proxy_port
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.outbound_proxy_port), ""+ opcodeResponse.getOutBoundProxyPort());
            //encryption_key
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.encryption_key), String.valueOf(opcodeResponse.getKey()));
            //initialisation_vector
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.initialisation_vector), String.valueOf(opcodeResponse.getInitializationVector()));
            //encryption_type
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.encryption_type), String.valueOf(opcodeResponse.getEncryptionType()));
            //min_length
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.min_length),""+ opcodeResponse.getMsisdnMinLength());
            //max_length
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.max_length), ""+opcodeResponse.getMsisdnMaxLength());
            //brand_name
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.brand_name), opcodeResponse.getBrandName());
            //brand_url
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.brand_url), opcodeResponse.getBrandUrl());
            //show_cdr
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_cdr), ""+opcodeResponse.isShowCDR());
            //show_tranfer_amount
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_transfer_amount), ""+opcodeResponse.isShowTransferAmount());
            //show_recharge
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_recharge),""+ opcodeResponse.isShowRecharge());

            //show_balance
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_balance),""+ opcodeResponse.isShowBalance());

            //use_outboundproxy
            otpPreferenceEditor.putBoolean(referenceObject.getResources().getString(R.string.use_outboundproxy), opcodeResponse.isUseOutboundProxy());
            //encryption
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.encryption),""+ opcodeResponse.isEncryption());

            // api server web domain
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.web_domain), opcodeResponse.getWebDomain());

            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_cms),""+ opcodeResponse.isCms());

            // otp length
            otpPreferenceEditor.putInt(referenceObject.getResources().getString(R.string.otp_count), opcodeResponse.getOtpLength());
            AndroidLogger.log(5,TAG,"Otp length in opcode"+opcodeResponse.getOtpLength());
            // show account
            if(DialerProperties.SHOW_PACKAGES) {
                // Written only when SHOW_PACKAGES is set; otherwise any value stored earlier stays
                // unchanged.
                otpPreferenceEditor.putBoolean(referenceObject.getResources().getString(R.string.show_my_account),opcodeResponse.isShowMyAccount());

                AndroidLogger.log(5, TAG, "show account" + opcodeResponse.isShowMyAccount());
            }
            //show call recording
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_call_recording),""+ opcodeResponse.isCallrecord());

            // show voicemail
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.show_voicemail),""+ opcodeResponse.isVoicemail());
            AndroidLogger.log(5, TAG, "voicel maill show" + opcodeResponse.isVoicemail());
            // register network timeout time
            otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.register_network_timeout), ""+opcodeResponse.getNetworkTimeout());

            AndroidLogger.log(1,TAG,"GetShowPackage in app from opcode is: "+opcodeResponse.isShowMyAccount());
            AndroidLogger.log(1,TAG,"Encryption in app from opcode is: "+opcodeResponse.isEncryption());

            // Only a non-empty web domain turns on password encryption globally and stores the
            // digest of "username:webdomain:password". For example, u, d and p hash the string
            // "u:d:p". This class never sets the flag back to false.
            if (opcodeResponse.getWebDomain() != null && !opcodeResponse.getWebDomain().isEmpty())
            {
                String webdomain;
                DialerProperties.ENABLE_PASSWORD_ENCRYPTION=true;
                AndroidLogger.log(5,TAG,"ENABLE_PASSWORD_ENCRYPTION"+DialerProperties.ENABLE_PASSWORD_ENCRYPTION);
                webdomain = opcodeResponse.getWebDomain();
                String encodedPassword = encodePassword(username+":"+webdomain+":"+password);
                // If encodePassword returned null, putString with null removes the key instead of
                // storing a value.
                otpPreferenceEditor.putString(referenceObject.getResources().getString(R.string.web_authentication_password), encodedPassword);
                otpPreferenceEditor.apply();
            }

            otpPreferenceEditor.apply();


            // The object is not kept, so any effect comes from its constructor.
            new ApplicationServerCommunicator(opcodeResponse.getApiProxyBaseUrl());
            AndroidLogger.log(5,TAG,"hostname ip in opcode response"+opcodeResponse.getApiProxyBaseUrl());

            String statusCode = opcodeResponse.getStatus();

            AndroidLogger.log(3,TAG," opcode request: "+statusCode);

            recievedOpcodeDetails = true;

            AndroidLogger.log(3,TAG,"Trying to  initializePJStack now!!");
            // apply updates the in-memory preferences at once, so the SIP stack started here
            // already sees the new values even if the disk write is still pending.
            InitializePjsipStack initializePjsipStack=new InitializePjsipStack(referenceObject,username,password,displayname);
            initializePjsipStack.initializePJStack();
        }
        catch (Exception e)
        {
            // Any failure lands here. Preferences already applied stay stored, but the flag reads
            // false and the loading view is hidden.
            AndroidLogger.error(1,TAG,"Exception while trying to update using OnOpcodeRequestSuccessResponse!!"+e);
            recievedOpcodeDetails = false;
            if(referenceObject != null)
            {
                AlertClass.alertMethod(referenceObject, referenceObject.getResources().getString(R.string.no_response_from_server), "", 0);
            }
            sendMessageToHideLoadingProgressView();
        }

        AndroidLogger.log(3,TAG,"OnOpcodeRequestSuccessResponse  ends!!");
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs only when the garbage collector reclaims this object, which may be late or not at
        // all.
        AndroidLogger.log(1,TAG,"finalize() called");
        super.finalize();
    }

    public void getOpcodeInfoMethod()
    {
        try {
            AndroidLogger.log(1,TAG,"getOpcodeInfoMethod starts for opcode "+opcodeNumber);

            // A null opcode sends no request and triggers no callback, so this class never hides
            // the loading view in that case.
            if(opcodeNumber != null) {
                new CommunicationManager(referenceObject,opcodeNumber,this).getOpcodeDetails("OpcodeApi");
            }

        } catch (Exception e) {
            // Exceptions here are only logged; no alert is shown and the loading view is not
            // hidden.
            AndroidLogger.error(1,TAG,"OpcodePresenter Class :: getOpcodeInfoMethod", e);
        }
    }

    @Override
    public void onOpcodeRequestNetworkError(String functionName, VolleyError error) {

        // The function name and error details are ignored; the user always sees the same
        // no-response message.
        if(referenceObject != null)
        {
            AlertClass.alertMethod(referenceObject, referenceObject.getResources().getString(R.string.no_response_from_server), "", 0);
        }
        sendMessageToHideLoadingProgressView();
    }
}
