package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.graphics.Bitmap;

/**
 * One video status with its thumbnail; the bitmap may be null when no thumbnail could be made.
 */
public class VideosModel {
    /**
     * Not Serializable because of the Bitmap. TempVideoModel carries the name and path when a
     * video is sent as an extra.
     */
    private String videoName;
    private String videoPath;
    private Bitmap bitmap;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
