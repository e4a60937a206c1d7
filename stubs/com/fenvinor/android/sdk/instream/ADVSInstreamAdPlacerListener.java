// Stand-in for the fenvinor SDK's ADVSInstreamAdPlacerListener
// (com.fenvinor.android.sdk.instream). Not the real SDK.
package com.fenvinor.android.sdk.instream;

import com.fenvinor.android.sdk.model.ADVSInstreamInfoModel;

import java.util.List;

public interface ADVSInstreamAdPlacerListener {
    void onAdsLoaded(List<? extends ADVSInstreamInfoModel> items);

    void onAdClicked(String redirectURL);

    void onAdMainImageLoaded(String imageUrl);

    void onAdIconImageLoaded(String imageUrl);

    void onAdsLoadedFail(String errorString);

    void onAdImageLoadedFail(String imageUrl, String errorString);
}
