// Stand-in for the Appnext SDK's BannerSize (not served here): only the size the app names, see README.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
