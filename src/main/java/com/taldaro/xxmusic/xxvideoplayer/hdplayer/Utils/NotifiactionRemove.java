package com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotifiactionRemove {

    /**
     * Clears every notification this app has posted.
     */
    public static void NotiRemove(Context context) {
        // A null service leaves the notifications in place instead of throwing.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
