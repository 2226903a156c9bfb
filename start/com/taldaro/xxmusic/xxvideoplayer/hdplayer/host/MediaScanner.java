package com.taldaro.xxmusic.xxvideoplayer.hdplayer.host;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The host's media scanner, for the start and the tests: it puts files on the emulated external
 * storage and records videos and songs in the host's media store, as Android's scanner would.
 */
public final class MediaScanner {

    private MediaScanner() {
    }

    /**
     * Copies every file below folder to the same place below external, and records the media
     * files that lie outside hidden (dot) folders, which the scanner skips.
     */
    public static void copyAndScan(Context context, File folder, File external, boolean record) throws IOException {
        // listFiles gives null for a path that is not a readable directory, which fails here with
        // a NullPointerException.
        for (File file : folder.listFiles()) {
            // The relative path is kept: folder/a/b.mp4 goes to external/a/b.mp4.
            File dest = new File(external, file.getName());
            if (file.isDirectory()) {
                dest.mkdirs();
                // Once a dot folder is met, record stays false for everything below it, though its
                // files are still copied.
                copyAndScan(context, file, dest, record && !file.getName().startsWith("."));
            } else {
                // Replacing lets a second run over the same storage overwrite rather than throw
                // FileAlreadyExistsException.
                Files.copy(file.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (record) {
                    scan(context, dest, null);
                }
            }
        }
    }

    /**
     * Records one video or song file that lies on the external storage, with any further columns
     * (duration, resolution…) in extra; other files are left out. Returns the record's uri, or null.
     */
    public static Uri scan(Context context, File file, ContentValues extra) {
        String name = file.getName();
        // The extension is the text after the last dot, lower-cased: "Clip.MP4" gives "mp4"; a
        // name without a dot is looked up whole.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Uri table;
        // Only video and audio types are recorded; images and unknown extensions give null.
        if (mime != null && mime.startsWith("video/")) {
            table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mime != null && mime.startsWith("audio/")) {
            table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        if (extra != null) {
            // Put after the defaults, so extra can override the name, type or size.
            values.putAll(extra);
        }
        Uri uri = context.getContentResolver().insert(table, values);
        // The host's provider makes up a path of its own on insert; the scanner records the real one.
        ContentValues data = new ContentValues();
        data.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        context.getContentResolver().update(uri, data, null, null);
        return uri;
    }
}
