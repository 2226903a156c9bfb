// Stand-in for the AdMob SDK's AdListener (not served here): empty callbacks the app overrides, see README.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClosed() {}
    public void onAdImpression() {}
}
