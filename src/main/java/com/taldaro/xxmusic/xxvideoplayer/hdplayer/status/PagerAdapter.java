/*
 * Supplies the status pages to a ViewPager: position 0 builds TabImages, position 1 TabVideos, and
 * any other position returns null, while the page count comes from the constructor.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Called whenever a page must be created, so each call returns a new fragment.
        if (position == 0) {
            return new TabImages();
        } else if (position == 1) {
            return new TabVideos();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
