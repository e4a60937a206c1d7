package io.realm;

/**
 * Accessor pairs for the id, launchTimes, lastRequestTimeInMillis and isStop fields of RequestReviewEntity.
 */
public interface RequestReviewEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$launchTimes();
    public void realmSet$launchTimes(int value);
    public long realmGet$lastRequestTimeInMillis();
    public void realmSet$lastRequestTimeInMillis(long value);
    public boolean realmGet$isStop();
    public void realmSet$isStop(boolean value);
}
