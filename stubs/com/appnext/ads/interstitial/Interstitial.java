// Stand-in for the Appnext SDK's Interstitial (not served here): never fills, see README.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {}

    public void setOnAdClickedCallback(OnAdClicked callback) {}
    public void setOnAdClosedCallback(OnAdClosed callback) {}
    public void setOnAdErrorCallback(OnAdError callback) { this.onAdError = callback; }
    public void setOnAdLoadedCallback(OnAdLoaded callback) {}

    /**
     * This stub always posts "No Ads" to the error callback; the Appnext SDK would fetch an ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdError != null) onAdError.adError("No Ads");
        });
    }

    public boolean isAdLoaded() { return false; }

    public void showAd() {}
}
