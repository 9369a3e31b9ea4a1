package com.dallelio.nexgetalkclass5.app;

/**
 * Build-time settings for the dialer. Fields marked final with constant values are compile-time
 * constants that get copied into every class that reads them, so changing one means rebuilding
 * those classes. The non-final fields can be changed while the app runs.
 */
public class DialerProperties {

    //Version number
    public static final String VERSION_NUMBER = "1.9.0";

    // Application Log levels
    public static final int APPLICATION_LOG_LEVEL = 0;
    /**
     * Application logging is off here whatever APPLICATION_LOG_LEVEL is set to.
     */
    public static final boolean ENABLE_APPLICATION_LOG = false;

    /**
     * Android keeps the user's notification settings per channel id, so renaming an id creates a
     * new channel. The old channel and its settings stay behind. CHANNEL_ID1 is the channel
     * DialerSupportService uses for its foreground notification.
     */
    public static final String CHANNEL_ID = "Dialer_VOIP_channel";
    public static final String CHANNEL_ID1 = "Dialer_VOIP_Second_channel";
    public static final String MESSAGE_CHANNEL_ID = "Dialer_Message_channel";

    /**
     * This is the channel name the user sees in system settings, not an id.
     */
    public static final String CHARACTER_SEQUENCE = "Dialer VOIP Service";
    public static final String MESSAGE_CHARACTER_SEQUENCE = "Message Alert";

    //To hard code the opcode = true or give it as false to allow entry of opcode by user
    public static final boolean ENABLE_HARD_CODED_OPCODE_SERVER = true;
    /**
     * Used only while ENABLE_HARD_CODED_OPCODE_SERVER is true. In that case the user cannot enter
     * an opcode.
     */
    public static final String HARD_CODED_OPCODE_NUMBER = "6062";

    //Enabling and Disabling PTIME
    public static final boolean ENABLE_PTIME = false;
    public static final long KEEP_ALIVE_INTERVAL = 30;
    public static final long PTIME = 20;

    public static final int ENABLE_STACK_LOG = 0;

    //Restrict Character entry for phone number field
    public static final boolean ENABLE_SPECIAL_CHARACTER_FOR_CALL = true;

    // Transports
    public static final boolean ENABLE_TLS = false;
    public static final boolean ENABLE_TCP = false;

    //Enable or disable HTTPS
    public static final boolean ENABLE_HTTPS = true;

    // Incoming calls
    public static final boolean ENABLE_INCOMING_CALL = true;

    //Enable or Disable Auto Answer Call
    public static final boolean ENABLE_AUTO_ANSWER = false;
    /**
     * Not final, so this can be changed at runtime. It only matters while ENABLE_AUTO_ANSWER is
     * true.
     */
    public static int AUTO_ANSWER_TIME_DELAY = 3;

    // Call Recording - default false -- to enable it initialize to true
    public static boolean ENABLE_CALL_RECORDING = false;

    //Voice message
    public static final boolean ENABLE_VOICE_MAIL = false;

    // DTMF
    public static final boolean ENABLE_DTMF = true;

    /**
     * Branding flags. Of this group and the next, only SHOW_FASTWAY is true. Keep it to a single
     * true flag so only one brand is shown.
     */
    public static final boolean SHOW_SYMBIOS = false;
    public static final boolean SHOW_TACHYON = false;
    public static final boolean SHOW_DALLELIO_IMAGES = false;
    public static final boolean SHOW_BRAND_NAME_AND_URI = false;

    public static final boolean SHOW_FASTWAY = true;
    public static final boolean SHOW_WORLDLINK = false;
    public static final boolean SHOW_BRICNET = false;
    public static final boolean SHOW_ELDHOSE_GOLD = false;
    public static final boolean SHOW_ELDHOSE_PLATINUM = false;
    public static final boolean SHOW_CITYCOM = false;
    public static final boolean SHOW_MALABARVOIZ = false;
    public static final boolean SHOW_KCCL = false;
    public static final boolean SHOW_JPR = false;
    public static final boolean SHOW_SAFA_IMAGES = false;
    public static final boolean SHOW_ISHAN = false;
    public static final boolean SHOW_SSH_NETWORK = false;
    public static final boolean SHOW_MEGATEL_SSH_NETWORK = false;
    public static final boolean SHOW_YASHTEL = false;
    public static final boolean SHOW_ANI = false;

    public static final boolean REMOVE_SPECIAL_CHARACTER_FROM_CONTACT = true;

    public static final String USER_AGENT = "Class5-Dialer";

    //Device Type - Without spaces
    public static final String DEVICE_TYPE = "ANDROID";

    public static final boolean ENABLE_LOGOUT = true;
    public static final boolean ENABLE_CALL_MANAGEMENT_SERVICES = false;

    public static final boolean ENABLE_REGISTRATION = false;

    // About information
    public static final boolean ENABLE_ABOUT = true;

    public static final boolean ENABLE_CLASS5_DIALER = true;
    public static boolean SHOW_DISPLAY_NAME = false;

    // DEBUG file
    public static boolean SHOW_DEBUG_FILE = false;

    ///Enable/Disable Last Dialled Number
    public static boolean SHOW_LAST_DIALED_NUMBER = false;

    //Enable/Disable User Account Details
    public static boolean SHOW_USER_ACCOUNT_DETAILS = true;

    //Enable/Disable Random SIP Port Number Generator
    public static final boolean ENABLE_RANDOM_SIP_PORT = true;

    //Enable/Disable Random PTIME Value
    public static final boolean ENABLE_RANDOM_PTIME = false;

    //Enable/Disable PCMU Codec
    public static final boolean ENABLE_PCMU = true;

    //Enable/Disable PCMA Codec
    public static final boolean ENABLE_PCMA = true;

    //Enable/Disable G729 Codec
    public static final boolean ENABLE_G729 = true;

    //Enable/Disable Password Encryption
    public static boolean ENABLE_PASSWORD_ENCRYPTION = false;

    //Enable/Disable push notifications
    public static boolean SUPPORT_PUSH_NOTIFICATION_FROM_DIALER = false;
    public static final boolean ENABLE_PUSH_NOTIFICATION = true;

    //Enable/Disable to show the details in debug file when push notification is received
    public static boolean SHOW_PUSH_NOTIFICATION_RECEIVED = false;

    //show Packages
    public static boolean SHOW_PACKAGES = false;

    //Enable/Disable Crash Report
    public static final boolean ENABLE_CRASH_REPORT = true;

    //Enable/Disable to not show user credential
    public static boolean REMOVE_USER_CREDENTIAL = true;

    /**
     * Text sent as the body of UDP keep-alive packets.
     */
    public static final String UDP_KA_DATA = "Keep-alive-dialer";

    public static final String PROJECT_ID = "your-project-id";

    //OTP DIALER Fields
    public static final boolean ENABLE_OTP_DIALER = false;
    public static final boolean ENABLE_OTP_DIALER_WITH_FTTH = false;
}
