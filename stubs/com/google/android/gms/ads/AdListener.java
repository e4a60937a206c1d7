// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads). Not the real SDK.
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad request. Only the failure callback is used by the app.
 */
public abstract class AdListener {

    /**
     * Called on the main thread when the request delivers no ad.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
