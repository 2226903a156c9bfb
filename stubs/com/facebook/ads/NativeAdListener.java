// Stand-in for the Audience Network SDK's NativeAdListener (not served here), see README.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
