package com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils;

import java.util.Locale;

public class TheUtility {

    /**
     * Formats a byte count with one decimal, in powers of 1000 (kB, MB…) when si is true, or of
     * 1024 (KiB, MiB…) otherwise; e.g. 1536 bytes give "1.5 KiB", and below one unit "512 B".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Negative counts also return here, since they are below unit.
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp counts whole unit steps: 1536 with 1024 gives 1 (K), 5,000,000 with 1000 gives 2
        // (M). charAt then takes exp - 1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
