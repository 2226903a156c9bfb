/*
 * Runs the app's launch screen: it animates two views, waits 3500 ms, checks storage permission,
 * then posts the package name to a config service and starts a 2000 ms fallback timer. The config
 * response fills the shared xnsvideo_data list. The first row's splash setting then picks a
 * Facebook, AdMob or Appnext interstitial, and the timer is cancelled first so it does not also
 * navigate. The timer and each ad callback for close, dismissal, error or failed load open
 * Start_Activity and finish this screen. isTimerStarted, tm and tt are the state that the timer
 * thread and the response handlers share, so that no ad starts after the timer has fired.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    /**
     * Set by the timer task just before it navigates and read by the config handler. It is
     * volatile because the Timer runs its task on its own thread.
     */
    volatile boolean isTimerStarted;
    RelativeLayout splash_anim;
    RelativeLayout txt_anim;
    /**
     * Overlay shown while a loaded interstitial waits out its short delay before being displayed.
     */
    LinearLayout showingAd;
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Holds the latest config response's "success" value; only 1 leads to parsing the rows.
     */
    int success = 0;
    private Activity activity;
    private InterstitialAd interstitialAd;
    /**
     * Fully qualified because the plain InterstitialAd name is taken by the Facebook class above.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Interstitial appnextinterstitial;
    /**
     * Created in starttimer. The config handlers cancel the timer and its task to take over
     * navigation when an ad network is chosen.
     */
    private Timer tm;
    private TimerTask tt;
    private Context mContext;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made by
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Static list shared beyond this activity; each successful config response replaces its rows,
     * so index 0 holds the first row of the latest response.
     */
    public static ArrayList<MyXomiModel> xnsvideo_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Both refer to this activity; mContext serves permission checks, the package name and
        // toasts.
        mContext = this;
        activity = this;

        showingAd = findViewById(R.id.showingAd);
        splash_anim = findViewById(R.id.splash_anim);
        txt_anim = findViewById(R.id.txt_anim);
        Animation my_anim = AnimationUtils.loadAnimation(this, R.anim.bounce_splash);
        splash_anim.setAnimation(my_anim);
        Animation my_anim2 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_splash);
        txt_anim.setAnimation(my_anim2);

        // The 3500 ms delay lets both animations play before any network work. The timer adds 2000
        // ms more, so without an ad the user reaches Start_Activity about 5.5 s after launch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // On API 21 and below storage is granted at install, so the config fetch and
                    // the timer start at once.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // Without permission, nothing is fetched or scheduled here;
                        // onRequestPermissionsResult carries on once the user answers.
                        if (checkPermission()) {
                            getdata_Snaptube();
                            starttimer();
                        } else {
                            requestPermission();
                        }
                    } else {
                        getdata_Snaptube();
                        starttimer();
                    }
                } catch (Exception e) {
                }
            }
        }, 3500);

    }

    /**
     * Posts the package name and expects JSON with "success" and a "data" array of ad settings,
     * turning each row into a MyXomiModel. It runs before starttimer, but its handlers read tt,
     * which starttimer sets right after.
     */
    private void getdata_Snaptube() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());
        client_snaptube.post("https://www.adconfig.example/adservice/get_config.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    // Re-parses the response text. getInt throws JSONException if "success" is
                    // missing, and that skips all parsing.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    success = jsonObject.getInt("success");
                    if (success == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // The list is cleared only after success == 1 and a "data" array were
                        // found, so a failed response keeps the previous rows. A row that throws
                        // part way through leaves only the rows added before it.
                        xnsvideo_data.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonOBJECT = jsonArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jsonOBJECT);

                            // Every key is read with getString, so each row must carry all of
                            // these keys; one missing key throws JSONException and stops the loop.
                            String chaeck_ad_splash = jsonOBJECT.getString("chaeck_ad_splash");
                            String check_ad_start_inter = jsonOBJECT.getString("check_ad_start_inter");
                            String check_ad_taptostart_inter = jsonOBJECT.getString("check_ad_taptostart_inter");
                            String check_ad_back_inter = jsonOBJECT.getString("check_ad_back_inter");
                            String chaeck_ad_login_inter = jsonOBJECT.getString("chaeck_ad_login_inter");
                            String check_ad_mainact = jsonOBJECT.getString("check_ad_mainact");
                            String check_ad_main_folder = jsonOBJECT.getString("check_ad_main_folder");
                            String check_ad_lock_setact = jsonOBJECT.getString("check_ad_lock_setact");
                            String check_ad_videolist_far = jsonOBJECT.getString("check_ad_videolist_far");
                            String check_ad_wht_imgadt = jsonOBJECT.getString("check_ad_wht_imgadt");
                            String check_ad_wht_vidoadt = jsonOBJECT.getString("check_ad_wht_vidoadt");
                            String check_ad_native = jsonOBJECT.getString("check_ad_native");
                            String check_ad_banner = jsonOBJECT.getString("check_ad_banner");

                            String admob_appid = jsonOBJECT.getString("admob_appid");
                            String admob_splash_interid = jsonOBJECT.getString("admob_splash_interid");
                            String admob_interid = jsonOBJECT.getString("admob_interid");
                            String admob_bannerid = jsonOBJECT.getString("admob_bannerid");
                            String admob_nativeid = jsonOBJECT.getString("admob_nativeid");

                            String appnext_splash_inter_id = jsonOBJECT.getString("appnext_splash_inter_id");
                            String appnext_inter_id = jsonOBJECT.getString("appnext_inter_id");
                            String  appnext_admob_bannerid = jsonOBJECT.getString("appnext_admob_bannerid");
                            String  appnext_native_id= jsonOBJECT.getString("appnext_native_id");

                            String fb_splash_inter_id = jsonOBJECT.getString("fb_splash_inter_id");
                            String fb_inter = jsonOBJECT.getString("fb_inter");
                            String fb_native = jsonOBJECT.getString("fb_native");
                            String fb_banner = jsonOBJECT.getString("fb_banner");

                            String check_gamezop_btn = jsonOBJECT.getString("check_gamezop_btn");
                            String gamezop_url = jsonOBJECT.getString("gamezop_url");


                            // Rows are kept in response order, and the code here reads only index
                            // 0.
                            MyXomiModel playerModel = new MyXomiModel();
                            playerModel.setChaeck_ad_splash(chaeck_ad_splash);
                            playerModel.setCheck_ad_start_inter(check_ad_start_inter);
                            playerModel.setCheck_ad_taptostart_inter(check_ad_taptostart_inter);
                            playerModel.setCheck_ad_back_inter(check_ad_back_inter);
                            playerModel.setChaeck_ad_login_inter(chaeck_ad_login_inter);
                            playerModel.setCheck_ad_mainact(check_ad_mainact);
                            playerModel.setCheck_ad_main_folder(check_ad_main_folder);
                            playerModel.setCheck_ad_lock_setact(check_ad_lock_setact);
                            playerModel.setCheck_ad_videolist_far(check_ad_videolist_far);
                            playerModel.setCheck_ad_wht_imgadt(check_ad_wht_imgadt);
                            playerModel.setCheck_ad_wht_vidoadt(check_ad_wht_vidoadt);
                            playerModel.setCheck_ad_native(check_ad_native);
                            playerModel.setCheck_ad_banner(check_ad_banner);

                            playerModel.setAdmob_splash_interid(admob_splash_interid);
                            playerModel.setAdmob_interid(admob_interid);
                            playerModel.setAdmob_appid(admob_appid);
                            playerModel.setAdmob_bannerid(admob_bannerid);
                            playerModel.setAdmob_nativeid(admob_nativeid);

                            playerModel.setAppnext_splash_inter_id(appnext_splash_inter_id);
                            playerModel.setAppnext_inter_id(appnext_inter_id);
                            playerModel.setAppnext_admob_bannerid(appnext_admob_bannerid);
                            playerModel.setAppnext_native_id(appnext_native_id);


                            playerModel.setFb_splash_inter_id(fb_splash_inter_id);
                            playerModel.setFb_inter(fb_inter);
                            playerModel.setFb_native(fb_native);
                            playerModel.setFb_banner(fb_banner);

                            playerModel.setCheck_gamezop_btn(check_gamezop_btn);
                            playerModel.setGamezop_url(gamezop_url);


                            xnsvideo_data.add(playerModel);
                        }


                        // Only the first row's splash setting picks the network; an empty "data"
                        // array makes get(0) throw, and the timer moves on without an ad.
                        if (xnsvideo_data.get(0).chaeck_ad_splash.equals("fb")) {
                            // Cancelling the Timer stops its thread. tt.cancel() then returns true
                            // only if the task has not yet run, so an ad loads only when the timer
                            // has not navigated. A splash value other than the three checked
                            // leaves the timer running, and it opens Start_Activity after 2000 ms.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (tt.cancel() && !isTimerStarted){
                                Fb_splashinter();
                            }

                        } else if (xnsvideo_data.get(0).chaeck_ad_splash.equals("admob")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (tt.cancel() && !isTimerStarted) {
                                admob_inter();
                            }

                        } else if (xnsvideo_data.get(0).chaeck_ad_splash.equals("appnext")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (tt.cancel() && !isTimerStarted) {
                                appnext_inter();
                            }
                        }

                    }

                } catch (JSONException | IndexOutOfBoundsException e) {
                    // A JSON error or an empty data array only logs. Both happen before the timer
                    // is touched, so the timer still navigates.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                // Network or HTTP failure goes straight on to Start_Activity, unless the timer has
                // already run and launched it.
                tm.cancel();
                // cancel() returns false once the task has run, so returning here avoids launching
                // Start_Activity a second time.
                if (!tt.cancel()) {
                    return;
                }
                Intent intent = new Intent(SplashScreen.this, Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                Log.e("Response : ", response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Loads an AdMob interstitial using the first row's splash id. A loaded ad is shown after a
     * 2000 ms overlay; a failed load or a closed ad opens Start_Activity.
     */
    public void admob_inter() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashScreen.this);
        try {
            mInterstitialAd.setAdUnitId(xnsvideo_data.get(0).admob_splash_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The overlay stays visible for 2000 ms, then hides just before the ad is
                    // shown.
                    showingAd.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            mInterstitialAd.show();
                        }
                    }, 2000);

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Shows the raw error code as a toast before moving on.
                    Toast.makeText(mContext, "" + errorCode, Toast.LENGTH_SHORT).show();

                    Intent startApp =new Intent(SplashScreen.this, Start_Activity.class);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(startApp);
                    finish();
                }

                @Override
                public void onAdClosed() {
                    Intent startApp =new Intent(SplashScreen.this, Start_Activity.class);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(startApp);
                    finish();
                }

                // Reported to the server at most once per install. The "adImpression" preference
                // is set after the first call and stays set until app data is cleared.
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");

                    SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(SplashScreen.this);

                    boolean isAdImpressionUpdated = prefs.getBoolean("adImpression", false);
                    if (!isAdImpressionUpdated) {
                        updateImpression();

                        SharedPreferences.Editor edits = prefs.edit();
                        edits.putBoolean("adImpression", true);
                        edits.apply();
                    }

                }
            });
            requestNewInterstitial();
        } catch (Exception e) {
        }

    }

   AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;
    /**
     * Posts the package name to the impression endpoint and keeps the returned "success" value. A
     * failure is ignored, and because the preference was already set, the impression is not sent
     * again.
     */
    public void updateImpression() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());


        client_updateImpression.post("https://www.adconfig.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    success_impression = jsonObject.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
            }

        });
    }

    /**
     * Builds a request that registers a test device id and starts the load; the listener set in
     * admob_inter receives the outcome.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Same flow as admob_inter on the Appnext SDK. It uses the first row's splash placement id,
     * shows a 2000 ms overlay before showAd, and opens Start_Activity on close or on error.
     */
    public void appnext_inter() {

        appnextinterstitial = new Interstitial(SplashScreen.this, xnsvideo_data.get(0).appnext_splash_inter_id);
        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    Intent startApp =new Intent(SplashScreen.this, Start_Activity.class);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(startApp);
                    finish();
                    appnextinterstitial.loadAd();
                }
            });
            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    Log.e("chack183", "adError: " +error );
                    Intent startApp =new Intent(SplashScreen.this, Start_Activity.class);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(startApp);
                    finish();
                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementId, AppnextAdCreativeType adCreativeType) {
                    //logic when the ad has been loaded successfully.
                    showingAd.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showingAd.setVisibility(View.GONE);
                            appnextinterstitial.showAd();
                        }
                    }, 2000);
                }
            });
            appnextinterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Facebook interstitial built from the first row's splash id with the application context. Its
     * overlay lasts 1000 ms, against 2000 ms for the other two networks.
     */
    public void Fb_splashinter(){
        interstitialAd = new InterstitialAd(getApplicationContext(), xnsvideo_data.get(0).fb_splash_inter_id);
        try{
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A load or show error goes straight on to Start_Activity.
                    Intent startApp =new Intent(SplashScreen.this, Start_Activity.class);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(startApp);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {


                    showingAd.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 1000);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissing the shown ad is the normal way on to Start_Activity.
                    Intent startApp =new Intent(SplashScreen.this, Start_Activity.class);
                    startApp.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(startApp);
                    finish();
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });


            interstitialAd.loadAd();

        }catch (Exception e){
            Log.d("Chack290","Error Aave Che");
        }
    }

    /**
     * Fallback navigation: after 2000 ms it opens Start_Activity on the Timer's background thread
     * and marks isTimerStarted so a late config response starts no ad. Once the task has begun,
     * tt.cancel() answers false, which the response handlers check as well.
     */
    public void starttimer() {
        tt = new TimerTask() {
            @Override
            public void run() {
                isTimerStarted = true;
                Intent i = new Intent(SplashScreen.this, Start_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();

            }
        };
        tm = new Timer();
        tm.schedule(tt, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears the flag; only the timer task sets it again, when it runs.
        isTimerStarted = false;

    }


    /**
     * Returns true when either storage permission is granted. For example, read granted with write
     * denied still counts as granted.
     */
    private boolean checkPermission() {
        int writeStorege = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int readStorage = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);

        if (writeStorege == PackageManager.PERMISSION_GRANTED || readStorage == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestPermission() {
        // Asks for both permissions at once; the answer arrives in onRequestPermissionsResult with
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(SplashScreen.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Proceeds only when both results are granted, in the order they were requested:
                // write at index 0, read at index 1.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
//                  App Permission Granted
                    getdata_Snaptube();
                    starttimer();

                } else {
                    // On denial the timer is still scheduled before finish(), so Start_Activity
                    // opens 2000 ms later with no config fetch and no ad.
                    starttimer();
                    finish();
                }
                break;
        }
    }

}
