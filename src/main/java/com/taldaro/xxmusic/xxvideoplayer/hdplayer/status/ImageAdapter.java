/*
 * Shows status images from a list of ImageModel in a RecyclerView, each cell with a thumbnail and
 * buttons to send, save and share the file. The host Activity is cast to BaseActivity for those
 * actions, so the adapter works only inside an Activity of that type. Tapping a thumbnail opens
 * DisplayActivity with the tapped ImageModel, but first may show an interstitial ad from the
 * network named by check_ad_wht_imgadt in the first entry of SplashScreen.xnsvideo_data. The ad
 * objects are built in onCreateViewHolder, and each ad's close callback opens DisplayActivity for
 * the index stored in pos and then loads another ad, so pos carries the tapped index from the
 * click to that later callback.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Serves as the Context for Glide, intents and the inflater, and, by cast, as the BaseActivity
     * that performs the send, save, share and toast actions.
     */
    public Activity mContext;
    public ArrayList<ImageModel> mImageResponsesList;


    /**
     * Keeps the caller's list by reference; getItemCount reads its size on every call, so whoever
     * changes the list must call notifyDataSetChanged afterwards.
     */
    public ImageAdapter(final Activity context, ArrayList<ImageModel> imageResponseList) {
        mContext = context;
        mImageResponsesList = imageResponseList;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Holds the five image views of one item_status cell; the play icon exists in the layout but
     * is hidden for every image in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIStatusIvLogo, mIStatusIvWhatsapp, mIStatusIvShare, mIStatusIvSave, mIStatusIvPlay;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIStatusIvLogo = itemView.findViewById(R.id.iStatus_ivLogo);
            mIStatusIvShare = itemView.findViewById(R.id.iStatus_ivShare);
            mIStatusIvWhatsapp = itemView.findViewById(R.id.iStatus_ivWhatsapp);
            mIStatusIvSave = itemView.findViewById(R.id.iStatus_ivSave);

            mIStatusIvPlay = itemView.findViewById(R.id.iStatus_ivPlay);
        }

        /**
         * Loads the thumbnail with Glide and sets new click listeners on every bind, each
         * capturing the position given at bind time, so a recycled holder acts on the item it was
         * last bound to.
         */
        public void bindView(int position) {

            Glide.with(mContext).load(mImageResponsesList.get(position).getImagePath()).into(mIStatusIvLogo);

            mIStatusIvWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The send button first asks the package manager whether the hard-coded
                    // package is installed; if not, a toast with the install_app_first string is
                    // shown instead of sharing.
                    boolean isAppInstalled = isAppInstalled(mContext, "com.whatsapp");
                    if (isAppInstalled) {
                        ((BaseActivity) mContext).doShareWhatsappVideo(mImageResponsesList.get(position).getImagePath());
                    } else {
                        ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.install_app_first));
                    }
                }
            });

            mIStatusIvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) mContext).saveImageStatus(mImageResponsesList.get(position).getImagePath());
                }
            });

            // Sharing wraps the path in a File, while the send and save actions pass the raw path
            // string.
            mIStatusIvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) mContext).doShareVideo(new File(mImageResponsesList.get(position).getImagePath()));
                }
            });
            mIStatusIvLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Kept in the adapter-wide field because an ad close callback runs later and
                    // must know which image to open.
                    pos = position;

                    // With no config loaded, or an empty config list, the image opens at once with
                    // no ad.
                    if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
                        // Only the first config entry picks the network; each branch shows its ad
                        // when loaded or else opens the image directly, so the image opens either
                        // now or once the ad closes.
                        if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("admob")) {

                            // When the ad is shown, DisplayActivity is started from onAdClosed
                            // instead of here.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Intent i = new Intent(mContext, DisplayActivity.class);
                                i.putExtra("images", mImageResponsesList.get(pos));
                                mContext.startActivity(i);
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("fb")) {

                            // When this ad is shown, the image is opened later from
                            // onInterstitialDismissed.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                Intent i = new Intent(mContext, DisplayActivity.class);
                                i.putExtra("images", mImageResponsesList.get(pos));
                                mContext.startActivity(i);
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("apnxt")) {

                            // When this ad is shown, the image is opened later from the OnAdClosed
                            // callback.
                            if (appnextinterstitial.isAdLoaded()) {
                                appnextinterstitial.showAd();
                            } else {
                                Intent i = new Intent(mContext, DisplayActivity.class);
                                i.putExtra("images", mImageResponsesList.get(pos));
                                mContext.startActivity(i);
                            }

                        } else if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("off")) {

                            // The value off, like any unrecognised value in the next branch, opens
                            // the image with no ad.
                            Intent i = new Intent(mContext, DisplayActivity.class);
                            i.putExtra("images", mImageResponsesList.get(pos));
                            mContext.startActivity(i);


                        } else {
                            Intent i = new Intent(mContext, DisplayActivity.class);
                            i.putExtra("images", mImageResponsesList.get(pos));
                            mContext.startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(mContext, DisplayActivity.class);
                        i.putExtra("images", mImageResponsesList.get(pos));
                        mContext.startActivity(i);
                    }

                }
            });

        }
    }

    /**
     * Created and loaded only by loadAbmobinter, so it stays null unless the config selects admob.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Builds a request with a test device id and loads it; called once at setup and again after
     * every close so the next tap can find a loaded ad.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Created only by loadfbinter when the config selects fb.
     */
    InterstitialAd interstitialAd;
    /**
     * Index of the last tapped thumbnail, written by the click listener and read by every ad close
     * callback.
     */
    int pos;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent because RecyclerView adds the item view itself.
        ViewHolder holderView = new ViewHolder(mInflater.inflate(R.layout.item_status, viewGroup, false));


        // Runs for every new holder, so each created cell replaces the interstitial field and
        // starts a fresh load; the three checks are separate ifs, but one value can match at most
        // one of them.
        if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
            if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("admob")) {
                loadAbmobinter();
            } if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("fb")) {
                loadfbinter();
            }
            if (SplashScreen.xnsvideo_data.get(0).check_ad_wht_imgadt.equals("apnxt")) {
                    appnext_inter();
            }
        }

        return holderView;
    }

    /**
     * Creates the interstitial with the ad unit id from the first config entry, attaches the
     * listener and starts the first load; any exception during setup is caught and ignored,
     * leaving whatever state was reached.
     */
    private void loadAbmobinter() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_interid);


            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                }

                // Opening the image here rather than at tap time makes it appear after the ad; the
                // new request then readies the ad for the next tap.
                @Override
                public void onAdClosed() {
                    Intent i = new Intent(mContext, DisplayActivity.class);
                    i.putExtra("images", mImageResponsesList.get(pos));
                    mContext.startActivity(i);
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        } catch (Exception e) {

        }

    }
    /**
     * Created by appnext_inter from the first config entry's id.
     */
    Interstitial appnextinterstitial;

    /**
     * The constructor runs outside the try block; only callback setup and the first load are
     * guarded, and an exception there is printed.
     */
    public void appnext_inter() {
        appnextinterstitial = new Interstitial(mContext, SplashScreen.xnsvideo_data.get(0).appnext_inter_id);

        try {


            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });

            // Closing the ad opens the image at pos and reloads the ad for the next tap.
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                    Intent i = new Intent(mContext, DisplayActivity.class);
                    i.putExtra("images", mImageResponsesList.get(pos));
                    mContext.startActivity(i);
                    appnextinterstitial.loadAd();
                }
            });

            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {

                }
            });
            appnextinterstitial.loadAd();



        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Creates the interstitial with the placement id from the first config entry; exceptions from
     * listener setup or the first load are caught and ignored.
     */
    public void loadfbinter() {

        interstitialAd = new InterstitialAd(mContext, SplashScreen.xnsvideo_data.get(0).fb_inter);
        try {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                // Dismissal is where the image opens when this ad was shown; the reload afterwards
                // readies the next one.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Intent i = new Intent(mContext, DisplayActivity.class);
                    i.putExtra("images", mImageResponsesList.get(pos));
                    mContext.startActivity(i);
                    interstitialAd.loadAd();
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

            interstitialAd.loadAd();
        } catch (Exception e) {

        }

    }



    /**
     * The cast holds because onCreateViewHolder only ever returns the inner ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mIStatusIvPlay.setVisibility(View.GONE);

        holder.bindView(position);
        
    }


    @Override
    public int getItemCount() {
        return mImageResponsesList.size();
    }


    /**
     * Treats the package as installed when the package manager returns its application info;
     * NameNotFoundException means not installed, and any other exception propagates to the caller.
     */
    public static boolean isAppInstalled(Context context, String pName) {
        boolean isInstalled;
        try {
            context.getPackageManager().getApplicationInfo(pName, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
