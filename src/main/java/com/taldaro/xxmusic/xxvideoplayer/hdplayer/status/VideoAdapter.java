/*
 * Shows a list of video thumbnails, each with send, save and share buttons, and opens
 * DisplayActivity for the video whose thumbnail is tapped. The first entry of
 * SplashScreen.xnsvideo_data chooses the interstitial network ("admob", "fb" or "apnxt"). If that
 * network's ad is loaded, the tap shows the ad, and the ad's close callback opens the video.
 * Otherwise the tap opens the video at once. The field pos carries the tapped index from the click
 * to those callbacks. The constructor builds mTempVideoModels, a name-and-path copy of each item,
 * and that copy is what goes into the "videos" extra.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.SplashScreen;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Google interstitial; it stays null until onCreateViewHolder runs with the "admob" setting.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Index i here matches index i in mTempVideoModels, so this list must not grow after
     * construction, or a tap on a new item would read past the copied list.
     */
    public ArrayList<VideosModel> mVideoResponsesList;
    public Activity mContext;
    Interstitial appnextinterstitial;
    InterstitialAd interstitialAd;
    /**
     * Index of the last tapped thumbnail; it is set before any ad is shown so the close callbacks
     * can open that item.
     */
    int pos;
    /**
     * Holds only each video's name and path; DisplayActivity receives these as the "videos" extra,
     * not the bitmap-bearing VideosModel.
     */
    public ArrayList<TempVideoModel> mTempVideoModels = new ArrayList<>();
    private LayoutInflater mInflater;

    public VideoAdapter(Activity context, ArrayList<VideosModel> videoResponses) {
        mContext = context;
        mVideoResponsesList = videoResponses;
        mInflater = LayoutInflater.from(context);
        // One copy per source item, made once, in list order.
        for (int i = 0; i < mVideoResponsesList.size(); i++) {
            TempVideoModel tempVideoModel = new TempVideoModel();
            tempVideoModel.setVideoName(mVideoResponsesList.get(i).getVideoName());
            tempVideoModel.setVideoPath(mVideoResponsesList.get(i).getVideoPath());
            mTempVideoModels.add(tempVideoModel);
        }
    }

    /**
     * Builds a request that has a test-device entry and loads it into mInterstitialAd, so it must
     * only run after loadAbmobinter has created that object.
     */
    public void requestNewInterstitial() {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent without being attached, since RecyclerView
        // attaches it itself.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_status, parent, false));


        // This runs for every holder created, so each new holder replaces the ad object in the
        // field and starts a fresh load. With no config entries, every ad field stays null and
        // every tap opens the video directly.
        if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
            if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("admob")) {
                loadAbmobinter();
            }
            if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("fb")) {
                loadfbinter();
            }

            if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("apnxt")) {
                appnext_inter();
            }
        }


        return holder;
    }


    /**
     * Creates the Google interstitial with the unit id from the first config entry, attaches the
     * listener and starts loading. Exceptions are swallowed, so a failed setup only leaves
     * isLoaded false at tap time.
     */
    private void loadAbmobinter() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Opens the video tapped before the ad, then preloads another ad so the next
                    // tap can show one.
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("videos", mTempVideoModels.get(pos));
                    mContext.startActivity(intent);
                    requestNewInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {

                }
            });

            requestNewInterstitial();

        } catch (Exception e) {

        }
    }


    /**
     * The Interstitial is built outside the try, so only failures after construction are caught
     * and printed.
     */
    public void appnext_inter() {
        appnextinterstitial = new Interstitial(mContext, SplashScreen.xnsvideo_data.get(0).appnext_inter_id);

        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });

            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // The ad closes after the user dismisses it; only then does the tapped video
                    // open, followed by a reload for the next tap.
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("videos", mTempVideoModels.get(pos));
                    mContext.startActivity(intent);
                    appnextinterstitial.loadAd();
                }
            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {

                }
            });

            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {

                }
            });
            appnextinterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same pattern for the Facebook network: build with the fb_inter id, open the video on
     * dismissal, and load once up front.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(mContext, SplashScreen.xnsvideo_data.get(0).fb_inter);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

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

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {


                    // Navigation waits for dismissal, so the ad is not covered by the new
                    // activity; the reload after it prepares the next tap.
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("videos", mTempVideoModels.get(pos));
                    mContext.startActivity(intent);
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this inner ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Visibility is set on every bind, so a recycled view always shows the play overlay.
        viewHolder.mIStatusIvPlay.setVisibility(View.VISIBLE);
        viewHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the source list; mTempVideoModels is read with the same indices.
        return mVideoResponsesList.size();
    }

    /**
     * Caches the thumbnail and the three action buttons of one item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIStatusIvLogo;
        ImageView mIStatusIvShare;
        ImageView mIStatusIvWhatsapp;
        ImageView mIStatusIvSave;
        ImageView mIStatusIvPlay;

        ViewHolder(View itemView) {
            super(itemView);
            mIStatusIvLogo = itemView.findViewById(R.id.iStatus_ivLogo);
            mIStatusIvShare = itemView.findViewById(R.id.iStatus_ivShare);
            mIStatusIvWhatsapp = itemView.findViewById(R.id.iStatus_ivWhatsapp);
            mIStatusIvSave = itemView.findViewById(R.id.iStatus_ivSave);
            mIStatusIvPlay = itemView.findViewById(R.id.iStatus_ivPlay);
        }

        /**
         * Compresses the item's bitmap to PNG bytes and hands them to Glide. PNG is lossless, so
         * the 80 quality value has no effect. A null bitmap leaves the stream empty, and Glide
         * then gets a zero-length array.
         */
        public void bindView(final int position) {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            if (mVideoResponsesList.get(position).getBitmap() != null) {
                mVideoResponsesList.get(position).getBitmap().compress(Bitmap.CompressFormat.PNG, 80, bs);
            }
            Glide.with(mContext).load(bs.toByteArray()).into(mIStatusIvLogo);
            // Each listener captures this bind's final position; recycling replaces the listeners
            // on the next bind.
            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity must be a BaseActivity for this and the next two casts.
                    // The package check only decides between sharing and a toast asking the user
                    // to install the app.
                    if (isAppInstalled(mContext, "com.whatsapp"))
                        ((BaseActivity) mContext).doShareWhatsappVideo(mVideoResponsesList.get(position).getVideoPath());
                    else
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.install_app_first), Toast.LENGTH_SHORT).show();
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).saveVideoStatus(mVideoResponsesList.get(position).getVideoPath());
                }
            });

            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).doShareVideo(new File(mVideoResponsesList.get(position).getVideoPath()));
                }
            });

            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be stored before show(), because the close callbacks read pos and not
                    // the captured position.
                    pos = position;


                    // Example: with the setting "fb" and no ad loaded yet, the tap skips the ad
                    // and opens DisplayActivity with mTempVideoModels.get(pos). With "off", an
                    // unknown value or no config, the tap always opens the video directly.
                    if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
                        if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("admob")) {
                            // Depends on onCreateViewHolder having created mInterstitialAd under
                            // the same "admob" setting.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Intent intent = new Intent(mContext, DisplayActivity.class);
                                intent.putExtra("videos", mTempVideoModels.get(pos));
                                mContext.startActivity(intent);
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("fb")) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                Intent intent = new Intent(mContext, DisplayActivity.class);
                                intent.putExtra("videos", mTempVideoModels.get(pos));
                                mContext.startActivity(intent);
                            }


                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("apnxt")) {
                            // Depends on appnext_inter having run for the "apnxt" setting, which
                            // creating any holder does.
                            if (appnextinterstitial.isAdLoaded()) {
                                appnextinterstitial.showAd();
                            } else {
                                Intent intent = new Intent(mContext, DisplayActivity.class);
                                intent.putExtra("videos", mTempVideoModels.get(pos));
                                mContext.startActivity(intent);
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_vidoadt.equals("off")) {

                            Intent intent = new Intent(mContext, DisplayActivity.class);
                            intent.putExtra("videos", mTempVideoModels.get(pos));
                            mContext.startActivity(intent);


                        } else {
                            Intent intent = new Intent(mContext, DisplayActivity.class);
                            intent.putExtra("videos", mTempVideoModels.get(pos));
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, DisplayActivity.class);
                        intent.putExtra("videos", mTempVideoModels.get(pos));
                        mContext.startActivity(intent);
                    }


                }
            });
        }
    }

    /**
     * Returns true when the package manager knows the package. getApplicationInfo throws
     * NameNotFoundException for an unknown name, which becomes false; flag 0 asks for no extra
     * metadata.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
