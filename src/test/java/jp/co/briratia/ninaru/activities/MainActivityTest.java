/*
 * Tests MainActivity through Robolectric activity controllers. Each bottom-bar tab selects a pager
 * page, shows or hides the action bar and records a screen name. Two back presses move the task to
 * the back. Window focus opens the tutorial while no due date is stored, then a forced review
 * request, then nothing. Storing a due date schedules one repeating alarm for the alarm receiver.
 * Launching and tapping always idle the main looper, so posted work runs before the checks.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.RequestReviewModel;
import jp.co.briratia.ninaru.services.AlarmBroadcastReceiver;

/**
 * MainActivity: tab switching, back twice, what the focus opens and the alarm scheduled on a new
 * due date.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stores a due date 180 days ahead for tests that need one.
     */
    private static void setDueDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 180);
        ModelLocator.getInstance().getUserModel().setDueDate(cal.getTime());
    }

    private static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Finds the tab inside the bottom bar and clicks it; idling runs the page change and tracking
     * that the click posted.
     */
    private static void tap(MainActivity activity, int tabId) {
        activity.findViewById(R.id.bottomBar).findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastScreen(MainActivity activity) {
        return ((NinaruApplication) activity.getApplication()).getTracker().getLastHit().get("screenName");
    }

    @Test
    public void eachTabShowsItsPageAndActionBar() {
        MainActivity activity = launch().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_navigation_pager);
        ActionBar actionBar = activity.getSupportActionBar();

        tap(activity, R.id.tab_search);
        // The search page hides the action bar, which every other tab shows.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(actionBar.isShowing());
        assertEquals("Search", lastScreen(activity));

        tap(activity, R.id.tab_bookmark);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(actionBar.isShowing());
        assertEquals("お気に入り", actionBar.getTitle());
        assertEquals("Bookmark", lastScreen(activity));

        tap(activity, R.id.tab_menu);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(actionBar.isShowing());
        assertEquals("メニュー", actionBar.getTitle());
        assertEquals("MenuSettings", lastScreen(activity));

        tap(activity, R.id.tab_home);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(actionBar.isShowing());
        // The home tab shows a custom view in the action bar, checked by masking the display
        // options with that flag.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM);
        assertEquals("Home", lastScreen(activity));
        // The custom view's timeline button opens the timeline screen.
        actionBar.getCustomView().findViewById(R.id.timeline_button).performClick();
        assertEquals(TimelineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceMovesTheTaskToBack() {
        MainActivity activity = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // true shows the activity handled back itself; the first press only warns with a toast.
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("もう一度バックボタンを押すとアプリが終了します", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        assertTrue(activity.dispatchKeyEvent(back));
        // The second press moves the task back without finishing the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void focusOpensTheTutorialOrTheReviewRequestOrNothing() {
        ActivityController<MainActivity> controller = launch();
        // No due date is stored yet, so focus opens the tutorial.
        controller.windowFocusChanged(true);
        assertStarted(controller, StartTutorialActivity.class);

        setDueDate();
        RequestReviewModel review = ModelLocator.getInstance().getRequestReviewModel();
        // Forcing makes the next focus open the review request, even though only one launch has
        // been counted.
        review.setForceNextTime(true);
        controller.windowFocusChanged(true);
        assertStarted(controller, RequestReviewActivity.class);
        // Opening the review request sets the launch count back to 0.
        assertEquals(0, review.getEntity().getLaunchTimes());

        // A third focus, with the request done and a due date stored, starts nothing.
        controller.windowFocusChanged(true);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Pops the next started intent and compares its target class.
     */
    private static void assertStarted(ActivityController<MainActivity> controller, Class<?> type) {
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aNewDueDateSchedulesTheWeeklyAlarm() {
        // The launch alone schedules nothing, because no due date is stored.
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        setDueDate();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The alarm repeats every INTERVAL_DAY, and its PendingIntent targets the receiver with
        // the weekly action.
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
        // The shadow of the PendingIntent gives back the intent it was made from.
        Intent intent = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(AlarmBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("jp.co.briratia.ninaru.WEEKLY_ALARM", intent.getAction());
    }
}
