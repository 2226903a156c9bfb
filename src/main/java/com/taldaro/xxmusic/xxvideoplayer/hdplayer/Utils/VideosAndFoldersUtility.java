package com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Folder;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Song;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads videos, their folders and songs from Android's media store, and deletes them.
 */
public class VideosAndFoldersUtility {

    /**
     * fetchVideos reads these columns by index, so this order must match its getX(0) to getX(8)
     * calls.
     */
    private static final String[] VIDEO_COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE};

    private final Context context;
    private final ContentResolver contentResolver;

    public VideosAndFoldersUtility(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Every video in the store, sorted by title.
     */
    public List<Video> fetchAllVideos() {
        return fetchVideos(null, null);
    }

    /**
     * The videos that lie directly in the folder at path, not in its subfolders.
     */
    public List<Video> fetchVideosByFolder(String path) {
        List<Video> videos = new ArrayList<>();
        // LIKE also matches files in subfolders, and _ or % in path act as wildcards. The parent
        // check below keeps only exact direct children.
        for (Video video : fetchVideos(MediaStore.Video.Media.DATA + " LIKE ?", path + "/%")) {
            // The comparison is an exact string match, so path must not end in a slash.
            if (path.equals(new File(video.getData()).getParent())) {
                videos.add(video);
            }
        }
        return videos;
    }

    /**
     * One Folder per directory that holds videos, with its video count and their summed size.
     */
    public List<Folder> fetchAllFolders() {
        // LinkedHashMap keeps each folder at the position of its first video, which follows the
        // query's title order.
        Map<String, Folder> folders = new LinkedHashMap<>();
        for (Video video : fetchAllVideos()) {
            File parent = new File(video.getData()).getParentFile();
            Folder folder = folders.get(parent.getPath());
            if (folder == null) {
                folder = new Folder();
                folder.setName(parent.getName());
                folder.setPath(parent.getPath());
                folders.put(parent.getPath(), folder);
            }
            folder.setTotalVideos(folder.getTotalVideos() + 1);
            folder.setTotalSize(folder.getTotalSize() + video.getSize());
        }
        return new ArrayList<>(folders.values());
    }

    /**
     * Only rows whose MIME type starts with audio/ are returned, sorted by title; a null cursor
     * gives an empty list.
     */
    public List<Song> fetchAllSong() {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.MIME_TYPE + " LIKE ?", new String[]{"audio/%"}, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.setTitle(cursor.getString(0));
            song.setData(cursor.getString(1));
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /**
     * Deletes the videos of each folder from disk and from the media store.
     */
    public void deleteFolders(List<String> paths) {
        for (String path : paths) {
            // The ids are gathered while the records still exist, because fetchVideosByFolder
            // reads them from the store.
            List<Long> ids = new ArrayList<>();
            for (Video video : fetchVideosByFolder(path)) {
                // The record is removed whether or not this file delete succeeds.
                new File(video.getData()).delete();
                ids.add(video.get_ID());
            }
            deleteVideos(ids);
        }
    }

    /**
     * Removes the media store records of the given video ids.
     */
    public void deleteVideos(List<Long> ids) {
        for (long id : ids) {
            // Each id takes its own delete call; an id with no record deletes nothing.
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
        }
    }

    /**
     * The MIME type is asked for as well, since a provider may keep every kind of media in one
     * table.
     */
    private List<Video> fetchVideos(String selection, String arg) {
        String where = MediaStore.Video.Media.MIME_TYPE + " LIKE ?";
        String[] args = {"video/%"};
        // selection must hold exactly one ?, which is bound to arg after the MIME filter's
        // argument.
        if (selection != null) {
            where += " AND " + selection;
            args = new String[]{"video/%", arg};
        }
        List<Video> videos = new ArrayList<>();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS, where, args,
                MediaStore.Video.Media.TITLE);
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            Video video = new Video();
            video.set_ID(cursor.getLong(0));
            video.setData(cursor.getString(1));
            video.setName(cursor.getString(2));
            video.setTitle(cursor.getString(3));
            // A record the scanner left without a duration keeps null; the list has its own text then.
            if (!cursor.isNull(4)) {
                // DURATION is in milliseconds and formatElapsedTime takes seconds: 125000 ms gives
                // "02:05".
                video.setDuration(DateUtils.formatElapsedTime(cursor.getLong(4) / 1000));
            }
            video.setResolution(cursor.getString(5));
            // DATE_ADDED is in seconds, so times 1000 gives the milliseconds that format expects.
            video.setDateAdded(DateFormat.getDateFormat(context).format(cursor.getLong(6) * 1000));
            video.setMime(cursor.getString(7));
            video.setSize(cursor.getLong(8));
            videos.add(video);
        }
        cursor.close();
        return videos;
    }
}
