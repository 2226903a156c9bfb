/*
 * Fetches a list of promoted apps and their ad unit IDs from a remote service and keeps it in the
 * static local_ads list for the rest of the app. A caller registers through setStartAdListener,
 * which clears the list and starts an asynchronous POST. The response handler parses each "data"
 * entry into an AdDataStart, gives it a random rating, appends it, and then tells the listener
 * whether loading worked. Because the list is shared state, readers should wait for
 * onStartAdLoaded before using it. The Application subclass also installs MultiDex at startup.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends MultiDexApplication {

    /**
     * Static and shared by every reader. Each fetch empties it first and the response handler then
     * fills it in place, so its contents are partial while a request is in flight.
     */
    public static ArrayList<AdDataStart> local_ads = new ArrayList<>();
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    private StartAdListener localAdListener;


    /**
     * Holds the "success" value of the latest parsed response. It stays 0 until a response with
     * that key arrives.
     */
    int success = 0;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load on
        // runtimes without native multidex.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
    }

    /**
     * Callbacks for the fetch started by setStartAdListener. onStartAdError can come from a retry,
     * an HTTP failure, a JSON error or a non-1 success code, so it may fire more than once for one
     * request.
     */
    public interface StartAdListener {
        void onStartAdError();
        void onStartAdLoaded();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Does nothing on any focus change.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    /**
     * Sends the app's own package name as the "packagename" form field and handles the JSON reply.
     * Nothing is returned; results reach callers only through local_ads and the listener.
     */
    private void getdata_Snaptube() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", getPackageName());


        client_snaptube.post("https://www.adservice.example/localadservice/getalladsnew.php", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                Log.e("MyResponse", response.toString());

                try {
                    // Builds a new JSONObject from the response's text, so the parsed copy holds
                    // the same keys as response.
                    JSONObject object = new JSONObject(String.valueOf(response));
                    // getInt throws JSONException when "success" is missing or not numeric, which
                    // lands in the catch below and reports an error.
                    success = object.getInt("success");
                    // Any value other than 1 adds nothing and reports an error to the listener.
                    if (success == 1) {

                        JSONArray dataArray = object.getJSONArray("data");

                        // Entries are appended in server order. An empty "data" array still ends
                        // in onStartAdLoaded with nothing added.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject explrObject = dataArray.getJSONObject(i);

                            // random rating between 4.0 and 5.0
                            double minimum = 4.0;
                            double maximum = 5.0;
                            Random rn = new Random();
                            double range = maximum - minimum;
                            // nextDouble returns a value in [0.0, 1.0), so the rating falls in
                            // [4.0, 5.0). For example, 0.25 gives 4.0 + 0.25 * 1.0 = 4.25.
                            double randomNum = minimum + rn.nextDouble() * range;

                            Log.i("ARRAY : ", "" + explrObject);

                            // Each getString below throws JSONException if its key is absent,
                            // which ends the loop early. Entries before that index stay in
                            // local_ads, and the listener gets onStartAdError instead of
                            // onStartAdLoaded.
                            String app_name = explrObject.getString("app_name");
                            String package_name = explrObject.getString("package_name");
                            String app_icon = explrObject.getString("app_icon");
                            String privacy_policy = explrObject.getString("privacypolicy");
                            String MORE_APPS = explrObject.getString("moreapps");
                            String ADMOB_APP_ID = explrObject.getString("admob_appid");
                            String ADMOB_INTER_KEY_ID = explrObject.getString("admob_inter");
                            String ADMOB_BANNER_KEY_ID = explrObject.getString("admob_banner");
                            String ADMOB_NATIVE_KEY_ID = explrObject.getString("admob_native");
                            String fb_inter = explrObject.getString("fb_inter");
                            String fb_banner = explrObject.getString("fb_banner");
                            String fb_native = explrObject.getString("fb_native");


                            AdDataStart data = new AdDataStart();
                            data.setApp_name(app_name);
                            data.setPackage_name(package_name);
                            data.setApp_icon(app_icon);
                            data.setPrivacy_policy(privacy_policy);
                            data.setMore_app(MORE_APPS);
                            data.setAdmob_appid(ADMOB_APP_ID);
                            data.setAdmob_inter(ADMOB_INTER_KEY_ID);
                            data.setAdmob_banner(ADMOB_BANNER_KEY_ID);
                            data.setAdmob_native(ADMOB_NATIVE_KEY_ID);
                            data.setFb_inter(fb_inter);
                            data.setFb_banner(fb_banner);
                            data.setFb_native(fb_native);
                            data.setRandom_rate((float) randomNum);

                            local_ads.add(data);


                        }
                        // Reached only after every entry has parsed without error. The null checks
                        // let a fetch run even when no listener was set.
                        if (localAdListener != null)
                            localAdListener.onStartAdLoaded();

                    } else if (localAdListener != null) {
                        localAdListener.onStartAdError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (localAdListener != null)
                        localAdListener.onStartAdError();
                }
            }

            // This overload receives the body as a string; it logs the body and reports an error.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("Response : ", responseString);
                if (localAdListener != null)
                    localAdListener.onStartAdError();
            }

            @Override
            public void onRetry(int retryNo) {
                // Each retry also reports an error, so a listener may get onStartAdError before a
                // later attempt succeeds and calls onStartAdLoaded.
                super.onRetry(retryNo);
                if (localAdListener != null)
                    localAdListener.onStartAdError();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (localAdListener != null)
                    localAdListener.onStartAdError();
            }
        });

    }
    /**
     * Stores the listener, empties the shared list and starts a new fetch. If it is called again
     * before an earlier reply arrives, both requests keep running and each successful reply
     * appends its own entries.
     */
    public void setStartAdListener(StartAdListener localAdListener) {
        this.localAdListener = localAdListener;
        local_ads.clear();
        getdata_Snaptube();
    }


    /**
     * Holder for one promoted app: its name, package, icon URL and related strings, its
     * per-network ad IDs and its generated rating.
     */
    public static class AdDataStart {
        /**
         * These three start as empty strings. Every other String field is null, and random_rate is
         * 0, until its setter runs.
         */
        String app_name = "", package_name = "", app_icon = "";
        String admob_appid, admob_inter, admob_native, admob_banner;
        String fb_inter,fb_native,fb_banner;
        float random_rate;
        /**
         * Public, unlike the other fields, so it can also be read directly from outside the
         * package.
         */
        public String privacy_policy;

        String more_app;

        public String getAdmob_appid() {
            return admob_appid;
        }

        public void setAdmob_appid(String admob_appid) {
            this.admob_appid = admob_appid;
        }

        public String getAdmob_inter() {
            return admob_inter;
        }

        public void setAdmob_inter(String admob_inter) {
            this.admob_inter = admob_inter;
        }

        public String getAdmob_banner() {
            return admob_banner;
        }

        public void setAdmob_banner(String admob_banner) {
            this.admob_banner = admob_banner;
        }

        public String getAdmob_native() {
            return admob_native;
        }

        public void setAdmob_native(String admob_native) {
            this.admob_native = admob_native;
        }

        public String getFb_inter() {
            return fb_inter;
        }

        public void setFb_inter(String fb_inter) {
            this.fb_inter = fb_inter;
        }

        public String getFb_banner() {
            return fb_banner;
        }

        public void setFb_banner(String fb_banner) {
            this.fb_banner = fb_banner;
        }

        public String getFb_native() {
            return fb_native;
        }

        public void setFb_native(String fb_native) {
            this.fb_native = fb_native;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public float getRandom_rate() {
            return random_rate;
        }

        public void setRandom_rate(float random_rate) {
            this.random_rate = random_rate;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getMore_app() {
            return more_app;
        }

        public void setMore_app(String more_app) {
            this.more_app = more_app;
        }
    }
}
