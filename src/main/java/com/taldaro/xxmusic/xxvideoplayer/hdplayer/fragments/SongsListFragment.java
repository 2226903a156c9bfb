package com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Song;
import com.nulldreams.media.manager.PlayManager;
import com.nulldreams.media.service.PlayService;

import java.io.IOException;
import java.util.List;

/**
 * Lists the songs of MainActivity's scan and plays the tapped one through PlayService's player.
 */
public class SongsListFragment extends Fragment {
    /**
     * The path of the song this fragment last started. A new fragment starts with null, so its
     * first tap always loads a fresh player.
     */
    private String playingPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs_list, container, false);
        RecyclerView rv_songs = view.findViewById(R.id.rv_songs);
        rv_songs.setLayoutManager(new LinearLayoutManager(getActivity()));
        // MainActivity.song must be filled before this view is made. The adapter keeps that same
        // list.
        rv_songs.setAdapter(new SongsAdapter(MainActivity.song));
        return view;
    }

    /**
     * Starts the tapped song; tapping the song that is loaded again pauses or resumes it.
     */
    private void playSong(Song song) {
        try {
            // Same path and a live player: toggle pause and play instead of reloading.
            if (PlayService.mPlayer != null && song.getData().equals(playingPath)) {
                if (PlayService.mPlayer.isPlaying()) {
                    PlayService.mPlayer.pause();
                } else {
                    PlayService.mPlayer.start();
                }
                return;
            }
            if (PlayService.mPlayer != null) {
                // The old player is released before it is replaced, so two players never play at
                // once.
                PlayService.mPlayer.release();
            }
            PlayService.mPlayer = new MediaPlayer();
            PlayService.mPlayer.setDataSource(song.getData());
            // prepare is synchronous and runs on the main thread. An unreadable file throws
            // IOException here.
            PlayService.mPlayer.prepare();
            PlayService.mPlayer.start();
            // These are set only after start returns, so a failure leaves playingPath on the
            // previous song.
            PlayManager.isPlayer = true;
            playingPath = song.getData();
        } catch (IOException e) {
            Toast.makeText(getActivity(), getString(R.string.cannot_play_song), Toast.LENGTH_SHORT).show();
        }
    }

    private class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.SongViewHolder> {
        private final List<Song> songs;

        SongsAdapter(List<Song> songs) {
            this.songs = songs;
        }

        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            // song is final so the click listener can use it.
            final Song song = songs.get(position);
            holder.tv_song_title.setText(song.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSong(song);
                }
            });
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        class SongViewHolder extends RecyclerView.ViewHolder {
            TextView tv_song_title;

            SongViewHolder(View itemView) {
                super(itemView);
                tv_song_title = itemView.findViewById(R.id.tv_song_title);
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
