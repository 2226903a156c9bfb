/*
 * Checks the data rules behind the media lists on a fixed device: setUp places three videos and
 * one song, and each test reads them back through one VideosAndFoldersUtility built on the
 * Robolectric application. The folder test expects the nested Sub video to form a folder of its
 * own instead of counting toward A. The delete test removes one record by id, and the size test
 * calls only the byte formatter.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertEquals;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.TheUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.VideosAndFoldersUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Folder;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the lists rest on: grouping videos into folders, a folder's own videos, deleting by
 * id, and size formatting.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {
    private VideosAndFoldersUtility utility;
    private File a1;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        // a1 is kept so tests can name folder A by its parent path instead of a string literal.
        a1 = Device.video("Movies/A/a1.mp4", 100, 1000, "640x480");
        Device.video("Movies/A/a2.mp4", 200, 1000, "640x480");
        Device.video("Movies/A/Sub/s1.mp4", 400, 1000, "640x480");
        Device.song("Movies/A/tune.mp3");
        utility = new VideosAndFoldersUtility(RuntimeEnvironment.getApplication());
    }

    @Test
    public void foldersGroupVideosByTheirOwnDirectoryOnly() {
        List<Folder> folders = utility.fetchAllFolders();
        // Two folders, A with a1 and a2 and A/Sub with s1; the mp3 adds no folder.
        assertEquals(2, folders.size());
        // The order of the folders is not asserted, so A is picked by name.
        Folder a = folders.get(0).getName().equals("A") ? folders.get(0) : folders.get(1);
        assertEquals(2, a.getTotalVideos());
        // 300 is 100 + 200 from a1 and a2; counting s1's 400 as well would give 700.
        assertEquals(300, a.getTotalSize());
        assertEquals(2, utility.fetchVideosByFolder(a.getPath()).size());
        assertEquals(1, utility.fetchAllSong().size());
    }

    @Test
    public void deleteVideosRemovesOnlyTheGivenRecords() {
        Video first = utility.fetchVideosByFolder(a1.getParent()).get(0);
        utility.deleteVideos(Collections.singletonList(first.get_ID()));
        List<Video> left = utility.fetchAllVideos();
        // Three videos were placed, so removing exactly one leaves two.
        assertEquals(2, left.size());
        for (Video video : left) {
            assertEquals(false, video.get_ID() == first.get_ID());
        }
    }

    @Test
    public void sizesReadInBinaryOrDecimalUnits() {
        assertEquals("512 B", TheUtility.humanReadableByteCount(512, false));
        assertEquals("1.5 KiB", TheUtility.humanReadableByteCount(1536, false));
        assertEquals("1.5 kB", TheUtility.humanReadableByteCount(1500, true));
        assertEquals("2.0 MiB", TheUtility.humanReadableByteCount(2L * 1024 * 1024, false));
    }
}
