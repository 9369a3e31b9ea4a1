/*
 * The start (host's part only): Robolectric hosts the app the way a device would. It brings up
 * the app server replacement, hands the FCM service a push token as Firebase would, launches
 * LaunchScreenActivity as the launcher does (MAIN/LAUNCHER), runs the looper until the screens stop
 * moving on, prints which screen is showing and writes a PNG of it to target/start.png.
 * Run it with the README's start command.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dallelio.nexgetalkclass5.app.LaunchScreenActivity;
import com.dallelio.nexgetalkclass5.app.pushnotifications.DallelioFCMBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(AppServer.DEFAULT_PORT);
        try {
            Robolectric.setupService(DallelioFCMBroadcastReceiver.class).onNewToken("host-fcm-token");
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity showing = Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup().get();
            Application app = RuntimeEnvironment.getApplication();
            for (int pass = 0; pass < 20; pass++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    showing = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            }
            System.out.println("Showing: " + showing.getClass().getName());
            View root = showing.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}
