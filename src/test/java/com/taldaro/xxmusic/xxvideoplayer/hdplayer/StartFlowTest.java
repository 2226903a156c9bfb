/*
 * Walks the chain of entry and exit screens and the ad-config request behind the splash. setUp
 * seeds Start_Activity's static promoted-app list with two entries. The @After method clears that
 * list, App.local_ads and SplashScreen.xnsvideo_data, because these statics outlive a single
 * activity. Tests build one activity, act on it, then read the next started intent from the
 * application shadow. splash() swaps the splash's HTTP client for ConfigServer, so a test can
 * answer the captured request with a success or a failure. The last two tests check whether
 * MainActivity's game button shows with and without a config row.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The way into and out of the app: splash, start screen with promoted apps, tap to start, the
 * exit and thank-you screens, and the game button on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Both storage permissions, used to deny them up front and to answer the splash's request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;
    private ConfigServer server;

    /** The ad-config server's side: it holds the splash's request, and the test answers it. */
    private static class ConfigServer extends AsyncHttpClient {
        /**
         * Captured by post, so the test can call onSuccess or onFailure later on its own thread,
         * after the looper has run.
         */
        JsonHttpResponseHandler handler;

        @Override
        public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
            this.handler = (JsonHttpResponseHandler) handler;
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = Device.boot();
        // clear runs before seeding as well, so no entries left from an earlier test reach this
        // one.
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

    /**
     * Builds one promoted app; the package name is what the market links in the click tests end
     * with.
     */
    private static App.AdDataStart ad(String name, String pkg) {
        App.AdDataStart ad = new App.AdDataStart();
        ad.setApp_name(name);
        ad.setPackage_name(pkg);
        ad.setApp_icon("file:///none/" + pkg + ".png");
        // This link is what the more button is expected to open in
        // moreAppsOpensTheLinkOrAsksForInternet.
        ad.setMore_app("https://play.example/more");
        return ad;
    }

    /**
     * Pops the oldest recorded start, so successive calls walk the starts in order; it gives null
     * once none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String started() {
        return next().getComponent().getClassName();
    }

    /**
     * Unlike next, this waits for a start made later, such as one from the splash's delayed step
     * or from an HTTP callback.
     */
    private Intent awaitStart() throws InterruptedException {
        Device.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    /**
     * Runs pending main-looper work first so the RecyclerView has laid out its rows, then asserts
     * how many there are.
     */
    private static RecyclerView shown(Activity activity, int id, int rows) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(id);
        assertEquals(rows, list.getChildCount());
        return list;
    }

    private static String name(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Launches the splash with its config request going to the test's server. */
    private void splash() throws Exception {
        // Callers idle the looper only after this swap, so the request the splash sends during
        // that idle goes to ConfigServer.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        server = new ConfigServer();
        // client_snaptube is private, so reflection sets it.
        Field client = SplashScreen.class.getDeclaredField("client_snaptube");
        client.setAccessible(true);
        client.set(splash, server);
    }

    /** A successful config reply: one row per game url, every switch "off". */
    private static JSONObject config(String... gameUrls) throws Exception {
        JSONArray rows = new JSONArray();
        for (String url : gameUrls) {
            JSONObject row = new JSONObject();
            for (Field field : MyXomiModel.class.getFields()) {
                row.put(field.getName(), "off");
            }
            rows.put(row.put("gamezop_url", url));
        }
        return new JSONObject().put("success", 1).put("data", rows);
    }

    @Test
    public void splashOpensStartScreenWhenStorageIsGranted() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // 3500 ms of looper time lets the splash's delayed step run; the start may still come
        // after that, so awaitStart waits for it.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(Start_Activity.class.getName(), awaitStart().getComponent().getClassName());
    }

    @Test
    public void splashOpensStartScreenWhenStorageIsDenied() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // Request code 1 is the code the test hands back to onRequestPermissionsResult below.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        next(); // the system's permission dialog

        int denied = PackageManager.PERMISSION_DENIED;
        // Both permissions are refused, yet the splash still finishes and moves on.
        splash.onRequestPermissionsResult(1, STORAGE, new int[] {denied, denied});
        assertTrue(splash.isFinishing());
        assertEquals(Start_Activity.class.getName(), awaitStart().getComponent().getClassName());
    }

    @Test
    public void splashBelowAndroid6AsksNoPermissionAndGoesOn() throws Exception {
        splash();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 21, below API 23 where runtime permissions begin, and the finally
        // block restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Start_Activity.class.getName(), awaitStart().getComponent().getClassName());
    }

    @Test
    public void eachConfigReplyReplacesTheLastAndAnEmptyOneStillGoesOn() throws Exception {
        // Two replies in turn; the assertions after the loop show the second replaced the first
        // instead of adding a row.
        for (String url : new String[] {"https://games.example/one", "https://games.example/two"}) {
            splash();
            ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
            server.handler.onSuccess(200, null, config(url));
            awaitStart();
        }
        assertEquals(1, SplashScreen.xnsvideo_data.size());
        assertEquals("https://games.example/two", SplashScreen.xnsvideo_data.get(0).gamezop_url);

        splash();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // An empty data array still leads to the start screen.
        server.handler.onSuccess(200, null, config());
        assertEquals(Start_Activity.class.getName(), awaitStart().getComponent().getClassName());
    }

    @Test
    public void failedConfigRequestOpensTheStartScreenOnce() throws Exception {
        splash();
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        server.handler.onFailure(500, null, "Internal Server Error", new IOException("500"));
        // The start comes straight from onFailure, so started() can read it without waiting.
        assertEquals(Start_Activity.class.getName(), started());
        Thread.sleep(2500); // past the fallback timer's 2 s, which must not open it again
        ShadowLooper.idleMainLooper();
        // The only recorded start was consumed above, so null here means the timer opened nothing
        // more.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startScreenShowsPromotedAppsAndStarts() {
        // With arrAdDataMain empty, the two rows can only come from App.local_ads, filled after
        // the activity is built and then announced through onStartAdLoaded.
        Start_Activity.arrAdDataMain.clear();
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        App.local_ads.add(ad("Alpha Cam", "com.example.alpha"));
        App.local_ads.add(ad("Beta Notes", "com.example.beta"));
        start.onStartAdLoaded();

        RecyclerView list = shown(start, R.id.slider_recycle_view, 2);
        assertEquals("Alpha Cam", name(list, 0, R.id.local_app_name));
        assertEquals("Beta Notes", name(list, 1, R.id.local_app_name));
        // Clicking row 1 opens the market page for that row's package.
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
        // Back from tap-to-start opens the exit screen.
        tap.onBackPressed();
        assertEquals(AdViewExit_Activity.class.getName(), started());
    }

    @Test
    public void exitScreenShowsPromotedAppsAndAsksToLeave() {
        AdViewExit_Activity exit = Robolectric.buildActivity(AdViewExit_Activity.class).setup().get();
        // local_ads is empty here, so the exit grid shows the two entries setUp put in
        // arrAdDataMain.
        RecyclerView grid = shown(exit, R.id.ad_exit_recycle_view, 2);
        assertEquals("Alpha Cam", name(grid, 0, R.id.appname));
        assertEquals("Beta Notes", name(grid, 1, R.id.appname));
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.alpha", next().getDataString());

        exit.findViewById(R.id.yes_btn).performClick();
        assertEquals(ThankYou_Activity.class.getName(), started());
        // The exit activity is still there after yes, so no is clicked on the same instance.
        exit.findViewById(R.id.no_btn).performClick();
        assertEquals(Tap_To_Start_Activity.class.getName(), started());
    }

    @Test
    public void thankYouRatesSharesAndQuits() {
        ThankYou_Activity thanks = Robolectric.buildActivity(ThankYou_Activity.class).setup().get();
        thanks.findViewById(R.id.rate_btn).performClick();
        // Rating targets the app's own package in the market.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());

        thanks.findViewById(R.id.btn_share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent sits inside the chooser as EXTRA_INTENT.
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

        // With the list cleared, the same button only shows a toast, so the more link depends on
        // arrAdDataMain having entries.
        Start_Activity.arrAdDataMain.clear();
        thanks.findViewById(R.id.more_btn).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameButtonIsHiddenWithoutAdConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // xnsvideo_data is empty after clear, and the button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.gamezop).getVisibility());
    }

    @Test
    public void gameButtonOpensTheConfiguredUrlInChrome() {
        // Every switch is set, all "off" except check_gamezop_btn, so only the game switch and its
        // url differ from the hidden case.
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
        // The package on the intent restricts the view action to Chrome.
        assertEquals("com.android.chrome", tab.getPackage());
    }
}
