// Stand-in for the fenvinor in-stream ad SDK's entry point (com.fenvinor.android.sdk.AppDavis).
// Not the real SDK: no ad server is contacted.
package com.fenvinor.android.sdk;

import android.content.Context;
import android.util.Log;

import com.fenvinor.android.sdk.instream.ADVSInstreamAdPlacer;

public class AppDavis {
    private static final String TAG = AppDavis.class.getName();

    public static void init(Context context, String mediaId) {
        Log.d(TAG, "init " + mediaId);
    }

    public static ADVSInstreamAdPlacer createInstreamAdPlacer(Context context, String adSpotId) {
        return new ADVSInstreamAdPlacer(context, adSpotId);
    }
}
