/*
 * Builds the app's modal dialogs from a type code. alertMethod reads the server address, opcode
 * and subscriber id from encrypted preferences once, then switches on num to build a dialog. Its
 * buttons may close it, finish the calling activity, or take down the SIP account, notify the app
 * server, clear or flag stored preferences, stop background services and restart MainActivity.
 * showCustomDialog inflates one of two custom layouts chosen by a type string. Both methods cast
 * context to Activity, and one path casts it to MainActivity, so callers must pass such a context.
 * Exceptions thrown while building or showing a dialog are logged, not rethrown.
 */
package com.dallelio.nexgetalkclass5.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelio.fastway.R;
import com.dallelio.nexgetalkclass5.app.database.DatabaseHelper;
import com.dallelio.nexgetalkclass5.app.restapi.CommunicationManager;
import com.dallelio.nexgetalkclass5.app.vasservices.ShowAllVasServiceActivity;

import org.pjsip.pjsua2.Account;

import utility.AndroidLogger;

public class AlertClass {

    /**
     * num picks the dialog: 0 and 100 only close, 1 asks to quit, 2 logs out, 3 finishes on OK, 4
     * exits after unregistering, and 5 forces a reset with a single OK. Any other value shows
     * nothing. Every dialog is non-cancelable, so the user must press a button. Button handlers
     * run later, outside these try blocks, so their exceptions are not caught here unless the
     * handler has its own try.
     */
    public static void alertMethod(final Context context, String message, String title, int num) {

        try {
            SharedPreferences prefs;

            int prefs_mode = Context.MODE_PRIVATE;
            String prefs_name = context.getResources().getString(R.string.app_preferences);
            // Server values come from the encrypted preferences of this name; the plain view of the
            // same file is what the handlers clear. They are read once, so the button handlers use
            // the values as they were when the dialog was built.
            prefs = context.getSharedPreferences(prefs_name, prefs_mode);

            SharedPreferences securePrefs = EncryptedSharedPref.getEncryptedSharedPref(context, context.getResources().getString(R.string.app_preferences));

            // Each value defaults to empty when absent; the three values feed the
            // CommunicationManager calls in cases 2 and 4.
            String otp_api_server_ip_2 = securePrefs.getString(context.getResources().getString(R.string.otp_api_server_ip), "");
            String opcode_2 = securePrefs.getString(context.getResources().getString(R.string.opcode), "");
            String subscriberId_2 = securePrefs.getString(context.getResources().getString(R.string.subscriber_id), "");

            switch (num) {
                case 0: {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setCancelable(false);
                        builder.setMessage(message);

                        // OK only cancels the dialog; the activity stays open.
                        builder.setPositiveButton("OK", (dialog, which) -> dialog.cancel());
                        AlertDialog alert = builder.create();

                        // Showing a dialog for a finishing activity can throw BadTokenException,
                        // so it is shown only while the activity is alive; the cast also requires
                        // context to be an Activity.
                        if (!((Activity) context).isFinishing()) {
                            alert.show();
                        }
                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 0", e);
                        e.printStackTrace();
                    }
                    break;
                }

                case 1: {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);

                        builder.setCancelable(false);
                        builder.setMessage(message);
                        builder.setPositiveButton("Yes", (dialog, which) -> {
                            // Both services are stopped only on O and above; on older releases Yes
                            // just finishes the calling activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.stopService(new Intent(context, StartDallelioService.class));
                                context.stopService(new Intent(context, DialerSupportService.class));
                            }
                            ((Activity) context).finish();
                        });
                        builder.setNegativeButton("No", (dialog, which) ->
                                dialog.cancel());
                        AlertDialog alert = builder.create();
                        if (!((Activity) context).isFinishing()) {
                            alert.show();
                        }
                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 1", e);
                        e.printStackTrace();
                    }

                    break;
                }

                case 2: {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setCancelable(false);
                        builder.setMessage(message);
                        // Logout order: delete the SIP account, tell the app server to delete the
                        // token id, wipe or flag the app preferences, signal the call screen, stop
                        // the service, and open MainActivity with a logout extra.
                        builder.setPositiveButton("Yes", (dialog, which) -> {
                            try {
                                AndroidLogger.log(1, "Alert", "Account logout");
                                // A failure here is only printed, so the rest of the logout still
                                // runs.
                                InitializePjsipStack.app.delAcc(InitializePjsipStack.account);
                                AndroidLogger.log(1, "Alert Class - 2", "Deleting pjsip account!!");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The token id lives in a separate token_preferences file, so it is
                            // read here and is not affected by clearing prefs below.
                            String mTokenId = EncryptedSharedPref.getEncryptedSharedPref(context,
                                    context.getResources().getString(R.string.token_preferences)).getString(context.getString(R.string.token_id), "");

                            AndroidLogger.log(1, "Alert Class - 2", "Removing tokenId");

                            CommunicationManager communicationManager = new CommunicationManager(otp_api_server_ip_2, opcode_2, subscriberId_2, context, mTokenId);
                            communicationManager.deleteTokenIdToAppServer("DeleteTokenIdToAppServer");

                            String logout = "";
                            // With REMOVE_USER_CREDENTIAL set, the app preferences and the
                            // database history are wiped and MainActivity receives "clear".
                            // Otherwise only logout_state is set to true and it receives
                            // "donotclear".
                            if (DialerProperties.REMOVE_USER_CREDENTIAL) {

                                AndroidLogger.log(1, "Alert Class - 2", "Removing user credentials!!");
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.clear();
                                editor.apply();
                                editor.commit();
                                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                                databaseHelper.clearDataBaseHistory();
                                logout = "clear";
                            } else {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean(context.getResources().getString(R.string.logout_state), true);
                                editor.apply();
                                editor.commit();
                                logout = "donotclear";
                            }
                            ShowAllVasServiceActivity.clear();

                            // The static handler can be null, for example after the catch below
                            // resets it, so the message is sent only when one is set.
                            Handler handler = CallDialClass.handler_;
                            if (handler != null) {
                                Message.obtain(handler, 3002, null).sendToTarget();
                            }
                            context.stopService(new Intent(context, StartDallelioService.class));
                            Intent i = new Intent(context, MainActivity.class);
                            i.putExtra("logout", logout);
                            // NO_HISTORY keeps this MainActivity instance off the back stack once
                            // the user navigates away from it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            context.startActivity(i);
                            ((Activity) context).finish();
                        });
                        builder.setNegativeButton("No", (dialog, which) -> {
                            dialog.cancel();
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 2", e);
                        e.printStackTrace();
                        // If building the logout dialog fails, the shared call-screen handler is
                        // also reset to null.
                        CallDialClass.handler_ = null;
                    }
                    break;
                }

                case 3: {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setCancelable(false);
                        builder.setMessage(message);

                        // OK finishes the calling activity, not just the dialog.
                        builder.setPositiveButton("OK", (dialog, which) -> ((Activity) context).finish());

                        AlertDialog alert = builder.create();
                        alert.show();

                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 3", e);
                        e.printStackTrace();
                    }

                    break;
                }

                case 4: {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setCancelable(false);
                        builder.setMessage(message);
                        // Exit: unregister and delete an active SIP account, post to
                        // MainActivity's handler, send an Exit status to the app server, reset two
                        // static flags, stop the services, then finish the activity.
                        builder.setPositiveButton("Yes", (dialog, which) -> {
                            try {

                                if (InitializePjsipStack.account != null) {
                                    Account account = InitializePjsipStack.account;
                                    // Only an account whose registration is active is unregistered
                                    // and deleted; if it is inactive or missing, the SIP step is
                                    // skipped.
                                    if (account.getInfo().getRegIsActive()) {
                                        InitializePjsipStack.account.setRegistration(false);
                                        AndroidLogger.log(1, "Alert Class - 4", "change registration to false");

                                        InitializePjsipStack.app.delAcc(InitializePjsipStack.account);

                                    }
                                }


                                // Any exception from the SIP calls or from this message send is
                                // caught just below, so the status upload and the service shutdown
                                // still run.
                                Message.obtain(MainActivity.handler_, 1000, null).sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            AndroidLogger.log(1, "AlertClass", "pushnotification :UserSetStausToAppServer as Exit");
                            AndroidLogger.log(5, "Alertclass", "api for sending exit status" + otp_api_server_ip_2);
                            // Unlike the logout path, this constructor is given no token id.
                            CommunicationManager communicationManager = new CommunicationManager(otp_api_server_ip_2, opcode_2, subscriberId_2, context);
                            communicationManager.sendStatusToAppServer("Exit");

                            // When SHOW_DEBUG_FILE is set, the log file is made visible before the
                            // app exits.
                            if (DialerProperties.SHOW_DEBUG_FILE) {
                                AndroidLogger.makeLogFileVisible(context);
                            }

                            // These static flags are shared with MainActivity and OpcodePresenter,
                            // and exiting resets both to false.
                            MainActivity.thisIsNotFirstTime = false;
                            OpcodePresenter.recievedOpcodeDetails = false;
                            AndroidLogger.log(1, "Alert Class", "recievedOpcodeDetails=false");

                            Intent intent;
                            // On O and above, StartDallelioService is stopped here and
                            // DialerSupportService below. Before O only StartDallelioService is
                            // stopped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.stopService(new Intent(context, StartDallelioService.class));
                                intent = new Intent(context, DialerSupportService.class);

                            } else {
                                intent = new Intent(context, StartDallelioService.class);

                            }
                            context.stopService(intent);
                            ((Activity) context).finish();
                        });
                        builder.setNegativeButton("No", (dialog, which) -> {
                            dialog.cancel();
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 4", e);
                        e.printStackTrace();
                    }

                    break;
                }
                case 5: {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setCancelable(false);
                        builder.setMessage(message);

                        // OK is the only button. It deletes the SIP account, clears the app
                        // preferences without checking REMOVE_USER_CREDENTIAL and without touching
                        // the database, signals the call screen, and restarts MainActivity.
                        builder.setPositiveButton("OK", (dialog, which) -> {

                            try {
                                AndroidLogger.log(1, "Alert Class - 5", "Deleting account!!");
                                // SIP errors are only printed, so the preferences are still
                                // cleared.
                                InitializePjsipStack.app.delAcc(InitializePjsipStack.account);

                            } catch (Exception e) {e.printStackTrace();
                            }
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.clear();
                            editor.apply();
                            editor.commit();
                            Handler handler = CallDialClass.handler_;
                            if (handler != null) {
                                Message.obtain(handler, 3002, null).sendToTarget();
                            }
                            context.stopService(new Intent(context, StartDallelioService.class));
                            Intent i = new Intent(context, MainActivity.class);
                            // NEW_TASK with CLEAR_TOP removes any activities above an existing
                            // MainActivity in its task before it is shown.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                            ((Activity) context).finish();
                        });

                        AlertDialog alert = builder.create();
                        // Unlike the other cases, this one also skips showing when the activity is
                        // already destroyed.
                        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                            alert.show();
                        }
                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 5", e);
                        e.printStackTrace();
                    }

                    break;
                }

                case 100: {
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setCancelable(false);
                        builder.setMessage(message);
                        // The empty listener still closes the dialog, because AlertDialog
                        // dismisses itself after any builder button is clicked.
                        builder.setPositiveButton("OK", (dialog, which) -> {
                        });
                        AlertDialog alert = builder.create();
                        if (!((Activity) context).isFinishing()) {
                            alert.show();
                        }
                    } catch (Exception e) {
                        AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue case 100", e);
                        e.printStackTrace();
                    }

                    break;
                }
            }
        } catch (Exception e) {
            AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue", e);
            e.printStackTrace();
        }
    }



    /**
     * type picks the layout: "editAlert" gives OK and Edit buttons, "cancelAlert" a single OK, and
     * any other type returns without showing anything. Layouts are inflated with a null root,
     * which is why InflateParams is suppressed. The dialog uses a borderless style and has no
     * title bar.
     */
    @SuppressLint("InflateParams")
    public static void showCustomDialog(final Context context, final String message, final String title, String type) {
        try {
            Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
            // requestWindowFeature must be called before setContentView, so it runs before either
            // branch sets the content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = LayoutInflater.from(context);
            switch (type) {
                case "editAlert": {
                    View v = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
                    LinearLayout mainLayout = v.findViewById(R.id.cadllMain);
                    // The rounded white background comes from the label lookup, not from the
                    // layout file.
                    mainLayout.setBackgroundResource(ImageDrawable.getDrawable("Custom White Round Corner"));
                    TextView titleView = v.findViewById(R.id.titleCustomAlert);
                    final TextView messageView = v.findViewById(R.id.messageCustomAlert);
                    final Button okBtn = v.findViewById(R.id.okAlert);
                    final Button editBtn = v.findViewById(R.id.editAlert);
                    titleView.setText(title);
                    messageView.setText(message);
                    View.OnClickListener onClickListener = view -> {
                        switch (view.getId()) {
                            // OK hands the message to MainActivity.getOtpMethod and then falls
                            // through to the Edit case, so both buttons dismiss the dialog; this
                            // cast requires a MainActivity context.
                            case R.id.okAlert:
                                ((MainActivity) context).getOtpMethod(message);
                            case R.id.editAlert: {
                                dialog.dismiss();
                                break;
                            }
                        }
                    };
                    editBtn.setOnClickListener(onClickListener);
                    okBtn.setOnClickListener(onClickListener);
                    dialog.setContentView(v);
                    break;
                }
                case "cancelAlert": {
                    View v2 = inflater.inflate(R.layout.custom_dialog_single_event, null);
                    LinearLayout mainLayoutId = v2.findViewById(R.id.custom_single_event_id);
                    mainLayoutId.setBackgroundResource(ImageDrawable.getDrawable("Custom White Round Corner"));
                    final TextView titleCancelModifyCancelView = v2.findViewById(R.id.titleCustomAlert_singleevent);
                    final TextView messageCancelModifyCancelView = v2.findViewById(R.id.messageCustomAlert_singleevent);
                    final Button okBtnCancelEvent = v2.findViewById(R.id.okAlert_singleevent);
                    titleCancelModifyCancelView.setText(title);
                    messageCancelModifyCancelView.setText(message);
                    View.OnClickListener onClickListener = view -> {
                        switch (view.getId()) {
                            case R.id.okAlert_singleevent: {
                                dialog.dismiss();
                                break;
                            }
                        }
                    };
                    okBtnCancelEvent.setOnClickListener(onClickListener);
                    dialog.setContentView(v2);
                    break;
                }
                default:
                    // For an unknown type the dialog is created but never shown.
                    return;
            }
            // Shown only after a branch has set the content view.
            dialog.show();
        } catch (Exception e) {
            AndroidLogger.error(1, "alertClass ", "Getting Exception while showing Alert Dialogue showCustomDialogue()", e);
            e.printStackTrace();
        }

    }


}
