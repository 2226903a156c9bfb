// Stand-in for the AdMob SDK's AdSize (not served here): only the size the app names, see README.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
