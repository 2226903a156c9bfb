/*
 * Drives playback through MainActivity's bottom navigation. setUp places two videos in one folder
 * and two songs, builds MainActivity and waits for its loading indicator to turn invisible.
 * Helpers switch tabs, wait for the videos fragment to show both rows, and build whatever activity
 * the app last started from that same intent. One test walks the player's next and previous
 * buttons. The other plays and pauses a song in SongMainActivity, then checks PlayService's static
 * player as the video list returns, a video opens and MainActivity comes back.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.VideoPlayerActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.VideosListFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.song.activity.SongMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nulldreams.media.service.PlayService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

/**
 * The video player opened from the videos list, and the songs screen opened from its tab; a
 * paused song resumes when the videos list shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private Application app;
    private ActivityController<MainActivity> main;
    private File first;
    private File second;
    private File beta;

    @Before
    public void setUp() throws Exception {
        app = Device.boot();
        first = Device.video("Movies/Trip/first.mp4", 10, 1000, "640x480");
        second = Device.video("Movies/Trip/second.mp4", 10, 1000, "640x480");
        Device.song("Music/alpha.mp3");
        beta = Device.song("Music/beta.mp3");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lists are touched only after the first load, which the progress bar turning invisible
        // marks.
        Device.waitFor(() -> main.get().prgsLoading.getVisibility() == View.INVISIBLE);
    }

    private void tab(int id) {
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
    }

    /**
     * Waits until the fragment tagged videos exists and its RecyclerView shows both Trip videos,
     * so row indexes 0 and 1 exist for the caller.
     */
    private VideosListFragment videosList() throws InterruptedException {
        Device.waitFor(() -> {
            VideosListFragment list = (VideosListFragment) main.get().getFragmentManager().findFragmentByTag("videos");
            return list != null && list.rvVideos != null && list.rvVideos.getChildCount() == 2;
        });
        return (VideosListFragment) main.get().getFragmentManager().findFragmentByTag("videos");
    }

    /**
     * Robolectric only records the app's startActivity call. This asserts the target class, then
     * builds that activity from the recorded intent so it receives the app's extras.
     */
    private <T extends android.app.Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void tappedVideoPlaysAndNextAndPreviousMoveThroughTheList() throws Exception {
        tab(R.id.menu_video);
        Device.touch(videosList().rvVideos, 0, 50);
        VideoPlayerActivity player = started(VideoPlayerActivity.class);
        VideoView video = player.findViewById(R.id.video_view);
        TextView title = player.findViewById(R.id.tv_video_title);
        assertEquals(first.getAbsolutePath(), shadowOf(video).getVideoPath());
        assertEquals("first", title.getText().toString());
        assertTrue(video.isPlaying());

        // Next from first moves to second.
        player.findViewById(R.id.btn_next).performClick();
        assertEquals(second.getAbsolutePath(), shadowOf(video).getVideoPath());
        // A second Next at the end of the two-video list leaves second showing, as the title check
        // proves.
        player.findViewById(R.id.btn_next).performClick();
        assertEquals("second", title.getText().toString());
        // Previous from second returns to first.
        player.findViewById(R.id.btn_previous).performClick();
        assertEquals(first.getAbsolutePath(), shadowOf(video).getVideoPath());
    }

    @Test
    public void songsTabPlaysTheTappedSongAndTheVideosListResumesIt() throws Exception {
        tab(R.id.menu_song);
        SongMainActivity songs = started(SongMainActivity.class);
        RecyclerView list = songs.findViewById(R.id.rv_songs);
        Device.waitFor(() -> list.getChildCount() == 2);
        assertEquals("beta", ((TextView) list.getChildAt(1).findViewById(R.id.tv_song_title)).getText().toString());

        // Row 1 is beta; the first click starts it and a second click on the same row pauses it.
        list.getChildAt(1).performClick();
        assertTrue(PlayService.mPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(beta.getAbsolutePath()),
                shadowOf(PlayService.mPlayer).getDataSource());
        list.getChildAt(1).performClick();
        assertFalse(PlayService.mPlayer.isPlaying());

        // PlayService.mPlayer is static, so the pause made in SongMainActivity is still visible
        // from MainActivity.
        tab(R.id.menu_video);
        videosList();
        assertTrue(PlayService.mPlayer.isPlaying());

        Device.touch(videosList().rvVideos, 1, 50);
        started(VideoPlayerActivity.class);
        // Opening a video stops the song; pausing and resuming MainActivity, as on return from the
        // player, starts it again.
        assertFalse(PlayService.mPlayer.isPlaying());
        main.pause().resume();
        assertTrue(PlayService.mPlayer.isPlaying());
    }
}
