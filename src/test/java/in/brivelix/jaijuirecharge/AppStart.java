/*
 * Walks the app from SplashScreen through each activity it starts and writes one PNG per screen,
 * numbered in the order they were reached. start builds the first activity, then alternates two
 * steps: save draws the current window into a bitmap, and next waits for the activity that the
 * current one starts and builds it. The loop ends when next returns null, which happens when no
 * new activity starts within its polling window.
 */
package in.brivelix.jaijuirecharge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import in.brivelix.jaijuirecharge.UserDatapkg.SplashScreen;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (`mvn test -Pstart`): runs the web-service stand-in, launches the app as
 * Robolectric hosts it, follows each screen it starts and saves a PNG of each under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // n gives the file names their visit order, so the first file is 1-SplashScreen.png.
        for (int n = 1; screen != null; n++) {
            save(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            screen = next(screen);
        }
    }

    private static Activity next(Activity screen) throws InterruptedException {
        // 250 rounds of 20 ms give a screen about five seconds to start the next one; after that
        // null ends the loop in start.
        for (int i = 0; i < 250; i++) {
            // Idling runs the tasks queued on the main looper, so a start posted from them is
            // recorded before the intent is polled.
            shadowOf(Looper.getMainLooper()).idle();
            // The started intent is taken off the queue, so each start is followed only once.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            }
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class name that cannot be loaded is rethrown unchecked, so start fails instead of
            // skipping that screen.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity screen, File file) throws IOException {
        // Pending main-thread work runs first, so the decor view has been laid out and has a size
        // when it is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
