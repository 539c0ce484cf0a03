/*
 * Runs as a JUnit test under Robolectric with native graphics mode, so drawing the view tree
 * produces real pixels rather than a blank image. The local backend is started first and its
 * address is stored in AppConfig, so the app's calls go to it. The activity is then driven to the
 * resumed state, queued main-thread work is given a second of simulated time, and the decor view
 * is drawn into a bitmap and written out as a PNG. The backend is shut down in a finally block, so
 * it does not outlive the run even when a step throws.
 */
package fi.op.android.lompsa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;
import android.view.View;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import core.AppConfig;

/**
 * The start command (mvn -Pstart test): starts the backend stand-in, then the app as Android
 * would (the manifest's Application, then MainActivity up to resumed), and saves the screen it
 * shows as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        backend.start();
        try {
            // This is set before the activity is built, so code that runs while the app and
            // activity are being created already sees the local backend's address.
            AppConfig.apiBaseUrl = backend.url();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The main looper is paused under Robolectric. idleFor moves its clock ahead by one
            // second and runs the tasks that become due, such as delayed posts and results handed
            // back to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View decor = activity.getWindow().getDecorView();
            // Bitmap.createBitmap throws when the width or height is zero. If the window was never
            // laid out, the view is sized to the display here first.
            if (decor.getWidth() == 0 || decor.getHeight() == 0) {
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));

            File file = new File("target/start.png").getAbsoluteFile();
            // FileOutputStream fails when the parent folder is missing, so this creates target on
            // a clean checkout.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Start screen saved: " + file.getPath());
        } finally {
            backend.shutdown();
        }
    }
}
