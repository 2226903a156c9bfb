package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import java.io.Serializable;

/**
 * One image status; Serializable so it can travel to DisplayActivity as the "images" extra.
 */
public class ImageModel implements Serializable {
    /**
     * Both fields stay null until their setters run; DisplayActivity reads only the path back.
     */
    private String imageName;
    private String imagePath;

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
