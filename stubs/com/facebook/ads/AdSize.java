// Stand-in for the Audience Network SDK's AdSize (not served here): only the size the app names, see README.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();

    private AdSize() {}
}
