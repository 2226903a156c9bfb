package com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;
import com.nulldreams.media.manager.PlayManager;
import com.nulldreams.media.service.PlayService;

import java.util.List;

/**
 * Plays video_list[video_index] from the "video_info" bundle and moves to the previous or next
 * video of the list. A playing song is paused first; the videos list resumes it.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;
    TextView tv_video_title;
    List<Video> videos;
    int videoIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Bundle videoInfo = getIntent().getBundleExtra("video_info");
        // video_list must be a Serializable List such as ArrayList, and the cast is unchecked.
        videos = (List<Video>) videoInfo.getSerializable("video_list");
        videoView = findViewById(R.id.video_view);
        tv_video_title = findViewById(R.id.tv_video_title);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first or last video, playVideo's range check ignores these clicks.
                playVideo(videoIndex - 1);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(videoIndex + 1);
            }
        });

        // isPlayer is set when SongsListFragment starts a song. The song is paused only if its
        // player exists and is playing.
        if (PlayManager.isPlayer && PlayService.mPlayer != null && PlayService.mPlayer.isPlaying()) {
            PlayService.mPlayer.pause();
        }
        // If video_index is outside the list, nothing plays and the title stays empty.
        playVideo(videoInfo.getInt("video_index"));
    }

    /**
     * Plays the video at index; an index outside the list leaves the current video playing.
     */
    private void playVideo(int index) {
        if (index < 0 || index >= videos.size()) {
            return;
        }
        // videoIndex changes only for a valid index, so previous and next always step from a video
        // that was played.
        videoIndex = index;
        tv_video_title.setText(videos.get(index).getTitle());
        videoView.setVideoPath(videos.get(index).getData());
        videoView.start();
    }
}
