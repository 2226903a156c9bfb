// Stand-in for the Appnext SDK's BannerAdRequest (not served here): carries nothing, see README.
package com.appnext.banners;

public class BannerAdRequest {
}
