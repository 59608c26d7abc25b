package com.belvemex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvemex.app.app.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the start command (start.sh) runs it to launch the app the way the host would. It
 * starts the launcher, follows the screens it starts until one stays, prints that screen and saves
 * a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // At most 5 hops, so screens that keep starting each other still end the run.
        for (int hops = 0; hops < 5; hops++) {
            Activity current = screen;
            Intent[] next = new Intent[1];
            // Each hop waits at most 5 s of wall time for the next screen to start.
            long end = System.currentTimeMillis() + 5000;
            // Only a screen counts: a permission request has no component.
            while (System.currentTimeMillis() < end && (next[0] == null || next[0].getComponent() == null)) {
                // Moves the looper clock 200 ms per round, so delayed posts such as splash timers
                // come due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                next[0] = shadowOf(current).getNextStartedActivity();
            }
            // Nothing started within 5 s: the current screen is the one that stayed, and it is
            // captured.
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent, so the new screen receives its extras.
            screen = Robolectric.buildActivity(type, next[0]).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // The size comes from the qualifiers: 360 dp at xhdpi (2x) gives a 720 px wide picture.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (picture: " + png.getPath() + ")");
    }
}
