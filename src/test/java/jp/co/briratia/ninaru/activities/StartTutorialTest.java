/*
 * Drives a first launch. MainActivity with no stored due date starts the tutorial once it gains
 * window focus. The helper builds the tutorial from that intent and pages it through to the date
 * picker page. The tests then pick dates and tap the set button, checking the stored due date, the
 * tracker hit and whether the tutorial finishes. They also check that the picker's bounds and
 * initial date match PregnancyCalculator. The controller field lets later steps reach the same
 * tutorial instance and send it focus changes.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.UserModel;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

/**
 * First launch opens the tutorial, whose last page sets the due date.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTutorialTest {

    /**
     * Set by openDueDatePage and read by pickAndSet and the tests, so openDueDatePage must run
     * first.
     */
    private ActivityController<StartTutorialActivity> controller;

    /** MainActivity without a due date opens the tutorial; the tutorial is paged to its last page. */
    private DatePicker openDueDatePage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Sends window focus to MainActivity, after which its next started activity must be the
        // tutorial.
        main.windowFocusChanged(true);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(StartTutorialActivity.class.getName(), intent.getComponent().getClassName());

        // The tutorial is built from the exact intent that MainActivity started, extras included.
        controller = Robolectric.buildActivity(StartTutorialActivity.class, intent).setup();
        StartTutorialActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.start_tutorial_view_pager);
        View next = activity.findViewById(R.id.start_tutorial_next_button);
        // Six pages, so five taps on next move from page 0 to page 5, the last one, and each tap
        // is checked against the loop counter.
        assertEquals(6, pager.getAdapter().getCount());
        for (int page = 1; page <= 5; page++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the next button is hidden but keeps its space, INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, next.getVisibility());
        return (DatePicker) activity.findViewById(R.id.start_tutorial_due_date_picker);
    }

    private void pickAndSet(DatePicker picker, Calendar cal) {
        // DatePicker months are zero-based like Calendar months, so the fields pass straight
        // through.
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        controller.get().findViewById(R.id.start_tutorial_due_date_set_button).performClick();
        // Idling lets the click's posted work, such as a toast or finish, run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fixed screen size and native graphics give real layout sizes, which the button height
     * check below needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstLaunchPagesToTheDueDateAndSetsIt() {
        DatePicker picker = openDueDatePage();
        // The page fits the screen: the button gets the whole height its label needs.
        View button = controller.get().findViewById(R.id.start_tutorial_due_date_set_button);
        int height = button.getHeight();
        // Remeasures at the laid-out width with unlimited height. If the layout had squeezed the
        // button, its laid-out height would be smaller than this natural height.
        button.measure(View.MeasureSpec.makeMeasureSpec(button.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(button.getMeasuredHeight(), height);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 100);
        pickAndSet(picker, due);

        UserModel user = ModelLocator.getInstance().getUserModel();
        assertTrue(user.hasDueDate());
        // The stored date is the picked day with its time of day removed.
        assertEquals(PregnancyCalculator.truncateTime(due.getTime()), user.getDueDate());
        Map<String, String> hit = ((NinaruApplication) RuntimeEnvironment.getApplication()).getTracker().getLastHit();
        assertEquals("DueDate", hit.get("category"));
        assertEquals("SetOnStarter", hit.get("action"));
        // Setting a valid date finishes the tutorial.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pickerOffersTheAllowedRangeAndRefusesDatesOutsideIt() {
        DatePicker picker = openDueDatePage();
        // Bounds are compared by year and day of year, not to the millisecond.
        assertSameDay(PregnancyCalculator.minDueDateCal().getTimeInMillis(), picker.getMinDate());
        assertSameDay(PregnancyCalculator.maxDueDateCal().getTimeInMillis(), picker.getMaxDate());
        Calendar init = PregnancyCalculator.initDueDateCal();
        assertEquals(init.get(Calendar.YEAR), picker.getYear());
        assertEquals(init.get(Calendar.MONTH), picker.getMonth());
        assertEquals(init.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

        // A picker opened yesterday still offers yesterday: that date is refused.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Moving the picker's minimum one second below yesterday lets updateDate land on
        // yesterday, so the set handler must do its own range check.
        picker.setMinDate(yesterday.getTimeInMillis() - 1000);
        pickAndSet(picker, yesterday);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.due_date_out_of_range),
                ShadowToast.getTextOfLatestToast());
        // The refused date produces the out-of-range toast and stores no due date.
        assertFalse(ModelLocator.getInstance().getUserModel().hasDueDate());

        // While no due date is stored, regaining focus keeps the tutorial open.
        controller.windowFocusChanged(true);
        assertFalse(controller.get().isFinishing());
        // A due date set elsewhere closes the tutorial when it regains focus.
        ModelLocator.getInstance().getUserModel().setDueDate(Calendar.getInstance().getTime());
        controller.windowFocusChanged(true);
        assertTrue(controller.get().isFinishing());
    }

    private static void assertSameDay(long expected, long actual) {
        // Compares only year and day of year, so 23:59 and 00:01 on the same date match.
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(expected);
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(actual);
        assertEquals(e.get(Calendar.YEAR), a.get(Calendar.YEAR));
        assertEquals(e.get(Calendar.DAY_OF_YEAR), a.get(Calendar.DAY_OF_YEAR));
    }
}
