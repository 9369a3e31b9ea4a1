/*
 * Holds a flat set of int codes used to tag handler messages, permission requests and activity
 * results. The values are grouped into ranges. Small values from 1 to 8 tag call and registration
 * events. 100–107 are permission request codes. The 1000s, 2000s, 3000s, 6000s and 8000s ranges
 * carry per-screen or per-request response states. 4000–4006 report network and server status. The
 * class has no methods. Code that posts a value and code that switches on it must agree only on
 * these numbers.
 */
package utility;

public class HandlerCode {

    /**
     * This field is not final, so unlike the others it can be reassigned at runtime and cannot be
     * used as a switch case label.
     */
    public static int GOTOCODE=1267;
    /**
     * The network and server status codes run from 4000 (NETWORK_DISCONNECTED) to 4006
     * (SERVER_BAD_LOCATION), with one code for each value.
     */
    public static final int SERVER_BAD_LOCATION = 4006;
    public static final int SERVER_REACHABLE = 4005;
    public static final int SERVER_FORBIDDEN = 4004;
    public static final int SERVER_ERROR = 4003;
    public static final int SERVER_UNREACHABLE = 4002;
    public static final int NETWORK_CONNECTED = 4001;
    public static final int NETWORK_DISCONNECTED = 4000;
    public static final int INCOMING_CALL = 1;
    /**
     * Permission request codes are kept between 100 and 107, so they never collide with the
     * call-event codes 1–8.
     */
    public static final int AUDIO_REQUEST_PERMISSIONS = 103;
    public static final int PLAY_GP = 3098;
    public static final int CALL_LOG = 3099;
    public static final int CALL_HISTORY_MAKE_CALL_REPEATED = 2121;
    public static final int CALL_HISTORY_MAKE_CALL = 7071;
    public static final int BLUETOOTH_CONNECT_REQUEST_PERMISSIONS = 105;
    public static final int PICK_CONTACT_FROM_CONTACT_SELECTOR = 9001;
    public static final int UPDATE_PRIMARY_CALL_CALLID = 8090;
    public static final int CALL_TRANSFER_STATE = 6;
    public static final int EXTERNAL_STORAGE_REQUEST_PERMISSION = 104;
    public static final int CALL_FORWARD = 7072;
    /**
     * CALL_FORWARD and VAS_SERVICES are both 7072. A receiver therefore cannot tell them apart,
     * and both cannot be case labels in one switch. 7072 is the only value the class uses twice.
     */
    public static final int VAS_SERVICES = 7072;
    public static final int SMS_REQUEST_PERMISSIONS = 102;
    public static final int CONTACT_REQUEST_PERMISSIONS = 101;
    public static final int ALL_REQUEST_PERMISSIONS = 100;
    public static final int REG_STATE = 3;
    public static final int TASK_KILLER_OPCODE_TIMER = 7000;

    /**
     * MainActivity states use the 1000s, the OTP login activity uses the 2000s, and dialler, CDR
     * and list-adapter states share the 3000s.
     */
    public static final int MAINACTIVITY_STATE_KILL_OUR_APP_PROCESS = 1000;
    public static final int MAINACTIVITY_STATE_CLOSEAPP = 1001;
    public static final int MAINACTIVITY_HIDE_LOADING_PROGRESS_VIEW = 1005;
    public static final int STATE_OtpRecordDataController_Message_Type = 2003;
    public static final int MAINACTIVITY_STATE_OTP_SERVERRESPONSE = 1004;
    public static final int PUT_PRIMARY_CALL_HOLD = 9002;
    public static final int MAINACTIVITY_STATE_OTP_NETWORKERROR = 1002;
    public static final int LOGINMOBILENUMBERWITHOTPACTIVITY_STATE_RESPONSE_SUCCESSANDFAILURE = 2002;
    public static final int LOGINMOBILENUMBERWITHOTPACTIVITY_STATE_REQUEST_SERVERERROR = 2001;
    public static final int LOGINMOBILENUMBERWITHOTPACTIVITY_STATE_NETWORKERROR = 2000;
    public static final int EXPANDABLELISTVIEWADAPTER_STATE_TRANSFERFUND_REQUESTSUCCESS = 3250;
    public static final int EXPANDABLELISTVIEWADAPTER_STATE_TRANSFERFUND_SERVERERROR = 3251;
    public static final int EXPANDABLELISTVIEWADAPTER_STATE_RECHARGEPIN_REQUESTSUCCESS = 3202;
    public static final int EXPANDABLELISTVIEWADAPTER_STATE_RECHARGEPIN_SERVERERROR = 3201;
    public static final int EXPANDABLELISTVIEWADAPTER_STATE_RECHARGEPIN_NETWORKERROR = 3200;
    public static final int CDRACTIVITY_STATE_REQUEST_SUCCESS = 3102;
    public static final int CDRACTIVITY_STATE_SERVERERROR = 3101;
    public static final int CDRACTIVITY_STATE_NETWORKERROR = 3100;
    public static final int DIALLERACTIVITY_STATE_WIFI_MOBILE_DATA_ENABLE = 3005;
    public static final int DIALLERACTIVITY_STATE_SERVERERROR = 3004;
    public static final int DIALLERACTIVITY_STATE_NETWORK_UNREACHABLE = 3003;
    public static final int DIALLERACTIVITY_STATE_LOGOUT = 3002;
    public static final int DIALLERACTIVITY_STATE_ACCOUNT_UNREGISTERED = 3001;
    public static final int DIALLERACTIVITY_STATE_ACCOUNT_REGISTERED = 3000;
    public static final int PICK_CONTACT = 1011;

    /**
     * These values extend the CDR block at 3100–3102 so that every CDR outcome stays within
     * 3100–3104.
     */
    public static final int CDRACTIVITY_STATE_INVALID_USER  = 3103;
    public static final int CDRACTIVITY_STATE_NORECORDFOUND = 3104;

    public static final int NOTIFICATIONS_REQUEST_PERMISSION = 107;
    public static final int READ_MEDIA_AUDIO_REQUEST_PERMISSION = 106;
    /**
     * The token-send and opcode-presenter responses follow the same pattern: a base value for
     * success or failure, +2 for a timeout and +3 for a network error.
     */
    public static final int SEND_TOKEN_ID_TO_APP_SERVER_RESPONSE_STATE_SUCCESS_OR_FAILURE = 8000;
    public static final int SEND_TOKEN_ID_TO_APP_SERVER_RESPONSE_STATE_REQUEST_TIMEOUT = 8002;
    public static final int SEND_TOKEN_ID_TO_APP_SERVER_RESPONSE_STATE_NETWORK_ERROR = 8003;
    public static final int OPCODE_PRESENTER_RESPONSE_STATE_SUCCESS_OR_FAILURE = 6000;
    public static final int OPCODE_PRESENTER_RESPONSE_STATE_REQUEST_TIMEOUT = 6002;
    public static final int OPCODE_PRESENTER_RESPONSE_STATE_NETWORK_ERROR = 6003;
    /**
     * The call-event codes 1 through 8 are each distinct, together with INCOMING_CALL, REG_STATE
     * and CALL_TRANSFER_STATE declared above.
     */
    public static final int BUDDY_STATE = 4;
    public static final int CALL_STATE = 2;
    public static final int CALL_STATE_FROM_SECOND_CHANNEL = 7;
    public static final int CALL_INTENT = 8;
    public static final int CALL_MEDIA_STATE = 5;

}
