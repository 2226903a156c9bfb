package com.taldaro.xxmusic.xxvideoplayer.hdplayer.models;

/**
 * A folder holding videos: its name, path, video count and the videos' total size in bytes.
 */
public class Folder {
    private String name;
    private String path;
    /**
     * fetchAllFolders adds one per video. totalSize is the sum of the videos' sizes in bytes.
     */
    private long totalVideos;
    private long totalSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(long totalVideos) {
        this.totalVideos = totalVideos;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
