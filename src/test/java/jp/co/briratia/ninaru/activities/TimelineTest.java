/*
 * Checks the timeline list at pregnancy day 128. Setup stores a due date 280 − 128 = 152 days
 * ahead, builds the activity and idles the looper so the list has scrolled into place. The tests
 * build month cells straight from the adapter with getView. They read each cell's header image,
 * trimester tabs, four week rows, texts and seven event rows. The id arrays and helpers count the
 * visible events and read the texts.
 */
package jp.co.briratia.ninaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;

/**
 * The timeline at pastDays 128 (week 18, month 5).
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    /**
     * Ids of the four week rows of a month cell, in order.
     */
    private static final int[] WEEKS = {R.id.partWeeks1, R.id.partWeeks2, R.id.partWeeks3, R.id.partWeeks4};
    /**
     * Ids of the seven event rows. A month shows only as many rows as it has events and hides the
     * rest.
     */
    private static final int[] EVENTS = {R.id.partEvent1, R.id.partEvent2, R.id.partEvent3, R.id.partEvent4,
            R.id.partEvent5, R.id.partEvent6, R.id.partEvent7};

    private Calendar due;
    private TimelineActivity activity;
    private ListView list;

    @Before
    public void openTimeline() {
        due = Calendar.getInstance();
        // Day 128 of 280: 128 / 7 = week 18 plus 2 days, in month 5.
        due.add(Calendar.DAY_OF_MONTH, 280 - 128);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
        activity = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.timelineListView);
    }

    @Test
    public void timelineOpensAtTheCurrentMonthAndShowsItsCell() {
        // Eleven cells, months 1 to 11, and the list opens at index 4, which is month 5.
        assertEquals(11, list.getCount());
        assertEquals(4, list.getFirstVisiblePosition());

        // Builds the cell directly with no recycled view, so the result does not depend on what is
        // on screen.
        View cell = list.getAdapter().getView(4, null, list);
        assertEquals(R.drawable.timeline_header_5, shadowOf(
                ((ImageView) cell.findViewById(R.id.timelineHeader)).getDrawable()).getCreatedFromResId());
        // For month 5 only the second trimester tab is highlighted, and the other two have no
        // background.
        assertNull(cell.findViewById(R.id.timelineTrimesterFirst).getBackground());
        TextView second = cell.findViewById(R.id.timelineTrimesterSecond);
        assertEquals(R.drawable.bg_timeline_trimester_active, shadowOf(second.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, second.getCurrentTextColor());
        assertNull(cell.findViewById(R.id.timelineTrimesterThird).getBackground());

        SimpleDateFormat format = new SimpleDateFormat("MM/dd~");
        // Month 5 covers weeks 16 to 19. Week w starts 280 − 7w days before the due date, so week
        // 16 starts 168 days before it.
        for (int i = 0; i < 4; i++) {
            View part = cell.findViewById(WEEKS[i]);
            assertEquals((16 + i) + "週", text(part, R.id.timelineWeeks));
            Calendar start = (Calendar) due.clone();
            start.add(Calendar.DAY_OF_MONTH, -(280 - (16 + i) * 7));
            assertEquals(format.format(start.getTime()), text(part, R.id.timelineWeeksStartDate));
            // Index 2 is week 18, the current week, and it is the only row showing the now icon.
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE,
                    part.findViewById(R.id.timelineNowIcon).getVisibility());
        }
        assertEquals("妊娠5ヶ月", text(cell, R.id.timelineTitle));
        assertEquals("胎動を感じ始める頃です。", text(cell, R.id.timelineLead));
        // Month 5 has three events, so rows 1 to 3 show.
        assertEquals(3, visibleEvents(cell));
        assertEquals("5ヶ月 できごと1", text(cell.findViewById(EVENTS[0]), R.id.timelineEventText));
        assertEquals("5ヶ月 できごと3", text(cell.findViewById(EVENTS[2]), R.id.timelineEventText));
        assertEquals(View.GONE, cell.findViewById(R.id.timelineBirthdayView).getVisibility());
    }

    /** Month 4 fills all seven event rows in the first trimester; only month 11 has the birthday button. */
    @Test
    public void fullMonthAndBirthdayCell() {
        View month4 = list.getAdapter().getView(3, null, list);
        assertEquals(7, visibleEvents(month4));
        assertEquals("4ヶ月 できごと7", text(month4.findViewById(EVENTS[6]), R.id.timelineEventText));
        assertEquals(Color.WHITE, ((TextView) month4.findViewById(R.id.timelineTrimesterFirst)).getCurrentTextColor());
        // The event type text comes from the categories array, and row 3 of month 4 shows entry 2.
        assertEquals(activity.getResources().getStringArray(R.array.timeline_categories_text)[2],
                text(month4.findViewById(EVENTS[2]), R.id.timelineEventType));

        // Index 10 is month 11, the only cell with the birthday view, and its button starts the
        // birthday activity.
        View month11 = list.getAdapter().getView(10, null, list);
        assertEquals(4, visibleEvents(month11));
        assertEquals(View.VISIBLE, month11.findViewById(R.id.timelineBirthdayView).getVisibility());
        month11.findViewById(R.id.timelineBirthdayButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimelineBirthdayActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static int visibleEvents(View cell) {
        // Counts only VISIBLE rows, so INVISIBLE and GONE rows both count as hidden.
        int n = 0;
        for (int id : EVENTS) {
            if (cell.findViewById(id).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
