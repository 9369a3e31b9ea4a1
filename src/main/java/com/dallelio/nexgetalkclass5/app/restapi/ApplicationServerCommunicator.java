/*
 * Sends subscriber requests to an application server (OTP login, balance, recharge, fund transfer,
 * voice mail, call packages, call forwarding, speed dial, value-added services, push tokens) and
 * reports each result to a listener the caller supplies. Each public request method copies its
 * arguments and listener into instance fields, then calls getAllRetrofitServices, or
 * getVasServices for per-service requests; these pick a Retrofit call by a name string and turn
 * the reply into success, failure or network-error listener calls. getAllServicesDetails is a
 * separate Volley path over a static shared queue that parses JSON by hand. Callbacks read the
 * shared fields again, so overlapping requests on one instance interfere.
 */
package com.dallelio.nexgetalkclass5.app.restapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.DialerProperties;
import com.dallelio.nexgetalkclass5.app.MainActivity;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AccountActivityListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ActivatePackageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.AddMoneyListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.ApplicationServerListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.BalanceApplicationListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallDetailRecordsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallForwardResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallPackageBalanceListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.CallPackageDetailsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DeleteTokenIdAppServer;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadImageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.DownloadUserVoiceMailDetailsListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.GetCredentialsRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.GetCurrentCalleeAppStatusListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.MyPlansListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.OpcodeRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.OutgoingCallListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.PaymentGatewayListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.RemoveVoiceMailMessageListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendOTPRequestListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SendTokenidToAppServer;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.SpeedDialResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VasServicesResponseListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoiceMailApplicationListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoiceMailStatusListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacelistener.VoucherRechargeListener;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AccountActivityResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.ActivatePackageResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddMoneyResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.AddressRuleDetail;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.BalanceSuccessResponseObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CallForwardResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CallPackageResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.CdrSuccessResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultFailureResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.DefaultSuccessResponseClass;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.GetCalleeCurrentAppStatusResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.GetCredentialsSuccessResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.GetDataFromApplication;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.OpcodeResponseRetrofit;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.OutgoingCallResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.PaymentGatewayParameter;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.PaymentGatewayResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RechargePinSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.RecordResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.SendOtpSuccessResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.SpeedDialResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TariffPlanDetails;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.TransferfundSuccessObject;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServiceSubscriptionResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VasServicesUpdationResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VoiceMailRecord;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VoicemailDeleteAndStatusResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.VoicemailResponse;
import com.dallelio.nexgetalkclass5.app.restapi.interfacemodel.WebPortalAccess;
import com.dallelio.nexgetalkclass5.app.vasservices.callbar.CallBarApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callblock.CallBlockApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.callforward.ForwardedTo;
import com.dallelio.nexgetalkclass5.app.vasservices.closedusergroup.ClosedUserGroupApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.directinwarddialing.DirectInwardDialingApiResponseListener;
import com.dallelio.nexgetalkclass5.app.vasservices.findmefollowme.FindMeFollowMeApiResponseListener;
import com.dallelio.nexgetalkclass5.app.voicemail.UserVoiceMailDetails;
import com.dallelio.nexgetalkclass5.app.voicemail.VoiceMailFileDetails;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utility.AndroidLogger;

public class ApplicationServerCommunicator {
    /**
     * Two of the serviceId values this class recognises. viewOrUpdateOrDeleteVasService compares
     * serviceId with them ignoring case to choose which listener field to fill, but getVasServices
     * switches on serviceId case-sensitively, so a request is only sent for these exact upper-case
     * spellings. "CB" selects the call block endpoints and CallBlockApiResponseListener; "CBR"
     * selects the call bar endpoints and CallBarApiResponseListener.
     */
    private static final String CABRSTRING = "CBR";
    private static final String CBSTRING = "CB";

    private static final String TAG = ApplicationServerCommunicator.class.getSimpleName();

    /**
     * Android context used after a request has been sent: failure callbacks read the network_error
     * string from it, the voice mail branches pass it to getContactDetails for every record, and
     * getAllServicesDetails builds the shared Volley queue from its application context. Most
     * request methods set it; getAccountDetails and getAllServicesDetails do not, so they rely on
     * an earlier call on the same instance having stored one.
     */
    private Context context;

    /**
     * Listener fields, one per API family. A request method stores the listener it is given, and
     * the matching callback reads this field only when the reply arrives. If a second request of
     * the same kind starts on this instance before the first reply, both replies are delivered to
     * the second listener.
     */
    private ApplicationServerListener applicationServerListener;
    private OpcodeRequestListener opcodeRequestListener;
    private GetCurrentCalleeAppStatusListener getCurrentCalleeAppStatusListener;
    private GetCredentialsRequestListener getCredentialsRequestListener;
    private SendOTPRequestListener sendOTPRequestListener;
    private BalanceApplicationListener balanceApplicationListener;
    private VoiceMailApplicationListener voiceMailApplicationListener;
    private DownloadUserVoiceMailDetailsListener downloadUserVoiceMailDetailsListener;
    private RemoveVoiceMailMessageListener removeVoiceMailMessageListener;
    private VoiceMailStatusListener voiceMailStatusListener;
    private ActivatePackageListener activatePackageListener;
    /**
     * Parameters of the most recently started request. Each request method overwrites only the
     * fields its own API needs and leaves the others as an earlier call left them.
     * getAllRetrofitServices and getVasServices read these fields while building the call, so the
     * values sent are the ones present when that method runs, not when the reply arrives.
     */
    private String opcode = "";
    /**
     * Sent together with subscriberId and opcode by nearly every subscriber request; the OTP,
     * opcode, callee-status, status and token-deletion requests do not include it.
     */
    private String password = "";
    private String rechargePin = "";
    private String toTransfer = "";
    private String transferAmount = "";
    private String landlineNumber = "";
    private String otp = "";
    private String appStatus = "";
    private String affiliateCode = "";
    private String mailId = "";
    /**
     * Static, so it is shared by all instances, and created by the first getAllServicesDetails call.
     */
    public static RequestQueue mQueue;
    private PaymentGatewayListener paymentGatewayListener;
    private String filePath = "";
    private VoucherRechargeListener voucherRechargeListener;
    /**
     * Host part stored by setHostNameIP and returned by getHostNameIP. No request method reads it:
     * each takes its own hostNameIP argument and passes it to getAllRetrofitServices or
     * getVasServices as the Retrofit base URL.
     */
    private String hostNameIP = "";
    private DownloadImageListener downloadImageListener;
    private CallPackageDetailsListener callPackageDetailsListener;
    private CallPackageBalanceListener callPackageBalanceListener;

    /**
     * Subscriber identity sent with most requests. Each request method that needs it copies its
     * argument here first, so a request always carries the subscriber given to the most recent
     * call on this instance.
     */
    private String subscriberId = "";

    private String countryCode = "";
    private String countryName = "";
    private AddMoneyListener addMoneyListener;
    private AccountActivityListener accountActivityListener;
    private SendTokenidToAppServer sendTokenidToAppServer;
    private DeleteTokenIdAppServer deleteTokenIdToAppServer;
    private VasServicesResponseListener vasServicesResponseListener;
    private MyPlansListener myPlansListener;
    private CallDetailRecordsListener callDetailRecordsListener;
    private CallForwardResponseListener callForwardResponseListener;
    private CallBlockApiResponseListener callBlockApiResponseListener;
    private CallBarApiResponseListener callBarApiResponseListener;
    private FindMeFollowMeApiResponseListener findMeFollowMeApiResponseListener;
    private ClosedUserGroupApiResponseListener closedUserGroupApiResponseListener;
    private DirectInwardDialingApiResponseListener directInwardDialingApiResponseListener;
    private SpeedDialResponseListener speedDialResponseListener;
    private OutgoingCallListener outgoingCallListener;
    /**
     * List position of the voice mail being removed. removeVoiceMailMessage stores it, and the
     * RemoveVoiceMailMessages success callback hands it back to the listener, so the caller can
     * tell which list entry the answer belongs to.
     */
    private int deleteVmPosition;
    /**
     * Numbers to remove, sent only by the delete actions of speed dial and of the call block, call
     * bar and FMFM services, next to the full list in speedDialNumbers or numbers.
     */
    private String[] deleteNumbers;

    /**
     * Operation selector for speed dial, call forwarding and the value-added services, compared
     * ignoring case with "view", "update", "delete" or "disable". The call forward callback reads
     * it again when the reply arrives, to choose between the enable and the disable listener
     * method.
     */
    private String action;

    private String tokenId = "";
    private String mobileNumber = "";
    private String patternId = "";
    private String packageType = "";
    private String packageId = "";
    /**
     * Forwarding target, sent as String.valueOf(forwardedTo): the enum constant's toString text,
     * or the text null when no value was given.
     */
    private Enum<ForwardedTo> forwardedTo;
    private String type;
    private String phoneNumber;
    private String calleeNumber = "";
    /**
     * Full speed dial list sent by update and delete; delete also sends deleteNumbers.
     */
    private String[] speedDialNumbers;
    /**
     * Number list for the call block, call bar and FMFM update and delete actions.
     */
    private String[] numbers;
    private String serviceId = "";
    private String subscribeOrUnsubscribe = "";
    /**
     * Package-private, unlike its neighbours. activatePackage overwrites it before each Activate
     * Package request, which sends it as the sequence number.
     */
    int seqNo = 0;

    private String vmFileName = "";
    /**
     * List position of the voice mail whose status is changing. The VoiceMailStatus success
     * callback reads it at reply time and passes it to the listener.
     */
    private int fileReadPostion;
    private String fileStatus = "";
    private String outputFile = "";

    /**
     * Keeps the host part of hostNameIP only when it is non-null and non-empty. A null or empty
     * argument leaves the field empty rather than reaching setHostNameIP, where split would throw
     * on null.
     */
    public ApplicationServerCommunicator(String hostNameIP) {
        if ((hostNameIP != null) && !(hostNameIP.equals(""))) {
            setHostNameIP(hostNameIP);
        }
    }

    /**
     * Leaves hostNameIP empty. Requests still work, because every request method receives its base
     * URL as an argument.
     */
    public ApplicationServerCommunicator() {
    }

    /**
     * switchIp is sent only by DownloadImageApi; switchName is sent by the balance, CDR, recharge,
     * transfer and image requests.
     */
    private String switchIp = "";
    private String switchName = "";

    /**
     * Set by getDownloadVoiceMailDetails to a path in the app's private files directory.
     */
    private String downloadAudioPath = "";

    /**
     * Downloads the file at the given url to location and plays it.
     *
     * @param url url of the file
     * @param location local path the file is written to
     */
    private void downloadFile(String url, String location) {
        byte[] buffer;
        DataOutputStream dos;
        try {
            AndroidLogger.log(1,"Voice MAil","start download");
            handleSSLHandshake();
            URL downloadUrl = new URL(url);
            DataInputStream dis = new DataInputStream(downloadUrl.openStream());
            dos = new DataOutputStream(new FileOutputStream(location));
            // Copies in chunks of up to 8192 bytes. Only the count returned by each read is
            // written, so a final partial chunk of 1000 bytes writes exactly 1000 bytes and no
            // leftover data from the previous chunk. The loop ends when read returns -1 at end of
            // stream.
            buffer = new byte[8192];
            int read;
            try {
                while ((read = dis.read(buffer)) != -1) {
                    dos.write(buffer, 0, read);
                }
                dos.flush();
            } finally {
                dis.close();
                dos.close();
            }
            // Plays the saved file on the music stream. The file is read back from location rather
            // than from the network, so the whole download must already be on disk at this point.
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            FileInputStream fileInputStream = new FileInputStream(location);
            try {
                // The player takes the descriptor during setDataSource, so the input stream can be
                // closed as soon as that call returns.
                mediaPlayer.setDataSource(fileInputStream.getFD());
            } finally {
                fileInputStream.close();
            }
            // Releases the player's native resources once playback ends. No other reference to the
            // player is kept, so after a normal finish this listener is the only place it is
            // released.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare is the blocking form; here it runs on the thread started by
            // getDownloadVoiceMailDetails, not on the UI thread, so a long prepare does not freeze
            // the screen.
            mediaPlayer.prepare();
            mediaPlayer.start();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SSLContext getSSLConfig(Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException
    {
        // Load CAs from an InputStream
        CertificateFactory cf = null;
        cf = CertificateFactory.getInstance("X.509");

        // From res/raw directory
        Certificate ca;
        try (InputStream caInput = context.getResources().openRawResource(R.raw.clientcert)) {
            ca = cf.generateCertificate(caInput);
        }

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Create an SSLContext that uses our TrustManager
        SSLContext context1 = SSLContext.getInstance("TLS");
        context1.init(null, tmf.getTrustManagers(), null);

        return context1;

    }

    @SuppressLint("TrulyRandom")
    public void handleSSLHandshake() {
    }

    /**
     * Builds and enqueues one Retrofit call chosen by apiName, fills its arguments from the fields
     * the calling request method just set, and converts the asynchronous reply into calls on the
     * stored listener. An apiName with no matching case falls to default, which sends nothing and
     * calls no listener. Many callbacks treat a reply without a parsable body by calling their own
     * onFailure with an IOException naming the HTTP code, so such an HTTP error is reported the
     * same way as a transport failure.
     */
    private void getAllRetrofitServices(String baseUrl, Context context, String apiName) {

        AndroidLogger.log(5, TAG, "Retrofit url" + baseUrl);
        AndroidLogger.log(5, TAG, "api   " + apiName);
        Call call = null;
        // A new service proxy is created from baseUrl on every call, so each request goes to the
        // host its caller passed, whatever the hostNameIP field holds.
        GetDataFromApplication getDataFromApplication = RetrofitInstance.getRetrofit(baseUrl).create(GetDataFromApplication.class);
        switch (apiName) {

            // OTP verification: sends landlineNumber, opcode and otp with the fixed operation
            // "getCredentials". On success the listener receives a fresh object holding status,
            // statusCode, message, subscriberId, password and balance copied from the reply, not
            // the parsed body itself.
            case "getCredentials":
                AndroidLogger.log(5, TAG, "Mobile number in request " + landlineNumber);
                call = getDataFromApplication.getCredentials("getCredentials", landlineNumber, opcode, otp);
                call.enqueue(new Callback<GetCredentialsSuccessResponse>() {
                    GetCredentialsSuccessResponse getCredentialsSuccessResponse = null;

                    @Override
                    public void onResponse(Call<GetCredentialsSuccessResponse> call, Response<GetCredentialsSuccessResponse> response) {
                        getCredentialsSuccessResponse = response.body();
                        // A reply without a parsable body becomes a failure carrying the HTTP
                        // reason text and code. An HTTP 404 with no JSON therefore reaches
                        // getCredentialsFailureResponse with status code "404", not the
                        // network-error method.
                        if (getCredentialsSuccessResponse == null) {
                            DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                            defaultFailureResponseClass.setMessage(response.message());
                            defaultFailureResponseClass.setStatusCode(String.valueOf(response.code()));
                            getCredentialsRequestListener.getCredentialsFailureResponse(defaultFailureResponseClass);
                            return;
                        }
                        String status = getCredentialsSuccessResponse.getStatus();
                        String statusCode = getCredentialsSuccessResponse.getStatusCode();
                        String message = getCredentialsSuccessResponse.getMessage();
                        AndroidLogger.log(5, TAG, "status get credentials" + status);
                        AndroidLogger.log(5, TAG, "status code get credentials" + statusCode);
                        AndroidLogger.log(5, TAG, "message get credentials" + message);
                        // The null check comes first, so a missing status counts as a failure
                        // instead of throwing.
                        if ((status != null) && status.equals("success")) {
                            AndroidLogger.log(5, TAG, "Subscriber id" + response.body().getSubscriberId());
                            AndroidLogger.log(5, TAG, "password" + getCredentialsSuccessResponse.getBalance());
                            GetCredentialsSuccessResponse getCredentialsSuccessResponse1 = new GetCredentialsSuccessResponse();
                            getCredentialsSuccessResponse1.setStatus(status);
                            getCredentialsSuccessResponse1.setStatusCode(statusCode);
                            getCredentialsSuccessResponse1.setMessage(message);
                            getCredentialsSuccessResponse1.setSubscriberId(getCredentialsSuccessResponse.getSubscriberId());
                            getCredentialsSuccessResponse1.setPassword(getCredentialsSuccessResponse.getPassword());
                            getCredentialsSuccessResponse1.setBalance(getCredentialsSuccessResponse.getBalance());
                            getCredentialsRequestListener.getCredentialsSuccessResponse(getCredentialsSuccessResponse1);
                        } else {
                            AndroidLogger.log(5, TAG, "failure response on getcredentials");
                            DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                            defaultFailureResponseClass.setMessage(message);
                            defaultFailureResponseClass.setStatusCode(statusCode);
                            getCredentialsRequestListener.getCredentialsFailureResponse(defaultFailureResponseClass);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCredentialsSuccessResponse> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception when getting GetCredential Response" + t);
                        // The throwable is wrapped in a VolleyError so the listener sees the same
                        // error type and the same "OtpRequestFailed" label that the Volley path in
                        // getAllServicesDetails uses for this listener.
                        getCredentialsRequestListener.getCredentialsNetworkError("OtpRequestFailed", new VolleyError(t));
                    }
                });
                break;

            // Requests an OTP for landlineNumber under opcode; the reply's msisdn is passed to the
            // success method.
            case "SendOTP":
                AndroidLogger.log(5, TAG, "otp number" + landlineNumber);
                call = getDataFromApplication.sendOtp("sendOTP", landlineNumber, opcode);
                call.enqueue(new Callback<SendOtpSuccessResponse>() {
                    SendOtpSuccessResponse defaultSuccessResponseClass = null;

                    @Override
                    public void onResponse(Call<SendOtpSuccessResponse> call, Response<SendOtpSuccessResponse> response) {

                        defaultSuccessResponseClass = response.body();
                        if (defaultSuccessResponseClass == null) {
                            // A reply without a body is routed to this callback's own onFailure,
                            // so an HTTP 500 without JSON reaches sendOTPRequestNetworkError with
                            // "HTTP 500" as the message of the wrapped VolleyError.
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String status = defaultSuccessResponseClass.getStatus();
                        // Joining with an empty string turns the status code into text whatever
                        // its declared type, so 200 becomes "200" for the String parameters of the
                        // listener methods.
                        String statusCode = "" + defaultSuccessResponseClass.getStatusCode();
                        String message = defaultSuccessResponseClass.getMessage();
                        String msisdn = defaultSuccessResponseClass.getMsisdn();
                        AndroidLogger.log(5, TAG, "status" + status);
                        AndroidLogger.log(5, TAG, "status code" + statusCode);
                        AndroidLogger.log(5, TAG, "message" + message);
                        AndroidLogger.log(5, TAG, "msisdn" + msisdn);
                        // Only the exact status "success" counts; everything else is reported as
                        // failure. A transport failure is reported as a network error.
                        if (status.equals("success")) {
                            sendOTPRequestListener.sendOTPSuccessResponse(status, statusCode, msisdn, message);
                        } else {
                            sendOTPRequestListener.sendOTPFailureResponse(statusCode, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<SendOtpSuccessResponse> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception when sending otp request" + t);
                        sendOTPRequestListener.sendOTPRequestNetworkError("OtpRequestFailed", new VolleyError(t));
                    }
                });
                break;

            // Lists the subscriber's assigned packages. The request sends the two package types
            // below, the fixed device type "ANDROID" and the fixed "assignedPackages" value,
            // together with the stored subscriberId, password and opcode.
            case "MyPlansApi":

                // Both package types are sent in one request, so the reply can mix records of
                // either kind.
                ArrayList<String> packageTypes = new ArrayList<>();
                packageTypes.add("SIPTOSIP");
                packageTypes.add("DESTINATION");


                call = getDataFromApplication.mypackage("getMyPackagesDetails", packageTypes, "ANDROID", subscriberId, password, opcode, "assignedPackages");
                call.enqueue(new Callback<CallPackageResponse>() {

                    private CallPackageResponse callPackageResponse;

                    @Override
                    public void onResponse(Call<CallPackageResponse> call, Response<CallPackageResponse> response) {
                        callPackageResponse = response.body();
                        if (callPackageResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        AndroidLogger.log(5, TAG, "response" + response.body());
                        ArrayList<RecordResponse> recordResponseList = new ArrayList<>();
                        AndroidLogger.log(5, TAG, "entered my package response" + callPackageResponse.getStatus());
                        // Only status code 200 counts as success; any other code sends the
                        // server's message and code to getMyPlansFailureResponse.
                        if (callPackageResponse.getStatusCode() == 200) {
                            AndroidLogger.log(5, TAG, "" + callPackageResponse.getRecords());
                            List<RecordResponse> recordResponse = callPackageResponse.getRecords();
                            // With a null records list neither listener method is called. An empty
                            // list still calls getMyPlansSuccessResponse, with an empty list.
                            if (recordResponse != null) {
                                // Each record is reduced to remaining days, remaining free minutes
                                // and package id in a new RecordResponse; other record fields are
                                // not passed on. Three server records give a list of three copies
                                // in the same order.
                                for (int i = 0; i < recordResponse.size(); i++) {
                                    RecordResponse myPackageRecords = recordResponse.get(i);
                                    RecordResponse recordResponse1 = new RecordResponse();
                                    recordResponse1.setRemainingDays(myPackageRecords.getRemainingDays());
                                    recordResponse1.setRemainingFreeMins(myPackageRecords.getRemainingFreeMins());
                                    recordResponse1.setPackageId(myPackageRecords.getPackageId());
                                    recordResponseList.add(recordResponse1);
                                    AndroidLogger.log(5, TAG, "" + recordResponse1.getRemainingFreeMins());
                                    AndroidLogger.log(5, TAG, "size of record response is" + recordResponseList.size());
                                }
                                myPlansListener.getMyPlansSuccessResponse(recordResponseList);
                            }
                        } else {
                            myPlansListener.getMyPlansFailureResponse(callPackageResponse.getMessage(), callPackageResponse.getStatusCode());

                        }
                    }

                    @Override
                    public void onFailure(Call<CallPackageResponse> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception while getting response for My Plans" + t.getCause());
                        // A transport failure, or a missing body routed here, reports the
                        // network_error string read from context with code 0, so context must
                        // already be set on this instance.
                        myPlansListener.getMyPlansFailureException(context.getString(R.string.network_error), 0);
                    }
                });
                break;

            // Account activity request using the fixed operation "mypaymentWithPassword" and the
            // stored credentials.
            case "Account Activity":
                // The two time arguments are fixed literals, already URL-escaped, not values from
                // the caller, so every request asks the server for the same period.
                call = getDataFromApplication.getAccountDetails("mypaymentWithPassword", "2012-11-26%2010:42:27", "2012-11-26%2020:42:27", "ANDROID", subscriberId, password, opcode);
                call.enqueue(new Callback<AccountActivityResponse>() {
                    private AccountActivityResponse accountActivityResponse;

                    @Override
                    public void onResponse(Call<AccountActivityResponse> call, Response<AccountActivityResponse> response) {
                        accountActivityResponse = response.body();
                        if (accountActivityResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        Log.d(TAG, "onResponse: Account Activity  Response" + response.body());
                        // Status code 200 passes the whole body to the listener; any other code
                        // passes only status and message.
                        if (accountActivityResponse.getStatusCode() == 200) {
                            accountActivityListener.getAccountActivitySuccessResponse(response.body());
                            Log.d(TAG, "onResponse: Account Activity Success Response" + response.body());
                        } else {
                            accountActivityListener.getAccountActivityFailureResponse(accountActivityResponse.getStatus(), accountActivityResponse.getMessage());
                            Log.d(TAG, "onResponse: Account Activity failure Response" + response.body().getRecords()+ response.body().getMessage());


                        }
                    }

                    @Override
                    public void onFailure(Call<AccountActivityResponse> call, Throwable t) {
                        // getAccountDetails does not set context, so this message relies on
                        // context left by an earlier request on the same instance.
                        accountActivityListener.getAccountActivityNetworkFailureResponse("failure", context.getString(R.string.network_error));
                        AndroidLogger.log(5,TAG,"Exception while getting account details "+t);
                    }
                });
                break;

            // Voucher redemption using rechargePin with fixed device type "ANDROID".
            case "Redeem Voucher":
                call = getDataFromApplication.redeemVoucher("ANDROID", subscriberId, password, opcode, rechargePin);
                call.enqueue(new Callback<DefaultSuccessResponseClass>() {

                    @Override
                    public void onResponse(Call<DefaultSuccessResponseClass> call, Response<DefaultSuccessResponseClass> response) {
                        DefaultSuccessResponseClass defaultSuccessResponseClass = response.body();
                        // A reply without a body produces no listener call at all; only transport
                        // failures reach onRechargeNetworkFailure.
                        if (defaultSuccessResponseClass != null) {
                            // The status code is text here and is compared with "200" ignoring
                            // case. Both listener methods receive the code exactly as the server
                            // sent it, along with its message.
                            if (defaultSuccessResponseClass.getStatusCode().equalsIgnoreCase("200")) {
                                voucherRechargeListener.onRechargeSuccessResponse(defaultSuccessResponseClass.getStatusCode(),
                                        defaultSuccessResponseClass.getMessage());
                            } else {
                                voucherRechargeListener.onRechargeFailureResponse(defaultSuccessResponseClass.getStatusCode(), defaultSuccessResponseClass.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DefaultSuccessResponseClass> call, Throwable t) {
                        t.printStackTrace();
                        AndroidLogger.log(5, TAG, "REDEEM VOUCHER failed due to" + t.getCause());
                        // Both transport errors and conversion errors end here.
                        voucherRechargeListener.onRechargeNetworkFailure();
                    }
                });
                break;

            // Fetches add-money records and currency details with fixed device type "ANDROID".
            case "Add Money":
                call = getDataFromApplication.addMoney("ANDROID", subscriberId, password, opcode);
                call.enqueue(new Callback<AddMoneyResponse>() {
                    private AddMoneyResponse addMoneyResponse;

                    @Override
                    public void onResponse(Call<AddMoneyResponse> call, Response<AddMoneyResponse> response) {
                        addMoneyResponse = response.body();
                        // The reply is only delivered when a listener was given and a body was
                        // parsed. In every other case, including an HTTP error without a body,
                        // only the log line below runs.
                        if (addMoneyListener != null) {
                            if ((addMoneyResponse != null)) {
                                // Code 200 hands over the records and currency details; any other
                                // code calls addMoneyFailureResponse(true), without the server's
                                // message.
                                if (addMoneyResponse.getStatusCode() == 200) {
                                    addMoneyListener.addMoneySuccessfullResponse(addMoneyResponse.getRecords(), addMoneyResponse.getCurrencyDetails());
                                } else {
                                    addMoneyListener.addMoneyFailureResponse(true);
                                }
                                return;
                            }
                        }
                        AndroidLogger.log(5, TAG, "add money listener null");
                    }

                    @Override
                    public void onFailure(Call<AddMoneyResponse> call, Throwable t) {
                        // Unlike onResponse, this path calls the listener without a null check, so
                        // addMoney needs a non-null listener; context supplies the network_error
                        // text.
                        addMoneyListener.addMoneyNetworkFailureResponse(context.getString(R.string.network_error), 0);
                        AndroidLogger.log(5, TAG, "Exception in AddMoneyResponse" + t);
                    }
                });
                break;

            // Balance request for subscriberId on switchName. The reply's status decides the
            // callback; the Volley BalanceApi case handles the same API with its own rules.
            case "BalanceApi":
                call = getDataFromApplication.getBalance(subscriberId, password, switchName, opcode);
                call.enqueue(new Callback<BalanceSuccessResponseObject>() {
                    private BalanceSuccessResponseObject balanceSuccessResponseObject = null;

                    @Override
                    public void onResponse(Call<BalanceSuccessResponseObject> call, Response<BalanceSuccessResponseObject> response) {
                        AndroidLogger.log(1,"Balance","Response ::"+response);
                        balanceSuccessResponseObject = response.body();
                        if (balanceSuccessResponseObject != null) {
                            String status = balanceSuccessResponseObject.getStatus();

                            // Exact "success" copies eight fields into a fresh object for
                            // getBalanceDetailsListener; exact "failure" builds a failure with
                            // message, status and code. Any other status, or a missing body,
                            // produces no callback.
                            if (status.equals("success")) {
                                BalanceSuccessResponseObject balanceSuccessResponseObject1 = new BalanceSuccessResponseObject();
                                balanceSuccessResponseObject1.setStatus(balanceSuccessResponseObject.getStatus());
                                balanceSuccessResponseObject1.setStatusCode(balanceSuccessResponseObject.getStatusCode());
                                balanceSuccessResponseObject1.setCurrencyType(balanceSuccessResponseObject.getCurrencyType());
                                balanceSuccessResponseObject1.setBalance(balanceSuccessResponseObject.getBalance());
                                balanceSuccessResponseObject1.setBalanceStringForDialer(balanceSuccessResponseObject.getBalanceStringForDialer());
                                balanceSuccessResponseObject1.setAccountType(balanceSuccessResponseObject.getAccountType());
                                balanceSuccessResponseObject1.setCreditLimit(balanceSuccessResponseObject.getCreditLimit());
                                balanceSuccessResponseObject1.setIsLowerBalance(balanceSuccessResponseObject.getIsLowerBalance());
                                balanceApplicationListener.getBalanceDetailsListener(balanceSuccessResponseObject1);
                            } else if (status.equals("failure")) {
                                DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                                defaultFailureResponseClass.setMessage(balanceSuccessResponseObject.getMessage());
                                defaultFailureResponseClass.setStatus(balanceSuccessResponseObject.getStatus());
                                defaultFailureResponseClass.setStatusCode(balanceSuccessResponseObject.getStatusCode());
                                balanceApplicationListener.getBalanceFailureDetailsListener(defaultFailureResponseClass);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BalanceSuccessResponseObject> call, Throwable t) {
                        // A transport failure is only logged; no balance listener method runs on
                        // this path. The Volley BalanceApi error path, by contrast, calls
                        // getBalanceServerError.
                        AndroidLogger.log(5, TAG, "Exception in balance request" + t);
                    }
                });
                break;

            // Recharge with a PIN. subscriberId fills two argument positions of the service call,
            // and the reply goes to applicationServerListener.
            case "RechargePinApi":

                call = getDataFromApplication.getRechargePin(subscriberId, rechargePin, password, subscriberId, switchName, opcode);
                call.enqueue(new Callback<RechargePinSuccessObject>() {
                    RechargePinSuccessObject rechargePinSuccess = null;

                    @Override
                    public void onResponse(Call<RechargePinSuccessObject> call, Response<RechargePinSuccessObject> response) {

                        rechargePinSuccess = response.body();
                        if (rechargePinSuccess == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String status = rechargePinSuccess.getStatus();
                        // "success" and "failure" are matched exactly. A null or other status
                        // produces no callback; a missing body or a transport failure goes to
                        // errorListener.
                        if ((status != null) && status.equals("success")) {
                            String message = rechargePinSuccess.getMessage();
                            // The listener receives a fresh object with status, message and the
                            // previous, added and new balance copied from the reply.
                            RechargePinSuccessObject rechargePinSuccessObject = new RechargePinSuccessObject();
                            rechargePinSuccessObject.setStatus(status);
                            rechargePinSuccessObject.setMessage(message);
                            rechargePinSuccessObject.setPreviousBalance(rechargePinSuccess.getPreviousBalance());
                            rechargePinSuccessObject.setAddedAmount(rechargePinSuccess.getAddedAmount());
                            rechargePinSuccessObject.setNewBalance(rechargePinSuccess.getNewBalance());
                            applicationServerListener.getRechargePinSuccessResponse(rechargePinSuccessObject);
                            AndroidLogger.log(5, TAG, " recharge pin status" + rechargePinSuccess.getStatus());
                            AndroidLogger.log(5, TAG, " recharge pin message" + rechargePinSuccess.getMessage());
                            AndroidLogger.log(5, TAG, " recharge pin prevoius balance" + rechargePinSuccess.getPreviousBalance());
                            AndroidLogger.log(5, TAG, " recharge pin added amount" + rechargePinSuccess.getAddedAmount());
                            AndroidLogger.log(5, TAG, " recharge pin new balance" + rechargePinSuccess.getNewBalance());
                        } else if ((status != null) && status.equals("failure")) {
                            // The failure object copies status, message and status code from the
                            // reply.
                            DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                            defaultFailureResponseClass.setStatus(rechargePinSuccess.getStatus());
                            AndroidLogger.log(5, TAG, " recharge pin status" + rechargePinSuccess.getStatus());
                            AndroidLogger.log(5, TAG, " recharge pin message" + rechargePinSuccess.getMessage());
                            defaultFailureResponseClass.setMessage(rechargePinSuccess.getMessage());
                            defaultFailureResponseClass.setStatusCode(rechargePinSuccess.getStatusCode());
                            applicationServerListener.getRechargePinFailureResponse(defaultFailureResponseClass);

                        }
                    }


                    @Override
                    public void onFailure(Call<RechargePinSuccessObject> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception in recharge pin request" + t);
                        applicationServerListener.errorListener("RechargePinApi", new VolleyError(t));
                    }
                });
                break;

            // Transfers transferAmount to toTransfer from the stored subscriber account on
            // switchName; the reply goes to applicationServerListener, the field getRechargePin
            // also sets.
            case "TransferFundApi":
                call = getDataFromApplication.getTransferFund(subscriberId, password, toTransfer, transferAmount, switchName, opcode);
                call.enqueue(new Callback<TransferfundSuccessObject>() {
                    private TransferfundSuccessObject transferfundSuccess = null;

                    @Override
                    public void onResponse(Call<TransferfundSuccessObject> call, Response<TransferfundSuccessObject> response) {
                        transferfundSuccess = response.body();
                        if (transferfundSuccess == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }

                        String status = transferfundSuccess.getStatus();
                        // The null check keeps a missing status from throwing; such a reply goes
                        // to the failure branch.
                        if ((status != null) && status.equals("success")) {

                            String amount = transferfundSuccess.getAmount();
                            String updated_balance = transferfundSuccess.getUpdated_balance();
                            String transferredFrom = transferfundSuccess.getTransferredFrom();
                            String transferredTo = transferfundSuccess.getTransferredTo();
                            String initialBalance = transferfundSuccess.getInitialBalance();
                            TransferfundSuccessObject transferfundSuccessObject = new TransferfundSuccessObject(amount, updated_balance, transferredFrom, transferredTo, initialBalance);
                            transferfundSuccessObject.setStatus(status);
                            transferfundSuccessObject.setMessage(transferfundSuccess.getMessage());
                            transferfundSuccessObject.setStatusCode(transferfundSuccess.getStatusCode());
                            applicationServerListener.getTranserFundSuccessResponse(transferfundSuccess);
                            AndroidLogger.log(3, TAG, "REsults : " + status);
                        } else {
                            DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                            defaultFailureResponseClass.setMessage(transferfundSuccess.getMessage());
                            defaultFailureResponseClass.setStatus(status);
                            defaultFailureResponseClass.setStatusCode(transferfundSuccess.getStatusCode());
                            applicationServerListener.getTranserFundFailureResponse(defaultFailureResponseClass);
                            AndroidLogger.log(3, TAG, "REsults in else state : " + status);
                        }
                    }

                    @Override
                    public void onFailure(Call<TransferfundSuccessObject> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception while getting response for transfer fund" + t);
                        // Transport failures and replies without a body both arrive here and are
                        // reported through errorListener labelled "TransferFundApi".
                        applicationServerListener.errorListener("TransferFundApi", new VolleyError(t));
                    }
                });
                break;

            // Lists the subscriber's voice mails and turns each record into a VoiceMailFileDetails
            // with a display date and time, then reports them with the inbox space figures in one
            // UserVoiceMailDetails.
            case "VoiceMailApi":
                call = getDataFromApplication.getVoiceMailDetails("getMyVoiceMails", subscriberId, password, opcode);
                call.enqueue(new Callback<VoicemailResponse>() {
                    VoicemailResponse voiceMailFileDetails = null;

                    @Override
                    public void onResponse(Call<VoicemailResponse> call, Response<VoicemailResponse> response) {
                        voiceMailFileDetails = response.body();
                        // onFailure only logs, so for a reply without a body the listener is never
                        // called.
                        if (voiceMailFileDetails == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String status = voiceMailFileDetails.getStatus();

                        ArrayList<VoiceMailFileDetails> userVoiceMailFileList = new ArrayList<>();

                        if (status == null) {
                            AndroidLogger.log(3, "VoiceMailApi status", "totalRecords not null " + status);
                        }

                        // Comparing from the literal side keeps a null status out of equals; a
                        // null status takes the failure branch.
                        if ("success".equals(status)) {

                            AndroidLogger.log(3, "VoiceMailApi status", "Request Success!! " + status);
                            List<VoiceMailRecord> entryList = voiceMailFileDetails.getRecords();
                            AndroidLogger.log(3, TAG, "VoiceMail Api getDetails success!!");
                            String availableVmSpace = voiceMailFileDetails.getAvailableVMInboxSpace();
                            String usedVmSpace = voiceMailFileDetails.getUsedVMInboxSpace();
                            String totalVmSpace = voiceMailFileDetails.getTotalVMInboxSpace();
                            // Joining with an empty string turns the record total into text, so a
                            // total of 3 becomes "3" for the UserVoiceMailDetails constructor.
                            String totalRecords = voiceMailFileDetails.getTotalRecords()+"";
                            String recordedDateVal = null;
                            String recordedTimeVal = null;

                            for (int i = 0; i < entryList.size(); i++) {
                                AndroidLogger.log(5, TAG, "VoiceMailApi check length from response ::" + entryList.size() + "  ::" + totalRecords.toString());
                                VoiceMailRecord voiceMailRecordDetails = entryList.get(i);
                                VoiceMailFileDetails voice_MailFileDetails = new VoiceMailFileDetails();
                                voice_MailFileDetails.setFileName(voiceMailRecordDetails.getVMFileName());
                                voice_MailFileDetails.setFileSize(voiceMailRecordDetails.getFileSize());
                                voice_MailFileDetails.setCallerNumber(voiceMailRecordDetails.getCaller());
                                // This raw server date is replaced at the end of the loop body by
                                // the formatted date built below.
                                voice_MailFileDetails.setFileRecordedDate(voiceMailRecordDetails.getRecordedDate());
                                voice_MailFileDetails.setFileReadStatus(voiceMailRecordDetails.getStatus());

                                // recordedDate must match this pattern: date, 24-hour time with
                                // seconds, a fractional-second part and a literal Z. Since the Z
                                // is literal and no zone is given, parsing uses the device's
                                // default time zone and locale.
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS'Z'");
                                Calendar myCalendar = Calendar.getInstance();
                                // If parsing fails the calendar still holds the moment
                                // Calendar.getInstance created it, so that record shows the
                                // current date and time instead of the recording time.
                                try {
                                    myCalendar.setTime(dateFormatter.parse(voiceMailRecordDetails.getRecordedDate()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (myCalendar != null) {

                                    AndroidLogger.log(5, TAG, myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
                                    AndroidLogger.log(5, TAG, "myCalendar.AM_PM: " + myCalendar.getDisplayName(Calendar.AM_PM, Calendar.LONG, Locale.getDefault()));
                                    AndroidLogger.log(5, TAG, "myCalendar.MONTH: " + getStringRepresentation(myCalendar, Calendar.MONTH));
                                    AndroidLogger.log(5, TAG, "myCalendar.getTimeInMillis: " + myCalendar.getTimeInMillis());
                                    AndroidLogger.log(5, TAG, "myCalendar.YEAR: " + myCalendar.get(Calendar.YEAR));
                                    AndroidLogger.log(5, TAG, "myCalendar.DAY_OF_MONTH: " + myCalendar.get(Calendar.DAY_OF_MONTH));
                                    AndroidLogger.log(5, TAG, "myCalendar.HOUR: " + myCalendar.get(Calendar.HOUR_OF_DAY));
                                    AndroidLogger.log(5, TAG, "myCalendar.MINUTE: " + myCalendar.get(Calendar.MINUTE));
                                    AndroidLogger.log(5, TAG, "myCalendar.getTime(): " + myCalendar.getTime().toString());
                                    // Display date in the form month name, space, day, comma,
                                    // space, year. The month name comes from
                                    // getStringRepresentation in the device locale, and the day is
                                    // not zero-padded, so day 7 appears as 7, not 07.
                                    recordedDateVal = getStringRepresentation(myCalendar, Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH) + ", " + myCalendar.get(Calendar.YEAR);
                                    AndroidLogger.log(5, TAG, "recordedDate: " + recordedDateVal);
                                    // Display time from the 24-hour hour, an unpadded minute and
                                    // the AM/PM name. 14 hours 5 minutes gives "14:5 PM" in an
                                    // English locale; the hour stays in 24-hour form.
                                    recordedTimeVal = myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE) + " " + getStringRepresentation(myCalendar, Calendar.AM_PM);
                                    AndroidLogger.log(5, TAG, "recordedTime: " + recordedTimeVal);
                                }
                                // Each record has its own try, so if getContactDetails or the add
                                // fails for one record, only that record is missing from the list
                                // and the loop continues with the next.
                                try {
                                    voice_MailFileDetails.setFileRecordedDate(recordedDateVal);
                                    voice_MailFileDetails.setFileRecordedTime(recordedTimeVal);
                                    voice_MailFileDetails.getContactDetails(context);
                                    userVoiceMailFileList.add(voice_MailFileDetails);
                                } catch (Exception e) {
                                    AndroidLogger.error(1, TAG, "Exception while adding userVoiceMailDetails in VoiceMail ArrayList!!", e);
                                    e.printStackTrace();
                                }

                            }
                            AndroidLogger.log(3, TAG, "VoiceMail records available for user:" + userVoiceMailFileList.size());
                            // Adding UserVoice through parameterized constructor
                            UserVoiceMailDetails userVoiceMailDetails =
                                    new UserVoiceMailDetails(availableVmSpace,
                                            totalRecords, usedVmSpace, totalVmSpace, status,
                                            null, userVoiceMailFileList);

                            // With no listener stored, the built result is dropped without notice;
                            // getVoiceMailDetailsFromApplication is the method that stores this
                            // listener.
                            if (downloadUserVoiceMailDetailsListener != null) {
                                downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsSuccessResponse(userVoiceMailDetails);
                            }
                        } else {

                            AndroidLogger.log(3, TAG, "VoiceMail Api getDetails Failed!! \n" + null);
                            // The failure report passes the status as received, possibly null, and
                            // always a null message.
                            if (downloadUserVoiceMailDetailsListener != null) {
                                downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsFailureResponse(status, null);
                            } else {
                                AndroidLogger.log(1, TAG, "voiceMailApplicationListener null ");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VoicemailResponse> call, Throwable t) {
                        // Transport failures and replies without a body end here and are only
                        // logged.
                        AndroidLogger.log(1, TAG, "Exception while getting voicemail request " + t);
                    }
                });

                break;

            // Queries the current app status of mobileNumber for the subscriber under opcode.
            case "getCalleeCurrentAppStatus":
                call = getDataFromApplication.getCalleeCurrentAppStatus(opcode, subscriberId,mobileNumber);
                call.enqueue(new Callback<GetCalleeCurrentAppStatusResponse>() {

                    GetCalleeCurrentAppStatusResponse getCalleeCurrentAppStatusResponse = null;

                    @Override
                    public void onResponse(Call<GetCalleeCurrentAppStatusResponse> call, Response<GetCalleeCurrentAppStatusResponse> response) {
                        getCalleeCurrentAppStatusResponse = response.body();
                        if (getCalleeCurrentAppStatusResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        String status = getCalleeCurrentAppStatusResponse.getStatus();
                        String statusCode = getCalleeCurrentAppStatusResponse.getStatusCode();

                        // Status is compared ignoring case: "failure" and "success" reach their
                        // listener methods, and any other status produces no callback. Transport
                        // failures and replies without a body are only logged.
                        if (status.equalsIgnoreCase("failure")) {
                            getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusFailureResponse(status, statusCode);
                        } else if (status.equalsIgnoreCase("success")) {
                            // appStatus is read as a public field of the reply and passed on as
                            // the callee's status.
                            getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusSuccessResponse(status, statusCode, getCalleeCurrentAppStatusResponse.appStatus);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCalleeCurrentAppStatusResponse> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception when getting response from getCalleeCurrentAppStatus" + t);
                    }
                });
                break;
            // Downloads the file at filePath for this subscriber and hands the raw body to the
            // listener.
            case "DownloadImageApi":
                call = getDataFromApplication.downloadImage(subscriberId, password, opcode, switchIp, switchName, filePath);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit leaves body() null for a non-2xx reply, so readFile can receive
                        // null. onFailure is empty, so a transport failure produces no callback.
                        downloadImageListener.readFile(response.body());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
                break;

            // Changes the read status of vmFileName to fileStatus. Code 200 calls the success
            // method; other codes call the failure method with code and message; a missing body or
            // a transport failure produces no callback.
            case "VoiceMailStatus":

                call = getDataFromApplication.setVoicemailStatus("changeMyVoiceMailStatus", subscriberId, password, opcode, vmFileName, fileStatus);
                call.enqueue(new Callback<VoicemailDeleteAndStatusResponse>() {
                    @Override
                    public void onResponse(Call<VoicemailDeleteAndStatusResponse> call, Response<VoicemailDeleteAndStatusResponse> response) {
                        VoicemailDeleteAndStatusResponse voicemailDeleteAndStatusResponse = response.body();
                        if (voicemailDeleteAndStatusResponse != null) {
                            String voiceMailStatus = voicemailDeleteAndStatusResponse.getStatus();
                            int statusCode = voicemailDeleteAndStatusResponse.getStatusCode();
                            String message = voicemailDeleteAndStatusResponse.getMessage();
                            if (voicemailDeleteAndStatusResponse.getStatusCode() == 200) {
                                // fileReadPostion is read from the field at reply time, so it
                                // reflects the latest setVoiceMailStatus call on this instance,
                                // which may not be the one that started this request.
                                voiceMailStatusListener.voiceMailStatusSuccessResponse(voiceMailStatus, statusCode, message, fileReadPostion);
                            } else {
                                voiceMailStatusListener.voiceMailStatusFailureResponse(statusCode, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VoicemailDeleteAndStatusResponse> call, Throwable t) {

                    }
                });

                break;

            // Deletes vmFileName. On code 200 the listener receives status, code, message, the
            // three inbox space figures from the reply and deleteVmPosition; other codes go to the
            // failure method; a missing body or transport failure produces no callback.
            case "RemoveVoiceMailMessages":
                call = getDataFromApplication.deleteVoicemail("removeMyVoiceMail", subscriberId, password, opcode, vmFileName);
                call.enqueue(new Callback<VoicemailDeleteAndStatusResponse>() {
                    @Override
                    public void onResponse(Call<VoicemailDeleteAndStatusResponse> call, Response<VoicemailDeleteAndStatusResponse> response) {
                        VoicemailDeleteAndStatusResponse voicemailDeleteAndStatusResponse = response.body();
                        if (voicemailDeleteAndStatusResponse != null) {
                            String status = voicemailDeleteAndStatusResponse.getStatus();
                            int statusCode = voicemailDeleteAndStatusResponse.getStatusCode();
                            String message = voicemailDeleteAndStatusResponse.getMessage();
                            String availableSpace = voicemailDeleteAndStatusResponse.getAvailableVMInboxSpace();
                            String usedSpace = voicemailDeleteAndStatusResponse.getUsedVMInboxSpace();
                            String totalSpace = voicemailDeleteAndStatusResponse.getTotalVMInboxSpace();
                            // deleteVmPosition is read from the field at reply time, like
                            // fileReadPostion in the status case.
                            if (voicemailDeleteAndStatusResponse.getStatusCode() == 200) {
                                removeVoiceMailMessageListener.removeVoiceMailMessageSuccessResponse(status, statusCode,
                                        availableSpace, usedSpace, totalSpace, message, deleteVmPosition);
                            } else {
                                removeVoiceMailMessageListener.removeVoiceMailMessageFailureResponse(statusCode, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VoicemailDeleteAndStatusResponse> call, Throwable t) {

                    }
                });
                break;


            // Package and tariff details for countryName and countryCode, covering both package
            // types. A reply without a body is sent to onFailure and reported through
            // getCallPackageDetailsFailureException.
            case "CallPackage":
                ArrayList<String> types = new ArrayList<>();
                types.add("SIPTOSIP");
                types.add("DESTINATION");
                AndroidLogger.log(5,TAG,baseUrl);
                AndroidLogger.log(5,TAG,"Subscriber id in app server"+subscriberId);
                AndroidLogger.log(5,TAG,"Country code"+countryCode);
                AndroidLogger.log(5,TAG,"Country name"+countryName);

                // Country name and code are sent along with two fixed true flags, the fixed device
                // type and the stored credentials.
                call = getDataFromApplication.callPackageDetails("getMyPackagesDetails", types,countryName, true, countryCode, "ANDROID", subscriberId, password, opcode, true);
                call.enqueue(new Callback<CallPackageResponse>() {
                    @Override
                    public void onResponse(Call<CallPackageResponse> call, Response<CallPackageResponse> response) {
                        CallPackageResponse callPackageResponse = response.body();
                        if (callPackageResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        AndroidLogger.log(5, TAG, "entered response");
                        AndroidLogger.log(5, TAG, "entered response");
                        AndroidLogger.log(5,TAG,"call package response status code"+callPackageResponse.getStatusCode());
                        if (callPackageResponse.getStatusCode()==200) {
                            List<RecordResponse> recordResponse;
                            TariffPlanDetails tariffPlanDetails;
                            AndroidLogger.log(5, TAG, "response" + callPackageResponse);
                            recordResponse = callPackageResponse.getRecords();
                            if (recordResponse.size()==0){
                                AndroidLogger.log(5,TAG,"record response size"+recordResponse.size());
                                AndroidLogger.log(5,TAG,"record response size is null");
                            }
                            tariffPlanDetails = callPackageResponse.getTariffPlanDetails();
                            // With at least one record, a header row (rate "Rate/min", category
                            // "Destination") is prepared for the tariff's address rule list, and
                            // the first record's charge details are reported with all records and
                            // the tariff plan.
                            if (recordResponse.size() != 0) {
                                List<AddressRuleDetail> addressRuleDetailList = tariffPlanDetails.getAddressRuleDetails();
                                AddressRuleDetail addressRuleDetail = new AddressRuleDetail();
                                addressRuleDetail.setRate("Rate/min");
                                addressRuleDetail.setCategory("Destination");
                                // The header goes in at index 0 only when the list is non-empty,
                                // so a list of 3 rules becomes 4 with the header first, while a
                                // null or empty list gets no header.
                                if ((addressRuleDetailList != null) && (addressRuleDetailList.size() != 0)) {
                                    addressRuleDetailList.add(0, addressRuleDetail);
                                }
                                if (tariffPlanDetails.getAddressRuleDetails() != null) {
                                    tariffPlanDetails.setAddressRuleDetails(addressRuleDetailList);
                                }
                                callPackageDetailsListener.getCallPackageDetailsSuccessResponse(recordResponse.get(0).getChargeDetails(), recordResponse, tariffPlanDetails);
                            } else {
                                // With no records, only the tariff plan details are reported.
                                callPackageDetailsListener.getCallPackageDetailsTariffPlanDetails(tariffPlanDetails);
                            }
                        } else {
                            // Any status code other than 200 reports the message and status text.
                            callPackageDetailsListener.getCallPackageDetailsFailureResponse(callPackageResponse.getMessage(), callPackageResponse.getStatus());
                        }

                    }

                    @Override
                    public void onFailure(Call<CallPackageResponse> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception while getting response for CallPackageDetails" + t);
                        // Receives both transport throwables and the IOException built for a
                        // missing body.
                        callPackageDetailsListener.getCallPackageDetailsFailureException(t);
                    }
                });
                break;

            // Balance request for the call package screen, using the same service method as
            // BalanceApi but reporting to callPackageBalanceListener.
            case "CallPackageBalance":
                call = getDataFromApplication.getBalance(subscriberId, password, switchName, opcode);
                call.enqueue(new Callback<BalanceSuccessResponseObject>() {
                    private BalanceSuccessResponseObject balanceSuccessResponseObject;

                    @Override
                    public void onResponse(Call<BalanceSuccessResponseObject> call, Response<BalanceSuccessResponseObject> response) {
                        balanceSuccessResponseObject = response.body();
                        if (balanceSuccessResponseObject != null) {
                            // The status code is text and must equal "200" exactly for success;
                            // any other value reports status and that code. A missing body
                            // produces no callback.
                            if (!balanceSuccessResponseObject.getStatusCode().equals("200")) {
                                callPackageBalanceListener.getBalanceFailureResponse(balanceSuccessResponseObject.getStatus(), balanceSuccessResponseObject.getStatusCode());
                            } else {
                                callPackageBalanceListener.getBalanceSuccessResponse(balanceSuccessResponseObject);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BalanceSuccessResponseObject> call, Throwable t) {
                        // A transport failure calls the same failure method, but with "failure"
                        // and the network_error text in place of status and code.
                        callPackageBalanceListener.getBalanceFailureResponse("failure", context.getString(R.string.network_error));
                        AndroidLogger.log(5, TAG, "Exception while getting values for balance api request" + t);
                    }
                });
                break;

            // Reads call forwarding settings for service "CF" with the stored credentials.
            case "ViewCallForward":
                call = getDataFromApplication.viewCallForwards("viewCallForward", opcode, subscriberId, password, "CF");
                call.enqueue(new Callback<CallForwardResponse>() {
                    @Override
                    public void onResponse(Call<CallForwardResponse> call, Response<CallForwardResponse> response) {
                        CallForwardResponse callForwardResponse = response.body();
                        // Any parsed body, whatever its status code, passes its records to
                        // viewCallForwardSuccessResponse. A missing body or a transport failure
                        // produces no callback.
                        if (callForwardResponse != null) {
                            callForwardResponseListener.viewCallForwardSuccessResponse(callForwardResponse.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(Call<CallForwardResponse> call, Throwable t) {

                    }
                });
                break;

            case "EnableOrDisableCallForward":
                AndroidLogger.log(5, TAG, "action in response" + action);
                // Chooses the endpoint from action and phoneNumber: "disable" in any case disables
                // forwarding of type; otherwise a non-empty phoneNumber enables forwarding to that
                // number, and a null or empty one enables it without a number. Action "Enable"
                // with phoneNumber "" takes the last branch.
                if (action.equalsIgnoreCase("disable")) {
                    call = getDataFromApplication.disableCallForward("disableCallForward", opcode, subscriberId, password, "CF", type);
                } else if ((phoneNumber != null) && !phoneNumber.equals("")) {
                    // forwardedTo is converted with String.valueOf, so the request carries the
                    // enum constant's toString text.
                    call = getDataFromApplication.enableCallForwardWithPhoneNumber("enableCallForward", opcode, subscriberId, password, "CF", type, String.valueOf(forwardedTo), phoneNumber);
                } else {
                    call = getDataFromApplication.enableCallForward("enableCallForward", opcode, subscriberId, password, "CF", type, String.valueOf(forwardedTo));
                }
                call.enqueue(new Callback<CallForwardResponse>() {
                    @Override
                    public void onResponse(Call<CallForwardResponse> call, Response<CallForwardResponse> response) {
                        CallForwardResponse callForwardResponse = response.body();
                        if (callForwardResponse != null) {
                            // action is read from the field again when the reply arrives, so an
                            // enableCallForward call on this instance before this reply changes
                            // which listener method receives it. Both methods get the reply's
                            // message and code without a status check.
                            if (!action.equalsIgnoreCase("disable")) {
                                callForwardResponseListener.enableCallForwardSuccessResponse(callForwardResponse.getMessage(), callForwardResponse.getStatusCode());
                            } else {
                                callForwardResponseListener.disableCallForwardSuccessResponse(callForwardResponse.getMessage(), callForwardResponse.getStatusCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CallForwardResponse> call, Throwable t) {
                        // Called for transport failures only; a missing body produces no callback.
                        callForwardResponseListener.callForwardNetworkFailure();
                    }
                });
                break;

            // Asks the server about an outgoing call to calleeNumber with fixed device type
            // "ANDROID".
            case "OutgoingCallApi":
                call = getDataFromApplication.getResponseForOutgoingCall(subscriberId, password, opcode, "ANDROID", calleeNumber, true);
                call.enqueue(new Callback<OutgoingCallResponse>() {
                    @Override
                    public void onResponse(Call<OutgoingCallResponse> call, Response<OutgoingCallResponse> response) {
                        OutgoingCallResponse outgoingCallResponse = response.body();
                        AndroidLogger.log(5, TAG, "outgoing call api" + outgoingCallResponse);
                        // Three outcomes: a body whose status is "success" in any case reports
                        // success; a missing body counts as a network failure; any other status
                        // reports status, message and code.
                        if ((outgoingCallResponse != null) && outgoingCallResponse.getStatus().equalsIgnoreCase("success")) {
                            outgoingCallListener.getOutgoingCallSuccessResponse(outgoingCallResponse.getStatus());
                        } else if (outgoingCallResponse == null) {
                            outgoingCallListener.getOutgoingCallNetworkFailureResponse();
                        } else {
                            outgoingCallListener.getOutgoingCallFailureResponse(outgoingCallResponse.getStatus(), outgoingCallResponse.getMessage(), outgoingCallResponse.getStatusCode());
                        }
                    }

                    @Override
                    public void onFailure(Call<OutgoingCallResponse> call, Throwable t) {
                        outgoingCallListener.getOutgoingCallNetworkFailureResponse();
                    }
                });
                break;
            // Fetches call detail records for subscriberId on switchName.
            case "CdrApi":
                AndroidLogger.log(5, TAG, "CdrApi  Subscriber id " + subscriberId);
                AndroidLogger.log(5, TAG, "CdrApi  switch name" + switchName);
                AndroidLogger.log(5, TAG, "CdrApi  opcode " + opcode);
                call = getDataFromApplication.getCdrCalls(subscriberId, password, "10", switchName, opcode);
                call.enqueue(new Callback<CdrSuccessResponse>() {
                    CdrSuccessResponse cdrSuccessResponse = null;

                    @Override
                    public void onResponse(Call<CdrSuccessResponse> call, Response<CdrSuccessResponse> response) {
                        cdrSuccessResponse = response.body();
                        if (cdrSuccessResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // Status "success" in any case passes the whole reply on; otherwise code
                        // 406 builds a failure carrying only that code; every other outcome calls
                        // getNoRecords with null. A reply without a body is routed to
                        // errorListener labelled "CdrApi".
                        if (cdrSuccessResponse.getStatus().equalsIgnoreCase("success")) {
                            AndroidLogger.log(3, TAG, "doInBackground():- inside JSONArray ");
                            callDetailRecordsListener.getCDRSuccess(cdrSuccessResponse);
                        } else if (cdrSuccessResponse.getStatusCode() == 406) {
                            DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                            defaultFailureResponseClass.setStatusCode("" + cdrSuccessResponse.getStatusCode());
                            callDetailRecordsListener.getCDRFailureResponse(defaultFailureResponseClass);
                        } else {
                            AndroidLogger.log(5, TAG, "Failure response in cdr request" + cdrSuccessResponse.getStatusCode());
                            callDetailRecordsListener.getNoRecords(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CdrSuccessResponse> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception in cdr request" + t);
                        callDetailRecordsListener.errorListener("CdrApi", new VolleyError(t));
                    }
                });
                break;
            // Speed dial view, update or delete for service "SPD".
            case "SpeedDial":
                call = null;
                // The call is built only when action is "view", "update" or "delete", compared
                // ignoring case; update sends speedDialNumbers and delete sends speedDialNumbers
                // and deleteNumbers, so callers pass one of these three.
                if (action.equalsIgnoreCase("view")) {
                    call = getDataFromApplication.viewSpeedDialNumber("viewSpeedDialNumber", opcode, subscriberId, password, "SPD");
                } else if (action.equalsIgnoreCase("update")) {
                    call = getDataFromApplication.updateSpeedDialNumber("updateSpeedDialNumber", opcode, subscriberId, password, "SPD", speedDialNumbers);
                } else if (action.equalsIgnoreCase("delete")) {
                    call = getDataFromApplication.deleteSpeedDialNumber("deleteSpeedDialNumber", opcode, subscriberId, password, "SPD", speedDialNumbers, deleteNumbers);
                }
                call.enqueue(new Callback<SpeedDialResponse>() {
                    @Override
                    public void onResponse(Call<SpeedDialResponse> call, Response<SpeedDialResponse> response) {
                        SpeedDialResponse speedDialResponse = response.body();
                        // Code 200 with a body passes the records on; a missing body counts as a
                        // network failure; any other code passes the server message.
                        if ((speedDialResponse != null) && (speedDialResponse.getStatusCode() == 200)) {
                            speedDialResponseListener.speedDialSuccessResponse(speedDialResponse.getRecords());
                        } else if (speedDialResponse == null) {
                            speedDialResponseListener.speedDialNetworkFailure();
                        } else {
                            speedDialResponseListener.speedDialFailureResponse(speedDialResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SpeedDialResponse> call, Throwable t) {
                        speedDialResponseListener.speedDialNetworkFailure();
                    }
                });
                break;
            // Reports appStatus and tokenId for the subscriber. The reply is only stored in the
            // callback's own field, no listener is called, and failures are only logged.
            case "sendStatusToAppServer":
                call = getDataFromApplication.sendStatusToAppServer(opcode,subscriberId,appStatus,tokenId);
                call.enqueue(new Callback<DefaultSuccessResponseClass>() {
                    DefaultSuccessResponseClass sendStatusToAppServerResponse = null;

                    @Override
                    public void onResponse(Call<DefaultSuccessResponseClass> call, Response<DefaultSuccessResponseClass> response) {
                        sendStatusToAppServerResponse = response.body();
                    }

                    @Override
                    public void onFailure(Call<DefaultSuccessResponseClass> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception when getting sendStatusToAppServer response" + t);
                    }
                });
                break;
            // Deletes tokenId for the subscriber. Replies and failures on this path are only
            // logged; no listener method is called.
            case "DeleteTokenIdToAppServer":
                call = getDataFromApplication.deleteTokenId(opcode, subscriberId, tokenId);
                call.enqueue(new Callback<DefaultSuccessResponseClass>() {
                    DefaultSuccessResponseClass deleteTokenIdToAppServerResponse = null;

                    @Override
                    public void onResponse(Call<DefaultSuccessResponseClass> call, Response<DefaultSuccessResponseClass> response) {
                        deleteTokenIdToAppServerResponse = response.body();
                        if (deleteTokenIdToAppServerResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        Object status = deleteTokenIdToAppServerResponse.getStatus();
                        status.equals(200);
                        AndroidLogger.log(5, TAG, "DeleteTokenIdToAppServer getting success response");
                    }

                    @Override
                    public void onFailure(Call<DefaultSuccessResponseClass> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception when getting DeleteTokenIdToAppServer   response" + t);
                    }
                });
                break;
            // Gets the payment page link for patternId using the fixed operation
            // "getPaymentGatewayLink".
            case "Payment Gateway":
                call = getDataFromApplication.getPaymentGatewayLink("getPaymentGatewayLink", "ANDROID", patternId, subscriberId, password, opcode);
                call.enqueue(new Callback<PaymentGatewayResponse>() {

                    private PaymentGatewayResponse paymentGatewayResponse;

                    @Override
                    public void onResponse(Call<PaymentGatewayResponse> call, Response<PaymentGatewayResponse> response) {
                        paymentGatewayResponse = response.body();
                        // Three outcomes: a body with web portal access data reports its url and
                        // two named parameters; a body without it reports the body's status code
                        // and status; no body reports the HTTP code and reason text.
                        if (paymentGatewayResponse != null && paymentGatewayResponse.getWebPortalAccess() != null) {
                            String url;
                            // This local patternId hides the field of the same name; it holds the
                            // value returned by the server, not the one sent.
                            String patternId = null;
                            String currency = null;
                            WebPortalAccess webPortalAccess = paymentGatewayResponse.getWebPortalAccess();
                            url = webPortalAccess.getUrl();
                            List<PaymentGatewayParameter> paymentGatewayParameters = webPortalAccess.getParameters();
                            // Names are matched ignoring case; other names are skipped, a repeated
                            // name keeps its last value, and a missing one stays null. Parameters
                            // patternId=P1 and currency=EUR give the listener the url, "P1" and
                            // "EUR".
                            for (int i = 0; i < paymentGatewayParameters.size(); i++) {
                                PaymentGatewayParameter paymentGatewayParameter = paymentGatewayParameters.get(i);
                                if (paymentGatewayParameter.getName().equalsIgnoreCase("patternId")) {
                                    patternId = paymentGatewayParameter.getValue();
                                } else if (paymentGatewayParameter.getName().equalsIgnoreCase("currency")) {
                                    currency = paymentGatewayParameter.getValue();
                                }
                            }
                            paymentGatewayListener.getPaymentGatewayUrlSuccessResponse(url, patternId, currency);
                        } else if (paymentGatewayResponse != null) {
                            paymentGatewayListener.getPaymentGatewayUrlFailureResponse(paymentGatewayResponse.getStatusCode(), paymentGatewayResponse.getStatus());
                        } else {
                            paymentGatewayListener.getPaymentGatewayUrlFailureResponse(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentGatewayResponse> call, Throwable t) {
                        // Transport failures report code 0 and the network_error text from
                        // context.
                        paymentGatewayListener.getPaymentGatewayUrlNetworkFailureException(0, context.getString(R.string.network_error));
                        AndroidLogger.log(5, TAG, "Exception while getting PaymentGateway link" + t);
                    }
                });
                break;

            // Registers tokenId and mobileNumber for the subscriber with the fixed device type
            // "ANDROID" and project "class5-dialer".
            case "SendTokenIdToAppServer":
                call = getDataFromApplication.sendTokenIdToAppServer(opcode,subscriberId,password, tokenId, mobileNumber, "ANDROID", "class5-dialer");
                AndroidLogger.log(5,TAG,"OPCODE"+opcode);
                AndroidLogger.log(5,TAG,"SUBSCRIBER ID"+subscriberId);
                AndroidLogger.log(5,TAG,"DEVICE_TYPE"+"ANDROID");
                AndroidLogger.log(5,TAG,"PROJECT_ID"+"class5-dialer");
                AndroidLogger.log(5,TAG,"TOKEN ID"+tokenId);
                AndroidLogger.log(5,TAG,"MOBILE NUMBER"+mobileNumber);

                call.enqueue(new Callback<DefaultSuccessResponseClass>() {
                    DefaultSuccessResponseClass defaultSuccessResponseClass = null;

                    @Override
                    public void onResponse(Call<DefaultSuccessResponseClass> call, Response<DefaultSuccessResponseClass> response) {
                        defaultSuccessResponseClass = response.body();
                        String status = null;
                        if (defaultSuccessResponseClass != null) {
                            status = defaultSuccessResponseClass.getStatus();
                        }
                        // A missing body leaves status null and produces no callback; "failure"
                        // and "success" are matched ignoring case, and any other status is
                        // ignored. Transport failures are only logged.
                        if ((status != null) && status.equalsIgnoreCase("failure")) {
                            DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                            defaultFailureResponseClass.setMessage(defaultSuccessResponseClass.getMessage());
                            defaultFailureResponseClass.setStatusCode(defaultSuccessResponseClass.getStatusCode());
                            sendTokenidToAppServer.tokenIdFailureResponse(defaultFailureResponseClass);
                        } else if ((status != null) && status.equalsIgnoreCase("success")) {
                            DefaultSuccessResponseClass successResponseClass = new DefaultSuccessResponseClass();
                            successResponseClass.setMessage(defaultSuccessResponseClass.getMessage());
                            successResponseClass.setStatusCode(defaultSuccessResponseClass.getStatusCode());
                            sendTokenidToAppServer.tokenIdSuccessResponse(successResponseClass);
                        }
                    }

                    @Override
                    public void onFailure(Call<DefaultSuccessResponseClass> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception when getting response from sendTokenIdToAppServer" + t);
                    }
                });
                break;

            // Fetches the settings for opcode. Any parsed body goes whole to
            // OnOpcodeRequestSuccessResponse; a missing body produces no call, and a transport
            // failure is only logged.
            case "OpcodeApi":
                call = getDataFromApplication.getOpcodeDetails(opcode);
                call.enqueue(new Callback<OpcodeResponseRetrofit>() {
                    @Override
                    public void onResponse(Call<OpcodeResponseRetrofit> call, Response<OpcodeResponseRetrofit> response) {
                        OpcodeResponseRetrofit opcodeResponse = response.body();
                        AndroidLogger.log(5, TAG, "opcode response" + response);
                        if (opcodeResponse != null) {
                            String encryptionType = (String) response.body().getEncryptionType();
                            response.body().isCallrecord();
                            if (DialerProperties.SHOW_PACKAGES) {
                                response.body().isShowMyAccount();
                            }
                            if (encryptionType != null) {
                                String key = (String) response.body().getKey();
                                String initializationVector = (String) response.body().getInitializationVector();
                            }
                            opcodeRequestListener.OnOpcodeRequestSuccessResponse(opcodeResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<OpcodeResponseRetrofit> call, Throwable t) {
                        AndroidLogger.log(5, TAG, "Exception while getting opcode link" + t);
                        t.printStackTrace();
                    }
                });
                break;

            // Lists the subscriber's value-added services with the fixed role argument "user".
            case "VasBasicServices":
                call = getDataFromApplication.getVasServicesList("getSubscriberServices", opcode, subscriberId, password, "user");
                call.enqueue(new Callback<VasServicesResponse>() {
                    @Override
                    public void onResponse(Call<VasServicesResponse> call, Response<VasServicesResponse> response) {
                        VasServicesResponse vasServicesResponse = response.body();
                        if (vasServicesResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // Code 200 passes the records; other codes pass code and status; a reply
                        // without a body is routed through onFailure to vasServicesNetworkFailure.
                        if (vasServicesResponse.getStatusCode() == 200) {
                            vasServicesResponseListener.vasServicesSuccessResponse(vasServicesResponse.getRecords());
                        } else {
                            vasServicesResponseListener.vasServicesFailureResponse(vasServicesResponse.getStatusCode(), vasServicesResponse.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Call<VasServicesResponse> call, Throwable t) {
                        vasServicesResponseListener.vasServicesNetworkFailure();
                    }
                });
                break;

            // subscribeOrUnsubscribe is sent as the operation name, so the caller picks
            // subscribing or unsubscribing serviceId through it.
            case "SubscribeService":
                call = getDataFromApplication.getServiceSubscription(subscribeOrUnsubscribe, opcode, subscriberId, password, serviceId);
                call.enqueue(new Callback<VasServiceSubscriptionResponse>() {
                    @Override
                    public void onResponse(Call<VasServiceSubscriptionResponse> call, Response<VasServiceSubscriptionResponse> response) {
                        VasServiceSubscriptionResponse subscriptionResponse = response.body();
                        // A parsed body reports code, status, message, service id and subscribed
                        // flag in one callback, whatever the code; a missing body or a transport
                        // failure produces no callback.
                        if (subscriptionResponse != null) {
                            vasServicesResponseListener.vasServiceSubscribeOrUnSubscribe(subscriptionResponse.getStatusCode(),
                                    subscriptionResponse.getStatus(), subscriptionResponse.getMessage(), subscriptionResponse.getServiceId(),
                                    subscriptionResponse.isSubscribed());
                        }
                    }

                    @Override
                    public void onFailure(Call<VasServiceSubscriptionResponse> call, Throwable t) {

                    }
                });
                break;

            // Activates packageId of packageType with seqNo; the two fixed integers are sent
            // unchanged on every request.
            case "Activate Package":
                call = getDataFromApplication.activatePackage("saveSubscriberPackage",  packageId,packageType,2,-1,seqNo,"ANDROID",subscriberId,password,opcode);
                call.enqueue(new Callback<ActivatePackageResponse>() {
                    private ActivatePackageResponse activatePackageResponse;
                    @Override
                    public void onResponse(Call<ActivatePackageResponse> call, Response<ActivatePackageResponse> response) {
                        activatePackageResponse = response.body();
                        if (activatePackageResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // Any parsed body counts as success and only its message is passed on; the
                        // status code is not checked. A body-less reply goes to onFailure, which
                        // reports the network_error text, "failure" and 0. Both calls are skipped
                        // when no listener is stored.
                        if(activatePackageListener != null){
                            activatePackageListener.activatePackageSuccessResponse(activatePackageResponse.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<ActivatePackageResponse> call, Throwable t) {
                        if(activatePackageListener != null){
                            activatePackageListener.activatePackageFailureResponse(context.getString(R.string.network_error), "failure", 0);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Keeps only what comes before the first colon, dropping a port.
     */
    public void setHostNameIP(String hostNameIP) {
        AndroidLogger.log(5, TAG, "hostname ip before split" + hostNameIP);
        // For "myhost:8080" the field becomes "myhost"; a value without a colon is kept whole, and
        // ":8080" gives an empty string. A null argument throws, which is why the one-argument
        // constructor checks first.
        String[] strings = hostNameIP.split(":");
        this.hostNameIP = strings[0];
        // This log prints the parameter, so it shows the value before splitting.
        AndroidLogger.log(5, TAG, "hostname ip after splitted" + hostNameIP);

    }

    /**
     * Sends a view, update or delete request for one value-added service chosen by serviceId and
     * reports through the listener viewOrUpdateOrDeleteVasService stored for it. In every case a
     * reply without a body goes to the callback's own onFailure and so to the listener's
     * network-error method; code 200 passes the whole reply to the success method, other codes
     * pass status, code and message.
     */
    private void getVasServices(String baseUrl, String apiName, Context context) {
        GetDataFromApplication getDataFromApplication = RetrofitInstance.getRetrofit(baseUrl).create(GetDataFromApplication.class);
        Call<VasServicesUpdationResponse> vasServicesUpdationResponseRetrofitCall = null;
        // The switch is case-sensitive, so serviceId must be "CB", "CBR", "FMFM", "DID" or "CUG"
        // exactly; any other value sends nothing and calls no listener.
        switch (serviceId) {

            // Call block: view, update with numbers, or delete with numbers and deleteNumbers,
            // with action compared ignoring case; the call is only built for these three actions.
            case CBSTRING:
                if (action.equalsIgnoreCase("view")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.viewServiceDetails("viewCallBlockNumber", opcode, subscriberId, password, serviceId);
                } else if (action.equalsIgnoreCase("update")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.updateCallBlock("updateCallBlock", opcode, subscriberId, password, serviceId, numbers);
                } else if (action.equalsIgnoreCase("delete")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.deleteCallBlock("deleteCallBlock", opcode, subscriberId, password, serviceId, numbers, deleteNumbers);
                }
                vasServicesUpdationResponseRetrofitCall.enqueue(new Callback<VasServicesUpdationResponse>() {
                    @Override
                    public void onResponse(Call<VasServicesUpdationResponse> call, Response<VasServicesUpdationResponse> response) {
                        VasServicesUpdationResponse vasServicesUpdationResponse = response.body();
                        if (vasServicesUpdationResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // A 200 reply goes to callBlockSuccessResponse whole; the caller reads the
                        // records from it.
                        if (vasServicesUpdationResponse.getStatusCode() == 200) {
                            callBlockApiResponseListener.callBlockSuccessResponse(vasServicesUpdationResponse);
                        } else {
                            callBlockApiResponseListener.callBlockFailureResponse(vasServicesUpdationResponse.getStatus(), vasServicesUpdationResponse.getStatusCode(), vasServicesUpdationResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VasServicesUpdationResponse> call, Throwable t) {
                        callBlockApiResponseListener.callBlockRequestNetworkError();
                    }
                });
                break;
            // Call bar: the same three actions as call block, with the call bar endpoints and
            // listener.
            case CABRSTRING:
                if (action.equalsIgnoreCase("view")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.viewServiceDetails("viewCallBarNumber", opcode, subscriberId, password, serviceId);
                } else if (action.equalsIgnoreCase("update")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.updateCallBar("updateCallBar", opcode, subscriberId, password, serviceId, numbers);
                } else if (action.equalsIgnoreCase("delete")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.deleteCallBar("deleteCallBar", opcode, subscriberId, password, serviceId, numbers, deleteNumbers);
                }
                vasServicesUpdationResponseRetrofitCall.enqueue(new Callback<VasServicesUpdationResponse>() {
                    @Override
                    public void onResponse(Call<VasServicesUpdationResponse> call, Response<VasServicesUpdationResponse> response) {
                        VasServicesUpdationResponse vasServicesUpdationResponse = response.body();
                        if (vasServicesUpdationResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (vasServicesUpdationResponse.getStatusCode() == 200) {
                            callBarApiResponseListener.callBarSuccessResponse(vasServicesUpdationResponse);
                        } else {
                            callBarApiResponseListener.callBarFailureResponse(vasServicesUpdationResponse.getStatus(), vasServicesUpdationResponse.getStatusCode(), vasServicesUpdationResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VasServicesUpdationResponse> call, Throwable t) {
                        callBarApiResponseListener.callBarRequestNetworkError();
                    }
                });
                break;
            // FMFM: the same three actions with its own endpoints and listener.
            case "FMFM":
                if (action.equalsIgnoreCase("view")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.viewServiceDetails("viewFMFM", opcode, subscriberId, password, serviceId);
                } else if (action.equalsIgnoreCase("update")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.updateFMFM("updateFMFM", opcode, subscriberId, password, serviceId, numbers);
                } else if (action.equalsIgnoreCase("delete")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.deleteFMFM("deleteFMFM", opcode, subscriberId, password, serviceId, numbers, deleteNumbers);
                }
                vasServicesUpdationResponseRetrofitCall.enqueue(new Callback<VasServicesUpdationResponse>() {
                    @Override
                    public void onResponse(Call<VasServicesUpdationResponse> call, Response<VasServicesUpdationResponse> response) {
                        VasServicesUpdationResponse vasServicesUpdationResponse = response.body();
                        if (vasServicesUpdationResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (vasServicesUpdationResponse.getStatusCode() == 200) {
                            findMeFollowMeApiResponseListener.FindMeFollowMeSuccessResponse(vasServicesUpdationResponse);
                        } else {
                            findMeFollowMeApiResponseListener.FindMeFollowMeFailureResponse(vasServicesUpdationResponse.getStatus(), vasServicesUpdationResponse.getStatusCode(), vasServicesUpdationResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VasServicesUpdationResponse> call, Throwable t) {
                        findMeFollowMeApiResponseListener.FindMeFollowMeRequestNetworkError();
                    }
                });
                break;
            // DID only builds a view request, so action must be "view" here.
            case "DID":
                if (action.equalsIgnoreCase("view")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.viewServiceDetails("viewDID", opcode, subscriberId, password, serviceId);
                }
                vasServicesUpdationResponseRetrofitCall.enqueue(new Callback<VasServicesUpdationResponse>() {
                    @Override
                    public void onResponse(Call<VasServicesUpdationResponse> call, Response<VasServicesUpdationResponse> response) {
                        VasServicesUpdationResponse vasServicesUpdationResponse = response.body();
                        if (vasServicesUpdationResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (vasServicesUpdationResponse.getStatusCode() == 200) {
                            directInwardDialingApiResponseListener.directInwardDialingSuccessResponse(vasServicesUpdationResponse);
                        } else {
                            directInwardDialingApiResponseListener.directInwardDialingFailureResponse(vasServicesUpdationResponse.getStatus(), vasServicesUpdationResponse.getStatusCode(), vasServicesUpdationResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VasServicesUpdationResponse> call, Throwable t) {
                        directInwardDialingApiResponseListener.directInwardDialingRequestNetworkError();
                    }
                });
                break;
            // CUG, like DID, only builds a view request, so action must be "view".
            case "CUG":
                if (action.equalsIgnoreCase("view")) {
                    vasServicesUpdationResponseRetrofitCall = getDataFromApplication.viewServiceDetails("viewCUG", opcode, subscriberId, password, serviceId);
                }
                vasServicesUpdationResponseRetrofitCall.enqueue(new Callback<VasServicesUpdationResponse>() {
                    @Override
                    public void onResponse(Call<VasServicesUpdationResponse> call, Response<VasServicesUpdationResponse> response) {
                        VasServicesUpdationResponse vasServicesUpdationResponse = response.body();
                        if (vasServicesUpdationResponse == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (vasServicesUpdationResponse.getStatusCode() == 200) {
                            closedUserGroupApiResponseListener.closedUserGroupApiSuccessResponse(vasServicesUpdationResponse);
                        } else {
                            closedUserGroupApiResponseListener.closedUserGroupFailureResponse(vasServicesUpdationResponse.getStatus(), vasServicesUpdationResponse.getStatusCode(), vasServicesUpdationResponse.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Call<VasServicesUpdationResponse> call, Throwable t) {
                        closedUserGroupApiResponseListener.closedUserGroupRequestNetworkError();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Stores country, credentials and listener and starts the request; the reply reaches
     * callPackageDetailsListener only when apiName is "CallPackage".
     */
    public void getCallPackage(String hostNameIP, String apiName, Context context, String countryCode, String countryName, String subscriberId, String password, String opcode, CallPackageDetailsListener callPackageDetailsListener) {
        this.context = context;
        this.callPackageDetailsListener = callPackageDetailsListener;
        AndroidLogger.log(5,TAG,"entered app server");
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.password = password;
        this.subscriberId = subscriberId;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the balance parameters and starts the request. With apiName "CallPackageBalance" the
     * reply goes to callPackageBalanceListener; with "BalanceApi" the same service call would
     * report to balanceApplicationListener, which this method does not set.
     */
    public void getCallPackageBalance(String hostNameIP, String apiName, Context context,String subscriberId,String password,String opcode,String switchName, CallPackageBalanceListener callPackageBalanceListener) {
        this.callPackageBalanceListener = callPackageBalanceListener;
        this.context = context;
        this.opcode = opcode;
        this.switchName = switchName;
        this.subscriberId = subscriberId;
        this.password = password;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials and listener for the MyPlansApi request; context is set here because the
     * failure path reads the network_error string from it.
     */
    public void getMyPackage(String hostNameIP, String apiName, Context context, String countryCode, String subscriberId, String password, String opcode, MyPlansListener myPlansListener) {
        this.context = context;
        this.myPlansListener = myPlansListener;
        this.countryCode = countryCode;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    private void sendMessageToHideLoadingProgressView() {
        AndroidLogger.log(1, TAG, "Trying to send  message in MainActivity!!");
        Message handlerMessage = Message.obtain(MainActivity.handler_, 1005, "");
        handlerMessage.sendToTarget();
    }

    /**
     * Sends a GET request to the given url and dispatches the JSON response
     * to the listener belonging to apiName.
     */
    public void getAllServicesDetails(String url, final String apiName, JSONObject actualResult) {
        AndroidLogger.log(5, "getAllServicesDetails", "getAllServicesDetails Executed!!");
        AndroidLogger.log(3, "getAllServicesDetails", "\n url: " + url);
        AndroidLogger.log(3, "getAllServicesDetails", "apiType: " + apiName);
        try{
        handleSSLHandshake();
        // The RequestQueue in the static mQueue is created and started on the first call and then
        // shared by every later request from any instance. context must have been set by an
        // earlier call on this instance, because this method does not take one. Any exception here
        // ends in the catch at the bottom.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        AndroidLogger.log(1, TAG, "Request to be sent: \n" + url);

        // A GET carrying an empty JSON object as body. Its success listener parses the reply by
        // hand, one case per apiName; an apiName with no case only logs. org.json getString and
        // getInt throw JSONException for a missing key, so a reply lacking any field a case reads
        // ends in that case's catch.
        Request<JSONObject> req = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AndroidLogger.log(5,"ServicesDetResponse: ",""+response);
                        // Several cases mirror the Retrofit cases of the same name but use key
                        // lookups and separate JSON-error callbacks instead of converted objects.
                        switch (apiName) {

                            // Exact "success" needs previousBalance, addedAmount and newBalance;
                            // exact "failure" reports status and message only; any other status
                            // produces no callback, and a missing key goes to
                            // getRechargePinJsonException.
                            case "RechargePinApi":
                                try {
                                    String status = response.getString("status");
                                    String message = response.getString("message");
                                    if ((status != null) && status.equals("success")) {
                                        RechargePinSuccessObject rechargePinSuccessObject = new RechargePinSuccessObject();
                                        rechargePinSuccessObject.setStatus(status);
                                        rechargePinSuccessObject.setMessage(message);
                                        rechargePinSuccessObject.setPreviousBalance(response.getString("previousBalance"));
                                        rechargePinSuccessObject.setAddedAmount(response.getString("addedAmount"));
                                        rechargePinSuccessObject.setNewBalance(response.getString("newBalance"));
                                        applicationServerListener.getRechargePinSuccessResponse(rechargePinSuccessObject);
                                    } else if ((status != null) && status.equals("failure")) {
                                        DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                                        defaultFailureResponseClass.setStatus(status);
                                        defaultFailureResponseClass.setMessage(message);
                                        applicationServerListener.getRechargePinFailureResponse(defaultFailureResponseClass);
                                    }
                                } catch (JSONException e) {
                                    AndroidLogger.log(3, TAG, "Json parsing error: " + e.getMessage());
                                    applicationServerListener.getRechargePinJsonException(e);
                                }
                                break;

                            // Unlike the Retrofit BalanceApi case, a JSON error here reaches the
                            // listener through getBalanceServerError, and the balance string for
                            // the dialer and the lower-balance flag are not copied.
                            case "BalanceApi":
                                try {
                                    AndroidLogger.log(1,"Balance","Response ::"+response);
                                    String status = response.getString("status");
                                    // statusCode is read with getInt, which throws when the key is
                                    // missing or not numeric; such replies, like a success missing
                                    // currencyType, balance, accountType or creditLimit, go to
                                    // getBalanceServerError. Other status values produce no
                                    // callback.
                                    int statusCode = response.getInt("statusCode");
                                    if (status.equals("success")) {
                                        BalanceSuccessResponseObject balanceSuccessResponseObject = new BalanceSuccessResponseObject();
                                        String currencyType = response.getString("currencyType");
                                        String balance = response.getString("balance");
                                        String accountType = response.getString("accountType");
                                        String creditLimit = response.getString("creditLimit");
                                        balanceSuccessResponseObject.setStatus(status);
                                        balanceSuccessResponseObject.setStatusCode(String.valueOf(statusCode));
                                        balanceSuccessResponseObject.setCurrencyType(currencyType);
                                        balanceSuccessResponseObject.setBalance(balance);
                                        balanceSuccessResponseObject.setAccountType(accountType);
                                        balanceSuccessResponseObject.setCreditLimit(creditLimit);
                                        balanceApplicationListener.getBalanceDetailsListener(balanceSuccessResponseObject);
                                    } else if (status.equals("failure")) {
                                        String message1 = response.getString("message");
                                        DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                                        defaultFailureResponseClass.setMessage(message1);
                                        defaultFailureResponseClass.setStatus(status);
                                        defaultFailureResponseClass.setStatusCode(String.valueOf(statusCode));
                                        balanceApplicationListener.getBalanceFailureDetailsListener(defaultFailureResponseClass);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    balanceApplicationListener.getBalanceServerError();
                                }
                                break;

                            // Needs status, statusCode and message in every reply; a missing one
                            // goes to voiceMailStatusJsonException.
                            case "VoiceMailStatus":
                                try {
                                    String status = response.getString("status");
                                    int statusCode = response.getInt("statusCode");
                                    String message = response.getString("message");
                                    // Only replies that list failedFiles reach the listener; a
                                    // reply without that key, including a plain success, produces
                                    // no callback here.
                                    if (response.has("failedFiles")) {
                                        String failedFiles = response.getString("failedFiles");
                                        voiceMailStatusListener.voiceMailStatusIsInvalidResponse(status, statusCode, message, failedFiles);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    voiceMailStatusListener.voiceMailStatusJsonException(e);
                                }
                                break;

                            // Same success rule as the Retrofit SendOTP case, but all four keys,
                            // msisdn included, must be present, or sendOTPJsonExceptionResponse is
                            // called.
                            case "SendOTP":
                                try {
                                    String status = response.getString("status");
                                    String statusCode = response.getString("statusCode");
                                    String message = response.getString("message");
                                    String msisdn = response.getString("msisdn");
                                    AndroidLogger.log(5, TAG, "status" + status);
                                    AndroidLogger.log(5, TAG, "status code" + statusCode);
                                    AndroidLogger.log(5, TAG, "message" + message);
                                    AndroidLogger.log(5, TAG, "msisdn" + msisdn);
                                    if (status.equals("success")) {
                                        sendOTPRequestListener.sendOTPSuccessResponse(status, statusCode, msisdn, message);
                                    } else {
                                        sendOTPRequestListener.sendOTPFailureResponse(statusCode, message);
                                    }

                                } catch (JSONException e) {
                                    sendOTPRequestListener.sendOTPJsonExceptionResponse(e);
                                    e.printStackTrace();
                                    AndroidLogger.error(1, TAG, "Exception while getting response from sendOTP", e);
                                }
                                break;

                            // Only logs: no listener is called for either status, and other values
                            // fall through the switch.
                            case "DeleteTokenIdToAppServer":
                                try {
                                    String status = response.getString("status");
                                    switch (status) {
                                        case "failure":
                                            break;

                                        case "success":
                                            AndroidLogger.log(
                                                    1,
                                                    TAG,
                                                    "TokenID Deleted;-)");

                                            break;
                                    }

                                } catch (JSONException e) {
                                    AndroidLogger.log(
                                            3,
                                            TAG,
                                            "doInBackground():- Json parsing error: "
                                                    + e.getMessage());
                                }
                                break;

                            // Reads the three keys once for logging and again for use. On success
                            // subscriberId, password and balance must also be present; any other
                            // status reports message and code.
                            case "getCredentials":
                                try {
                                    AndroidLogger.log(5, TAG, "status get credentials" + response.getString("status"));
                                    AndroidLogger.log(5, TAG, "status code get credentials" + response.getString("statusCode"));
                                    AndroidLogger.log(5, TAG, "message get credentials" + response.getString("message"));
                                    String status = response.getString("status");
                                    String statusCode = response.getString("statusCode");
                                    String message = response.getString("message");
                                    if ((status != null) && status.equals("success")) {
                                        GetCredentialsSuccessResponse getCredentialsSuccessResponse = new GetCredentialsSuccessResponse();
                                        getCredentialsSuccessResponse.setStatus(status);
                                        getCredentialsSuccessResponse.setStatusCode(statusCode);
                                        getCredentialsSuccessResponse.setMessage(message);
                                        getCredentialsSuccessResponse.setSubscriberId(response.getString("subscriberId"));
                                        getCredentialsSuccessResponse.setPassword(response.getString("password"));
                                        getCredentialsSuccessResponse.setBalance(response.getString("balance"));
                                        getCredentialsRequestListener.getCredentialsSuccessResponse(getCredentialsSuccessResponse);
                                    } else {
                                        DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                                        defaultFailureResponseClass.setMessage(message);
                                        defaultFailureResponseClass.setStatusCode(statusCode);
                                        getCredentialsRequestListener.getCredentialsFailureResponse(defaultFailureResponseClass);
                                    }
                                } catch (JSONException e) {
                                    getCredentialsRequestListener.getCredentialsJsonExceptionResponse(e);
                                    AndroidLogger.error(1, TAG, "Exception while getting response from getCredentials", e);
                                    e.printStackTrace();
                                }
                                break;

                            case "TransferFundApi":
                                try {
                                    String status = response.getString("status");
                                    String statusCode = response.getString("statusCode");
                                    String message = response.getString("message");
                                    if ((status != null) && status.equals("success")) {
                                        String amount = response.getString("amount");
                                        // The updated balance is read from the key
                                        // "updatedBalance"; all five success keys must be present,
                                        // or getTranserFundJsonException is called.
                                        String updated_balance = response.getString("updatedBalance");
                                        String transferredFrom = response.getString("transferredFrom");
                                        String transferredTo = response.getString("transferredTo");
                                        String initialBalance = response.getString("initialBalance");
                                        TransferfundSuccessObject transferfundSuccessObject = new TransferfundSuccessObject(amount, updated_balance, transferredFrom, transferredTo, initialBalance);
                                        transferfundSuccessObject.setStatus(status);
                                        transferfundSuccessObject.setMessage(message);
                                        transferfundSuccessObject.setStatusCode(statusCode);
                                        applicationServerListener.getTranserFundSuccessResponse(transferfundSuccessObject);
                                        AndroidLogger.log(3, TAG, "REsults : " + status + statusCode + message);
                                    } else {
                                        DefaultFailureResponseClass defaultFailureResponseClass = new DefaultFailureResponseClass();
                                        defaultFailureResponseClass.setMessage(message);
                                        defaultFailureResponseClass.setStatus(status);
                                        defaultFailureResponseClass.setStatusCode(statusCode);
                                        applicationServerListener.getTranserFundFailureResponse(defaultFailureResponseClass);
                                        AndroidLogger.log(3, TAG, "REsults in else state : " + status + message);
                                    }
                                } catch (JSONException e) {
                                    applicationServerListener.getTranserFundJsonException(e);
                                    AndroidLogger.log(3, TAG, "Json parsing error: " + e.getMessage());
                                }
                                break;

                            // Reads status and does nothing with it; a missing status is only
                            // printed.
                            case "sendStatusToAppServer":
                                try {
                                    String status1 = response.getString("status");
                                    switch (status1) {
                                        case "failure":
                                            break;

                                        case "success":
                                            break;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Volley form of the voice mail listing. Unlike the Retrofit case it
                            // reads the server message when totalRecords is "0" and passes it on,
                            // and it parses dates with another pattern.
                            case "VoiceMailApi":
                                try {
                                    AndroidLogger.log(1,"Voice Mail response:"," "+response);
                                    String availableVmSpace, usedVmSpace, totalVmSpace;

                                    String status = response.getString("status");
                                    String recordedDateVal = null;
                                    String recordedTimeVal = null;
                                    ArrayList<VoiceMailFileDetails> userVoiceMailFileList = new ArrayList<>();
                                    if (status == null) {
                                        AndroidLogger.log(3, "VoiceMailApi status", "totalRecords not null " + status);
                                    }

                                    if (status.equals("success")) {

                                        AndroidLogger.log(3, "VoiceMailApi status", "Request Success!! " + status);
                                        JSONArray entryList = response.getJSONArray("records");
                                        String totalRecords = response.getString("totalRecords");
                                        if (totalRecords == null) {

                                            AndroidLogger.log(3, "totalRecords", "totalRecords not null: " + totalRecords);
                                        }

                                        String message = null;
                                        // message is only read when totalRecords is the text "0",
                                        // so a non-empty listing carries a null message; an empty
                                        // one needs the key or the whole listing fails as a JSON
                                        // error.
                                        if ((totalRecords != null) && totalRecords.equals("0")) {
                                            message = response.getString("message");
                                        }
                                        AndroidLogger.log(3, TAG, "VoiceMail Api getDetails success!!");
                                        availableVmSpace = response.getString("availableVMInboxSpace");
                                        usedVmSpace = response.getString("usedVMInboxSpace");
                                        totalVmSpace = response.getString("totalVMInboxSpace");
                                        totalRecords = response.getString("totalRecords");
                                        for (int i = 0; i < entryList.length(); i++) {

                                            AndroidLogger.log(5,TAG,"VoiceMailApi check length from response ::"+entryList.length()+"  ::"+entryList.toString());
                                            JSONObject val = entryList.getJSONObject(i);
                                            VoiceMailFileDetails voice_MailFileDetails = new VoiceMailFileDetails();
                                            voice_MailFileDetails.setFileName(val.getString("VMFileName"));
                                            voice_MailFileDetails.setFileSize(val.getString("fileSize"));
                                            voice_MailFileDetails.setCallerNumber(val.getString("caller"));
                                            String fileRecordedDate =val.getString("recordedDate");
                                            voice_MailFileDetails.setFileRecordedDate(fileRecordedDate);
                                            voice_MailFileDetails.setFileReadStatus(val.getString("status"));

                                            // This pattern uses 12-hour hh and a zone zzz after
                                            // the dot, unlike the Retrofit VoiceMailApi pattern,
                                            // so the server date must fit this one on this path. A
                                            // failed parse leaves the current time in the
                                            // calendar.
                                            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                                    "yyyy-MM-dd hh:mm:ss.zzz");
                                            Calendar myCalendar = Calendar.getInstance();
                                            try {
                                                myCalendar.setTime(dateFormatter.parse(fileRecordedDate));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (myCalendar != null) {

                                                AndroidLogger.log(5, TAG, myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
                                                AndroidLogger.log(5, TAG, "myCalendar.AM_PM: " + myCalendar.getDisplayName(Calendar.AM_PM, Calendar.LONG, Locale.getDefault()));
                                                AndroidLogger.log(5, TAG, "myCalendar.MONTH: " + getStringRepresentation(myCalendar, Calendar.MONTH));
                                                AndroidLogger.log(5, TAG, "myCalendar.getTimeInMillis: " + myCalendar.getTimeInMillis());
                                                AndroidLogger.log(5, TAG, "myCalendar.YEAR: " + myCalendar.get(Calendar.YEAR));
                                                AndroidLogger.log(5, TAG, "myCalendar.DAY_OF_MONTH: " + myCalendar.get(Calendar.DAY_OF_MONTH));
                                                AndroidLogger.log(5, TAG, "myCalendar.HOUR: " + myCalendar.get(Calendar.HOUR_OF_DAY));
                                                AndroidLogger.log(5, TAG, "myCalendar.MINUTE: " + myCalendar.get(Calendar.MINUTE));
                                                AndroidLogger.log(5, TAG, "myCalendar.getTime(): " + myCalendar.getTime().toString());
                                                recordedDateVal = getStringRepresentation(myCalendar, Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH) + ", " + myCalendar.get(Calendar.YEAR);
                                                AndroidLogger.log(5, TAG, "recordedDate: " + recordedDateVal);
                                                recordedTimeVal = myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE) + " " + getStringRepresentation(myCalendar, Calendar.AM_PM);
                                                AndroidLogger.log(5, TAG, "recordedTime: " + recordedTimeVal);
                                            }
                                            try {
                                                voice_MailFileDetails.setFileRecordedDate(recordedDateVal);
                                                voice_MailFileDetails.setFileRecordedTime(recordedTimeVal);
                                                voice_MailFileDetails.getContactDetails(context);
                                                userVoiceMailFileList.add(voice_MailFileDetails);
                                            } catch (Exception e) {
                                                AndroidLogger.error(1,TAG,"Exception while adding userVoiceMailDetails in VoiceMail ArrayList!!",e);
                                                e.printStackTrace();
                                            }
                                        }
                                        AndroidLogger.log(3, TAG, "VoiceMail records available for user:" + userVoiceMailFileList.size());
                                        // Adding UserVoice through parameterized constructor
                                        UserVoiceMailDetails userVoiceMailDetails =
                                                new UserVoiceMailDetails(availableVmSpace,
                                                        totalRecords, usedVmSpace, totalVmSpace, status,
                                                        message, userVoiceMailFileList);

                                        // Without a listener the built result is dropped without
                                        // notice.
                                        if (downloadUserVoiceMailDetailsListener != null) {
                                            downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsSuccessResponse(userVoiceMailDetails);
                                        }
                                    }
                                    else {

                                        // Failure reports pass the status with a null message.
                                        String message = null;
                                        AndroidLogger.log(3, TAG, "VoiceMail Api getDetails Failed!! \n" + message);
                                        if (downloadUserVoiceMailDetailsListener != null) {
                                            downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsFailureResponse(status, message);
                                        } else {
                                            AndroidLogger.log(1, TAG, "voiceMailApplicationListener null ");
                                        }

                                   }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AndroidLogger.log(1,TAG,"VM Failed: VoiceMail JSON exception Occurred!!");
                                    // Unlike the null checks above, this call expects a stored
                                    // listener; getVoiceMailDetailsFromApplication stores it.
                                    downloadUserVoiceMailDetailsListener.downloadUserVoiceMailDetailsJsonExceptionResponse(e);
                                    AndroidLogger.error(1,TAG,"VM Failed: VoiceMail JSON exception Occurred!!", e);
                                }
                                break;

                            case "SendTokenIdToAppServer":
                                AndroidLogger.log(
                                        5,
                                        TAG,
                                        "SendTokenIdToAppServer response JSONObject length"+response.length());
                                try {
                                    String status1 = response.getString("status");
                                    AndroidLogger.log(
                                            3,
                                            TAG,
                                            "SendTokenIdToAppServer response status: "
                                                    + status1);

                                    // Status is matched case-sensitively here, while the Retrofit
                                    // SendTokenIdToAppServer case ignores case; both branches need
                                    // message and statusCode.
                                    switch (status1) {
                                        case "failure":
                                            DefaultFailureResponseClass defaultFailureResponseClass1 = new DefaultFailureResponseClass();
                                            defaultFailureResponseClass1.setMessage(response.getString("message"));
                                            defaultFailureResponseClass1.setStatusCode(response.getString("statusCode"));
                                            sendTokenidToAppServer.tokenIdFailureResponse(defaultFailureResponseClass1);
                                            break;

                                        case "success":
                                            DefaultSuccessResponseClass defaultSuccessResponseClass1 = new DefaultSuccessResponseClass();
                                            defaultSuccessResponseClass1.setMessage(response.getString("message"));
                                            defaultSuccessResponseClass1.setStatusCode(response.getString("statusCode"));
                                            sendTokenidToAppServer.tokenIdSuccessResponse(defaultSuccessResponseClass1);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    sendTokenidToAppServer.tokenIdJsonException(e);
                                    e.printStackTrace();
                                }
                                break;

                            case "getCalleeCurrentAppStatus":
                                try {
                                    String status = response.getString("status");
                                    String statusCode = response.getString("statusCode");
                                    // The message value is discarded, but getString still throws
                                    // when the key is absent, so a reply without message goes to
                                    // getCurrentCalleeAppStatusErrorListener even when its status
                                    // is "success".
                                    response.getString("message");
                                    AndroidLogger.log(3, TAG, "doInBackground():- inside JSONObject status=" + status);
                                    switch (status) {
                                        case "failure":
                                            AndroidLogger.log(5, TAG, "pushnotification status Failure");
                                            getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusFailureResponse(status, statusCode);
                                            break;

                                        case "success":
                                            // Success also needs currentAppStatus, which is passed
                                            // to the listener as the callee's status.
                                            String currentAppStatus = response.getString("currentAppStatus");
                                            getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusSuccessResponse(status, statusCode, currentAppStatus);
                                            break;

                                        default:
                                            AndroidLogger.log(5, "sendPushnotify", "default stage");
                                            break;
                                    }
                                } catch (JSONException e) {
                                    getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusErrorListener();
                                    AndroidLogger.log(3, TAG, "doInBackground():- Json parsing error: " + e.getMessage());
                                    AndroidLogger.error(1, TAG, "Exception while getting response from getCalleeCurrentAppStatus", e);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusErrorListener();
                                    AndroidLogger.log(3, TAG, "doInBackground():- Exception Occured :" + e);
                                    AndroidLogger.error(1, TAG, "Exception Occured while getting response from getCalleeCurrentAppStatus", e);
                                }
                                break;

                            default:
                                AndroidLogger.log(1, TAG, "switch block default case!!!!");
                                break;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only seven api names have a network-error callback, each behind a null check;
                // for the others, such as VoiceMailApi, VoiceMailStatus, DeleteTokenIdToAppServer
                // and sendStatusToAppServer, the error is only logged below.
                switch (apiName) {
                    case "getCredentials":
                        if (getCredentialsRequestListener != null) {
                            getCredentialsRequestListener.getCredentialsNetworkError("OtpRequestFailed", error);
                        }
                        break;

                    case "SendOTP":
                        if (sendOTPRequestListener != null) {
                            sendOTPRequestListener.sendOTPRequestNetworkError("OtpRequestFailed", error);
                        }
                        break;

                    case "BalanceApi":
                        if (balanceApplicationListener != null) {
                            balanceApplicationListener.getBalanceServerError();
                        }
                        break;

                    case "RechargePinApi":
                        if (applicationServerListener != null) {
                            // Recharge and transfer errors are both labelled "getAllServices"
                            // here, whereas the Retrofit path labels them with the api name.
                            applicationServerListener.errorListener("getAllServices", error);
                        }
                        break;

                    case "TransferFundApi":
                        if (applicationServerListener != null) {
                            applicationServerListener.errorListener("getAllServices", error);
                        }
                        break;

                    case "SendTokenIdToAppServer":
                        if (sendTokenidToAppServer != null) {
                            sendTokenidToAppServer.tokenIdNetworkError();
                        }
                        break;

                    case "getCalleeCurrentAppStatus":
                        if (getCurrentCalleeAppStatusListener != null) {
                            getCurrentCalleeAppStatusListener.getCurrentCalleeAppStatusErrorListener();
                        }
                        break;
                }
                // Runs after the switch for every api name, so each Volley error is logged whether
                // or not a listener was told.
                AndroidLogger.error(1,"error    ",""+error.getCause(),error);
                AndroidLogger.log(5, TAG, "exception" + error);
            }
        }
        );

        // The tag depends on whether a callee-status listener is stored on this instance, not on
        // apiName, so every Volley request from an instance that once made a callee-status call
        // carries it; RequestQueue.cancelAll with this tag cancels them all together.
        if(getCurrentCalleeAppStatusListener!=null) {
            req.setTag("getCalleeCurrentAppStatus");
        }

        // Initial timeout 0, maximum retries -1, backoff multiplier 1. With Volley's
        // DefaultRetryPolicy the retry count after the first failure is already above -1, so a
        // failed request is never retried and goes straight to the error listener.
        req.setRetryPolicy(new DefaultRetryPolicy(
                0,
                -1,
                1.0F
        ));

        // The request runs asynchronously once queued; this method returns before any listener is
        // called.
        mQueue.add(req);} catch (Exception e) {
            AndroidLogger.error(1,TAG,"ApplicationServerCommunicator Class :: getAllServicesDetails",e);
            e.printStackTrace();
        }
        } // End getAllServicesDetails()

    /**
     * Stores package, credentials and listener and starts the request; apiName must be "Activate
     * Package".
     */
    public void activatePackage(String hostNameIP, String apiName, Context context, ActivatePackageListener activatePackageListener,
            String subscriberId, String password, String opcode, String packageType, String packageId, int seqNo) {
        this.context = context;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        this.password = password;
        this.packageId = packageId;
        this.packageType = packageType;
        this.seqNo = seqNo;
        this.activatePackageListener = activatePackageListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials and listener and starts the request; addMoneyListener must be non-null
     * because the failure path calls it unchecked.
     */
    public void addMoney(String hostNameIP, String apiName, Context context, String subscriberId, String password, String opcode,
            AddMoneyListener addMoneyListener) {
        this.addMoneyListener = addMoneyListener;
        this.context = context;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the token deletion parameters and starts the request; on this path replies are only
     * logged.
     */
    public void deleteTokenIdToAppServer(String hostNameIP, String apiName, Context context,
            DeleteTokenIdAppServer deleteTokenIdToAppServer, String opcode, String subscriberId, String tokenId) {
        this.context = context;
        this.deleteTokenIdToAppServer = deleteTokenIdToAppServer;
        this.subscriberId = subscriberId;
        this.opcode = opcode;
        this.tokenId = tokenId;
        AndroidLogger.log(5, TAG, "delete token api" + apiName);
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    public void downloadImage(String hostNameIP, String apiName, Context context, DownloadImageListener downloadImageListener,
            String opcode, String subscriberId, String password, String filePath, String switchIp, String switchName) {
        this.context = context;
        this.password = password;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        this.filePath = filePath;
        this.switchIp = switchIp;
        this.switchName = switchName;
        this.downloadImageListener = downloadImageListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the call forward parameters and starts the request; action, type, forwardedTo and
     * phoneNumber together pick the endpoint, and action is read again when the reply arrives.
     */
    public void enableCallForward(String hostNameIP, String apiName, Context context,
            CallForwardResponseListener callForwardResponseListener, String password, String opcode,
            String subscriberId, Enum<ForwardedTo> forwardedTo, String phoneNumber, String type, String action) {
        this.context = context;
        this.callForwardResponseListener = callForwardResponseListener;
        this.subscriberId = subscriberId;
        this.type = type;
        this.action = action;
        this.password = password;
        this.opcode = opcode;
        this.forwardedTo = forwardedTo;
        this.phoneNumber = phoneNumber;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials and listener and starts the request. Unlike its neighbours it does not
     * store context, so the failure callback uses the context an earlier call on this instance
     * left.
     */
    public void getAccountDetails(String hostNameIP, String apiName, Context context, String subscriberId, String password,
            String opcode, AccountActivityListener accountActivityListener) {
        this.accountActivityListener = accountActivityListener;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the balance parameters and starts the request; with apiName "BalanceApi" the reply
     * reaches balanceApplicationListener.
     */
    public void getBalance(String hostNameIP, String apiName, BalanceApplicationListener balanceApplicationListener, Context context,
            String subscriberId, String password, String switchName, String opcode) {
        this.context = context;
        this.balanceApplicationListener = balanceApplicationListener;
        this.subscriberId = subscriberId;
        this.password = password;
        this.switchName = switchName;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials, switch and listener and starts the CdrApi request.
     */
    public void getCDRDetails(String hostNameIP, String apiName, CallDetailRecordsListener callDetailRecordsListener, Context context,
            String subscriberId, String password, String switchName, String opcode) {
        this.context = context;
        this.callDetailRecordsListener = callDetailRecordsListener;
        this.subscriberId = subscriberId;
        this.password = password;
        this.switchName = switchName;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the callee lookup and starts the request. Storing this listener also makes every
     * later Volley request from this instance carry the callee-status tag.
     */
    public void getCalleeCurrentAppStatus(String hostNameIP, String apiName, Context context,
            GetCurrentCalleeAppStatusListener getCurrentCalleeAppStatusListener, String opcode, String subscriberId,
            String mobileNumber) {
        this.context = context;
        this.mobileNumber = mobileNumber;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        this.getCurrentCalleeAppStatusListener = getCurrentCalleeAppStatusListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the OTP verification parameters and starts the request; landlineNumber, opcode and
     * otp are the values the getCredentials case sends.
     */
    public void getCredentials(String hostNameIP, String apiName, GetCredentialsRequestListener getCredentialsRequestListener,
            Context context, String landlineNumber, String opcode, String otp, String affiliateCode, String mailId) {
        this.context = context;
        this.getCredentialsRequestListener = getCredentialsRequestListener;
        this.landlineNumber = landlineNumber;
        this.opcode = opcode;
        this.otp = otp;
        this.affiliateCode = affiliateCode;
        this.mailId = mailId;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Starts a new thread on each call that downloads url into sketch.mp3 in the app's files
     * directory and plays it; the method returns at once, and no listener callback reports when
     * the download or playback ends.
     */
    public void getDownloadVoiceMailDetails(final String url, String apiName,
            VoiceMailApplicationListener voiceMailApplicationListener, final Context context, String subscriberId,
            String password, String opcode, String fileName) {
        this.context = context;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        vmFileName = vmFileName;
        this.voiceMailApplicationListener = voiceMailApplicationListener;
        // Both paths point into the app's private files directory; outputFile names the same
        // sketch.mp3 file the thread below writes.
        downloadAudioPath = String.valueOf(new File(context.getFilesDir(), "xtra.wav"));
        outputFile = context.getApplicationContext().getFilesDir().toString() + "/sketch.mp3";
        System.out.println("Audio path:" + downloadAudioPath);
        AndroidLogger.log(5, TAG, "DownloadFile Request  ::" + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidLogger.log(1, "Voice MAil", "before thread start");
                downloadFile(url, context.getApplicationContext().getFilesDir().toString() + "/sketch.mp3");
                AndroidLogger.log(1, "Voice MAil", "after thread complete");
            }
        }).start();
    }

    /**
     * Returns the host part stored by setHostNameIP, or an empty string if none was stored.
     */
    public String getHostNameIP() {
        return hostNameIP;
    }

    /**
     * Stores opcode and listener and starts the request; apiName must be "OpcodeApi".
     */
    public void getOpcodeDetails(String hostNameIP, String apiName, OpcodeRequestListener opcodeRequestListener, Context context,
            String opcode) {
        this.context = context;
        this.opcode = opcode;
        this.opcodeRequestListener = opcodeRequestListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Same as getOpcodeDetails with apiName moved to the last parameter.
     */
    public void getOpcodeDetailsResponse(String hostNameIP, String opcode, OpcodeRequestListener opcodeRequestListener,
            Context context, String apiName) {
        this.context = context;
        this.opcode = opcode;
        this.opcodeRequestListener = opcodeRequestListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the outgoing call parameters and starts the OutgoingCallApi request for calleeNumber.
     */
    public void getOutgoingCallDetails(String hostNameIP, String apiName, Context context, String subscriberId,
            OutgoingCallListener outgoingCallListener, String password, String opcode, String calleeNumber) {
        this.outgoingCallListener = outgoingCallListener;
        this.context = context;
        this.subscriberId = subscriberId;
        this.calleeNumber = calleeNumber;
        this.password = password;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the recharge parameters and starts the request. The reply goes to
     * applicationServerListener, the field getTransferFund also sets, so a pending recharge reply
     * and a later transfer share one listener.
     */
    public void getRechargePin(String hostNameIP, String apiName, ApplicationServerListener applicationServerListener,
            Context context, String rechargePin, String subscriberId, String password, String switchName, String opcode) {
        this.context = context;
        this.applicationServerListener = applicationServerListener;
        this.opcode = opcode;
        this.password = password;
        this.subscriberId = subscriberId;
        this.switchName = switchName;
        this.rechargePin = rechargePin;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores landlineNumber, opcode and listener and starts the SendOTP request.
     */
    public void getSendOTP(String hostNameIP, String apiName, SendOTPRequestListener sendOTPRequestListener, Context context,
            String landlineNumber, String opcode) {
        this.context = context;
        this.sendOTPRequestListener = sendOTPRequestListener;
        this.opcode = opcode;
        this.landlineNumber = landlineNumber;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the subscription parameters and starts the request; it also overwrites serviceId, the
     * field getVasServices switches on.
     */
    public void getServiceSubscription(String hostNameIP, String apiName, Context context, String subscriberId, String password,
            String opcode, VasServicesResponseListener vasServicesResponseListener, String serviceId,
            String subscribeOrUnsubscribe) {
        this.context = context;
        this.opcode = opcode;
        this.password = password;
        this.serviceId = serviceId;
        this.subscribeOrUnsubscribe = subscribeOrUnsubscribe;
        this.vasServicesResponseListener = vasServicesResponseListener;
        this.subscriberId = subscriberId;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the speed dial lists and action and starts the request; action must be "view",
     * "update" or "delete".
     */
    public void getSpeedDial(String hostNameIP, String apiName, Context context, SpeedDialResponseListener speedDialResponseListener,
            String opcode, String subscriberId, String password, String action, String[] speedDialNumbers,
            String[] deleteNumbers) {
        this.context = context;
        this.subscriberId = subscriberId;
        this.password = password;
        this.action = action;
        this.opcode = opcode;
        this.speedDialNumbers = speedDialNumbers;
        this.deleteNumbers = deleteNumbers;
        this.speedDialResponseListener = speedDialResponseListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Returns the long display name of a calendar field in the device locale: "PM" for AM_PM in
     * the afternoon or the full month name for MONTH in English. Calendar returns null for fields
     * without names, such as YEAR.
     */
    public String getStringRepresentation(Calendar calendar, int field) {
        return calendar.getDisplayName(field, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Stores the transfer parameters and starts the TransferFundApi request.
     */
    public void getTransferFund(String hostNameIP, String apiName, ApplicationServerListener applicationServerListener,
            Context context, String subscriberId, String password, String toTransfer, String transferAmount,
            String switchName, String opcode) {
        this.context = context;
        this.applicationServerListener = applicationServerListener;
        this.subscriberId = subscriberId;
        this.opcode = opcode;
        this.password = password;
        this.toTransfer = toTransfer;
        this.transferAmount = transferAmount;
        this.switchName = switchName;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials, patternId and listener and starts the Payment Gateway request.
     */
    public void getUrlForPaymentGateway(String hostNameIP, String apiName, Context context, String subscriberId,
            PaymentGatewayListener paymentGatewayListener, String password, String opcode, String patternId) {
        this.context = context;
        this.paymentGatewayListener = paymentGatewayListener;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        this.patternId = patternId;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials and listener and starts the request; vasServicesResponseListener is
     * shared with getServiceSubscription.
     */
    public void getVasBasicServices(String hostNameIP, String apiName, Context context, String subscriberId, String password,
            String opcode, VasServicesResponseListener vasServicesResponseListener) {
        this.context = context;
        this.opcode = opcode;
        this.password = password;
        this.vasServicesResponseListener = vasServicesResponseListener;
        this.subscriberId = subscriberId;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials and the listener that both the Retrofit and the Volley voice mail
     * listings report to, then starts the request.
     */
    public void getVoiceMailDetailsFromApplication(String hostNameIP, String apiName,
            DownloadUserVoiceMailDetailsListener downloadUserVoiceMailDetailsListener, Context context,
            String subscriberId, String password, String opcode) {
        AndroidLogger.log(5, TAG, "getVoiceMailDetailsFromApplication Executed!!");
        this.context = context;
        this.downloadUserVoiceMailDetailsListener = downloadUserVoiceMailDetailsListener;
        this.password = password;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the voucher parameters and starts the request; rechargePin is the same field
     * getRechargePin sets.
     */
    public void redeemVoucher(String hostNameIP, String apiName, Context context, VoucherRechargeListener voucherRechargeListener,
            String opcode, String subscriberId, String password, String rechargePin) {
        this.context = context;
        this.rechargePin = rechargePin;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        this.password = password;
        this.voucherRechargeListener = voucherRechargeListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the deletion parameters and starts the request; deleteVmPosition is handed back on
     * success.
     */
    public void removeVoiceMailMessage(String vmFileName, String subscriberId, String password, String opcode, String hostNameIP,
            String apiName, RemoveVoiceMailMessageListener removeVoiceMailMessageListener, Context context,
            int deleteVmPosition) {
        this.context = context;
        this.vmFileName = vmFileName;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        this.deleteVmPosition = deleteVmPosition;
        this.removeVoiceMailMessageListener = removeVoiceMailMessageListener;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the status report and starts the request; no listener receives its reply.
     */
    public void sendStatusToAppServer(String hostNameIP, String apiName, Context context, String opcode, String subscriberId,
            String appStatus, String tokenId) {
        this.context = context;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        this.tokenId = tokenId;
        this.appStatus = appStatus;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the token registration and starts the request; sendTokenidToAppServer receives the
     * reply on both the Retrofit and the Volley path.
     */
    public void sendTokenIdToAppServer(String hostNameIP, String apiName, Context context,
            SendTokenidToAppServer sendTokenidToAppServer, String subscriberId, String tokenId, String mobileNumber,
            String opcode, String password) {
        this.context = context;
        this.opcode = opcode;
        this.sendTokenidToAppServer = sendTokenidToAppServer;
        this.subscriberId = subscriberId;
        this.tokenId = tokenId;
        this.mobileNumber = mobileNumber;
        this.password = password;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the status change parameters and starts the request; fileReadPostion is handed back
     * on success.
     */
    public void setVoiceMailStatus(int fileReadPostion, String subscriberId, String password, String opcode, String hostNameIP,
            String apiName, VoiceMailStatusListener voiceMailStatusListener, Context context, String fileStatus,
            String vmFileName) {
        this.context = context;
        this.fileReadPostion = fileReadPostion;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        this.voiceMailStatusListener = voiceMailStatusListener;
        this.fileStatus = fileStatus;
        this.vmFileName = vmFileName;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores credentials and listener and starts the ViewCallForward request.
     */
    public void viewCallForwards(String hostNameIP, String apiName, Context context, String subscriberId, String password,
            String opcode, CallForwardResponseListener callForwardResponseListener) {
        this.context = context;
        this.callForwardResponseListener = callForwardResponseListener;
        this.subscriberId = subscriberId;
        this.password = password;
        this.opcode = opcode;
        getAllRetrofitServices(hostNameIP, context, apiName);
    }

    /**
     * Stores the parameters, casts listener to the interface matching serviceId, then sends
     * through getVasServices. The listener must implement that interface, or the cast throws
     * ClassCastException before any request is sent.
     */
    public void viewOrUpdateOrDeleteVasService(String hostNameIP, String apiName, Context context, Object listener, String action,
            String serviceId, String opcode, String subscriberId, String password, String[] numbers,
            String[] deleteNumbers) {
        this.context = context;
        this.action = action;
        this.serviceId = serviceId;
        this.numbers = numbers;
        this.opcode = opcode;
        this.subscriberId = subscriberId;
        this.password = password;
        this.deleteNumbers = deleteNumbers;
        // Listener choice ignores case, but getVasServices matches serviceId exactly, so "cb"
        // stores a call block listener and sends nothing; an unknown serviceId stores no listener.
        if (serviceId.equalsIgnoreCase(CBSTRING)) {
            AndroidLogger.log(5, TAG, "cb listener");
            callBlockApiResponseListener = (CallBlockApiResponseListener) listener;
        } else if (serviceId.equalsIgnoreCase(CABRSTRING)) {
            AndroidLogger.log(5, TAG, "cbr listener");
            callBarApiResponseListener = (CallBarApiResponseListener) listener;
        } else if (serviceId.equalsIgnoreCase("FMFM")) {
            AndroidLogger.log(5, TAG, "fmfm listener");
            findMeFollowMeApiResponseListener = (FindMeFollowMeApiResponseListener) listener;
        } else if (serviceId.equalsIgnoreCase("CUG")) {
            AndroidLogger.log(5, TAG, "cug listener");
            closedUserGroupApiResponseListener = (ClosedUserGroupApiResponseListener) listener;
        } else if (serviceId.equalsIgnoreCase("DID")) {
            AndroidLogger.log(5, TAG, "did listener");
            directInwardDialingApiResponseListener = (DirectInwardDialingApiResponseListener) listener;
        }
        // apiName is passed on, but getVasServices chooses the request by serviceId and action
        // alone.
        getVasServices(hostNameIP, apiName, context);
    }

}
