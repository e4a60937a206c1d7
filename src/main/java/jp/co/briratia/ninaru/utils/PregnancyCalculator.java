/*
 * Converts between a due date and pregnancy progress on a 280-day term. It works with days
 * remaining until the due date and days past since the term start, and derives weeks, weekdays,
 * months and trimesters from past days. It also supplies the calendar bounds for checking a chosen
 * due date and maps a week number back to a calendar date.
 */
package jp.co.briratia.ninaru.utils;

import java.util.Calendar;
import java.util.Date;

public class PregnancyCalculator {

    private static final String TAG = PregnancyCalculator.class.getName();

    private static final int PREGNANCY_TERM_DAYS = 280;
    private static final int DAYS_PER_WEEK = 7;
    private static final int MIN_REMAIN_DAYS = -14; // now - 14days
    /**
     * Milliseconds per day, held as a double so the day difference below is divided without
     * integer truncation.
     */
    private static final double ONE_DAY_TIME = 1000 * 60 * 60 * 24;

    public static Calendar maxDueDateCal() {
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DAY_OF_MONTH, DAYS_PER_WEEK * 38);// now + 38 weeks or 8.75 months
        // The upper bound moves to the last millisecond of the day 38 weeks from now, so any time
        // on that day passes checkDueDateRange.
        maxCal.set(Calendar.HOUR_OF_DAY, maxCal.getMaximum(Calendar.HOUR_OF_DAY));
        maxCal.set(Calendar.MINUTE, maxCal.getMaximum(Calendar.MINUTE));
        maxCal.set(Calendar.SECOND, maxCal.getMaximum(Calendar.SECOND));
        maxCal.set(Calendar.MILLISECOND, maxCal.getMaximum(Calendar.MILLISECOND));
        return maxCal;
    }

    public static Calendar minDueDateCal() {
        Calendar minCal = Calendar.getInstance();
        // The lower bound is the start of today, so a due date earlier today is still accepted.
        minCal.set(Calendar.HOUR_OF_DAY, minCal.getMinimum(Calendar.HOUR_OF_DAY));
        minCal.set(Calendar.MINUTE, minCal.getMinimum(Calendar.MINUTE));
        minCal.set(Calendar.SECOND, minCal.getMinimum(Calendar.SECOND));
        minCal.set(Calendar.MILLISECOND, minCal.getMinimum(Calendar.MILLISECOND));
        return minCal;
    }

    public static Calendar initDueDateCal() {
        Calendar initCal = Calendar.getInstance();
        initCal.add(Calendar.MONTH, 7);// now + 7 months
        return initCal;
    }

    public static int dateToRemainDays(Date dueDate) {
        Date now = new Date();
        double dateTimeTo = dueDate.getTime();
        double dateTimeFrom = now.getTime();
        double dayDiff = (dateTimeTo - dateTimeFrom) / ONE_DAY_TIME;
        // Rounding up counts any part of a day as a whole day: 2.1 days left gives 3, and half a
        // day overdue (-0.5) gives 0. Results below -14 are clamped, so derived past days never
        // exceed 294.
        int remainDays = (int) Math.ceil(dayDiff);
        if (remainDays < MIN_REMAIN_DAYS) {
            remainDays =  MIN_REMAIN_DAYS;
        }
        return remainDays;
    }

    public static int pastDaysToRemainDays(int pastDays) {
        return PREGNANCY_TERM_DAYS - pastDays;
    }

    public static int remainDaysToPastDays(int remainDays) {
        return PREGNANCY_TERM_DAYS - remainDays;
    }

    public static int dateToPastDays(Date dueDate) {
        int remainDays = PregnancyCalculator.dateToRemainDays(dueDate);
        return PregnancyCalculator.remainDaysToPastDays(remainDays);
    }

    public static int pastDaysToMonth(int pastDays) {
        int weeks = pastDaysToWeeks(pastDays);
        double monthsd = weeks / 4.0; // 28days per month
        // Months are 4-week blocks counted from 1: weeks 0 to 3 are month 1, and week 20 is month
        // 6.
        return (int) Math.floor(monthsd) + 1;
    }

    public static int pastDaysToWeeks(int pastDays) {
        // Math.floor keeps negative input on the lower week, so -3 gives -1 where integer division
        // would give 0.
        return (int) Math.floor((double) pastDays / (double) DAYS_PER_WEEK);
    }

    public static int pastDaysToWeekDays(int pastDays) {
        // The result is always 0 to 6, including for negative input: -3 gives -3 - (-1*7) = 4.
        return pastDays - pastDaysToWeeks(pastDays) * DAYS_PER_WEEK;
    }

    public static Date getTheDate(Date dueDate, int remainDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dueDate);
        // Steps back remainDays calendar days from the due date.
        cal.add(Calendar.DATE, - remainDays);
        return cal.getTime();
    }

    public static Date truncateTime(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        Calendar date = Calendar.getInstance();
        // clear() zeroes every field, so the result is midnight of the same year, month and day.
        date.clear();
        date.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        return date.getTime();
    }

    public static boolean checkDueDateRange(Calendar cal) {
        Calendar maxCal = PregnancyCalculator.maxDueDateCal();
        Calendar minCal = PregnancyCalculator.minDueDateCal();
        // Both bounds are inclusive.
        return minCal.getTimeInMillis() <= cal.getTimeInMillis() && cal.getTimeInMillis() <= maxCal.getTimeInMillis();
    }

    /**
     * @param dueDate 出産予定日
     * @param weeks 事前計算したい週数
     * @return 事前計算したい週の日付
     */
    public static Date getDateAtWeeks(Date dueDate, int weeks) {
        // For example, weeks 10 gives 70 past days and 210 remaining days, so the result is 210
        // days before the due date.
        int pastDays = weeks * DAYS_PER_WEEK;
        int remainDays = pastDaysToRemainDays(pastDays);
        return getTheDate(dueDate, remainDays);
    }

    public static int getTrimester(int month) {
        // Months 1 to 4 are trimester 1, 5 to 7 are trimester 2, and 8 or more are trimester 3.
        return  (8 <= month)
                ? 3
                : (5 <= month)
                ? 2
                : 1;
    }

}
