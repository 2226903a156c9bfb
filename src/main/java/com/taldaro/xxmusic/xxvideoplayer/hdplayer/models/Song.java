package com.taldaro.xxmusic.xxvideoplayer.hdplayer.models;

/**
 * One song of the media store: its title and file path.
 */
public class Song {
    private String title;
    /**
     * The file path, used both as the MediaPlayer data source and as the key for the playing song.
     */
    private String data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
