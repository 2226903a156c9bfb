/*
 * Runs an exit screen that shows a three-column grid of promoted apps, one native ad and a
 * preloaded interstitial, then sends the user on. onCreate reads the first entry of
 * SplashScreen.xnsvideo_data to choose the native source and the interstitial source ("fb",
 * "admob" or "appnext"). Each loader stores its ad in a field that the yes button's listener
 * checks later. Pressing yes shows that interstitial if it has loaded, and its close callback
 * opens ThankYou_Activity; with no loaded ad, or no config entry, yes opens ThankYou_Activity
 * directly. Pressing no opens Tap_To_Start_Activity, back just finishes, and the grid comes from
 * Start_Activity.arrAdDataMain, opening a store page for a tapped item.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdViewExit_Activity extends Activity {

    /**
     * Facebook native ad from loadNativeAd; its onAdLoaded compares the delivered ad with this
     * field before inflating.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;
    /**
     * Assigned only by loadfbinter; the yes handler null-checks it before asking whether it has
     * loaded.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Assigned only by appnext_inter, which runs only when the config chooses "appnext" for the
     * back interstitial.
     */
    Interstitial interstitial_Ad;
    private LinearLayout nativeAdContainer;
    /**
     * Set in onCreate before showAd, because the grid adapter and gotoAppStore both use it.
     */
    private Context mContext;
    /**
     * AdMob interstitial created by admob_inter and reloaded by requestNewInterstitial after each
     * close.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    RecyclerView ad_exit_recycle_view;
    ImageView yes_btn,no_btn,gamesope;
    LinearLayout appnext_nativ_container;
    /**
     * Filled by setViews from the na_view id; appnext_native wraps its layout in a separate local
     * NativeAdView and registers that one.
     */
    private NativeAdView nativeAdView;
    private ImageView imageView;
    private TextView textView, rating, description;
    private MediaView mediaView;
    private Button button;
    private ArrayList<Object> viewArrayList;
    /**
     * Root of the inflated Appnext ad layout, held inside the NativeAdView that is added to
     * appnext_nativ_container.
     */
    private RelativeLayout ad_view;



    /**
     * Starts a fresh load into mInterstitialAd, so admob_inter must already have created it; it
     * runs once at setup and again after each close, so a later yes press can find a ready ad.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below or in the loaders.
        setContentView(R.layout.adview_exit_layout);
        yes_btn = findViewById(R.id.yes_btn);
        no_btn = findViewById(R.id.no_btn);
        // Appnext is initialised before any Appnext interstitial or native ad is created further
        // down.
        Appnext.init(this);

        mContext = AdViewExit_Activity.this;


        // The promoted-app grid does not depend on the remote ad config and is built first.
        showAd();

        // Without a config entry no native ad and no interstitial is requested, and the yes
        // handler then goes straight to ThankYou_Activity.
        if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {


            // Only one native source is requested; a value other than the three listed requests
            // none.
            if (SplashScreen.xnsvideo_data.get(0).check_ad_native.equals("fb")) {
                loadNativeAd();
            } else if (SplashScreen.xnsvideo_data.get(0).check_ad_native.equals("admob")) {
                middleadmobnative();
            }else if (SplashScreen.xnsvideo_data.get(0).check_ad_native.equals("appnext")) {
                appnext_native();
            }

            // The yes handler reads the same check_ad_back_inter value, so it only touches the
            // interstitial field that this branch set up.
            if (SplashScreen.xnsvideo_data.get(0).check_ad_back_inter.equals("fb")){
                loadfbinter();
            }else if (SplashScreen.xnsvideo_data.get(0).check_ad_back_inter.equals("admob")){
                admob_inter();
            }else if (SplashScreen.xnsvideo_data.get(0).check_ad_back_inter.equals("appnext")){
                appnext_inter();
            }
        }
        // Each path ends in ThankYou_Activity: either right away, or through the close callback of
        // the interstitial that was shown.
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size()>0) {

                    if (SplashScreen.xnsvideo_data.get(0).check_ad_back_inter.equals("admob")){
                        // mInterstitialAd exists only when admob_inter ran, which the same
                        // "admob" value guarantees at this point.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {

                            // FLAG_ACTIVITY_CLEAR_TOP means that if ThankYou_Activity is already
                            // in the task, the activities above it are cleared instead of stacking
                            // a second copy.
                            Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }else if(SplashScreen.xnsvideo_data.get(0).check_ad_back_inter.equals("fb")){

                        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                            fbinterstitialAd.show();
                        } else {
                            Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }else if(SplashScreen.xnsvideo_data.get(0).check_ad_back_inter.equals("appnext")){

                        // As with the other sources, an ad that has not finished loading falls
                        // back to opening ThankYou_Activity, so yes always moves the user on.
                        if (interstitial_Ad.isAdLoaded()) {
                            interstitial_Ad.showAd();
                        } else {
                            Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }else{
                        // "off" and any other value go straight on.
                        Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // This activity is not finished here, so pressing back from Tap_To_Start_Activity returns
        // to this screen.
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdViewExit_Activity.this,Tap_To_Start_Activity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Looks these views up through the activity, so it works only after ad_view has been attached
     * to appnext_nativ_container; appnext_native calls it right after that.
     */
    private void setViews() {
        nativeAdView = findViewById(R.id.na_view);
        imageView = findViewById(R.id.na_icon);
        textView = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        button = findViewById(R.id.install);
        rating = findViewById(R.id.rating);
        description = findViewById(R.id.description);
        viewArrayList = new ArrayList<>();
        viewArrayList.add(button);
        viewArrayList.add(mediaView);
    }

    /**
     * Creates the Facebook interstitial for the configured placement and starts loading it; on
     * dismissal it opens ThankYou_Activity and loads again. Exceptions from listener setup or
     * loading are swallowed, which leaves the field set so the yes handler can still check it.
     */
    public void loadfbinter(){
        fbinterstitialAd = new InterstitialAd(this, SplashScreen.xnsvideo_data.get(0).fb_inter);
        try {
            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Interstitial dismissed callback

                    fbinterstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            fbinterstitialAd.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Creates the AdMob interstitial, sets the configured unit id and listener, then requests the
     * first ad; exceptions are swallowed, leaving the object in place for the yes handler's
     * isLoaded check.
     */
    public void admob_inter(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    requestNewInterstitial();
                }

                @Override
                public void onAdImpression() {
                    // Writes a one-time "adImpression" flag to the default shared preferences;
                    // this code only ever changes it from false to true and never clears it.
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");

                    // getting the shared preferences
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    // check to see if an ad impression has already been recorded
                    boolean hasValue = prefs.getBoolean("adImpression", false);
                    // check to see if the value is set
                    if (!hasValue) {
                        // remember that an ad impression happened
                        SharedPreferences.Editor editor = prefs.edit();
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
     * Starts loading the Appnext interstitial and then attaches callbacks; closing opens
     * ThankYou_Activity, and errors are ignored, so the yes handler falls back to opening
     * ThankYou_Activity directly.
     */
    public void appnext_inter(){
        interstitial_Ad = new Interstitial(this, SplashScreen.xnsvideo_data.get(0).appnext_inter_id);
        interstitial_Ad.loadAd();

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(AdViewExit_Activity.this, ThankYou_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {

            }
        });

    }

    /**
     * Builds the Appnext native slot hidden (GONE) and reveals it only when onAdLoaded has filled
     * it, so a failed load leaves no empty box; any exception during setup is printed and
     * otherwise ignored.
     */
    public void appnext_native(){
        try {

            appnext_nativ_container = findViewById(R.id.appnext_nativ_container);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // Inflated with attachToRoot false, so the layout enters the hierarchy only through
            // the NativeAdView added below.
            ad_view = (RelativeLayout) inflater.inflate(R.layout.appnext_nativ_ad_unit, appnext_nativ_container, false);
            final NativeAdView nativeAdView = new NativeAdView(this);
            nativeAdView.addView(ad_view);
            appnext_nativ_container.addView(nativeAdView);
            appnext_nativ_container.setVisibility(View.GONE);
            // Must follow the addView calls above, since setViews finds the template views through
            // the activity's content view.
            setViews();
            final com.appnext.nativeads.NativeAd mediumNativeAd = new com.appnext.nativeads.NativeAd(AdViewExit_Activity.this,SplashScreen.xnsvideo_data.get(0).appnext_native_id);
            mediumNativeAd.setPrivacyPolicyColor(0);

            mediumNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType appnextAdCreativeType) {
                    super.onAdLoaded(nativeAd, appnextAdCreativeType);

                    // The container becomes visible before it is populated, and only on a
                    // successful load.
                    appnext_nativ_container.setVisibility(View.VISIBLE);

                    nativeAd.downloadAndDisplayImage(imageView, nativeAd.getIconURL());
                    textView.setText(nativeAd.getAdTitle());
                    nativeAd.setMediaView(mediaView);
                    rating.setText(nativeAd.getStoreRating());
                    description.setText(nativeAd.getAdDescription());
                    // Clicks are registered on the local NativeAdView that wraps ad_view, which is
                    // the view the user actually sees.
                    nativeAd.registerClickableViews(nativeAdView);
                    nativeAd.setNativeAdView(nativeAdView);

                }

                @Override
                public void onAdClicked(com.appnext.nativeads.NativeAd nativeAd) {
                    super.onAdClicked(nativeAd);
                }

                @Override
                public void onError(com.appnext.nativeads.NativeAd nativeAd, AppnextError appnextError) {
                    super.onError(nativeAd, appnextError);
                }

                @Override
                public void adImpression(com.appnext.nativeads.NativeAd nativeAd) {
                    super.adImpression(nativeAd);
                }
            });

            // Requests statically cached creatives of any type, with video limited to short length
            // and low quality.
            mediumNativeAd.loadAd(new NativeAdRequest()
                    .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                    .setCreativeType(NativeAdRequest.CreativeType.ALL)
                    .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                    .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Initialises MobileAds with the configured app id, then loads one unified native ad into the
     * admobnativetemplate1 TemplateView, which is made visible only when an ad arrives.
     */
    public void middleadmobnative() {

        MobileAds.initialize(this, SplashScreen.xnsvideo_data.get(0).admob_appid);

        AdLoader adLoader = new AdLoader.Builder(this, SplashScreen.xnsvideo_data.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        findViewById(R.id.admobnativetemplate1).setVisibility(View.VISIBLE);
                        TemplateView template = findViewById(R.id.admobnativetemplate1);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, SplashScreen.xnsvideo_data.get(0).fb_native);

        // Set a listener to get notified on changes or when the user interacts
        // with the ad
        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed

                // Only show the ad this listener was set for
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Clears any earlier view registration on the ad first, then inflates fb_ad_unit into
     * native_ad_container, fills in the ad text, and registers the title and call-to-action for
     * clicks.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable view
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the promoted-app grid only when Start_Activity.arrAdDataMain has entries; otherwise
     * the recycler is left untouched.
     */
    private void showAd() {
        boolean isDataAdAvailable = Start_Activity.arrAdDataMain != null && Start_Activity.arrAdDataMain.size() > 0;

        if (isDataAdAvailable) {
            ad_exit_recycle_view = findViewById(R.id.ad_exit_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            // A frozen layout suppresses layout passes and scrolling, so the grid stays as first
            // laid out.
            ad_exit_recycle_view.setLayoutFrozen(true);

            // Three columns in vertical order, so for example 7 apps fill rows of 3, 3 and 1.
            GridLayoutManager mLayoutManager = new GridLayoutManager(AdViewExit_Activity.this, 3);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

            ad_exit_recycle_view.setLayoutManager(mLayoutManager);

            final AdViewAdapter_Tredingapp adapter = new AdViewAdapter_Tredingapp(mContext, Start_Activity.arrAdDataMain);
            ad_exit_recycle_view.setAdapter(adapter);
            // The click position indexes the same static list that the adapter was given, so that
            // list must not change while the grid is on screen.
            ItemClickSupport.addTo(ad_exit_recycle_view)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            // Only the package name reaches the store URL; the app name is passed
                            // along but not used to build it.
                            gotoAppStore(Start_Activity.arrAdDataMain.get(position).getApp_name(), Start_Activity.arrAdDataMain.get(position).getPackage_name());

                        }
                    });
        }

    }

    /**
     * Inner, non-static adapter, so binding can load icons through Picasso with the enclosing
     * activity as context.
     */
    public class AdViewAdapter_Tredingapp extends RecyclerView.Adapter<AdViewHolder> {
        Context context;
        ArrayList<App.AdDataStart> treding_data;

        public AdViewAdapter_Tredingapp(Context context, ArrayList<App.AdDataStart> cardShowItems) {
            this.treding_data = cardShowItems;
            this.context = context;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_carditem, parent, false);
            return new AdViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final AdViewHolder holder, final int position) {
            // Icon loading and name binding run inside a try block whose exceptions are ignored.
            App.AdDataStart data = treding_data.get(position);
            try {
                Picasso.with(AdViewExit_Activity.this)
                        .load(data.getApp_icon())
                        .into(holder.appicon);
                holder.appname.setText(data.getApp_name());
                holder.appname.setSelected(true);
            } catch (Exception e) {
            }
        }


        @Override
        public int getItemCount() {
            // Item count follows the list passed to the constructor, which is the same
            // arrAdDataMain the click handler reads.
            return treding_data.size();
        }

    }

    private void gotoAppStore(String page_heading_name, String packagename) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }





}
