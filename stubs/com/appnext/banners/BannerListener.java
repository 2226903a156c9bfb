// Stand-in for the Appnext SDK's BannerListener (not served here): empty callback the app overrides, see README.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public abstract class BannerListener {
    public void onError(AppnextError error) {}
}
