/*
 * Lists status image files from a fixed folder under external storage in a two-column grid backed
 * by ImageAdapter. copyAllStatusIntoFile scans the folder and fills mImageList, which the adapter
 * shares by reference, and doStatusCheck then shows the empty-state view when nothing was found.
 * Pull-to-refresh empties the list, rescans and rechecks. Both the scan and the empty state hide
 * the loading text through StatusFragment.txtLoading, which is already assigned because the pager
 * that creates this tab is set up inside the same delayed runnable, after that field.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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

public class TabImages extends Fragment {
    RecyclerView mTImageRvImagesList;
    ImageAdapter mImageAdapter;
    public ArrayList<ImageModel> mImageList;
    SwipeRefreshLayout mTImageSrlImageView;

    ErrorView mErrorView;

    public TabImages() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tab_image, container, false);

        mTImageRvImagesList = view.findViewById(R.id.tImage_rvImagesList);
        mTImageSrlImageView = view.findViewById(R.id.tImage_srlImageView);

        mErrorView = view.findViewById(R.id.error_view);


        mImageList = new ArrayList<>();
        // Scans before the adapter is made, so the first layout already holds every image found.
        copyAllStatusIntoFile();
        mImageAdapter = new ImageAdapter(getActivity(), mImageList);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        // Spaces the grid items using the photos_list_spacing dimension.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.photos_list_spacing);

        mTImageRvImagesList.addItemDecoration(itemDecoration);
        mTImageRvImagesList.setLayoutManager(mLayoutManager);
        mTImageRvImagesList.setNestedScrollingEnabled(true);

        ((SimpleItemAnimator) mTImageRvImagesList.getItemAnimator()).setSupportsChangeAnimations(false);
        mTImageRvImagesList.setAdapter(mImageAdapter);
        mImageAdapter.notifyDataSetChanged();


        // Shows the empty state when the scan found nothing.
        doStatusCheck();

        mTImageSrlImageView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        mTImageSrlImageView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (mTImageRvImagesList != null && mImageAdapter != null) {

                    // Drops cached views and notifies the emptied list before rescanning, so no
                    // cell shows data from the previous scan.
                    mTImageRvImagesList.getRecycledViewPool().clear();
                    mImageList.clear();
                    mImageAdapter.notifyDataSetChanged();
                    copyAllStatusIntoFile();
                    doStatusCheck();


                }

            }

        });
        

        return view;
    }

    /**
     * On an empty list shows the empty state with no retry button; otherwise it only stops the
     * refresh spinner. Either way the adapter is told its data changed.
     */
    public void doStatusCheck() {
        if (mImageList.size() == 0) {
            doCheckFile();
            mErrorView.showRetryButton(false);
        } else {
            mTImageSrlImageView.setRefreshing(false);
        }
        if (mImageAdapter != null) {
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the spinner, turns the error view into a text-only no-image message with an empty
     * subtitle, and hides the loading text.
     */
    private void doCheckFile() {
        mTImageSrlImageView.setRefreshing(false);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImageVisibility(View.GONE);
        mErrorView.setTitle(getString(R.string.no_image_found));
        mErrorView.setSubtitle("");
        StatusFragment.txtLoading.setVisibility(View.GONE);

    }

    /**
     * Appends without clearing, so a caller wanting a fresh scan clears mImageList first, as
     * onRefresh does.
     */
    public void copyAllStatusIntoFile() {
        mTImageSrlImageView.setRefreshing(false);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File targetLocation = new File(path + "/WhatsApp/Media/.Statuses/");        //reach directory
        // A missing folder, an unreadable one where listFiles returns null, and an empty one all
        // end in the empty state.
        if (targetLocation.isDirectory()) {

            File[] listFile = targetLocation.listFiles();
            if (listFile != null && listFile.length != 0)
                for (int i = 0; i < listFile.length; i++) {

                    // A file counts when its name contains .jpg, .jpeg or .png; for example x.png
                    // is added and x.mp4 is not.
                    if (listFile[i].getName().contains(".jpg") || listFile[i].getName().contains(".jpeg") || listFile[i].getName().contains(".png")) {
                        ImageModel statusModel = new ImageModel();
                        statusModel.setImageName(listFile[i].getName());
                        statusModel.setImagePath(listFile[i].getAbsolutePath());
                        mImageList.add(statusModel);
                        StatusFragment.txtLoading.setVisibility(View.GONE);
                    }

                    // Runs after every file, so the empty state may show and then hide once the
                    // first image is added; after the loop it matches the final count.
                    if (mImageList.size() == 0) {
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
