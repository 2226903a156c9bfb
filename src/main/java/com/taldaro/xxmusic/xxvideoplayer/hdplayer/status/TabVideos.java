/*
 * Scans the status folder below external storage for files whose names contain ".mp4", builds a
 * thumbnail for each and shows them in a two-column RecyclerView grid, with the ErrorView standing
 * in when nothing is found. onCreateView fills mVideoList through copyAllStatusIntoFile before
 * creating the VideoAdapter, then doStatusCheck chooses between the error view and the list.
 * Pull-to-refresh empties the list, rescans and swaps in a fresh adapter. The empty state also
 * hides StatusFragment's static txtLoading, so that field must already be set whenever a scan or
 * status check runs.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.widget.ErrorView;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.widget.ItemOffsetDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists video files from the WhatsApp status folder in a two-column grid with pull-to-refresh;
 * shares the tab_image layout with TabImages.
 */
public class TabVideos extends Fragment {
    RecyclerView mTVideoRvVideosList;
    VideoAdapter mVideoAdapter;
    /**
     * Refresh clears and refills this same list object rather than creating a new one.
     */
    public ArrayList<VideosModel> mVideoList;
    SwipeRefreshLayout mTVideoSrlVideoView;

    ErrorView mErrorView;

    public TabVideos() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tab_image, container, false);

        mTVideoRvVideosList = view.findViewById(R.id.tImage_rvImagesList);
        mTVideoSrlVideoView = view.findViewById(R.id.tImage_srlImageView);

        mErrorView = view.findViewById(R.id.error_view);


        // The views must be found before this point, since copyAllStatusIntoFile and doCheckFile
        // call setRefreshing and ErrorView methods on them.
        mVideoList = new ArrayList<>();
        // Filled before the adapter is built, since VideoAdapter copies the list only in its
        // constructor.
        copyAllStatusIntoFile();
        mVideoAdapter = new VideoAdapter(getActivity(), mVideoList);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.photos_list_spacing);

        mTVideoRvVideosList.addItemDecoration(itemDecoration);
        mTVideoRvVideosList.setLayoutManager(mLayoutManager);
        mTVideoRvVideosList.setNestedScrollingEnabled(true);

        ((SimpleItemAnimator) mTVideoRvVideosList.getItemAnimator()).setSupportsChangeAnimations(false);
        mTVideoRvVideosList.setAdapter(mVideoAdapter);
        mVideoAdapter.notifyDataSetChanged();


        // With an empty list this shows the no_image_found message and hides the Retry button;
        // otherwise it only stops the refresh spinner.
        doStatusCheck();

        mTVideoSrlVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mTVideoSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (mTVideoRvVideosList != null && mVideoAdapter != null) {

                    mTVideoRvVideosList.getRecycledViewPool().clear();
                    // Emptied first because copyAllStatusIntoFile only appends; without this each
                    // refresh would list every video a second time.
                    mVideoList.clear();
                    copyAllStatusIntoFile();
                    // A new adapter, so its copy of names and paths matches the rescanned list and
                    // a tap opens the right video.
                    mVideoAdapter = new VideoAdapter(getActivity(), mVideoList);
                    mTVideoRvVideosList.setAdapter(mVideoAdapter);
                    doStatusCheck();


                }

            }

        });


        return view;
    }

    /**
     * Called after every scan; either branch ends by telling the current adapter to redraw.
     */
    public void doStatusCheck() {
        if (mVideoList.size() == 0) {
            doCheckFile();
            mErrorView.showRetryButton(false);
        } else {
            mTVideoSrlVideoView.setRefreshing(false);
        }
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty subtitle also collapses the subtitle line, through ErrorView.setSubtitle.
     */
    private void doCheckFile() {
        mTVideoSrlVideoView.setRefreshing(false);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImageVisibility(View.GONE);
        mErrorView.setTitle(getString(R.string.no_image_found));
        mErrorView.setSubtitle("");
        // Like TabImages, relies on StatusFragment's delayed setup having set txtLoading.
        StatusFragment.txtLoading.setVisibility(View.GONE);

    }

    /**
     * Appends to mVideoList and never clears it. A missing folder, a null listing or an empty one
     * each end in doCheckFile.
     */
    public void copyAllStatusIntoFile() {
        mTVideoSrlVideoView.setRefreshing(false);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File targetLocation = new File(path + "/WhatsApp/Media/.Statuses/");
        if (targetLocation.isDirectory()) {

            File[] listFile = targetLocation.listFiles();
            if (listFile != null && listFile.length != 0)
                for (int i = 0; i < listFile.length; i++) {

                    // Same contains matching as TabImages, so e.g. "a.mp4.tmp" is taken too.
                    if (listFile[i].getName().contains(".mp4")) {
                        VideosModel statusModel = new VideosModel();
                        statusModel.setVideoName(listFile[i].getName());
                        statusModel.setVideoPath(listFile[i].getAbsolutePath());
                        // Decoded on the calling (main) thread; null when no frame can be read.
                        statusModel.setBitmap(ThumbnailUtils.createVideoThumbnail(listFile[i].getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND));
                        mVideoList.add(statusModel);
                        StatusFragment.txtLoading.setVisibility(View.GONE);
                    }

                    // Runs after every file, not once after the loop, so the view shown follows
                    // the files seen so far: for "a.jpg" then "b.mp4" the first pass shows the
                    // error view and the second hides it again; if no name matches, every pass
                    // calls doCheckFile.
                    if (mVideoList.size() == 0) {
                        doCheckFile();
                    } else {
                        mErrorView.setVisibility(View.GONE);
                    }
                }
            else {
                doCheckFile();
            }
        } else {
            doCheckFile();
        }


    }

}
