// Stand-in for the Appnext SDK's NativeAdListener (not served here): empty callbacks the app overrides, see README.
package com.appnext.nativeads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd nativeAd, AppnextAdCreativeType creativeType) {}
    public void onAdClicked(NativeAd nativeAd) {}
    public void onError(NativeAd nativeAd, AppnextError error) {}
    public void adImpression(NativeAd nativeAd) {}
}
