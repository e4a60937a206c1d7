/*
 * Wraps the stored UserEntity that holds the due date, and derives the current pregnancy progress
 * from it. The Realm instance opened in the constructor is kept for later writes. setDueDate is
 * the only place in this class that creates the entity; until then getDueDate returns null and
 * hasDueDate is false. Day, week, month and trimester figures all come from the due date through
 * PregnancyCalculator. Each save posts a DueDateChangedEvent so subscribers such as ViewState can
 * recount.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import java.util.Date;

import jp.co.briratia.ninaru.models.entities.UserEntity;
import jp.co.briratia.ninaru.services.events.DueDateChangedEvent;
import jp.co.briratia.ninaru.services.events.EventBusHolder;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;

public class UserModel {
    private static final String TAG = UserModel.class.getName();
    private Context mContext;
    private Realm realm;
    private UserEntity entity;

    private UserModel(Context context) {
        mContext = context;
        realm = Realm.getDefaultInstance();
        // Null on a first run with no stored user; setDueDate fills it in later.
        UserEntity entity_ = realm.where(UserEntity.class).findFirst();
        setEntity(entity_);
    }

    public static UserModel createInstance(Context context) {
        return new UserModel(context);
    }

    public UserEntity getEntity() {
        return entity;
    }

    public void setEntity(UserEntity entity) {
        this.entity = entity;
    }

    public void setDueDate(Date date) {
        Date dateTrancatedTime = PregnancyCalculator.truncateTime(date);

        realm.beginTransaction();
        if (entity == null) {
            Log.i(TAG, "UserEntity not found!");

            // Created in the same transaction as the date update, so a new row is never committed
            // without its due date.
            entity = realm.createObject(UserEntity.class);
            entity.setId(1);
            entity.setCreatedAt(new Date());
        }
        entity.setDueDate(dateTrancatedTime);
        realm.commitTransaction();

        Log.d(TAG, String.valueOf(getDueDate()));
        // Posted after the commit, so subscribers that read the model again see the saved date.
        EventBusHolder.EVENT_BUS.post(new DueDateChangedEvent(entity));
    }

    public int getCurrentRemainDays() {
        Date dueDate = getDueDate();
        return PregnancyCalculator.dateToRemainDays(dueDate);
    }

    public int getCurrentPastDays() {
        Date dueDate = getDueDate();
        return PregnancyCalculator.dateToPastDays(dueDate);
    }

    public int getCurrentMonths() {
        int pastDays = getCurrentPastDays();
        return PregnancyCalculator.pastDaysToMonth(pastDays);
    }

    public int getCurrentWeeks() {
        int pastDays = getCurrentPastDays();
        return PregnancyCalculator.pastDaysToWeeks(pastDays);
    }

    public Date getDueDate() {
        if (entity != null) {
            return entity.getDueDate();
        } else {
            return null;
        }
    }

    // 現在の月数から妊娠期を返す
    public String getTrimester() {
        int currentMonth = getCurrentMonths();
        // Month 8 and above is third, 5 to 7 is second, and anything below 5 is first.
        if (currentMonth >= 8) {
            return "third";
        } else if (currentMonth >= 5) {
            return "second";
        } else {
            return "first";
        }
    }

    /**
     * True once an entity exists, which in this class comes only from the constructor lookup or
     * from setDueDate.
     */
    public boolean hasDueDate() {
        return this.entity != null;
    }
}
