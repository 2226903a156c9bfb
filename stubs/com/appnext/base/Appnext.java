// Stand-in for the Appnext SDK's Appnext entry point (not served here): init does nothing, see README.
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    private Appnext() {}

    public static void init(Context context) {}
}
