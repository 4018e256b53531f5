package obdano.gbc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, played as Android plays it: the launcher creates main; main asks for the starter
 * service, which is created from the intent main started; the main looper then runs until main's
 * Activity_Create has run. A screenshot of the window is left in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static ServiceController<starter> service;

    public static ActivityController<main> start() {
        ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null)
            service = Robolectric.buildService(starter.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 100 && main.isFirst; i++)
            idle(50);
        idle(500);
        return activity;
    }

    /** Runs the main looper for the given time, as it runs on a device. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void screenshot(View view, String file) throws Exception {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        main activity = start().get();
        screenshot(activity.getWindow().getDecorView(), "target/start.png");
    }
}
