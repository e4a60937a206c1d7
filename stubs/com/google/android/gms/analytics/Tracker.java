// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics). Not the real SDK:
// a hit is logged and kept as the last hit instead of being sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = Tracker.class.getName();

    private String screenName;
    private Map<String, String> lastHit;

    /** Nothing is collected here. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    /** Set on the tracker: every later hit carries it until it is set again. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Copies the hit parameters, adds "screenName" (the current screen name, possibly null),
     * logs the hit and keeps it as the last hit.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(params);
        hit.put("screenName", screenName);
        Log.d(TAG, "hit " + hit);
        lastHit = hit;
    }

    /** The last hit sent, or null before the first. For tests. */
    public Map<String, String> getLastHit() {
        return lastHit;
    }
}
