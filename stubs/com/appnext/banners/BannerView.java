// Stand-in for the Appnext SDK's BannerView (not served here): an empty container that never fills and takes no room, see README.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.appnext.core.AppnextError;

public class BannerView extends FrameLayout {
    private BannerListener listener;

    public BannerView(Context context) { super(context); }
    public BannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPlacementId(String placementId) {}

    public void setBannerSize(BannerSize bannerSize) {}

    public void setBannerListener(BannerListener listener) { this.listener = listener; }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(new AppnextError("No Ads"));
        });
    }
}
