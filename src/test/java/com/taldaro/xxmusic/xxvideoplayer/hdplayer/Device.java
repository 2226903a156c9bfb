package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.host.MediaScanner;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.SplashScreen;
import com.nulldreams.media.manager.PlayManager;
import com.nulldreams.media.service.PlayService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device around the app in tests: permissions, files and media records, waiting for the
 * app's background work. Resets the app's process-wide state, which outlives a test here.
 */
public final class Device {

    private Device() {
    }

    public static Application boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so storage and media checks pass without
        // a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Every data source plays as a 60000 ms clip that prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each of these is static and survives into the next test unless reset.
        SplashScreen.xnsvideo_data.clear();
        MainActivity.isClick = false;
        PlayManager.isPlayer = false;
        PlayService.mPlayer = null;
        return app;
    }

    /**
     * A file of size bytes at path below the external storage.
     */
    public static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates missing folders. An existing file at path is overwritten with zeros.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * A video file recorded in the media store as the scanner would, with its duration and
     * resolution.
     */
    public static File video(String path, int size, long durationMs, String resolution) throws IOException {
        File file = file(path, size);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.RESOLUTION, resolution);
        MediaScanner.scan(RuntimeEnvironment.getApplication(), file, values);
        return file;
    }

    public static File song(String path) throws IOException {
        File file = file(path, 64);
        MediaScanner.scan(RuntimeEnvironment.getApplication(), file, null);
        return file;
    }

    /**
     * Runs the main looper, and lets background threads work, until done is true (10 s at most).
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s limit. The looper is idled after each sleep so results
        // posted from background threads get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * A finger on the list's row at position for holdMs, then lifted: a tap, or a long press when
     * held long enough.
     */
    public static void touch(ViewGroup list, int position, long holdMs) {
        // getChildAt counts only attached rows, so position must be on screen and matches the
        // adapter position only while the list is scrolled to the top.
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the fake clock by holdMs. Held past the long-press timeout, the UP ends a long
        // press; otherwise it is a tap.
        ShadowLooper.idleMainLooper(holdMs, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click or long-click handlers posted by the gesture run before the caller
        // checks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
