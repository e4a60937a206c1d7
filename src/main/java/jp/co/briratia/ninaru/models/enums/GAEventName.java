/*
 * Lists analytics events as fixed category, action and label triples and sends them through the
 * application's Google Analytics tracker. Each public sendEvent overload passes its values to the
 * private one. That method builds an event hit and adds a value only when one is given. It
 * attaches pastDays, months and trimester custom dimensions from the shared user model only when a
 * due date is set. GAScreenName attaches the same dimensions to screen hits.
 */
package jp.co.briratia.ninaru.models.enums;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.co.briratia.ninaru.NinaruApplication;
import jp.co.briratia.ninaru.models.ModelLocator;

//GAに送信対象とするイベントの一覧

public enum GAEventName {
    //スタータータブで出産予定日を設定
    DueDate_SetOnStarter("DueDate", "SetOnStarter", ""),
    //設定画面で出産予定日を変更
    DueDate_ChangeOnSettings("DueDate", "ChangeOnSettings", ""),

    //レビューリクエストにて「レビューする」
    RequestReview_Tapped_Review("RequestReview", "Tapped", "Review"),
    //レビューリクエストにて「後で」
    RequestReview_Tapped_After("RequestReview", "Tapped", "After"),
    //スペシャルコンテンツのタップ
    SpecialContents_Tapped("SpecialContents", "Tapped", ""),

    //ブックマーク登録のCV
    Bookmark_Add("Bookmark", "Add", ""),
    //ブックマーク解除のCV
    Bookmark_Remove("Bookmark", "Remove", "");


    private final String category;
    private final String action;
    private final String label;

    GAEventName(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The long is boxed into the Long parameter, so this overload always sets a value on the hit,
     * even zero.
     */
    public void sendEvent(NinaruApplication ninaruApplication, long value) {
        sendEvent(ninaruApplication, this.getCategory(), this.getAction(), this.getLabel(), value);
    }

    /**
     * Passes null as the value, so the hit carries no value field at all.
     */
    public void sendEvent(NinaruApplication ninaruApplication) {
        sendEvent(ninaruApplication, this.getCategory(), this.getAction(), this.getLabel(), null);
    }

    /**
     * Sends the caller's label in place of this constant's label, while keeping this constant's
     * category and action.
     */
    public void sendEvent(NinaruApplication ninaruApplication, String label) {
        sendEvent(ninaruApplication, this.getCategory(), this.getAction(), label, null);
    }

    private void sendEvent(NinaruApplication ninaruApplication, String category, String action, String label, Long value) {
        Tracker tracker = ninaruApplication.getTracker();
        // Create Hitbuilder which helps to construct an Event hit.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label);
        // Null means no value was supplied, and only then is setValue skipped.
        if (value != null) {
            eventBuilder = eventBuilder.setValue(value);
        }

        // カスタムディメンション追加 / 出産予定日が設定されてない場合は送らない
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            int months = ModelLocator.getInstance().getUserModel().getCurrentMonths();
            String trimester = ModelLocator.getInstance().getUserModel().getTrimester();

            // Numbers are turned into strings because custom dimension values are strings. The
            // index for each comes from GACustomDimension, so pastDays goes to 1, months to 2 and
            // trimester to 3.
            eventBuilder.setCustomDimension(GACustomDimension.PASTDAYS.getIndex(), String.valueOf(pastDays))
                    .setCustomDimension(GACustomDimension.MONTHS.getIndex(), String.valueOf(months))
                    .setCustomDimension(GACustomDimension.TRIMESTER.getIndex(), trimester);
        }

        // Building and sending an Event.
        tracker.send(eventBuilder.build());
    }
}
