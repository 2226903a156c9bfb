// Stand-in for the Audience Network SDK's NativeBannerAd (not served here): the app only declares a field of it, see README.
package com.facebook.ads;

public class NativeBannerAd {
}
