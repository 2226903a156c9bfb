// Stand-in for the AdMob SDK's MobileAds (not served here): initialising does nothing, see README.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, String applicationId) {}
}
