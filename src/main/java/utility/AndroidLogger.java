package utility;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.dallelio.nexgetalkclass5.app.DialerProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's logger over android.util.Log. Levels run from 1 (most important) to 5 (most detailed);
 * callers also pass Log.DEBUG (3) and Log.WARN (5), which count as plain numbers on that scale. A
 * line is written only while ENABLE_APPLICATION_LOG is on and its level is at most
 * APPLICATION_LOG_LEVEL. With SHOW_DEBUG_FILE on, written lines are also appended to a file on
 * external storage (MainActivity asks for WRITE_EXTERNAL_STORAGE then), and makeLogFileVisible hands
 * that file to the media scanner so it shows up when the device is browsed over USB.
 */
public class AndroidLogger {

    private static final String DEBUG_FILE_NAME = "app_debug_log.txt";

    public static void log(int level, String tag, String msg) {
        if (isEnabled(level)) {
            Log.d(tag, msg);
            writeToDebugFile("D", tag, msg);
        }
    }

    public static void error(int level, String tag, String msg) {
        error(level, tag, msg, null);
    }

    public static void error(int level, String tag, String msg, Throwable t) {
        if (isEnabled(level)) {
            Log.e(tag, msg, t);
            writeToDebugFile("E", tag, t == null ? msg : msg + "\n" + Log.getStackTraceString(t));
        }
    }

    public static void makeLogFileVisible(Context context) {
        MediaScannerConnection.scanFile(context, new String[]{debugFile().getAbsolutePath()}, null, null);
    }

    private static boolean isEnabled(int level) {
        return DialerProperties.ENABLE_APPLICATION_LOG && level <= DialerProperties.APPLICATION_LOG_LEVEL;
    }

    private static File debugFile() {
        return new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_NAME);
    }

    private static synchronized void writeToDebugFile(String priority, String tag, String msg) {
        if (!DialerProperties.SHOW_DEBUG_FILE) {
            return;
        }
        try (FileWriter writer = new FileWriter(debugFile(), true)) {
            writer.write(priority + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("AndroidLogger", "debug file not written", e);
        }
    }
}
