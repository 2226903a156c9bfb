/*
 * Main screen of the player: a drawer and a bottom bar swap screens inside the single container
 * flyt_show_frag, while a background task scans the device into the static videos, folders and
 * song lists. Before switching tabs, the bottom bar may show an interstitial ad from the network
 * named by SplashScreen.xnsvideo_data.get(0).check_ad_mainact. When that ad is shown, the switch
 * is put off. The tapped destination is written first into the admob, fb and apnxt codes, and the
 * matching close callback opens that screen later. The scan starts at once below Android M;
 * otherwise it starts only after every requested permission has been granted. Banner ads and the
 * gamezop button are driven by the same remote config entry.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.Constants;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.NotifiactionRemove;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.VideosAndFoldersUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.FoldersFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.SongsListFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.VideosListFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.hidden.HiddenFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.FirstActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.LockSettingFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.CustomTabsBuilder;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.TabUtils;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.SplashScreen;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Folder;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Song;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.song.activity.SongMainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.BaseActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.StatusFragment;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the drawer's item listener and as the interaction listener that the lock, hidden
 * and songs fragments call back into; that callback, onFragmentInteraction, does nothing here.
 */
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, Constants, LockSettingFragment.OnFragmentInteractionListener, HiddenFragment.OnFragmentInteractionListener,
        SongsListFragment.OnFragmentInteractionListener {
    /**
     * Static, so other screens can read it without a reference to this activity. The background
     * scan replaces the whole list rather than adding to it, so it stays empty until the first
     * scan finishes.
     */
    public static List<Folder> folders = new ArrayList<>();
    /**
     * Set only when the hidden list is opened together with FirstActivity; onResume reads it and
     * clears it again.
     */
    public static boolean isClick = false;
    /**
     * True while a folder, video or status screen is in the container and false for the lock and
     * hidden screens; this class only writes it.
     */
    public static boolean isFolderList = true;
    public static List<Song> song = new ArrayList<>();
    public static List<Video> videos = new ArrayList<>();
    ImageView gamezop;
    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    /**
     * Holds the integer "success" field from the impression server's reply; nothing in this class
     * reads it back.
     */
    int success_impression = 0;
    /**
     * Pending destination for the admob close callback: 1 folders, 2 songs, 3 videos, 4 status. It
     * stays 0 until the first tab tap, and the close callback does nothing while it is 0.
     */
    int admob;
    /**
     * Same destination codes as admob, read by the dismissal listener of the fb interstitial.
     */
    int fb;
    /**
     * Same destination codes as admob, read by both the close callback and the error callback of
     * the apnxt interstitial.
     */
    int apnxt;
    /**
     * Public so AsyncLoadVideosAndFolder can show and hide it; it stays null until onCreate looks
     * it up.
     */
    public ProgressBar prgsLoading;
    public Toolbar toolbar;
    private LinearLayout adView;
    private BannerView bannerView1;
    private Interstitial appnextinterstitial;
    /**
     * Created only by loadAbmobinter, which runs only when the config picks "admob" for the
     * main-screen interstitial.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Context mContext;
    private InterstitialAd interstitialAd;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private BottomNavigationView bottom_navigation;
    private NavigationView navigationView;
    /**
     * Every tab follows the same pattern. It records a destination code in all three ad fields,
     * then either shows a loaded interstitial and leaves navigation to that ad's close callback,
     * or opens the screen and sets the title straight away.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_folder:
                    apnxt = 1;
                    fb = 1;
                    admob = 1;

                    // A null or empty config list means no ad, so the screen opens immediately.
                    if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
                        if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("admob")) {
                            // Showing the ad returns without navigating; the tab switch happens
                            // later in onAdClosed, which reads admob == 1.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                OpenFolder();
                                toolbar.setTitle("Folder");
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("fb")) {

                            // The null check covers the case where loadfbinter never ran or threw
                            // before setting interstitialAd.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                OpenFolder();
                                toolbar.setTitle("Folder");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("apnxt")) {

                            // A closed or failed apnxt ad sends the user on through the
                            // destination held in apnxt.
                            if (appnextinterstitial.isAdLoaded()) {
                                appnextinterstitial.showAd();
                            } else {
                                OpenFolder();
                                toolbar.setTitle("Folder");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("off")) {
                            OpenFolder();
                            toolbar.setTitle("Folder");
                        } else {
                            OpenFolder();
                            toolbar.setTitle("Folder");
                        }

                    } else {
                        OpenFolder();
                        toolbar.setTitle("Folder");
                    }

                    // Returning true marks the tapped item as selected even while an ad is still
                    // covering the screen.
                    return true;
                case R.id.menu_video:
                    // Videos use code 3 and songs use code 2, so the codes do not follow the order
                    // of the cases here.
                    apnxt = 3 ;
                    fb = 3;
                    admob = 3;

                    if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
                        if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("admob")) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                OpenVideos();
                                toolbar.setTitle("Videos");
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("fb")) {

                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                OpenVideos();
                                toolbar.setTitle("Videos");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("apnxt")) {

                            if (appnextinterstitial.isAdLoaded()) {
                                appnextinterstitial.showAd();
                            } else {
                                OpenVideos();
                                toolbar.setTitle("Videos");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("off")) {
                            OpenVideos();
                            toolbar.setTitle("Videos");
                        } else {
                            OpenVideos();
                            toolbar.setTitle("Videos");
                        }

                    } else {
                        OpenVideos();
                        toolbar.setTitle("Videos");
                    }
                    return true;
                // OpenSongs starts a separate activity, so this tab leaves the container unchanged
                // and only sets the toolbar title.
                case R.id.menu_song:
                    apnxt = 2;
                    fb = 2;
                    admob = 2;

                    if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
                        if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("admob")) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                OpenSongs();
                                toolbar.setTitle("Songs");
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("fb")) {

                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                OpenSongs();
                                toolbar.setTitle("Songs");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("apnxt")) {

                            if (appnextinterstitial.isAdLoaded()) {
                                appnextinterstitial.showAd();
                            } else {
                                OpenSongs();
                                toolbar.setTitle("Songs");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("off")) {
                            OpenSongs();
                            toolbar.setTitle("Songs");
                        } else {
                            OpenSongs();
                            toolbar.setTitle("Songs");
                        }
                    } else {
                        OpenSongs();
                        toolbar.setTitle("Songs");
                    }
                    return true;
                // OpenWpStatus sets a title from resources, and this branch then sets a literal
                // title over it.
                case R.id.menu_wp_status:
                    apnxt = 4;
                    fb = 4;
                    admob = 4;
                    if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
                        if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("admob")) {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                OpenWpStatus();
                                toolbar.setTitle("Whatsapp Status");
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("fb")) {

                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                OpenWpStatus();
                                toolbar.setTitle("Whatsapp Status");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("apnxt")) {

                            if (appnextinterstitial.isAdLoaded()) {
                                appnextinterstitial.showAd();
                            } else {
                                OpenWpStatus();
                                toolbar.setTitle("Whatsapp Status");
                            }
                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("off")) {
                            OpenWpStatus();
                            toolbar.setTitle("Whatsapp Status");
                        } else {
                            OpenWpStatus();
                            toolbar.setTitle("Whatsapp Status");
                        }
                    } else {
                        OpenWpStatus();
                        toolbar.setTitle("Whatsapp Status");
                    }
                    return true;
            }
            // Any other item id returns false, which leaves the bottom bar's selection where it
            // was.
            return false;
        }
    };

    /**
     * Starts loading the next admob interstitial. It is called at setup and again after each close
     * so that a later tab tap can find one already loaded.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * All five permissions must be granted; if any one is missing, onCreate asks for the whole set
     * again.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 200 is the one onRequestPermissionsResult checks. The array order (network,
     * internet, write, read, audio) is the index order that callback reads.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS}, 200);
    }

    /**
     * Must run before anything uses toolbar or getSupportActionBar, since both depend on
     * setSupportActionBar here. syncState makes the toggle icon match the drawer's current open or
     * closed state.
     */
    private void setupActionBarAndNavigationDrawer() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The Cancel button has a null listener, so it only dismisses the dialog and starts nothing.
     */
    private void showMessageOKCancel(String str, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage(str).setPositiveButton("OK", onClickListener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Computes a selector from the name but never stores or uses it, so the call changes nothing.
     */
    public void checkNavigationDrawerItem(String str) {
        char c;
        switch (str) {
            case "videos":
                c = 0;
                break;
            case "folders":
                c = 1;
                break;
            default:
                // 65535 is the largest char value and matches neither case; c is dropped when the
                // method returns either way.
                c = 65535;
                break;
        }
    }

    /**
     * With keepFolderList false, the folder list is rebuilt when loading finishes.
     */
    public void loadVideosAndFoldersList(boolean keepFolderList) {
        // The flag is passed as the only varargs element and is read back as keepFolderList[0] on
        // the worker thread.
        new AsyncLoadVideosAndFolder(this).execute(keepFolderList);
    }

    /**
     * Runs on every destruction, including the finish() reached from onBackPressed.
     */
    public void onDestroy() {
        super.onDestroy();
        NotifiactionRemove.NotiRemove(this);
    }

    /**
     * The status screen is a support fragment in the container that the platform fragments
     * share, so their replace leaves it in place: the other tabs and the drawer take it out.
     */
    private void removeStatus() {
        // findFragmentById on the support manager only finds support fragments, so a platform
        // fragment in the container is not touched by this removal.
        androidx.fragment.app.Fragment status = getSupportFragmentManager().findFragmentById(R.id.flyt_show_frag);
        if (status != null) {
            getSupportFragmentManager().beginTransaction().remove(status).commit();
        }
    }

    /**
     * Back closes an open drawer first. None of the transactions in this class call
     * addToBackStack, so unless some other code adds an entry, back finishes the activity.
     */
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Clears any status fragment first, then builds the folders fragment reflectively through its
     * public no-arg constructor. The two catches only cover that reflective call failing, in which
     * case the container keeps its current screen.
     */
    public void OpenFolder() {

        removeStatus();
        isFolderList = true;
        try {
            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, FoldersFragment.class.newInstance(), "folders").commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as OpenFolder, but it places the videos list under the tag "videos" while still
     * setting isFolderList to true.
     */
    public void OpenVideos() {

        removeStatus();
        try {
            isFolderList = true;
            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, VideosListFragment.class.newInstance(), "videos").commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only starts SongMainActivity; the container and the toolbar title are left for the caller to
     * handle.
     */
    public void OpenSongs() {

        Intent intent = new Intent(getApplicationContext() , SongMainActivity.class);
        startActivity(intent);

    }

    /**
     * Does not call removeStatus, so choosing the status tab again replaces the status fragment
     * that is already there.
     */
    public void OpenWpStatus() {

        isFolderList = true;
        // Unlike the other screens, this goes through the support fragment manager into the same
        // container; removeStatus takes it out again.
        getSupportFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, new StatusFragment()).commit();
        setActionBarTitle(getResources().getString(R.string.all_status));

    }

    /**
     * Order matters here. setContentView and setupActionBarAndNavigationDrawer must come before
     * any findViewById or title call, and prgsLoading must be found before
     * loadVideosAndFoldersList, whose onPreExecute uses it.
     */
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        mContext = this;
        setContentView(R.layout.activity_main);
        setupActionBarAndNavigationDrawer();
        prgsLoading = findViewById(R.id.loading);
        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        gamezop = findViewById(R.id.gamezop);
        prgsLoading.setVisibility(View.INVISIBLE);
        // Runtime permissions only exist from M onward, so older devices scan straight away.
        if (VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadVideosAndFoldersList(false);
        } else if (checkPermission()) {
            loadVideosAndFoldersList(false);
        } else {
            // The scan is put off until onRequestPermissionsResult sees all five permissions
            // granted.
            requestPermission();
        }
        // The folders screen goes in at once with whatever the static lists hold. When the scan
        // finishes, onPostExecute replaces it with a new instance built from the fresh lists.
        isFolderList = true;
        try {
            getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, FoldersFragment.class.newInstance(), "folders").commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // With no config entry, no ad is created and the gamezop button keeps the visibility set
        // in the layout.
        if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {

            // Values other than "on" or "off" in either case also leave the layout's visibility
            // unchanged.
            if (SplashScreen.xnsvideo_data.get(0).check_gamezop_btn.equalsIgnoreCase("on")) {
                gamezop.setVisibility(View.VISIBLE);
            } else if (SplashScreen.xnsvideo_data.get(0).check_gamezop_btn.equalsIgnoreCase("off")) {
                gamezop.setVisibility(View.GONE);
            }

            // Only the configured network's interstitial is created, so the other two ad fields
            // stay null. The tab listener only reaches a given network's branch when that same
            // value is configured.
            if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("admob")) {
                loadAbmobinter();
            }

            if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("fb")) {
                loadfbinter();
            }

            if (SplashScreen.xnsvideo_data.get(0).check_ad_mainact.equals("apnxt")) {
                appnext_inter();
            }

            // The banner network is chosen separately from the interstitial network through
            // check_ad_banner.
            if (SplashScreen.xnsvideo_data.get(0).check_ad_banner.equals("admob")) {
                loadBanner();
            }

            if (SplashScreen.xnsvideo_data.get(0).check_ad_banner.equals("fb")) {
                loadnative_bannerad();
            }

            if (SplashScreen.xnsvideo_data.get(0).check_ad_banner.equals("apnxt")) {
                appnext_banner();
            }


        }


        // The click handler builds a custom-tabs intent by hand with the raw extra keys. It opens
        // gamezop_url from the config in the one browser package pinned below.
        gamezop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the game URL as a Chrome custom tab
                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                // Bundle.putBinder only exists from API 18 (JELLY_BEAN_MR2). Putting the session
                // key in, even with a null binder, is what marks the intent as a custom tab.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                }
                customTabsIntent.putExtras(extras);
                customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", TabUtils.getToolbarColor(MainActivity.this,
                        R.color.colorPrimary));
                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);


                // The builder is created with null options, and TabUtils.launchTab receives its
                // intent and options fields once the package and URL are set.
                CustomTabsBuilder customTabsBuilder = new CustomTabsBuilder(customTabsIntent, null);
                customTabsBuilder.intent.setPackage("com.android.chrome");
                customTabsBuilder.intent.setData(Uri.parse(SplashScreen.xnsvideo_data.get(0).gamezop_url));
                TabUtils.launchTab(MainActivity.this, customTabsBuilder.intent, customTabsBuilder.options);

            }
        });

    }

    /**
     * Creates the interstitial with the unit id from the config, attaches the listener and starts
     * the first load. Any exception, such as a missing config entry, is swallowed and leaves the
     * ad unconfigured.
     */
    private void loadAbmobinter() {
        try {

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_interid);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // For example, tapping Videos sets admob to 3 and shows the ad. When the ad
                    // closes, this runs OpenVideos, sets the title "Videos" and asks for the next
                    // ad.
                    if (admob == 1) {
                        OpenFolder();
                        toolbar.setTitle("Folder");
                        requestNewInterstitial();
                    }

                    if (admob == 2) {
                        OpenSongs();
                        toolbar.setTitle("Songs");
                        requestNewInterstitial();
                    }
                    if (admob == 3) {
                        OpenVideos();
                        toolbar.setTitle("Videos");
                        requestNewInterstitial();
                    }
                    if (admob == 4) {
                        OpenWpStatus();
                        toolbar.setTitle("Whatsapp Status");
                        requestNewInterstitial();
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load leaves isLoaded() false, so later taps open their screen
                    // directly without an ad.
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                    // Report the impression only once per install
                    if (!sp.getBoolean("adImpression", false)) {
                        // The flag is written right after the post is sent, without waiting for
                        // the reply, so a post that fails is never sent again.
                        updateImpression();
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }
            });

            requestNewInterstitial();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the placement id from the config, starts the load and makes the banner view visible
     * before any ad has arrived. The listener is attached after loadAd, and any error it receives
     * produces a "No ads" toast.
     */
    public void appnext_banner() {

        try {
            bannerView1 = findViewById(R.id.banner1);
            bannerView1.setPlacementId(SplashScreen.xnsvideo_data.get(0).appnext_admob_bannerid);

            bannerView1.loadAd(new BannerAdRequest());
            bannerView1.setBannerSize(BannerSize.BANNER);

            bannerView1.setVisibility(View.VISIBLE);

            bannerView1.setBannerListener(new BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    Toast.makeText(getApplicationContext(), "No ads", Toast.LENGTH_SHORT).show();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a 320x50 banner AdView with the fb_banner id, adds it to adViewContainer and loads
     * it. Any exception is swallowed, which leaves the container empty.
     */
    public void loadnative_bannerad() {

        try{

            RelativeLayout adContainer;
            adContainer = findViewById(R.id.adViewContainer);


            AdView adView = new com.facebook.ads.AdView(this, SplashScreen.xnsvideo_data.get(0).fb_banner, AdSize.BANNER_320_50);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();
        }catch (Exception e){
        }

    }

    /**
     * Builds a SMART_BANNER with the admob_bannerid from the config and adds it to the l_adview
     * layout. It uses the application context rather than the activity, and any exception leaves
     * no banner.
     */
    public void loadBanner() {

        try {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_bannerid);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adView.loadAd(adRequest);

            LinearLayout linearLayout = findViewById(R.id.l_adview);
            linearLayout.addView(adView);
        } catch (Exception e) {
        }

    }

    /**
     * The constructor sits outside the try, so a missing config entry throws here instead of being
     * caught. After that, the close and error callbacks route the user by apnxt and reload the ad.
     */
    public void appnext_inter() {
        appnextinterstitial = new Interstitial(this, SplashScreen.xnsvideo_data.get(0).appnext_inter_id);

        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                public void adClicked() {

                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                public void onAdClosed() {

                    // Each branch opens its screen and then reloads the ad. With apnxt still 0,
                    // none of the branches match and the ad is not reloaded.
                    if (apnxt == 1) {
                        OpenFolder();
                        toolbar.setTitle("Folder");
                        appnextinterstitial.loadAd();
                    }

                    if (apnxt == 2) {
                        OpenSongs();
                        toolbar.setTitle("Songs");
                        appnextinterstitial.loadAd();
                    }
                    if (apnxt == 3) {
                        OpenVideos();
                        toolbar.setTitle("Videos");
                        appnextinterstitial.loadAd();
                    }
                    if (apnxt == 4) {
                        OpenWpStatus();
                        toolbar.setTitle("Whatsapp Status");
                        appnextinterstitial.loadAd();
                    }

                }
            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {

                    // Error handling uses the same routing. An error from the first load at
                    // startup finds apnxt at 0 and does nothing.
                    if (apnxt == 1) {
                        OpenFolder();
                        toolbar.setTitle("Folder");
                        appnextinterstitial.loadAd();
                    }

                    if (apnxt == 2) {
                        OpenSongs();
                        toolbar.setTitle("Songs");
                        appnextinterstitial.loadAd();
                    }
                    if (apnxt == 3) {
                        OpenVideos();
                        toolbar.setTitle("Videos");
                        appnextinterstitial.loadAd();
                    }
                    if (apnxt == 4) {
                        OpenWpStatus();
                        toolbar.setTitle("Whatsapp Status");
                        appnextinterstitial.loadAd();
                    }

                }
            });

            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {

                }
            });


            // This first load gives the first tab tap an ad to show once loading has finished.
            appnextinterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the interstitial with the fb_inter id, attaches a listener that only acts on
     * dismissal, and starts the first load.
     */
    public void loadfbinter() {

        interstitialAd = new InterstitialAd(this, SplashScreen.xnsvideo_data.get(0).fb_inter);
        try {
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Same destination codes as the tab listener. Each branch reloads the ad so
                    // that the next tab tap can show one.
                    if (fb == 1) {
                        OpenFolder();
                        toolbar.setTitle("Folder");
                        interstitialAd.loadAd();
                    }

                    if (fb == 2) {
                        OpenSongs();
                        toolbar.setTitle("Songs");
                        interstitialAd.loadAd();
                    }
                    if (fb == 3) {
                        OpenVideos();
                        toolbar.setTitle("Videos");
                        interstitialAd.loadAd();
                    }
                    if (fb == 4) {
                        OpenWpStatus();
                        toolbar.setTitle("Whatsapp Status");
                        interstitialAd.loadAd();
                    }

                }

                // Leaving this empty means a failed load keeps isAdLoaded() false, so the tab
                // listener navigates directly.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Interstitial ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();

        } catch (Exception e) {

        }

    }

    /**
     * Posts the package name as a form field and keeps the "success" value from the JSON reply. A
     * failed request is ignored and leaves success_impression at its previous value.
     */
    public void updateImpression() {

        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());

        client_updateImpression.post("http://www.adserver.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());

                try {
                    // Re-parses the reply through its string form. getInt throws JSONException
                    // when "success" is missing or not a number, and that exception is caught and
                    // only logged.
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    success_impression = obj.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    /**
     * isClick still set here means FirstActivity was left without the PIN, so the hidden list
     * gives way to the folders.
     */
    public void onResume() {
        // isClick is cleared before OpenFolder runs, so the folders screen replaces the hidden
        // list only once for each launch of FirstActivity.
        super.onResume();
        if (isClick) {
            isClick = false;
            OpenFolder();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Removing the status fragment first keeps it from staying in the container under
        // whichever platform fragment this item places.
        removeStatus();
        switch (item .getItemId()){
            case R.id.hide :
                // The "Check" flag in the "ONOFF" preferences decides the path. While it is false,
                // the hide item shows lock settings; once it is true, it shows the hidden list and
                // then opens FirstActivity.
                if (!getSharedPreferences("ONOFF", MODE_PRIVATE).getBoolean("Check", false)) {
                    isFolderList = false;
                    try {
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, LockSettingFragment.class.newInstance(), "folders").commit();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    setActionBarTitle("Lock Setting");
                } else {
                    isFolderList = false;
                    try {
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, HiddenFragment.class.newInstance(), "folders").commit();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    setActionBarTitle("Hidden Videos");
                    // isClick must be set before startActivity, so that onResume can tell the
                    // hidden list was opened together with FirstActivity.
                    isClick = true;
                    startActivity(new Intent(this , FirstActivity.class));
                }
                break;
            // Always shows lock settings under the tag "folders". Reflection failures here are
            // silently ignored.
            case R.id.lock :
                    isFolderList = false;
                    try {
                        getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, LockSettingFragment.class.newInstance(), "folders").commit();
                        setActionBarTitle("Video Lock Settings");
                    } catch (InstantiationException | IllegalAccessException e) {
                    }

                break;

            // Any other drawer item shows the videos list and leaves the toolbar title as it was.
            default:
                isFolderList = true;
                try {
                    getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, VideosListFragment.class.newInstance(), "videos").commit();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
        }

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        // Returning true marks the drawer item as selected in every case.
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The length check only rules out an empty result array, which happens when the request is
        // cancelled.
        if (requestCode == 200 && grantResults.length > 0) {
            // Indexes 0 to 4 follow the order of the array in requestPermission; anything missing
            // leaves the scan unstarted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED
                    && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
                loadVideosAndFoldersList(false);
            } else if (VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Pressing OK asks for all five permissions again and comes back to this callback.
                // Cancel only closes the dialog.
                showMessageOKCancel("You need to allow access to all the permissions", new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermission();
                        }
                    }
                });
            }
        }
    }

    /**
     * Relies on setupActionBarAndNavigationDrawer having installed the toolbar as the support
     * action bar; before that, getSupportActionBar returns null.
     */
    public void setActionBarTitle(String str) {
        getSupportActionBar().setTitle(str);
    }

    /**
     * Required by all three fragment listener interfaces and intentionally a no-op.
     */
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * An inner class, so when it is created from loadVideosAndFoldersList, MainActivity.this and
     * activity point to the same instance. The static lists are written on the worker thread, and
     * the folder screen is rebuilt on the main thread afterwards.
     */
    public class AsyncLoadVideosAndFolder extends AsyncTask<Boolean, Void, Void> {
        boolean keepFolderList;
        final MainActivity activity;

        public AsyncLoadVideosAndFolder(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        public Void doInBackground(Boolean... keepFolderList) {
            // The flag is saved in a field because onPostExecute does not receive the execute
            // arguments.
            this.keepFolderList = keepFolderList[0];
            VideosAndFoldersUtility videosAndFoldersUtility = new VideosAndFoldersUtility(this.activity);
            // Each assignment swaps in a new list, so a screen that still holds the old list keeps
            // showing its contents until it is rebuilt.
            MainActivity.videos = videosAndFoldersUtility.fetchAllVideos();
            MainActivity.folders = videosAndFoldersUtility.fetchAllFolders();
            MainActivity.song = videosAndFoldersUtility.fetchAllSong();
            // Sorts by String.compareTo, which is case-sensitive and compares code points. "Zoo"
            // therefore comes before "apps", because 'Z' (90) is lower than 'a' (97).
            Collections.sort(MainActivity.folders, new Comparator<Folder>() {
                public int compare(Folder folder, Folder folder2) {
                    return folder.getName().compareTo(folder2.getName());
                }
            });
            return null;
        }

        public void onPostExecute(Void result) {

            // The spinner is hidden whether or not the folder screen is rebuilt.
            this.activity.prgsLoading.setVisibility(View.INVISIBLE);

            try {
                if (!this.keepFolderList) {
                    // commitAllowingStateLoss avoids an exception if the activity has already
                    // saved its state by the time the scan finishes, at the cost of the change
                    // being lost on restore.
                    this.activity.getFragmentManager().beginTransaction().replace(R.id.flyt_show_frag, FoldersFragment.newInstance(), "folders").commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        public void onPreExecute() {
            // Both lines act on the same view, so the net effect is a visible spinner for the
            // whole scan; only the first line checks for null.
            if (MainActivity.this.prgsLoading != null) {
                MainActivity.this.prgsLoading.setVisibility(View.GONE);
            }
            this.activity.prgsLoading.setVisibility(View.VISIBLE);
        }
    }
}
