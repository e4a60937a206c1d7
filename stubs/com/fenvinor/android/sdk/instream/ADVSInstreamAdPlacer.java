// Stand-in for the fenvinor SDK's ADVSInstreamAdPlacer (com.fenvinor.android.sdk.instream).
// Not the real SDK: there is no ad server, so loading always fails; measuring and click
// reporting only log. Tests may subclass it.
package com.fenvinor.android.sdk.instream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

public class ADVSInstreamAdPlacer {
    private static final String TAG = ADVSInstreamAdPlacer.class.getName();

    private final String adSpotId;
    private ADVSInstreamAdPlacerListener adListener;

    public ADVSInstreamAdPlacer(Context context, String adSpotId) {
        this.adSpotId = adSpotId;
    }

    public void setAdListener(ADVSInstreamAdPlacerListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts listener.onAdsLoadedFail(message) to the main thread; onAdsLoaded is never called.
     */
    public void loadAd() {
        Log.d(TAG, "loadAd " + adSpotId + ": no ad server");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdsLoadedFail("no ad server for ad spot " + adSpotId);
            }
        });
    }

    /** Reports an impression of the ad (logged only). */
    public void measureImp(ADVSInstreamInfoModel model) {
        Log.d(TAG, "measureImp position " + model.position());
    }

    /** Reports a click on the ad (logged only). */
    public void sendClickEvent(ADVSInstreamInfoModel model) {
        Log.d(TAG, "sendClickEvent position " + model.position());
    }
}
