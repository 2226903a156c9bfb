package com.taldaro.xxmusic.xxvideoplayer.hdplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (see README): runs the app as Android would, under Robolectric, the host. It plays
 * the host's parts only: the user grants the permissions, the media scanner takes the files of
 * the folder in -Dstart.dir, the activity manager launches the manifest's launcher and each
 * activity the app starts. For each screen it prints the activity, its title and its visible
 * texts, and saves a PNG in target/start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The run ends once 10000 ms pass with no new activity started; at 100 ms a step, that is 100
     * quiet steps in a row.
     */
    private static final long QUIET_MS = 10000;
    private final File out = new File("target/start");
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests before the first activity is built, so its
        // permission checks pass as if the user had accepted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String folder = System.getProperty("start.dir");
        if (folder != null) {
            // Files are copied and recorded before the launch, so the first screen's media queries
            // already find them.
            MediaScanner.copyAndScan(app, new File(folder), Environment.getExternalStorageDirectory(), true);
        }
        // The report opens its PNG files in this folder, which would throw FileNotFoundException
        // if it were missing.
        out.mkdirs();

        Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The app's Handler delays run on the host's clock, its Timer on the wall clock: both go on
        // until the app has started no activity for QUIET_MS.
        for (long quiet = 0; quiet < QUIET_MS; quiet += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Real time for the app's Timer threads, which the looper idling does not advance.
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            // Any started intent, even one the run does not follow, restarts the quiet count.
            quiet = 0;
            // Only explicit intents for this package's own classes can be built by launch; others
            // are printed and dropped.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("-- starts " + next);
                continue;
            }
            // The screen is reported just before the next one is built, after every step it has
            // idled through.
            report(shown);
            shown = launch(next);
        }
        report(shown);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // before the report.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": \"" + activity.getTitle() + "\"");
        printTexts(root);
        // createBitmap throws IllegalArgumentException when the decor view has a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are numbered in the order shown, e.g. 1-MainActivity.png; a rerun overwrites files
        // of the same name.
        File png = new File(out, ++screens + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screen: " + png.getPath());
    }

    private void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole subtree is
        // left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
