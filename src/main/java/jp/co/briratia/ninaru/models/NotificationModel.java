/*
 * Schedules a daily repeating alarm that broadcasts to AlarmBroadcastReceiver, and looks up
 * notification entries stored by week number in the read-only Realm. setRepeatAlarm sets the first
 * firing for tomorrow at ALERM_HOUR:ALERM_MIN local time and asks for a repeat about once a day
 * after that.
 */
package jp.co.briratia.ninaru.models;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.entities.NotificationEntity;
import jp.co.briratia.ninaru.services.AlarmBroadcastReceiver;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * 通知プッシュ用モデル
 */

public class NotificationModel {
    private static final String TAG = NotificationModel.class.getName();
    private Context mContext;

    private NotificationModel(Context context) {
        mContext = context;
    }

    public static NotificationModel createInstance(Context context) {
        return new NotificationModel(context);
    }


    // アラーム登録時刻（毎日現地時間の指定時間に）
    public static final int ALERM_HOUR = 8;
    /**
     * Together with ALERM_HOUR, this gives 8:00 in the device's local time zone.
     */
    public static final int ALERM_MIN = 0;

    public boolean existEntityResults() {
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        RealmResults<NotificationEntity> results = realm.where(NotificationEntity.class).findAll();
        // Any row at all makes this true, because it does not look for a particular week.
        if (results.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * 該当の週に応じたエンティティを取得
     **/
    public static NotificationEntity getEntityByWeek(Context context, int weeks) {
        Realm realm = RealmSupport.getReadonlyInstance(context);
        // Returns null when no entry exists for this week number.
        return realm.where(NotificationEntity.class).equalTo("weeks", weeks).findFirst();
    }

    /**
     * アラームの登録
     */
    public void setRepeatAlarm() {
        Log.i(TAG, "setRepeatAlarm");
        // 初回のアラーム時刻を翌日の指定時刻で登録
        Calendar cal = Calendar.getInstance();
        // The day is added before the time is set, so the first alarm always falls on tomorrow.
        // For example, a call at 06:00 first fires at 08:00 the next day, not two hours later.
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, ALERM_HOUR);
        cal.set(Calendar.MINUTE, ALERM_MIN);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long firetime = cal.getTimeInMillis();

        Log.d(TAG, "firetime :" + String.valueOf(firetime));

        // アラーム後のインテントを登録
        Intent bootIntent = new Intent(mContext, AlarmBroadcastReceiver.class);
        bootIntent.setAction(mContext.getResources().getString(R.string.weekly_alarm_name));
        // FLAG_CANCEL_CURRENT cancels any pending intent made by an earlier call with this
        // receiver, action and request code 0 before it creates a new one. An alarm registered
        // with the old intent then no longer fires.
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(mContext, 0, bootIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        //繰り返し間隔の登録
        long intervalMillis = AlarmManager.INTERVAL_DAY;
        // アラームの登録
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // setInexactRepeating lets the system shift and batch deliveries, so firings land near
        // 8:00 rather than exactly on it. RTC_WAKEUP follows wall-clock time and wakes the device.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, firetime, intervalMillis, mAlarmSender);
    }
}
