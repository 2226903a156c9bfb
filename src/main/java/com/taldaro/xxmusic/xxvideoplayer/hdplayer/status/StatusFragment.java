/*
 * Hosts the status screen, a tab strip above a ViewPager whose pages come from PagerAdapter. The
 * delayed runnable finds the views, adds the Images and Videos tabs and links the two widgets both
 * ways: page swipes move the selected tab, and selecting a tab moves the pager.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.google.android.material.tabs.TabLayout;

public class StatusFragment extends Fragment {
    TabLayout mTabLayout;
    ViewPager mPager;
    LinearLayout h_add;
    /**
     * Static so the tab fragments can hide the loading text; it is set only once the delayed
     * runnable has run, and cleared with the view.
     */
    public static TextView txtLoading;
    /**
     * Bound to the looper of the thread that constructs the fragment; the runnable posted to it
     * works on the views.
     */
    Handler handler = new Handler();
    Runnable runnable;

    public StatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_status, container, false);
        // Tabs, pager and txtLoading are wired one second after the view is created, not at once;
        // until then txtLoading is null. Leaving the screen first removes the runnable.
        runnable = new Runnable() {
            @Override
            public void run() {
                mTabLayout = view.findViewById(R.id.tab_layout);
                mPager = view.findViewById(R.id.pager);


                h_add = view.findViewById(R.id.h_add);

                txtLoading = view.findViewById(R.id.txtLoading);

                // The two tabs added here set the page count passed to PagerAdapter below, so
                // adding or removing a tab changes how many pages the pager asks for.
                mTabLayout.addTab(mTabLayout.newTab().setText("Images"));
                mTabLayout.addTab(mTabLayout.newTab().setText("Videos"));
                mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                // Uses the child fragment manager so the tab fragments belong to this fragment
                // rather than to the activity.
                PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount());
                mPager.setAdapter(adapter);
                // Swipe direction: page changes update the selected tab.
                mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
                // Tap direction: selecting a tab scrolls the pager to the same index.
                mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        mPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        };
        handler.postDelayed(runnable, 1000);

        return view;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
        // Clearing the static field drops its reference to the destroyed layout's view.
        txtLoading = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the options menu, so onPrepareOptionsMenu gets
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }
}
