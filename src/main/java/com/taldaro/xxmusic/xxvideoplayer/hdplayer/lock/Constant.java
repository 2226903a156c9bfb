package com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock;

import android.os.Environment;

/**
 * Where hidden videos live: a dot-folder on external storage, so the media scan skips it. Hide
 * copies into hideVideo and the hidden list reads hideMy, so both name the same folder.
 */
public class Constant {
    public static String hideVideo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.HDVideoPlayer";
    /**
     * hideMy copies hideVideo's value at class load. Assigning hideVideo later does not change it.
     */
    public static String hideMy = hideVideo;
}
