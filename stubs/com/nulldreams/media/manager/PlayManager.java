// Replacement for the song player library's PlayManager (not served here): only the flag the app reads.
package com.nulldreams.media.manager;

public class PlayManager {
    /**
     * True once a song has been started.
     */
    public static boolean isPlayer;
}
