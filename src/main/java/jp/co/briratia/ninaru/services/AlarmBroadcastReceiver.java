/*
 * Handles alarm broadcasts whose action equals the weekly_alarm_name string resource. It reads the
 * first UserEntity from the default Realm and works out from the due date how far the pregnancy
 * has gone. On the first day of a pregnancy week it posts a notification whose title and text come
 * from the NotificationEntity stored for that week. prepareNotification builds that notification
 * and returns null on any exception, so onReceive posts only when building succeeded.
 */
package jp.co.briratia.ninaru.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import io.realm.Realm;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.activities.MainActivity;
import jp.co.briratia.ninaru.models.NotificationModel;
import jp.co.briratia.ninaru.models.entities.NotificationEntity;
import jp.co.briratia.ninaru.models.entities.UserEntity;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = AlarmBroadcastReceiver.class.getName();
    /**
     * A fixed ID means each weekly notification replaces one with the same ID that is still shown,
     * instead of adding a second entry.
     */
    private final int NOTIFICATION_ID = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "onReceive");
        Log.i(TAG, "action:" + intent.getAction());

        String act = intent.getAction();
        // Any other action is ignored. Calling equals on the resource string means a null action
        // just fails the match.
        if (context.getResources().getString(R.string.weekly_alarm_name).equals(act)) {
            Realm realm = Realm.getDefaultInstance();
            // Only the first user record is read. With no user stored, nothing is posted and the
            // Realm is still closed below.
            UserEntity user = realm.where(UserEntity.class).findFirst();
            if (user != null) {
                // Worked example: a due date 100 days ahead gives remainDays 100, pastDays 180 and
                // weekDays 180 - 25*7 = 5, so nothing is posted. At 182 past days weekDays is 0
                // and weeks is 26.
                int remainDays = PregnancyCalculator.dateToRemainDays(user.getDueDate());
                int pastDays = PregnancyCalculator.remainDaysToPastDays(remainDays);
                int weekDays = PregnancyCalculator.pastDaysToWeekDays(pastDays);
                Log.i(TAG, "weekDays:" + String.valueOf(weekDays));
                // weekDays 0 marks the day a new pregnancy week begins, so only that day produces
                // a notification.
                if (weekDays == 0) {
                    int weeks = PregnancyCalculator.pastDaysToWeeks(pastDays);
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification = prepareNotification(context, weeks);
                    // Null when the week has no stored text or building failed: nothing to post.
                    if (notification != null) {
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    }
                }
            }
            // The instance opened above is closed at the end of the matched branch, whether or not
            // a user was found.
            realm.close();
        }
	}

    /**
     * Looks up the entity for the given week and builds a notification that plays the default
     * sound, opens MainActivity when tapped and clears itself. Any exception is caught and leaves
     * the result null; if getEntityByWeek yields null, the getTitle call throws and lands there.
     */
    private Notification prepareNotification(Context context, int weeks) {
        Notification notification = null;
        try {
            NotificationEntity entity = NotificationModel.getEntityByWeek(context, weeks);
            String nTitle = entity.getTitle();
            String nText = entity.getText();

            // 起動するActivity設定
            Intent bootIntent = new Intent(context, MainActivity.class);
            // Request code 0 and no flags, so repeated calls with an equal intent get the existing
            // PendingIntent back.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, bootIntent, 0);

            // ノティフィケーの生成
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.notification_small_icon)//ステータスバーに表示されるアイコン
                    .setTicker(nTitle)//ステータスバーに表示されるテキスト
                    .setContentTitle(nTitle)//プルダウンメニュー内のアイテムのタイトル
                    .setContentText(nText)//プルダウンメニュー内のアイテムの説明
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)//通知をクリックしたらステータスバーから消える
                    .setDefaults(Notification.DEFAULT_SOUND)//通知時の音・バイブレーション・LED通知の設定
                    .setContentIntent(contentIntent);  //プルダウンメニューを選択したときに起動するActivity設定
            // The large launcher icon is added only from Ice Cream Sandwich upward. Older releases
            // show just the small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                builder.setLargeIcon(largeIcon);
            }
            //ノティフィケーションの生成
            notification = builder.build();
        } catch (Exception e) {

        }

        // Null if anything in the try block threw.
        return notification;
    }
}
