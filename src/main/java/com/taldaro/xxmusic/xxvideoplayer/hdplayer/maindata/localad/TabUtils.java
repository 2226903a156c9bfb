package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * Helpers for opening a URL as a custom tab.
 */
public class TabUtils {

    public static int getToolbarColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Opens the tab in the package the intent names; without it, in any browser there is.
     */
    public static void launchTab(Activity activity, Intent intent, Bundle options) {
        try {
            activity.startActivity(intent, options);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets any browser handle the intent. This changes the caller's
            // intent object.
            intent.setPackage(null);
            try {
                activity.startActivity(intent, options);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(activity, "No browser found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
