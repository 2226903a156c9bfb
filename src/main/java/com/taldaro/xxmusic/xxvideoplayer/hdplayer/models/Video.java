package com.taldaro.xxmusic.xxvideoplayer.hdplayer.models;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.TheUtility;

import java.io.Serializable;

/**
 * One video of the media store; it travels in the player's intent, so it is Serializable.
 * Duration, resolution and date added are display text.
 */
public class Video implements Serializable {
    /**
     * The media store id, used to delete the record.
     */
    private long _ID;
    private String data;
    public String name;
    private String title;
    /**
     * Null when the record has no duration; otherwise text such as "02:05".
     */
    private String duration;
    private String resolution;
    /**
     * Formatted with the device's short date format.
     */
    private String dateAdded;
    private String mime;
    private long size;

    public long get_ID() {
        return _ID;
    }

    public void set_ID(long _ID) {
        this._ID = _ID;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Uses binary units: 1536 bytes read "1.5 KiB".
     */
    public String getSizeReadable() {
        return TheUtility.humanReadableByteCount(size, false);
    }
}
