/*
 * Keeps the review-request counters as one Realm row: a key id, a launch count, the time of the
 * last request and a stop flag. Accessors delegate to realmGet$/realmSet$, so a managed object
 * reads and writes the stored row through Realm's proxy.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.RealmObject;
import io.realm.RequestReviewEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * Counters of the review request. One row, created on the first start.
 */
public class RequestReviewEntity extends RealmObject implements RequestReviewEntityRealmProxyInterface {

    /**
     * Primary key, unique across rows.
     */
    @PrimaryKey
    private int id;

    /**
     * Starts at 0 in a new row; nothing in this class increments it, so callers read it, add to it
     * and set it back.
     */
    private int launchTimes;

    /**
     * Held in milliseconds; a new row holds 0 until a time is set.
     */
    private long lastRequestTimeInMillis;

    /**
     * Defaults to false in a new row. Its getter is isStop() and its setter is setIsStop().
     */
    private boolean isStop;

    public RequestReviewEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getLaunchTimes() {
        return realmGet$launchTimes();
    }

    public void setLaunchTimes(int launchTimes) {
        realmSet$launchTimes(launchTimes);
    }

    public long getLastRequestTimeInMillis() {
        return realmGet$lastRequestTimeInMillis();
    }

    public void setLastRequestTimeInMillis(long lastRequestTimeInMillis) {
        realmSet$lastRequestTimeInMillis(lastRequestTimeInMillis);
    }

    public boolean isStop() {
        return realmGet$isStop();
    }

    public void setIsStop(boolean isStop) {
        realmSet$isStop(isStop);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isStop() {
        return isStop;
    }

    @Override
    public long realmGet$lastRequestTimeInMillis() {
        return lastRequestTimeInMillis;
    }

    @Override
    public int realmGet$launchTimes() {
        return launchTimes;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isStop(boolean isStop) {
        this.isStop = isStop;
    }

    @Override
    public void realmSet$lastRequestTimeInMillis(long lastRequestTimeInMillis) {
        this.lastRequestTimeInMillis = lastRequestTimeInMillis;
    }

    @Override
    public void realmSet$launchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
    }
}
