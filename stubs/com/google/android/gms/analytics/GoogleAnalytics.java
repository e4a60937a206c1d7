// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics). Not the real
// SDK: trackers only log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The configuration resource is not read; each call gives a new tracker.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
