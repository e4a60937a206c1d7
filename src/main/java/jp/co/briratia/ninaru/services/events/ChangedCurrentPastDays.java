/*
 * Immutable event carrying a pregnancy past-days count, fixed at construction and only read back.
 */
package jp.co.briratia.ninaru.services.events;

public class ChangedCurrentPastDays {
    private static final String TAG = ChangedCurrentPastDays.class.getName();

    private final int mPastDays;
    public ChangedCurrentPastDays(int pastDays) {
        mPastDays = pastDays;
    }

    public int getPastDays() {
        return mPastDays;
    }
}
