// Stand-in for the Audience Network SDK's banner AdView (not served here): an empty container that never fills and takes no room, see README.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AdView(Context context, String placementId, AdSize adSize) { super(context); }

    public void loadAd() {} // no listener can be set, so nothing to report
}
