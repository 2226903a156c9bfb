// Stand-in for the Audience Network SDK's AdChoicesView (not served here): an empty view, see README.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context) { super(context); }
    public AdChoicesView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) { super(context); }
}
