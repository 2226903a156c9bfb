// Stand-in for the Appnext SDK's NativeAd (not served here): never fills, see README.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.appnext.core.AppnextError;

public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {}

    public void setPrivacyPolicyColor(int color) {}

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    /**
     * This stub always posts "No Ads" to onError on the main thread, where the Appnext SDK would
     * fetch an ad.
     */
    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, new AppnextError("No Ads"));
        });
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {}
    public String getIconURL() { return ""; }
    public String getAdTitle() { return ""; }
    public String getStoreRating() { return ""; }
    public String getAdDescription() { return ""; }
    public void setMediaView(MediaView mediaView) {}
    public void registerClickableViews(View view) {}
    public void setNativeAdView(NativeAdView nativeAdView) {}
}
