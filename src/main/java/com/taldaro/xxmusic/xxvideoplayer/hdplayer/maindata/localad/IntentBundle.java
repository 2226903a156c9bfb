package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.content.Intent;
import android.os.Bundle;

/**
 * An immutable pair that holds one Intent together with one Bundle.
 */
public final class IntentBundle {
    public final Intent intent;
    public final Bundle bundle;

    public IntentBundle(Intent intent, Bundle bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
