/*
 * Shows one saved status, either an image or a video, that arrives as a serializable extra on the
 * launching intent, with back, save, share and WhatsApp-share buttons. onCreate picks the mode
 * from whichever extra is present, records it in mASType, and either loads the image with Glide or
 * starts the VideoView. onPause stores the playback position and onResume seeks back to it.
 * Touches that no view consumes go to a ScaleGestureDetector whose listener zooms the image view.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class DisplayActivity extends BaseActivity implements View.OnClickListener {

    ImageView aGallery_ivSend;
    ImageView aGallery_ivWhatsapp;
    ImageView aGallery_ivSave;
    ImageView aGallery_ivBack;
    ImageView mAGalleryIvThumbnail;
    VideoView mAGalleryVvThumbnailVideo;
    ImageModel mImageModel;
    TempVideoModel mVideosModel;
    /**
     * 1 means image and 2 means video; it stays 0 if neither extra is present, and onClick treats
     * any value other than 1 as the video case.
     */
    int mASType;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Playback position in milliseconds from getCurrentPosition; it starts at 0 and is written
     * only in onPause.
     */
    private int stopPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        mAGalleryIvThumbnail = findViewById(R.id.aGallery_ivThumbnail);
        mAGalleryVvThumbnailVideo = findViewById(R.id.aGallery_vvThumbnailVideo);
        aGallery_ivSend = findViewById(R.id.aGallery_ivSend);
        aGallery_ivWhatsapp = findViewById(R.id.aGallery_ivWhatsapp);
        aGallery_ivSave = findViewById(R.id.aGallery_ivSave);
        aGallery_ivBack = findViewById(R.id.aGallery_ivBack);

        aGallery_ivSend.setOnClickListener(this);
        aGallery_ivWhatsapp.setOnClickListener(this);
        aGallery_ivSave.setOnClickListener(this);
        aGallery_ivBack.setOnClickListener(this);

        // The "images" extra is checked first, so if both extras are present the image mode wins.
        if (getIntent().getSerializableExtra("images") != null) {
            mASType = 1;
            mAGalleryIvThumbnail.setVisibility(View.VISIBLE);
            mAGalleryVvThumbnailVideo.setVisibility(View.GONE);
            mImageModel = (ImageModel) getIntent().getSerializableExtra("images");

            Glide.with(this)
                    .load(mImageModel.getImagePath())
                    .into(mAGalleryIvThumbnail);

        } else if (getIntent().getSerializableExtra("videos") != null) {
            mASType = 2;
            mAGalleryIvThumbnail.setVisibility(View.GONE);
            mAGalleryVvThumbnailVideo.setVisibility(View.VISIBLE);
            mVideosModel = (TempVideoModel) getIntent().getSerializableExtra("videos");

            mAGalleryVvThumbnailVideo.setVideoURI(Uri.parse(mVideosModel.getVideoPath()));
            mAGalleryVvThumbnailVideo.requestFocus();
            mAGalleryVvThumbnailVideo.start();
            // Closing the activity when playback ends means the video plays once and does not
            // loop.
            mAGalleryVvThumbnailVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    finish();

                }
            });
        }

        // The detector gets the touches that no view takes, see onTouchEvent.
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives events that its views did not handle, and the detector's
        // result is returned as the handled flag.
        return mScaleGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAGalleryVvThumbnailVideo != null) {
            // The position is read before pausing so that onResume can continue from the same
            // point, for example after returning from a share.
            stopPosition = mAGalleryVvThumbnailVideo.getCurrentPosition();
            mAGalleryVvThumbnailVideo.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAGalleryVvThumbnailVideo != null) {
            // On the first resume stopPosition is still 0, so this seek restarts from the
            // beginning, which matches the start already called in onCreate.
            mAGalleryVvThumbnailVideo.seekTo(stopPosition);
            mAGalleryVvThumbnailVideo.start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aGallery_ivBack:
                finish();
                break;

            case R.id.aGallery_ivSave:
                if (mASType == 1) {
                    saveImageStatus(mImageModel.getImagePath());
                } else {
                    saveVideoStatus(mVideosModel.getVideoPath());
                }
                break;

            case R.id.aGallery_ivSend:
                if (mASType == 1) {
                    // Both modes go through doShareVideo, each with a File built from its model's
                    // path.
                    doShareVideo(new File(mImageModel.getImagePath()));
                } else {
                    doShareVideo(new File(mVideosModel.getVideoPath()));
                }
                break;

            case R.id.aGallery_ivWhatsapp:
                // WhatsApp is looked up by its package name; if it is absent, a toast is shown
                // instead of sharing.
                if (!isAppInstalled(getApplicationContext(), "com.whatsapp")) {
                    showToast(getString(R.string.install_app_first));
                } else {
                    if (mASType == 1) {
                        doShareWhatsappVideo(mImageModel.getImagePath());
                    } else {
                        doShareWhatsappVideo(mVideosModel.getVideoPath());
                    }
                }
                break;

        }
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * The factor is kept on the listener instance, so it accumulates across separate pinch
         * gestures instead of resetting to 1.
         */
        private float mScaleFactor = 1.f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            // Only the image view is scaled, so in video mode, where that view is GONE, pinching
            // has no visible effect.
            mAGalleryIvThumbnail.setScaleX(mScaleFactor);
            mAGalleryIvThumbnail.setScaleY(mScaleFactor);
            return true;
        }
    }
}
