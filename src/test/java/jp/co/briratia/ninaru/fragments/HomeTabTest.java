/*
 * Tests the home tab of MainActivity at chosen pregnancy days. The launch helper builds the
 * activity, stores a due date 280 − pastDays days ahead, sends window focus and idles the looper.
 * The tests read the day counters, images, buttons and article lists, and follow buttons to the
 * activities they start. They also check that the update popup shows once per day, using the last
 * launch day kept in AppinfoModel. The small helpers read a view's text, visibility or drawable
 * resource, or click it and return the class it started.
 */
package jp.co.briratia.ninaru.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.ArchiveArticlesActivity;
import jp.co.briratia.ninaru.activities.CongratulationsActivity;
import jp.co.briratia.ninaru.activities.MainActivity;
import jp.co.briratia.ninaru.activities.SpecialContentsActivity;
import jp.co.briratia.ninaru.models.AppinfoModel;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.enums.AppinfoEntityKey;

/**
 * The home tab (MainFragment, page 0 of MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Controller of the latest launch, replaced by each launchAtPastDays call.
     */
    private ActivityController<MainActivity> controller;

    /** The due date is set once the home is laid out, as the tutorial sets it on a first launch. */
    private Activity launchAtPastDays(int pastDays) {
        // The activity is built before the due date is stored, so the home first lays out without
        // one, as on a first launch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Calendar due = Calendar.getInstance();
        // For example, pastDays 180 puts the due date 100 days ahead, and 287 puts it 7 days
        // behind.
        due.add(Calendar.DAY_OF_MONTH, 280 - pastDays);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static int drawableRes(Activity a, int id) {
        // Returns the resource id the drawable was created from, as recorded by the Robolectric
        // shadow.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String clickAndGetStarted(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with a NullPointerException if the click started nothing.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hundredDaysAheadShowsTheDayAndItsSpecialContents() {
        // Day 180 puts the due date 100 days ahead. The scroll container checked next sits two
        // levels above the date text, and a scrollY of 0 means its top is in view.
        Activity a = launchAtPastDays(180);
        // The home opens at its top, though its lists fill below it.
        assertEquals(0, ((View) a.findViewById(R.id.currentDateText).getParent().getParent()).getScrollY());
        assertEquals("100", text(a, R.id.remainDaysText));
        // Day 180: 180 / 7 = 25 weeks and 5 days, shown as month 7.
        assertEquals("7", text(a, R.id.monthsText));
        assertEquals("25", text(a, R.id.weeksText));
        assertEquals("5", text(a, R.id.weekDaysText));
        assertTrue(text(a, R.id.babyText).startsWith("赤ちゃん 180日目"));
        assertTrue(text(a, R.id.motherText).startsWith("ママ 180日目"));
        Date now = new Date();
        assertEquals(new SimpleDateFormat("MM月dd日").format(now) + "(" + new SimpleDateFormat("EEE").format(now) + ")",
                text(a, R.id.currentDateText));
        assertEquals(R.drawable.remain_days_background, drawableRes(a, R.id.remainDaysBackground));
        // The baby image follows the week, 25 here.
        assertEquals(R.drawable.baby_body_25, drawableRes(a, R.id.babyImage1));
        assertEquals(View.GONE, visibility(a, R.id.congratulations_button));
        assertEquals(View.VISIBLE, visibility(a, R.id.specialContentsButton));
        assertEquals(View.VISIBLE, visibility(a, R.id.special_contents_popup_layout));

        // Day 180 has no article of its own; 15 of the earlier ones are listed, the rest behind "read more".
        assertEquals(0, ((ListView) a.findViewById(R.id.home_new_article_list_view)).getAdapter().getCount());
        // The earlier-articles list holds 15 entries, and the read-more link leads to the archive
        // activity.
        assertEquals(15, ((ListView) a.findViewById(R.id.home_pasted_article_list_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, visibility(a, R.id.readmore_achived_articles));
        assertEquals(ArchiveArticlesActivity.class.getName(), clickAndGetStarted(a, R.id.readmore_achived_articles));

        a.findViewById(R.id.specialContentsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sp = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialContentsActivity.class.getName(), sp.getComponent().getClassName());
        // The special contents intent carries the two image resources and the label that
        // SpecialContentsTest launches with.
        assertEquals(R.drawable.sp_hundred_days_a, sp.getIntExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_1, 0));
        assertEquals(R.drawable.sp_hundred_days_b, sp.getIntExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_RESOURCE_2, 0));
        assertEquals("HUNDRED_DAYS", sp.getStringExtra(SpecialContentsActivity.EXTRA_SPECIAL_CONTENTS_LABEL));
    }

    @Test
    public void updatePopupShowsOncePerDay() {
        Activity a = launchAtPastDays(180);
        // First launch of the day: the popup is visible and animated, and day 180 is recorded as
        // the last launch day.
        assertEquals(View.VISIBLE, visibility(a, R.id.update_popup_layout));
        assertNotNull(a.findViewById(R.id.update_popup_layout).getAnimation());
        assertEquals(180, AppinfoModel.getVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS));
        // A second launch on the same day shows no popup.
        a = launchAtPastDays(180);
        // With the same recorded day, the popup stays INVISIBLE and has no animation.
        assertEquals(View.INVISIBLE, visibility(a, R.id.update_popup_layout));
        assertNull(a.findViewById(R.id.update_popup_layout).getAnimation());
        // A launch on the next day shows it, and it stays shown through the refreshes of onResume.
        AppinfoModel.setVal(AppinfoEntityKey.LAST_LAUNCH_PAST_DAYS, 179);
        // Built with setup only, since the due date stored by the earlier launch is still in
        // place.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, visibility(a, R.id.update_popup_layout));
    }

    @Test
    public void overdueDayShowsAbsoluteDaysAndCongratulations() {
        // 287 = week 41, day 0: seven days past the due date, with an article of its own.
        Activity a = launchAtPastDays(287);
        // Past the due date the counter shows the days over, 287 − 280 = 7, on a different
        // background.
        assertEquals("7", text(a, R.id.remainDaysText));
        assertEquals(R.drawable.remain_days_background_over, drawableRes(a, R.id.remainDaysBackground));
        // The baby image stays at 40 even in week 41.
        assertEquals(R.drawable.baby_body_40, drawableRes(a, R.id.babyImage1));
        assertEquals(View.GONE, visibility(a, R.id.specialContentsButton));
        assertEquals(1, ((ListView) a.findViewById(R.id.home_new_article_list_view)).getAdapter().getCount());
        assertEquals(View.VISIBLE, visibility(a, R.id.congratulations_button));

        a.findViewById(R.id.congratulations_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The congratulations button opens a confirm dialog, and its positive button starts the
        // congratulations activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CongratulationsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
