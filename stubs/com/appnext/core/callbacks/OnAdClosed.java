// Stand-in for the Appnext SDK's OnAdClosed callback (not served here), see README.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
