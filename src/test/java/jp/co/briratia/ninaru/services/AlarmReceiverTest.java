/*
 * Robolectric tests of AlarmBroadcastReceiver, which posts a notification with that week's text
 * when the weekly alarm arrives on a week's first day. setPastDays stores a due date for a given
 * number of past days. The first test sends the alarm broadcast through the application and idles
 * the looper. The second calls onReceive directly in four cases that must post nothing. Both tests
 * read posted notifications from the shadow NotificationManager.
 */
package jp.co.briratia.ninaru.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import io.realm.Realm;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.ModelLocator;
import jp.co.briratia.ninaru.models.entities.NotificationEntity;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * The weekly alarm posts that week's notification on the first day of a week.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every notification posted, which both tests count.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void alarmOnTheFirstDayOfWeek12PostsItsText() {
        // 84 = 12 × 7 is day 0 of week 12.
        setPastDays(84);
        // The broadcast reaches the receiver registered for this action only once the main looper
        // is idled.
        app.sendBroadcast(new Intent(app.getString(R.string.weekly_alarm_name)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("妊娠12週になりました", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("ninaru", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** No user, another weekday, another action, or a week with no text: nothing is posted. */
    @Test
    public void otherCasesPostNothing() {
        AlarmBroadcastReceiver receiver = new AlarmBroadcastReceiver();
        Intent alarm = new Intent(app.getString(R.string.weekly_alarm_name));
        // No due date is stored yet, so there is no user.
        receiver.onReceive(app, alarm);
        // 85 is day 1 of week 12, not its first day.
        setPastDays(85);
        receiver.onReceive(app, alarm);
        setPastDays(84);
        // The right day, but a different action.
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Week 12's text is deleted from the read-only Realm so that the last call finds no entry.
        Realm readonly = RealmSupport.getReadonlyInstance(app);
        readonly.beginTransaction();
        readonly.where(NotificationEntity.class).equalTo("weeks", 12).findFirst().deleteFromRealm();
        readonly.commitTransaction();
        receiver.onReceive(app, alarm);
        // None of the four calls posted anything.
        assertEquals(0, notifications.size());
    }

    private static void setPastDays(int pastDays) {
        Calendar due = Calendar.getInstance();
        // 280 - pastDays days ahead gives the wanted count.
        due.add(Calendar.DAY_OF_MONTH, 280 - pastDays);
        ModelLocator.getInstance().getUserModel().setDueDate(due.getTime());
    }
}
