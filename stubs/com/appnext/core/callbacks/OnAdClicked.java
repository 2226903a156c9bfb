// Stand-in for the Appnext SDK's OnAdClicked callback (not served here), see README.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
