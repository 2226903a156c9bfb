/*
 * Robolectric tests of MainActivity's folder and video lists over three recorded videos, a1 (1024
 * bytes) and a2 (2048) in Alpha and b1 (512) in Beta, plus one song. Setup waits until the static
 * MainActivity.folders holds two folders and both rows are on screen; later checks read the
 * statics MainActivity.videos and MainActivity.folders and the fragments found by tag. Holds of
 * 1000 ms are long presses that start selection and an action mode whose menu items are invoked
 * directly; the dialogs that follow are read and confirmed through ShadowDialog. Sizes in the
 * detail dialogs are byte sums shown in KiB.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.FoldersFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.VideosListFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.host.MediaScanner;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.Constant;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Folder;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen with three videos in two folders and a song: folders, all videos, selection
 * with details, delete and hide.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;
    private File alpha1;
    private File alpha2;
    private File beta1;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        // Duration and resolution go into the media store record, as the scanner would write them.
        alpha1 = Device.video("Movies/Alpha/a1.mp4", 1024, 65000, "640x480");
        alpha2 = Device.video("Movies/Alpha/a2.mp4", 2048, 5000, "1920x1080");
        beta1 = Device.video("Movies/Beta/b1.mp4", 512, 3000, "320x240");
        Device.song("Music/tune.mp3");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the static folder list and the bound rows are awaited, since the rows appear only
        // after loading finishes.
        Device.waitFor(() -> MainActivity.folders.size() == 2 && folders() != null && folders().rvFolders.getChildCount() == 2);
    }

    private FoldersFragment folders() {
        return (FoldersFragment) activity.getFragmentManager().findFragmentByTag("folders");
    }

    private VideosListFragment videos(String tag) throws InterruptedException {
        Device.waitFor(() -> {
            VideosListFragment fragment = (VideosListFragment) activity.getFragmentManager().findFragmentByTag(tag);
            // Done only when every loaded video has a bound row, so tests can address rows by
            // position.
            return fragment != null && fragment.rvVideos != null && fragment.rvVideos.getChildCount() == fragment.videos.size();
        });
        return (VideosListFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private String text(int id) {
        // Reads from the most recent dialog, so each call must follow the action that opened the
        // dialog being checked.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void foldersShowTheirCountsAndOpenTheirVideos() throws Exception {
        TextView name = folders().rvFolders.getChildAt(0).findViewById(R.id.tv_folder_name);
        TextView count = folders().rvFolders.getChildAt(0).findViewById(R.id.tv_total_videos);
        assertEquals("Alpha", name.getText().toString());
        // The expected text has two spaces between the count and the word.
        assertEquals("2  Videos", count.getText().toString());

        // A 50 ms hold is a tap, expected to open the folder under the "open_folder" tag.
        Device.touch(folders().rvFolders, 0, 50);
        VideosListFragment opened = videos("open_folder");
        assertEquals(2, opened.videos.size());
        assertEquals("Alpha", activity.getSupportActionBar().getTitle());

        // Back pops this entry on Android; the host's Activity.onBackPressed only finishes.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        activity.getFragmentManager().popBackStackImmediate();
        Device.waitFor(() -> folders() != null && folders().isVisible());
    }

    @Test
    public void videosTabListsEveryVideoWithDurationAndResolution() throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_video);
        VideosListFragment list = videos("videos");
        assertEquals(3, list.rvVideos.getChildCount());
        TextView duration = list.rvVideos.getChildAt(0).findViewById(R.id.tv_duration);
        TextView resolution = list.rvVideos.getChildAt(0).findViewById(R.id.tv_resolution);
        // 65000 ms is 65 s, that is 1 minute 5 seconds: "01:05".
        assertEquals("01:05", duration.getText().toString());
        assertEquals("640x480", resolution.getText().toString());
    }

    @Test
    @Config(qualifiers = "h960dp") // room for a fourth row
    public void videoWithoutDurationShowsItsLengthAsUnknown() throws Exception {
        // Recorded with null values, so this video has no duration.
        MediaScanner.scan(RuntimeEnvironment.getApplication(), Device.file("Movies/Gamma/g1.mp4", 256), null);
        // The reload is started by hand because the new record was added after the first load.
        activity.loadVideosAndFoldersList(true);
        Device.waitFor(() -> MainActivity.videos.size() == 4);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_video);
        VideosListFragment list = videos("videos");
        TextView duration = list.rvVideos.getChildAt(3).findViewById(R.id.tv_duration);
        // The fourth row, expected to be g1, shows "--:--" for the missing duration.
        assertEquals("--:--", duration.getText().toString());
    }

    @Test
    public void videoDetailsShowOneVideoOrTheSummedSize() throws Exception {
        activity.onNavigationItemSelected(navItem(R.id.all_videos));
        VideosListFragment list = videos("videos");

        Device.touch(list.rvVideos, 0, 1000);
        assertNotNull(list.actionMode);
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals(alpha1.getAbsolutePath(), text(R.id.video_path));
        // 1024 bytes is 1.0 KiB.
        assertEquals("1.0 KiB", text(R.id.video_size));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        Device.touch(list.rvVideos, 0, 1000);
        // A tap on row 2 while selecting adds it: 1024 + 512 = 1536 bytes, shown as 1.5 KiB, so
        // row 2 is b1.
        Device.touch(list.rvVideos, 2, 50);
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals("2", text(R.id.total_selected));
        assertEquals("1.5 KiB", text(R.id.video_size));
    }

    @Test
    public void deleteRemovesTheVideoFileAndRecord() throws Exception {
        activity.onNavigationItemSelected(navItem(R.id.all_videos));
        VideosListFragment list = videos("videos");
        // Row 1 is a2, the 2048-byte file in Alpha; deleting it should leave two videos and a
        // count of one in Alpha.
        Device.touch(list.rvVideos, 1, 1000);
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        Device.waitFor(() -> MainActivity.videos.size() == 2 && MainActivity.folders.get(0).getTotalVideos() == 1);
        assertFalse(alpha2.exists());
        assertTrue(alpha1.exists());
    }

    /** Hides the video at position in the all-videos list and waits for the lists' reload. */
    private void hide(int position) throws InterruptedException {
        activity.onNavigationItemSelected(navItem(R.id.all_videos));
        VideosListFragment list = videos("videos");
        Device.touch(list.rvVideos, position, 1000);
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_hide, 0);
        // Keeps the list object from before the confirmation; the wait ends when a new object
        // replaces it, which also works when nothing is hidden and the count stays 3.
        List<Video> shown = MainActivity.videos;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The copy, the delete and the record removal come before the lists' reload.
        Device.waitFor(() -> MainActivity.videos != shown);
    }

    @Test
    public void hideCopiesVideosToTheHideFolderAndRemovesThem() throws Exception {
        // Row 2 is b1; its 512 bytes must reappear in Constant.hideVideo.
        hide(2);
        assertEquals(2, MainActivity.videos.size());
        assertFalse(beta1.exists());
        assertEquals(512, new File(Constant.hideVideo, "b1.mp4").length());
    }

    @Test
    public void hideKeepsAVideoWhoseCopyFails() throws Exception {
        File taken = new File(Constant.hideVideo, "a2.mp4");
        // Any existing file of that name is removed so the folder can take its place.
        taken.delete();
        taken.mkdirs(); // a folder of that name in the hide folder: the copy can't be written
        hide(1);
        // Removes the blocking folder again so it does not stay in Constant.hideVideo.
        taken.delete();
        assertEquals(3, MainActivity.videos.size());
        // The original keeps all 2048 bytes when its copy fails.
        assertEquals(2048, alpha2.length());
    }

    @Test
    public void folderDetailsAndDeleteWorkOnTheSelectedFolders() throws Exception {
        // Long-pressing Alpha selects it alone: 1024 + 2048 = 3072 bytes, shown as 3.0 KiB.
        Device.touch(folders().rvFolders, 0, 1000);
        folders().actionMode.getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals("Alpha", text(R.id.folder_name));
        assertEquals("2", text(R.id.total_videos));
        assertEquals("3.0 KiB", text(R.id.size));
        Dialog details = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.btn_ok).performClick();

        Device.touch(folders().rvFolders, 0, 1000);
        // Adding Beta gives 3072 + 512 = 3584 bytes, 3.5 KiB, read from video_size, the field used
        // when more than one is selected.
        Device.touch(folders().rvFolders, 1, 50);
        folders().actionMode.getMenu().performIdentifierAction(R.id.menu_details, 0);
        assertEquals("3.5 KiB", text(R.id.video_size));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // Selects Beta alone, so deleting removes b1 and its folder and leaves Alpha's files in
        // place.
        Device.touch(folders().rvFolders, 1, 1000);
        folders().actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        // As in hide, the old list object is kept so the wait can tell when a new one replaces it.
        List<Folder> shown = MainActivity.folders;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The files go in the background before the lists' reload.
        Device.waitFor(() -> MainActivity.folders != shown);
        assertEquals(1, MainActivity.folders.size());
        assertFalse(beta1.exists());
        assertTrue(alpha1.exists());
    }

    /**
     * Finds a drawer menu item by id, for passing straight to onNavigationItemSelected.
     */
    private android.view.MenuItem navItem(int id) {
        return ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }
}
