/*
 * Launches the app as the launcher would and reports the screen it lands on, as printed texts and
 * a PNG file. MainActivity is set up and the main looper idled. If no other activity was started,
 * window focus is given and the looper idled again. Any started activity is then built from its
 * intent and used as the screen. Its decor view is walked for visible texts and drawn into a
 * bitmap, which is written to target/start-screen.png.
 */
package jp.co.briratia.ninaru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import jp.co.briratia.ninaru.activities.MainActivity;

/**
 * Starts the app as the launcher would (not a test; run it with {@code mvn -B test -Dtest=Start}):
 * Robolectric creates NinaruApplication from the manifest, MainActivity is launched, and the screen
 * that shows is printed as its visible texts and saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NinaruApplication.class)
public class Start {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs work that setup posted, such as an immediate forward to another screen.
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = main.get();
        // getNextStartedActivity removes the intent it returns, so this is the first screen
        // MainActivity opened, or null.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            // The window gets focus, as on a device.
            main.windowFocusChanged(true);
            // Runs what the focus change posted before looking again for a started screen.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next != null) {
            // The intent's component names the screen class. It is loaded by name and built with
            // the same intent, so its extras reach it.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(decor);
        // createBitmap needs a nonzero width and height, so this relies on setup having laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE ends the walk for its whole
     * subtree, since nothing inside it can show.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
