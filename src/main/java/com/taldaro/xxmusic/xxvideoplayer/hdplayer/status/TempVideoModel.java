package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import java.io.Serializable;

/**
 * Name and path of a video status without its thumbnail, so it can be sent to DisplayActivity as
 * the "videos" extra.
 */
public class TempVideoModel implements Serializable {
    /**
     * Both fields stay null until set. It holds no Bitmap, which isn't Serializable.
     */
    private String videoName;
    private String videoPath;

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
