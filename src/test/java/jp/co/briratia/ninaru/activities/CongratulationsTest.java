/*
 * Drives the congratulations screen by advancing the main looper's clock. The white background
 * animates at once, and the message is still scrolling at 5 seconds. By 9 seconds the message is
 * gone and the special contents view shows. Its button opens the special contents screen with two
 * drawables, and the screen forces one review request.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;

/**
 * The congratulations screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CongratulationsTest {

    @Test
    public void messageScrollsOutThenSpecialContentsOpen() {
        CongratulationsActivity a = Robolectric.buildActivity(CongratulationsActivity.class).setup().get();
        // The animation is attached during setup, before any time passes.
        assertNotNull(a.findViewById(R.id.congratulations_white_background).getAnimation());
        View message = a.findViewById(R.id.congratulations_message);
        View special = a.findViewById(R.id.final_special_contents_view);

        // Samples the scroll position at 4 and 5 seconds; a difference shows the scroll is still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int midway = message.getScrollY();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(midway, message.getScrollY());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, special.getVisibility());

        // At 9 seconds in total, the message has been replaced by the special contents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.VISIBLE, special.getVisibility());

        a.findViewById(R.id.congratulations_special_contents_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialContentsActivity.class.getName(), intent.getComponent().getClassName());
        // The two drawables arrive as int extras; 0 is read when an extra is missing.
        assertEquals(R.drawable.sp_congratulations_a, intent.getIntExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_1, 0));
        assertEquals(R.drawable.sp_congratulations_b, intent.getIntExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_2, 0));

        // The review request is forced once.
        assertTrue(ModelLocator.getInstance().getRequestReviewModel().check());
        // The first call used the forced request up, so the second returns false.
        assertFalse(ModelLocator.getInstance().getRequestReviewModel().check());
    }
}
