// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads). Not the real SDK:
// there is no ad server here, so every request ends in a no-fill failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public class AdLoader {
    private static final String TAG = AdLoader.class.getName();

    /** AdRequest.ERROR_CODE_NO_FILL in the real SDK. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * No ad is ever delivered: the listener's onAdFailedToLoad(3, no fill) is posted to the main
     * thread, as the real loader reports a failure after the request returns.
     */
    public void loadAd(PublisherAdRequest request) {
        Log.d(TAG, "loadAd " + adUnitId + " targeting " + request.getCustomTargeting() + ": no ad server, no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The listeners are kept by nobody: no template ad is ever loaded or clicked here.
         */
        public Builder forCustomTemplateAd(String templateId,
                                          NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener loadedListener,
                                          NativeCustomTemplateAd.OnCustomClickListener clickListener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
