package com.taldaro.xxmusic.xxvideoplayer.hdplayer.hidden;

import android.net.Uri;
import android.os.Bundle;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments.VideosListFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.Constant;

/**
 * The hidden videos: the videos list of the hide folder, which VideosListFragment reads straight
 * from disk.
 */
public class HiddenFragment extends VideosListFragment {

    /**
     * The arguments are set in the no-argument constructor, so every instance, including one the
     * system recreates, carries them.
     */
    public HiddenFragment() {
        Bundle bundle = new Bundle();
        // hideMy is read when this instance is made.
        bundle.putString("folder_path", Constant.hideMy);
        bundle.putString("folder_name", "Hidden Videos");
        setArguments(bundle);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
