/*
 * Keeps the app's view of seven runtime permissions in public static flag pairs. It shows dialogs
 * that either explain and request one permission or point the user to the system settings page for
 * it. Creating the object, normally through newInstance, runs checkAllPermission, which fills the
 * granted flags from the system. The request methods then branch only on those flags, so a stale
 * flag picks a stale dialog. Each OK button issues a request with its own request code, and the
 * result arrives in the calling activity's or fragment's permission callback. Contexts that reach
 * a dialog are cast to Activity.
 */
package utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class SystemPermission {
    /**
     * Order is load-bearing. Every check and request method picks its permission by index (0
     * contacts, 1 microphone, 2 SMS, 3 external storage, 4 overlay, 5 media audio, 6
     * notifications), and checkPermissions requests the whole array, so reordering or inserting
     * entries changes what each method asks for.
     */
    private static final String[] PERMISSIONS_REQUIRED = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS
            };

    /**
     * Each permission has a pair of flags. GRANTED is set true by checkAllPermission. NAA_DENY,
     * when true, makes the matching request method show the go-to-settings dialog instead of
     * asking. Both start false, and this class only ever clears the deny flags, so setting them
     * true happens outside it.
     */
    public static boolean PERMISSION_GRANTED_CONTACT;
    public static boolean PERMISSION_NAA_DENY_CONTACT;

    public static boolean PERMISSION_GRANTED_AUDIO;
    public static boolean PERMISSION_NAA_DENY_AUDIO;

    public static boolean PERMISSION_GRANTED_SMS;
    public static boolean PERMISSION_NAA_DENY_SMS;

    public static boolean PERMISSION_GRANTED_READ_EXTERNAL_STORAGE;
    public static boolean PERMISSION_NAA_DENY_READ_EXTERNAL_STORAGE;

    public static boolean PERMISSION_GRANTED_SYSTEM_ALERT_WINDOW;
    public static boolean PERMISSION_NAA_DENY_SYSTEM_ALERT_WINDOW;

    public static boolean PERMISSION_GRANTED_READ_MEDIA_AUDIO;
    public static boolean PERMISSION_NAA_DENY_READ_MEDIA_AUDIO;

    public static boolean PERMISSION_GRANTED_NOTIFICATIONS;
    public static boolean PERMISSION_NAA_DENY_NOTIFICATIONS;

    /**
     * Shared instance returned by newInstance. The constructor overwrites it, so a direct new
     * SystemPermission(...) also replaces the cached object.
     */
    private static SystemPermission systemPermission;

    private String TAG = SystemPermission.class.getSimpleName();

    /**
     * Registers itself as the shared instance before reading permissions, so the flags reflect the
     * state at construction time.
     */
    public SystemPermission(Context context) {
        systemPermission = this;
        checkAllPermission(context);
    }

    /**
     * Flags are only raised, never lowered. A permission seen granted keeps its GRANTED flag true
     * even if it is revoked later in the same process, and one not granted leaves both of its
     * flags as they were. Returns true only when contacts, SMS and microphone are all granted; the
     * other four flags are refreshed but do not affect the result.
     */
    private boolean checkAllPermission(Context context) {
        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[0])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_CONTACT = true;
            PERMISSION_NAA_DENY_CONTACT = false;
        }

        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[1])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_AUDIO = true;
            PERMISSION_NAA_DENY_AUDIO = false;
        }

        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[2])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_SMS = true;
            PERMISSION_NAA_DENY_SMS = false;
        }

        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[3])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_READ_EXTERNAL_STORAGE = true;
            PERMISSION_NAA_DENY_READ_EXTERNAL_STORAGE = false;
        }

        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[4])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_SYSTEM_ALERT_WINDOW = true;
            PERMISSION_NAA_DENY_SYSTEM_ALERT_WINDOW = false;
        }

        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[5])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_READ_MEDIA_AUDIO = true;
            PERMISSION_NAA_DENY_READ_MEDIA_AUDIO = false;
        }

        if ((ContextCompat.checkSelfPermission(context,
                PERMISSIONS_REQUIRED[6])
                == PackageManager.PERMISSION_GRANTED)) {
            PERMISSION_GRANTED_NOTIFICATIONS = true;
            PERMISSION_NAA_DENY_NOTIFICATIONS = false;
        }

        return PERMISSION_GRANTED_CONTACT && PERMISSION_GRANTED_SMS && PERMISSION_GRANTED_AUDIO;
    }

    /**
     * Lazily creates the shared instance. The context is only used on the first call; later calls
     * return the cached object without re-checking permissions.
     */
    public static SystemPermission newInstance(Context context) {
        if (systemPermission == null) {
            systemPermission = new SystemPermission(context);
        }
        return systemPermission;
    }

    /**
     * this method used to process permission request for microphone
     */
    private void processAudioPermissionRequest(Context activityContext, Fragment fragment, boolean isFromFragment) {
        // Picks where dialogs attach: the fragment's context when called through the Fragment
        // overload, otherwise the given context. A detached fragment yields null, and then nothing
        // is shown.
        Context mContext;
        if (isFromFragment) {
            mContext = fragment.getContext();
        } else {
            mContext = activityContext;
        }
        AndroidLogger.log(1, TAG, "requestForAudioPermissions starts!!");
        // Three outcomes. Neither flag set gives a non-cancelable explanation whose OK requests
        // the microphone with code 103. The deny flag set gives a settings dialog. Granted without
        // the deny flag shows nothing.
        if (!PERMISSION_GRANTED_AUDIO && !PERMISSION_NAA_DENY_AUDIO) {
            // The cast requires an Activity context, and isFinishing keeps a dialog from being
            // shown over an activity that is being closed.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("Permissions Required")
                        .setMessage("" +
                                "Dialer needs permission to access microphone to make call " +
                                "so please allow it!")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                (dialog, which) -> {
                                    if (isFromFragment) {
                                        // Going through the fragment delivers the result to the
                                        // fragment's own onRequestPermissionsResult; the
                                        // ActivityCompat call below delivers it to the activity
                                        // instead.
                                        fragment.requestPermissions(new String[]{PERMISSIONS_REQUIRED[1]}, 103);

                                    } else {
                                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{PERMISSIONS_REQUIRED[1]}, 103);
                                    }

                                });
                // Created and shown only inside the live-context check, so a null or finishing
                // context produces neither a dialog nor a request.
                builder.create().show();
            }
        } else if (PERMISSION_NAA_DENY_AUDIO && mContext != null && !((Activity) mContext).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer doesn't have access to your Microphone\n" +
                            "   *Dialer should capture your voice to make call so " +
                            "turn  it on\n" +
                            "Here's how to turn on your Microphone\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch Microphone")
                    .setCancelable(true)
                    .setPositiveButton("Go To Settings",
                            (dialog, which) -> {
                                // Opens this app's details page in system settings, addressed by
                                // package name, where the user can switch the permission on by
                                // hand. Nothing here re-checks the permission afterwards.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            });
            builder.create().show();

        }

        AndroidLogger.log(Log.WARN, TAG, "requestForAudioPermissions ends!!");
    }

    /**
     * this method used to process permission request for contact
     */
    private void processContactPermissionRequest(Context activityContext, Fragment fragment, boolean isFromFragment) {
        // Same context choice as the microphone flow; here the null and finishing checks return
        // early instead of being folded into the branch conditions.
        Context mContext;
        if (isFromFragment) {
            mContext = fragment.getContext();
        } else {
            mContext = activityContext;
        }

        // Neither flag set: explain, then request contacts with code 101 on OK.
        if (!PERMISSION_GRANTED_CONTACT && !PERMISSION_NAA_DENY_CONTACT) {
            if (mContext == null) {
                return;
            }

            if (((Activity) mContext).isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("Permissions Required")
                    .setMessage("Dialer needs Contact permissions to get the contact number,name,picture" +
                            " please grant it")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            (dialog, which) -> {
                                if (isFromFragment) {
                                    fragment.requestPermissions(new String[]{PERMISSIONS_REQUIRED[0]}, 101);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{PERMISSIONS_REQUIRED[0]}, 101);
                                }

                            });
            builder.create().show();
        } else if (PERMISSION_NAA_DENY_CONTACT) {
            // Denied state: same guards, then a cancelable dialog whose button opens the app
            // settings page.
            if (mContext == null) {
                return;
            }

            if (((Activity) mContext).isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer doesn't have access to your Contact\n" +
                            "   *We need to access contact name and images to show you \n" +
                            "   *To access contact number to make call\n" +
                            "Here's how to allow permission to access your Contact\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch Contact")
                    .setCancelable(true)
                    .setPositiveButton("Go To Settings",
                            (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            });
            builder.create().show();
        }
    }

    /**
     * this method used to process permission request for notifications
     */
    private void processNotificationPermission(Context activityContext, Fragment fragment,
                                               boolean isFromFragment) {
        // Same structure as the microphone flow, for notifications with request code 107. The
        // settings branch only runs when the deny flag is set and the context is a live activity.
        Context mContext;
        if (isFromFragment) {
            mContext = fragment.getContext();
        } else {
            mContext = activityContext;
        }

        AndroidLogger.log(1, TAG, "requestForNotificationPermissions starts!!");
        if (!PERMISSION_GRANTED_NOTIFICATIONS && !PERMISSION_NAA_DENY_NOTIFICATIONS) {
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("Permissions Required")
                        .setMessage("" +
                                "Dialer needs permission to show notifications " +
                                "so please allow it!")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                (dialog, which) -> {
                                    if (isFromFragment) {
                                        fragment.requestPermissions(new String[]{PERMISSIONS_REQUIRED[6]}, 107);

                                    } else {
                                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{PERMISSIONS_REQUIRED[6]}, 107);
                                    }

                                });
                builder.create().show();
            }
        } else if (PERMISSION_NAA_DENY_NOTIFICATIONS && mContext != null && !((Activity) mContext).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer doesn't have access to your Notifications\n" +
                            "   *Dialer should display notifications so " +
                            "turn  it on\n" +
                            "Here's how to turn on your Microphone\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch Notifications")
                    .setCancelable(true)
                    .setPositiveButton("Go To Settings",
                            (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                intent.setData(uri);
                                mContext.startActivity(intent);
                            });
            builder.create().show();
        }
        AndroidLogger.log(Log.WARN, TAG, "requestForNotificationPermissions ends!!");
    }

    /**
     * The check methods ask the system directly on each call and leave the static flags untouched,
     * so they can disagree with the flags until checkAllPermission runs again.
     */
    public boolean checkAudioPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, PERMISSIONS_REQUIRED[1]) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean checkContactPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, PERMISSIONS_REQUIRED[0]) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean checkExternalStoragePermission(Context context) {
        AndroidLogger.log(1, TAG, "checkExternalStoragePermission executed!");
        return (ContextCompat.checkSelfPermission(context, PERMISSIONS_REQUIRED[3]) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean checkNotificationsPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, PERMISSIONS_REQUIRED[6]) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Refreshes the flags first. If any of contacts, SMS or microphone is missing, it shows one
     * dialog whose OK requests all seven permissions together with code 100; otherwise it shows a
     * confirmation toast.
     */
    public void checkPermissions(Context context) {
        if (!checkAllPermission(context)) {
            // Permission is not granted
            boolean showRationale = true;
            // true only if an explanation should be shown for every permission
            for (String permission : PERMISSIONS_REQUIRED) {
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user chose not to be asked again. Either case, on any one
                // permission, selects the second message.
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
                if (!showRationale) {
                    break;
                }
            }

            // Only the dialog text depends on the rationale result; the request that follows is
            // the same.
            String dialogMessage = showRationale ? "Dialer needs some permissions to run this APP!":"Dialer needs some permissions to run this APP, please grant them ";

            if (!((Activity) context).isFinishing()) {
                new AlertDialog.Builder(context)
                        .setTitle("Permissions Required")
                        .setMessage(dialogMessage)
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                (dialog, which) -> {
                                    // Every array entry is requested in one call, including those
                                    // already granted.
                                    ActivityCompat.requestPermissions((Activity) context,
                                            PERMISSIONS_REQUIRED, 100);
                                })
                        .create().show();
            }
            return;
        }
        // Reached only when checkAllPermission returned true, meaning contacts, SMS and microphone
        // are granted; the other four may still be missing.
        Toast.makeText(context, "You've granted all required permissions!", Toast.LENGTH_SHORT).show();
    }

    public boolean checkReadMediaAudioPermission(Context context) {
        AndroidLogger.log(1, TAG, "checkReadMediaAudioPermission executed!");
        return (ContextCompat.checkSelfPermission(context, PERMISSIONS_REQUIRED[5]) == PackageManager.PERMISSION_GRANTED);
    }

    public boolean checkSMSPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, PERMISSIONS_REQUIRED[2]) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Activity overload: dialogs attach to the given context, and the request result goes to that
     * activity.
     */
    public void requestForAudioPermissions(Context context) {
        processAudioPermissionRequest(context, null, false);
    }

    /**
     * Fragment overload: the context comes from the fragment, and the request is issued through
     * it.
     */
    public void requestForAudioPermissions(Fragment fragment) {
        processAudioPermissionRequest(null, fragment, true);
    }

    public void requestForContactPermissions(Context context) {
        processContactPermissionRequest(context, null, false);
    }

    public void requestForContactPermissions(Fragment fragment) {
        processContactPermissionRequest(null, fragment, true);
    }

    /**
     * Unlike the microphone, contact and notification flows, there is no null check, so the
     * context must be a non-null Activity. Neither flag set asks for storage with code 104; the
     * deny flag set shows the settings dialog.
     */
    public void requestForExternalStoragePermission(Context context) {
        AndroidLogger.log(Log.WARN, TAG, "requestForExternalStoragePermission executed");
        if (!PERMISSION_GRANTED_READ_EXTERNAL_STORAGE && !PERMISSION_NAA_DENY_READ_EXTERNAL_STORAGE) {

            if (((Activity) context).isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("Permissions Required")
                    .setMessage("Allow Dialer\b to access your ringtone files on your devices and its SD Cards")
                    .setCancelable(false);

            builder.setPositiveButton("OK", (dialog, which) -> ActivityCompat.requestPermissions((Activity) context,
                    new String[]{PERMISSIONS_REQUIRED[3]}, 104));

            builder.create().show();
        } else if (PERMISSION_NAA_DENY_READ_EXTERNAL_STORAGE) {

            if (((Activity) context).isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer doesn't have access to your External storage\n" +
                            "   *We should read your SDcard for default ringtone present in external storage\n" +
                            "Here's how to turn on your Storage\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch Storage")
                    .setCancelable(true);

            builder.setPositiveButton("Go To Settings",
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    });

            builder.create().show();
        }
    }

    public void requestForNotificationPermissions(Context context) {
        processNotificationPermission(context, null, false);
    }

    public void requestForNotificationPermissions(Fragment fragment) {
        processNotificationPermission(null, fragment, true);
    }

    /**
     * Same flow as the storage request, but for media audio with code 106. Both dialog texts are
     * shared with the storage flow.
     */
    public void requestForReadAudioPermission(Context context) {
        AndroidLogger.log(Log.WARN, TAG, "requestForExternalStoragePermission executed");
        if (!PERMISSION_GRANTED_READ_MEDIA_AUDIO && !PERMISSION_NAA_DENY_READ_MEDIA_AUDIO) {

            if (((Activity) context).isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("Permissions Required")
                    .setMessage("Allow Dialer\b to access your ringtone files on your devices and its SD Cards")
                    .setCancelable(false);

            builder.setPositiveButton("OK", (dialog, which) -> ActivityCompat.requestPermissions((Activity) context,
                    new String[]{PERMISSIONS_REQUIRED[5]}, 106));

            builder.create().show();
        } else if (PERMISSION_NAA_DENY_READ_MEDIA_AUDIO) {

            if (((Activity) context).isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer doesn't have access to your External storage\n" +
                            "   *We should read your SDcard for default ringtone present in external storage\n" +
                            "Here's how to turn on your Storage\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch Storage")
                    .setCancelable(true);

            builder.setPositiveButton("Go To Settings",
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    });

            builder.create().show();
        }
    }

    /**
     * Same two-branch flow for SMS with request code 102, again requiring a non-null Activity
     * context.
     */
    public void requestForSMSPermissions(Context context) {
        if (!PERMISSION_GRANTED_SMS && !PERMISSION_NAA_DENY_SMS) {

            if (((Activity) context).isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("Permissions Required")
                    .setMessage("We need SMS permissions to automatically read SMS , please grant it!")
                    .setCancelable(false);

            builder.setPositiveButton("OK", (dialog, which) -> ActivityCompat.requestPermissions((Activity) context,
                    new String[]{PERMISSIONS_REQUIRED[2]}, 102));

            builder.create().show();
        } else if (PERMISSION_NAA_DENY_SMS) {

            if (((Activity) context).isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer doesn't have access to your SMS Record\n" +
                            "   *We need to automatically read SMS so turn on it\n" +
                            "Here's how to turn on your SMS\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch SMS")
                    .setCancelable(true);
            builder.setPositiveButton("Go To Settings",
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    });
            builder.create().show();
        }

    }

    /**
     * The overlay permission is never requested through the runtime dialog. The first branch's OK
     * opens the overlay settings screen for this package, and only on API 23 (M) and above, so on
     * older versions the button just closes the dialog. The deny branch opens the same kind of
     * screen through a package URI built with fromParts.
     */
    public void requestForSystemAlertPermission(Context context) {
        AlertDialog.Builder builder;
        // In this branch the dialog is skipped when the activity is finishing.
        if (!PERMISSION_GRANTED_SYSTEM_ALERT_WINDOW && !PERMISSION_NAA_DENY_SYSTEM_ALERT_WINDOW) {
            AndroidLogger.log(Log.WARN, TAG, "entered into PERMISSION_GRANTED_SYSTEM_ALERT_WINDOW false case");
            if (((Activity) context).isFinishing()) {
                return;
            }
            AndroidLogger.log(Log.WARN, TAG, "entered into activity not finishing");

            builder = new AlertDialog.Builder(context)
                    .setTitle("Permissions Required")
                    .setMessage("Enable Display over other apps\b to receive incoming call")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> {

                        //If the draw over permission is not available open the settings screen
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The "package:" URI names this app, so the screen opens on this app's
                            // own toggle rather than the full list.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                            ((Activity) context).startActivity(intent);
                        }
                    });
            builder.create().show();

        } else if (PERMISSION_NAA_DENY_SYSTEM_ALERT_WINDOW) {
            if (((Activity) context).isFinishing()) {
                return;
            }

            builder = new AlertDialog.Builder(context)
                    .setTitle("App Permission Denied")
                    .setMessage("Dialer app doesn't have access to display over other apps\n" +
                            "   *To recieve incoming call when app is in background follow the below steps\n" +
                            " 1.Click Go to Settings\n" +
                            " 2.Touch APP Permissions\n" +
                            " 3.Touch Display over apps")
                    .setCancelable(true);

            builder.setPositiveButton("Go To Settings",
                    (dialog, which) -> {
                        Intent intent = new Intent();
                        // Uses the overlay settings action instead of the app details page used by
                        // the other settings dialogs, leading to the display-over-apps toggle.
                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    });
            builder.create().show();
        }
    }
}
