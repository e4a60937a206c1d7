// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.formats). Not the real
// SDK: only the nested Image type the app reads is here.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    /**
     * An image asset of a native ad.
     */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
