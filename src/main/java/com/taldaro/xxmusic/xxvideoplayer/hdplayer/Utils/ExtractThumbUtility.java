package com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Helpers that look up a video's thumbnail in the media store.
 */
public class ExtractThumbUtility {

    /**
     * Returns the path of the media store's thumbnail for a video content uri, or null when it
     * has none.
     */
    public static String getThumbnailPathForLocalFile(Context context, Uri fileUri) {
        String[] selectionArgs = {String.valueOf(ContentUris.parseId(fileUri))};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is read, and the order is unspecified.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
