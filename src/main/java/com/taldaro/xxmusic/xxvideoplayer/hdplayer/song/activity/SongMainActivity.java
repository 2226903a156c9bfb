package com.taldaro.xxmusic.xxvideoplayer.hdplayer.song.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.SongsListFragment;

/**
 * The songs screen: the songs of MainActivity's scan, in SongsListFragment.
 */
public class SongMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_main);
        // The fragment is added only on first creation. After a re-creation, the fragment manager
        // restores it itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.song_container, new SongsListFragment()).commit();
        }
    }
}
