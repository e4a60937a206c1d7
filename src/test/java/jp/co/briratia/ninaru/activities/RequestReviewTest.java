/*
 * Robolectric tests for the review request screen. Each test stores a due date 100 days ahead,
 * builds the activity and taps one of its two buttons. It then checks the started intent, the
 * tracker's latest hit and that the screen is finishing. Both tests then simulate ten more
 * launches with the last request time reset to zero, and read RequestReviewModel.check(). A tap on
 * review must turn later requests off, and a tap on later must leave them on.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.Map;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.RequestReviewModel;

/**
 * The review request screen (MainActivity opens it when RequestReviewModel.check() holds).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestReviewTest {

    /**
     * Singleton from ModelLocator, shared with the helper below, so check() reads the same
     * counters and entity that the helper writes.
     */
    private RequestReviewModel model;

    @Before
    public void setUp() {
        // Stores a due date 100 days from now in the user model before each test builds its
        // activity.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 100);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        model = ModelLocator.getInstance().getRequestReviewModel();
    }

    @Test
    public void reviewOpensTheStoreAndStopsTheRequests() {
        RequestReviewActivity activity = Robolectric.buildActivity(RequestReviewActivity.class).setup().get();
        // setup() drives the lifecycle through resume, so the screen-view hit is already the
        // tracker's latest hit here.
        assertEquals("RequestReview", lastHit().get("screenName"));
        activity.findViewById(R.id.request_review_review_button).performClick();
        // Idling the main looper runs work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jp.co.briratia.ninaru", store.getDataString());
        assertEvent("Tapped", "Review");
        assertTrue(activity.isFinishing());

        // Even after ten more launches with the last request at time zero, check() stays false
        // once review was tapped.
        launchesLongAfterTheLastRequest();
        assertFalse(model.check());
    }

    /** "Later" only closes; the request comes back when its counters are due again. */
    @Test
    public void laterJustCloses() {
        RequestReviewActivity activity = Robolectric.buildActivity(RequestReviewActivity.class).setup().get();
        activity.findViewById(R.id.request_review_later_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEvent("Tapped", "After");
        assertTrue(activity.isFinishing());

        launchesLongAfterTheLastRequest();
        // Same counters as the review test, but check() is true, because a tap on later leaves the
        // requests on.
        assertTrue(model.check());
    }

    /** Ten more launches, the last request long ago. */
    private void launchesLongAfterTheLastRequest() {
        for (int i = 0; i < 10; i++) {
            model.countUpLaunchTime();
        }
        // The entity is a Realm object, so the write must run inside a transaction on the default
        // instance. Zero puts the last request at the epoch, as far in the past as possible.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        model.getEntity().setLastRequestTimeInMillis(0);
        realm.commitTransaction();
    }

    private static void assertEvent(String action, String label) {
        // Reads only the tracker's latest hit, so it must be called right after the tap it checks.
        Map<String, String> hit = lastHit();
        assertEquals("event", hit.get("hitType"));
        assertEquals("RequestReview", hit.get("category"));
        assertEquals(action, hit.get("action"));
        assertEquals(label, hit.get("label"));
    }

    private static Map<String, String> lastHit() {
        // Casts the test application to NinaruApplication to reach its tracker. getLastHit returns
        // the hit's fields keyed by names such as hitType, category, action and label.
        return ((NinaruApplication) RuntimeEnvironment.getApplication()).getTracker().getLastHit();
    }
}
