// Stand-in for Google Mobile Ads' NativeAdOptions (com.google.android.gms.ads.formats).
// Not the real SDK: the app sets no option, so it carries none.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
