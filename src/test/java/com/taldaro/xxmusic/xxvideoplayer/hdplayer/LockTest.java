/*
 * Robolectric tests that drive MainActivity's drawer entries for hiding and locking: the PIN kept
 * in the "ONOFF" preferences, the PIN screen started as FirstActivity, and the hidden-video list
 * behind it. Each test starts from cleared preferences and a main screen whose loading indicator
 * has gone, selects drawer items directly and waits for the framework fragment shown in
 * flyt_show_frag. After the PIN screen finishes, the tests pause and resume MainActivity before
 * checking which fragment it shows.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.VideoPlayerActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.FoldersFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.hidden.HiddenFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.Constant;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.FirstActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.LockSettingFragment;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's Hide and Lock: the lock setup, the PIN screen and the hidden list.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = Device.boot();
        // Clearing "ONOFF" removes any saved PIN and the "Check" flag, so the first Hide leads to
        // the lock setup.
        app.getSharedPreferences("ONOFF", 0).edit().clear().commit();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // No drawer item is chosen until the loading indicator turns INVISIBLE.
        Device.waitFor(() -> main.get().prgsLoading.getVisibility() == View.INVISIBLE);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        // Waits for both the right fragment type and a created view, since a fragment can be
        // attached before its view exists.
        Device.waitFor(() -> type.isInstance(main.get().getFragmentManager().findFragmentById(R.id.flyt_show_frag))
                && main.get().getFragmentManager().findFragmentById(R.id.flyt_show_frag).getView() != null);
        return (T) main.get().getFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }

    private void drawer(int id) {
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        // Calls the listener directly with the menu item instead of opening the drawer and
        // clicking.
        main.get().onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    private FirstActivity pinScreen() {
        // Fails unless the next started activity is FirstActivity; the PIN screen is then built
        // from that same intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
    }

    private static void enter(View root, String pin, int button) {
        ((EditText) root.findViewById(R.id.et_pin)).setText(pin);
        root.findViewById(button).performClick();
    }

    @Test
    public void hideSetsUpTheLockThenShowsTheHiddenListBehindThePin() throws Exception {
        new File(Constant.hideMy).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Constant.hideMy, "secret.mp4"))) {
            out.write(new byte[10]);
        }
        drawer(R.id.hide);
        Fragment setup = shown(LockSettingFragment.class);
        // An empty PIN is refused with a toast and leaves "Check" unset.
        enter(setup.getView(), "", R.id.btn_save_pin);
        assertEquals("Enter PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("ONOFF", 0).getBoolean("Check", false));
        enter(setup.getView(), "1234", R.id.btn_save_pin);
        assertTrue(app.getSharedPreferences("ONOFF", 0).getBoolean("Check", false));

        // With "Check" now true, the same drawer item is expected to start the PIN screen instead
        // of the setup.
        drawer(R.id.hide);
        FirstActivity pin = pinScreen();
        enter(pin.getWindow().getDecorView(), "", R.id.btn_unlock);
        assertEquals("Enter PIN", ShadowToast.getTextOfLatestToast());
        enter(pin.getWindow().getDecorView(), "9999", R.id.btn_unlock);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // A wrong PIN keeps the screen open; only the stored "1234" finishes it.
        assertFalse(pin.isFinishing());
        enter(pin.getWindow().getDecorView(), "1234", R.id.btn_unlock);
        assertTrue(pin.isFinishing());

        main.pause().resume();
        HiddenFragment hidden = shown(HiddenFragment.class);
        // One row, for the single file put in Constant.hideMy.
        Device.waitFor(() -> hidden.rvVideos.getChildCount() == 1);
        assertEquals("secret.mp4", hidden.videos.get(0).getTitle());
        // A 50 ms touch is a tap, expected to start VideoPlayerActivity.
        Device.touch(hidden.rvVideos, 0, 50);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingThePinScreenWithoutThePinLeavesTheHiddenList() throws Exception {
        // Stores the PIN and "Check" directly, skipping the setup screen.
        app.getSharedPreferences("ONOFF", 0).edit().putString("Pin", "1234").putBoolean("Check", true).commit();
        drawer(R.id.hide);
        shown(HiddenFragment.class);
        // Finishing without entering a PIN must, after the resume, leave the folders view in place
        // of the hidden list.
        pinScreen().finish();
        main.pause().resume();
        shown(FoldersFragment.class);
    }

    @Test
    public void lockOpensTheLockSettings() throws Exception {
        drawer(R.id.lock);
        shown(LockSettingFragment.class);
        assertEquals("Video Lock Settings", main.get().getSupportActionBar().getTitle());
    }
}
