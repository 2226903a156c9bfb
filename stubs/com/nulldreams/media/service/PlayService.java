// Replacement for the song player library's PlayService (not served here): it holds the player
// that the songs screen plays through.
package com.nulldreams.media.service;

import android.media.MediaPlayer;

public class PlayService {
    public static MediaPlayer mPlayer;
}
