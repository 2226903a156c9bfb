/*
 * Pairs an Intent with an options Bundle in final fields so both travel together as one value.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.content.Intent;
import android.os.Bundle;

public final class CustomTabsBuilder {
    public final Intent intent;
    public final Bundle options;

    public CustomTabsBuilder(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
