package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.AdViewExit_Activity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.App;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.MyXomiModel;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.SplashScreen;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.Start_Activity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.Tap_To_Start_Activity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.ThankYou_Activity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The way into and out of the app: splash, start screen with promoted apps, tap to start, the
 * exit and thank-you screens, and the game button on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Device.boot();
        clear();
        Start_Activity.arrAdDataMain.add(ad("Alpha Cam", "com.example.alpha"));
        Start_Activity.arrAdDataMain.add(ad("Beta Notes", "com.example.beta"));
    }

    @After
    public void clear() {
        Start_Activity.arrAdDataMain.clear();
        App.local_ads.clear();
        SplashScreen.xnsvideo_data.clear();
    }

    private static App.AdDataStart ad(String name, String pkg) {
        App.AdDataStart ad = new App.AdDataStart();
        ad.setApp_name(name);
        ad.setPackage_name(pkg);
        ad.setApp_icon("file:///none/" + pkg + ".png");
        ad.setMore_app("https://play.example/more");
        return ad;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String started() {
        return next().getComponent().getClassName();
    }

    private Intent awaitStart() throws InterruptedException {
        Device.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    private static RecyclerView shown(Activity activity, int id, int rows) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(id);
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private static String name(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensStartScreenWhenStorageIsGranted() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(Start_Activity.class.getName(), awaitStart().getComponent().getClassName());
    }

    @Test
    public void splashOpensStartScreenWhenStorageIsDenied() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        next(); // the system's permission dialog

        int denied = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(1, STORAGE, new int[] {denied, denied});
        assertTrue(splash.isFinishing());
        assertEquals(Start_Activity.class.getName(), awaitStart().getComponent().getClassName());
    }

    @Test
    public void startScreenShowsPromotedAppsAndStarts() {
        Start_Activity.arrAdDataMain.clear();
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        App.local_ads.add(ad("Alpha Cam", "com.example.alpha"));
        App.local_ads.add(ad("Beta Notes", "com.example.beta"));
        start.onStartAdLoaded();

        RecyclerView list = shown(start, R.id.slider_recycle_view, 2);
        assertEquals("Alpha Cam", name(list, 0, R.id.local_app_name));
        assertEquals("Beta Notes", name(list, 1, R.id.local_app_name));
        list.getChildAt(1).performClick();
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.beta", market.getDataString());

        start.findViewById(R.id.start_btn).performClick();
        assertEquals(Tap_To_Start_Activity.class.getName(), started());
    }

    @Test
    public void tapToStartOpensMainAndBackOpensExit() {
        Tap_To_Start_Activity tap = Robolectric.buildActivity(Tap_To_Start_Activity.class).setup().get();
        tap.findViewById(R.id.tap_to_start).performClick();
        assertEquals(MainActivity.class.getName(), started());
        tap.onBackPressed();
        assertEquals(AdViewExit_Activity.class.getName(), started());
    }

    @Test
    public void exitScreenShowsPromotedAppsAndAsksToLeave() {
        AdViewExit_Activity exit = Robolectric.buildActivity(AdViewExit_Activity.class).setup().get();
        RecyclerView grid = shown(exit, R.id.ad_exit_recycle_view, 2);
        assertEquals("Alpha Cam", name(grid, 0, R.id.appname));
        assertEquals("Beta Notes", name(grid, 1, R.id.appname));
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.alpha", next().getDataString());

        exit.findViewById(R.id.yes_btn).performClick();
        assertEquals(ThankYou_Activity.class.getName(), started());
        exit.findViewById(R.id.no_btn).performClick();
        assertEquals(Tap_To_Start_Activity.class.getName(), started());
    }

    @Test
    public void thankYouRatesSharesAndQuits() {
        ThankYou_Activity thanks = Robolectric.buildActivity(ThankYou_Activity.class).setup().get();
        thanks.findViewById(R.id.rate_btn).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());

        thanks.findViewById(R.id.btn_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("HD Video Player", share.getStringExtra(Intent.EXTRA_SUBJECT));

        thanks.findViewById(R.id.yes_btn).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void moreAppsOpensTheLinkOrAsksForInternet() {
        ThankYou_Activity thanks = Robolectric.buildActivity(ThankYou_Activity.class).setup().get();
        thanks.findViewById(R.id.more_btn).performClick();
        Intent more = next();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.example/more", more.getDataString());

        Start_Activity.arrAdDataMain.clear();
        thanks.findViewById(R.id.more_btn).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameButtonIsHiddenWithoutAdConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.gamezop).getVisibility());
    }

    @Test
    public void gameButtonOpensTheConfiguredUrlInChrome() {
        MyXomiModel config = new MyXomiModel();
        config.chaeck_ad_splash = config.chaeck_ad_login_inter = "off";
        config.check_ad_start_inter = config.check_ad_taptostart_inter = config.check_ad_back_inter = "off";
        config.check_ad_mainact = config.check_ad_main_folder = config.check_ad_lock_setact = "off";
        config.check_ad_videolist_far = config.check_ad_wht_imgadt = config.check_ad_wht_vidoadt = "off";
        config.check_ad_native = config.check_ad_banner = "off";
        config.check_gamezop_btn = "on";
        config.gamezop_url = "https://games.example/play";
        SplashScreen.xnsvideo_data.add(config);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View game = main.findViewById(R.id.gamezop);
        assertEquals(View.VISIBLE, game.getVisibility());
        game.performClick();
        Intent tab = next();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://games.example/play", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
    }
}
