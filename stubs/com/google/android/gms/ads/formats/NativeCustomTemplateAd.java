// Stand-in for Google Mobile Ads' NativeCustomTemplateAd (com.google.android.gms.ads.formats).
// Not the real SDK: the stand-in loader never delivers one; tests may implement it.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {

    /** The text asset of the given name, or null. */
    CharSequence getText(String assetName);

    /** The image asset of the given name, or null. */
    NativeAd.Image getImage(String assetName);

    void recordImpression();

    void performClick(String assetName);

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
