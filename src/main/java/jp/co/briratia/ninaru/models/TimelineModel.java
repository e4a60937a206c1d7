/*
 * Feeds the month-by-month timeline by combining parallel resource arrays (months, titles, lead
 * texts, header images), which share one month index, with TimelineEntity rows from the read-only
 * Realm. Week numbers are derived from a month index plus a week position within the month. They
 * are then compared with, or converted through, the due date that UserModel holds via
 * ModelLocator. An index outside an array's range throws ArrayIndexOutOfBoundsException, so
 * callers must pass indexes valid for every array.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;
import android.content.res.TypedArray;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

import jp.co.briratia.ninaru.R;
import jp.co.briratia.ninaru.models.entities.TimelineEntity;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;
import jp.co.briratia.ninaru.utils.RealmSupport;

public class TimelineModel {
    private static final String TAG = TimelineModel.class.getName();
    private Context mContext;

    private TimelineModel(Context context) {
        mContext = context;
    }

    public static TimelineModel createInstance(Context context) {
        return new TimelineModel(context);
    }

    public int getMonth(int index) {
        int[] months = mContext.getResources().getIntArray(R.array.timeline_months);
        return months[index];
    }

    public String getTitle(int index) {
        String[] titles = mContext.getResources().getStringArray(R.array.timeline_titles);
        return titles[index];
    }

    public String getLeadText(int index) {
        String[] leadTexts = mContext.getResources().getStringArray(R.array.timeline_leadTexts);
        return leadTexts[index];
    }

    /**
     * Returns -1 when the entry at index is not a resource reference; the TypedArray is recycled
     * before returning so it goes back to the system.
     */
    public int getHeaderImageId(int index) {
        TypedArray typedArray =
                mContext.getResources().obtainTypedArray(R.array.timeline_header_images);
        int resourceId = typedArray.getResourceId(index, -1);
        typedArray.recycle();
        return resourceId;
    }

    /**
     * Filters rows by the month value stored at index, not by the index itself, and orders them by
     * ascending id.
     */
    public RealmResults<TimelineEntity> getEntities(int index) {
        int month = getMonth(index);

        Realm realmReadonly = RealmSupport.getReadonlyInstance(mContext);
        return realmReadonly
                .where(TimelineEntity.class)
                .equalTo("months", month)
                .findAll().sort("id", Sort.ASCENDING);
    }

    // 月の index と週の index (月内) から妊娠週数を算出
    public int getWeeks(int indexMonths, int indexWeeks) {
        int month = getMonth(indexMonths);
        // Four weeks per month, counted back from the month's end: month 3 with indexWeeks 0 gives
        // 3*4 + (0-4) = 8, and indexWeeks 3 gives 11.
        return month * 4 + (indexWeeks - 4);
    }

    /**
     * Turns the derived week into a calendar date measured from the due date, so it depends on
     * UserModel already holding a due date.
     */
    public Date getWeekDate(int indexMonths, int indexWeeks) {
        Date dueDate = ModelLocator.getInstance().getUserModel().getDueDate();
        int weeks = getWeeks(indexMonths, indexWeeks);
        return PregnancyCalculator.getDateAtWeeks(dueDate, weeks);
    }

    // index から算出した週数が現在の週数と一致するか
    public boolean isNowIconVisible(int indexMonths, int indexWeeks) {
        int week = getWeeks(indexMonths, indexWeeks);
        // Compares exact week numbers, so at most one week position per month matches the current
        // week.
        return week == ModelLocator.getInstance().getUserModel().getCurrentWeeks();
    }

    public String getCategoryText(int category) {
        String[] texts = mContext.getResources().getStringArray(R.array.timeline_categories_text);
        return texts[category];
    }

    public int getCategoryBackground(int category) {
        TypedArray typedArray =
                mContext.getResources().obtainTypedArray(R.array.timeline_category_backgrounds);
        int resourceId = typedArray.getResourceId(category, -1);
        typedArray.recycle();
        return resourceId;
    }

    // 現在の月数に対応する index、見つからなければ 0
    public int getCurrentMonthIndex() {
        int month = ModelLocator.getInstance().getUserModel().getCurrentMonths();
        int[] months = mContext.getResources().getIntArray(R.array.timeline_months);
        for (int i = 0; i < months.length; i++) {
            if (month == months[i]) {
                return i;
            }
        }
        // Falls back to the first entry when the current month is not in the array, for example
        // before the first listed month or after the last.
        return 0;
    }
}
