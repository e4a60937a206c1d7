/*
 * Picks a special-content milestone from the count of days past and gives its two drawable ids.
 * getInstanceFromPastDays matches only exact day counts, so a caller gets a type on the milestone
 * day itself and null on every other day. getDrawableResourceId returns a fresh two-element array
 * for the constant, with the a image first and the b image second.
 */
package jp.co.briratia.ninaru.models.enums;

import jp.co.briratia.ninaru.R;

public enum SpecialContentsType {
    THREE_MONTHS,
    FOUR_MONTHS,
    FIVE_MONTHS,
    SIX_MONTHS,
    SEVEN_MONTHS,
    EIGHT_MONTHS,
    NINE_MONTHS,
    TEN_MONTHS,
    HUNDRED_DAYS;

    /**
     * Day counts step by 28 from 56 to 252, with 180 added for HUNDRED_DAYS. For example, 140
     * gives SIX_MONTHS and 141 gives null.
     */
    public static SpecialContentsType getInstanceFromPastDays(int currentPastDays) {
        SpecialContentsType spContentsType;
        switch (currentPastDays) {
            case 56:
                spContentsType = THREE_MONTHS;
                break;
            case 84:
                spContentsType = FOUR_MONTHS;
                break;
            case 112:
                spContentsType = FIVE_MONTHS;
                break;
            case 140:
                spContentsType = SIX_MONTHS;
                break;
            case 168:
                spContentsType = SEVEN_MONTHS;
                break;
            // 180 sits out of declaration order: HUNDRED_DAYS is declared last, but its day falls
            // between SEVEN_MONTHS at 168 and EIGHT_MONTHS at 196.
            case 180:
                spContentsType = HUNDRED_DAYS;
                break;
            case 196:
                spContentsType = EIGHT_MONTHS;
                break;
            case 224:
                spContentsType = NINE_MONTHS;
                break;
            case 252:
                spContentsType = TEN_MONTHS;
                break;
            // Any day not listed, including 0 and negatives, returns null, so callers must check
            // the result before use.
            default:
                spContentsType = null;
        }
        return spContentsType;
    }

    /**
     * Each call allocates a new array, so callers can change it without affecting others. Every
     * constant has a case, so the default branch is reached by none.
     */
    public int[] getDrawableResourceId() {
        int[] ids;
        switch (this) {
            case THREE_MONTHS:
                ids = new int[]{R.drawable.sp_three_months_a, R.drawable.sp_three_months_b};
                break;
            case FOUR_MONTHS:
                ids = new int[]{R.drawable.sp_four_months_a, R.drawable.sp_four_months_b};
                break;
            case FIVE_MONTHS:
                ids = new int[]{R.drawable.sp_five_months_a, R.drawable.sp_five_months_b};
                break;
            case SIX_MONTHS:
                ids = new int[]{R.drawable.sp_six_months_a, R.drawable.sp_six_months_b};
                break;
            case SEVEN_MONTHS:
                ids = new int[]{R.drawable.sp_seven_months_a, R.drawable.sp_seven_months_b};
                break;
            case EIGHT_MONTHS:
                ids = new int[]{R.drawable.sp_eight_months_a, R.drawable.sp_eight_months_b};
                break;
            case NINE_MONTHS:
                ids = new int[]{R.drawable.sp_nine_months_a, R.drawable.sp_nine_months_b};
                break;
            case TEN_MONTHS:
                ids = new int[]{R.drawable.sp_ten_months_a, R.drawable.sp_ten_months_b};
                break;
            case HUNDRED_DAYS:
                ids = new int[]{R.drawable.sp_hundred_days_a, R.drawable.sp_hundred_days_b};
                break;
            default:
                ids = null;
        }
        return ids;
    }
}
