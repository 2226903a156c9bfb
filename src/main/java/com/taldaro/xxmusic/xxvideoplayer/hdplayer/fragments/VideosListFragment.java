/*
 * Shows a list of videos in a RecyclerView and lets the user play, inspect, hide or delete them.
 * The list comes from the fragment's arguments: a scan of the hidden folder, a fetch for one
 * folder, or the list held by MainActivity when there are no arguments. Every touch passes through
 * a gesture detector. A confirmed single tap is saved in lastTap, and if the configured
 * interstitial is loaded the ad is shown first and the tap is replayed through onClick when the ad
 * closes. A long press starts a contextual action mode, and while actionMode is set, taps toggle
 * selection instead of playing. Hide and delete act on the selected positions, remove rows from
 * the adapter and pass the video IDs to AsyncDeleteVideos, which then asks MainActivity to reload
 * its lists.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.MyRecyclerView;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.TheUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.VideosAndFoldersUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.VideoPlayerActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.adapters.VideosAdapter;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.Constant;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.SplashScreen;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Video;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.nulldreams.media.manager.PlayManager;
import com.nulldreams.media.service.PlayService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideosListFragment extends Fragment implements RecyclerView.OnItemTouchListener, ActionMode.Callback, View.OnClickListener {
    /**
     * Fed every touch on the list by onInterceptTouchEvent; created at the end of onCreateView.
     */
    private GestureDetectorCompat gestureDetector;
    /**
     * Non-null only between onLongPress starting the selection mode and onDestroyActionMode;
     * onClick checks it to choose between toggling a row and playing it.
     */
    public ActionMode actionMode;
    public VideosAdapter videosAdapter;
    /**
     * Backs the adapter; rows are addressed by their index in this list when playing, showing
     * details, hiding and deleting.
     */
    public List<Video> videos = new ArrayList<>();
    public MyRecyclerView rvVideos;
    private View view;
    /**
     * The arguments bundle, read for "folder_path" and "folder_name"; null when the fragment shows
     * all videos.
     */
    private Bundle folderPath;
    public Context context;
    /**
     * Shown by AsyncHide before copying starts and dismissed once the originals have been removed.
     */
    ProgressDialog progressDialog;
    private com.appnext.ads.interstitial.Interstitial appnextinterstitial;
    private InterstitialAd interstitialAd;
    /**
     * The last confirmed single tap; the ad close callbacks use its coordinates to find the row
     * again and replay the tap.
     */
    private MotionEvent lastTap;

    /**
     * Loads a fresh ad into mInterstitialAd, so it must only run after loadAbmobinter has created
     * that object; it is called once at setup and again after each ad closes.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Stays null unless the first config entry selects "admob", because only loadAbmobinter
     * creates it.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    /**
     * Flips one row's selection in the adapter and puts the new selected count in the action mode
     * title, so actionMode must already be set when this is called.
     */
    public void myToggleSelection(int idx) {
        videosAdapter.toggleSelection(idx);
        String title = getString(R.string.selected_count, videosAdapter.getSelectedItemCount());
        actionMode.setTitle(title);
    }

    public static VideosListFragment newInstance() {
        return new VideosListFragment();
    }

    /**
     * Does nothing when the fragment is detached, when the position is negative (for example, no
     * row lay under the tap), or when the video has no file path. Otherwise it passes the whole
     * list and the index to the player.
     */
    private void playVideo(int position) {
        if (isAdded()) {
            if (position >= 0) {
                Intent videoPlayerIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                if (videos.get(position).getData() != null) {
                    Bundle extras = new Bundle();
                    extras.putInt("video_index", position);
                    extras.putSerializable("video_list", (Serializable) videos);
                    videoPlayerIntent.putExtra("video_info", extras);
                    startActivity(videoPlayerIntent);
                }
            }
        }
    }

    /**
     * Handles the contextual menu. The positions are read from the adapter once, before any dialog
     * opens, and every branch below works from that same list.
     */
    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        List selectedItemPositions = videosAdapter.getSelectedItems();
        switch (item.getItemId()) {
            case R.id.menu_hide:
                // Reuses the delete dialog layout with the eye icon and hide texts. Nothing
                // changes until the OK button is pressed.
                LayoutInflater inflater_hide = LayoutInflater.from(getActivity());
                View view_hide = inflater_hide.inflate(R.layout.dialog_box_delete, null);
                TextView cancel;
                TextView delete;
                TextView message = view_hide.findViewById(R.id.message);
                ImageView imageView = view_hide.findViewById(R.id.delete_icon);
                imageView.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                TextView title = view_hide.findViewById(R.id.title_text);
                title.setText(getResources().getString(R.string.hide_item));
                message.setText(getResources().getString(R.string.this_will_hide_video));
                delete = view_hide.findViewById(R.id.btn_ok);
                cancel = view_hide.findViewById(R.id.btn_cancel);
                final Dialog dialog_hide = new Dialog(getActivity());
                dialog_hide.setContentView(view_hide);
                dialog_hide.setCancelable(false);
                // The dialog cannot be cancelled by back or an outside touch, so one of its two
                // buttons must be used to leave it.
                dialog_hide.show();

                // Widens the shown dialog to the full screen width while its height follows its
                // content.
                dialog_hide.getWindow().setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The copy and removal happen in AsyncHide. Finishing the mode here runs
                        // onDestroyActionMode, which clears the adapter's selections.
                        new AsyncHide(selectedItemPositions).execute();
                        dialog_hide.dismiss();
                        mode.finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_hide.dismiss();
                        mode.finish();
                    }
                });
                return true;
            case R.id.menu_play:
                // Plays only the first entry in the selected positions, even when several are
                // selected.
                int positionToPlay = (int) selectedItemPositions.get(0);
                playVideo(positionToPlay);
                return true;

            case R.id.menu_details:
                View view = null;
                TextView ok;
                // One selected video gets the full details layout. Two or more get a summary with
                // the count and the total size.
                if (videosAdapter.getSelectedItemCount() == 1) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    view = inflater.inflate(
                            R.layout.dialog_box_details_video, null);

                    TextView videoTitle = view.findViewById(R.id.video_title),
                            videoName = view.findViewById(R.id.video_name),
                            videoPath = view.findViewById(R.id.video_path),
                            videoDateAdded = view.findViewById(R.id.video_date_added),
                            videoMimeType = view.findViewById(R.id.video_mime),
                            videoResolution = view.findViewById(R.id.video_resolution),
                            videoDuration = view.findViewById(R.id.video_duration),
                            videoSize = view.findViewById(R.id.video_size);
                    ok = view.findViewById(R.id.btn_ok);
                    // With exactly one selected position this loop runs once and fills every field
                    // from that video.
                    for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                        int pos = (int) selectedItemPositions.get(i);
                        videoTitle.setText(videos.get(pos).getTitle());
                        videoName.setText(videos.get(pos).getName());
                        videoPath.setText(videos.get(pos).getData());
                        videoDateAdded.setText(videos.get(pos).getDateAdded());
                        videoMimeType.setText(videos.get(pos).getMime());
                        videoResolution.setText(videos.get(pos).getResolution());
                        videoDuration.setText(videos.get(pos).getDuration());
                        videoSize.setText(videos.get(pos).getSizeReadable());
                    }


                } else {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    view = inflater.inflate(
                            R.layout.dialog_box_details_multiple_video, null);
                    TextView videoSize = view.findViewById(R.id.video_size);
                    ok = view.findViewById(R.id.btn_ok);
                    TextView videoTotal = view.findViewById(R.id.total_selected);
                    // Concatenating with an empty string turns the count into text; calling
                    // setText with a bare int would look for a string resource instead.
                    videoTotal.setText("" + videosAdapter.getSelectedItemCount());
                    long size = 0;
                    // Adds up the raw byte sizes before formatting. For example, 100, 200 and 300
                    // bytes give 600, which is then passed to humanReadableByteCount.
                    for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                        size += videos.get((int) selectedItemPositions.get(i)).getSize();
                    }
                    videoSize.setText(TheUtility.humanReadableByteCount(size, false));
                }
                final Dialog dialog_details = new Dialog(getActivity());
                dialog_details.setContentView(view);
                dialog_details.setCancelable(false);
                dialog_details.show();

                dialog_details.getWindow().setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_details.dismiss();
                        mode.finish();
                    }
                });

                // Unlike the other branches, this one leaves the switch and reaches the final
                // return false.
                break;
            case R.id.menu_delete:
                LayoutInflater inflater_del = LayoutInflater.from(getActivity());
                View view_del = inflater_del.inflate(R.layout.dialog_box_delete, null);
                TextView cancel_del;
                TextView delete_del;
                TextView message_del = view_del.findViewById(R.id.message);
                TextView title_del = view_del.findViewById(R.id.title_text);
                title_del.setText(getResources().getString(R.string.delete_item));
                message_del.setText(getResources().getString(R.string.this_will_delete_video));
                delete_del = view_del.findViewById(R.id.btn_ok);
                cancel_del = view_del.findViewById(R.id.btn_cancel);
                final Dialog dialog_del = new Dialog(getActivity());
                dialog_del.setContentView(view_del);
                dialog_del.setCancelable(false);
                dialog_del.show();

                dialog_del.getWindow().setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                delete_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Long> selectedVideoIds = new ArrayList<>();
                        // Walking from the last entry to the first means that, when the positions
                        // are in ascending order, each removal only shifts rows that have already
                        // been handled. Each file is deleted from disk and its ID collected before
                        // the row leaves the adapter.
                        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                            int position = (int) selectedItemPositions.get(i);
                            File file = new File(videos.get(position).getData());
                            file.delete();
                            selectedVideoIds.add(videos.get(position).get_ID());
                            videosAdapter.removeItem(position);
                        }
                        // The collected IDs go to deleteVideos off the main thread, and
                        // MainActivity reloads its lists afterwards.
                        new AsyncDeleteVideos().execute(selectedVideoIds);
                        dialog_del.dismiss();
                        mode.finish();
                    }
                });
                cancel_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_del.dismiss();
                        mode.finish();
                    }
                });
                return true;
        }
        return false;
    }

    /**
     * Copies sourceFile into destinationFolder under the same name. The source file is left in
     * place. A failure is printed and rethrown, so the caller keeps that original.
     */
    public void moveFile(File sourceFile, File destinationFolder) throws IOException {
        // FileOutputStream creates the target, or empties an existing file of the same name in the
        // destination folder, before any bytes are copied.
        File newFile = new File(destinationFolder, sourceFile.getName());
        try (FileChannel outputChannel = new FileOutputStream(newFile).getChannel();
             FileChannel inputChannel = new FileInputStream(sourceFile).getChannel()) {
            // transferTo may copy less than it is asked for, so it goes on from where it stopped
            // up to the source's current size.
            for (long done = 0, size = inputChannel.size(); done < size; )
                done += inputChannel.transferTo(done, size - done, outputChannel);
            // Closing a FileChannel that is already closed has no effect, so the automatic close
            // at the end of the try block does nothing more.
            inputChannel.close();
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * On Android 6.0 and later, while the app cannot write system settings, any tap opens the
     * system screen for that permission and the tap itself is dropped. Once permission is granted,
     * and on older versions, a tap on a video row behaves the same way.
     */
    @Override
    public void onClick(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                startActivity(intent);
            } else {
                // The view is null when a replayed tap lands where no row lies, because
                // findChildViewUnder found nothing there.
                if (v != null) {
                    if (v.getId() == R.id.video_item) {
                        final int idx = rvVideos.getChildAdapterPosition(v);
                        if (actionMode != null) {
                            myToggleSelection(idx);
                            // Invalidating reruns onPrepareActionMode so the menu can follow the
                            // new count. When the count reaches zero, the mode ends and taps play
                            // videos again.
                            actionMode.invalidate();
                            if (videosAdapter.getSelectedItemCount() == 0) {
                                actionMode.finish();
                            }
                        } else {
                            playVideo(idx);
                        }
                    }
                }
            }
        } else {
            if (v != null) {
                if (v.getId() == R.id.video_item) {
                    final int idx = rvVideos.getChildAdapterPosition(v);
                    if (actionMode != null) {
                        myToggleSelection(idx);
                        actionMode.invalidate();
                        if (videosAdapter.getSelectedItemCount() == 0) {
                            actionMode.finish();
                        }
                    } else {
                        playVideo(idx);
                    }
                }
            }
        }
    }

    /**
     * Returning true lets the action mode start with the inflated menu.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_cab_videos, menu);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The activity is kept in context and used for the adapter, the layout managers, the
        // gesture detector and the AdMob interstitial.
        context = getActivity();

        view = inflater.inflate(R.layout.fragment_videos_list, container, false);

        // The null and size checks guard the get(0) calls. Without a config entry, no interstitial
        // is created and every tap goes straight to onClick.
        if (SplashScreen.xnsvideo_data != null) {
            if (SplashScreen.xnsvideo_data.size() > 0) {

                // Only one network is set up for each value of check_ad_videolist_far. Any other
                // value, including "off", loads no ad here.
                if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("admob")) {

                    loadAbmobinter();
                }

                if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("fb")) {
                    loadfbinter();
                }

                if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("apnxt")) {
                    appnext_inter();

                }
            }
        }


        // Read after the ad setup and before the adapter is built, because the adapter needs the
        // final videos list.
        folderPath = getArguments();


        if (folderPath != null) {
            // The hidden folder is not read through the folder utility. Each file in it becomes a
            // Video with only its path, name and title set.
            if (folderPath.getString("folder_path").equals(Constant.hideMy)) {
                File hidemyFolder = new File(Constant.hideMy);
                if (hidemyFolder.isDirectory()) {
                    // listFiles() returns null if the directory cannot be read; the list stays empty.
                    File files[] = hidemyFolder.listFiles();
                    for (int i = 0; files != null && i < files.length; i++) {
                        Video video = new Video();
                        video.setData(files[i].getAbsolutePath());
                        video.setName(files[i].getName());
                        video.setTitle(files[i].getName());
                        videos.add(video);
                    }
                    // Sorts by the name field in reverse case-insensitive order. For example,
                    // "b.mp4" comes before "A.mp4", since comparing v2 with v1 flips the usual
                    // order.
                    Collections.sort(videos, new Comparator<Video>() {
                        public int compare(Video v1, Video v2) {
                            return v2.name.compareToIgnoreCase(v1.name);
                        }
                    });
                }
            } else {
                videos = new VideosAndFoldersUtility(getActivity()).fetchVideosByFolder(folderPath.getString("folder_path"));
            }
        } else {
            // Uses the very list object held by MainActivity's static field, not a copy.
            videos = MainActivity.videos;
        }
        // Creates both hidden folders, with any missing parents, when they do not exist yet; the
        // result of mkdirs is not checked.
        File f = new File(Constant.hideVideo);
        if (!f.exists())
            f.mkdirs();
        File file = new File(Constant.hideMy);
        if (!file.exists())
            file.mkdirs();
        videosAdapter = new VideosAdapter(context, videos);

        rvVideos = view.findViewById(R.id.rv_videos);
        LinearLayoutManager videosListLayoutManager = new LinearLayoutManager(context);
        // The later setLayoutManager call replaces this manager. A LinearLayoutManager is vertical
        // by default, so both give the same layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideos.setLayoutManager(layoutManager);
        rvVideos.setHasFixedSize(true);
        rvVideos.setAdapter(videosAdapter);

        rvVideos.setLayoutManager(videosListLayoutManager);
        // Registering the fragment as item touch listener is what sends each touch to
        // onInterceptTouchEvent and so to the gesture detector.
        rvVideos.addOnItemTouchListener(this);

        gestureDetector = new GestureDetectorCompat(context, new RecyclerViewOnGestureListener(this));
        return view;
    }

    /**
     * Creates the AdMob interstitial with the unit ID from the first config entry and starts
     * loading the first ad. Any exception during setup is caught and ignored, which leaves taps
     * going straight to onClick only if isLoaded stays false.
     */
    private void loadAbmobinter() {

        try {

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAd.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {
                    // When the ad is closed, the tap saved in lastTap is replayed. This way
                    // the video opens after the ad instead of being lost.
                    onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    // Starts loading the next ad right away so a later tap can show one.
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        } catch (Exception e) {

        }
    }

    /**
     * The interstitial is built outside the try, so an exception from the constructor reaches the
     * caller, while exceptions while setting callbacks or loading are printed.
     */
    public void appnext_inter() {
        appnextinterstitial = new com.appnext.ads.interstitial.Interstitial(getActivity(), SplashScreen.xnsvideo_data.get(0).appnext_inter_id);
        try {

            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });


            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                    // Replays the saved tap once the ad closes, then starts loading the next ad
                    // for a later tap.
                    onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    appnextinterstitial.loadAd();
                }
            });


            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {

                }
            });


            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {

                }
            });

            appnextinterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as the other two networks: build the ad with the first config
     * entry's ID, replay the saved tap on dismissal, then reload.
     */
    public void loadfbinter() {

        interstitialAd = new InterstitialAd(getActivity(), SplashScreen.xnsvideo_data.get(0).fb_inter);

        try {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    // Loading again after each dismissal keeps one ad ready for the next confirmed
                    // tap.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Runs however the mode ends, whether through back, a dialog button, an empty selection or
     * onPause. Clearing actionMode makes the next tap play a video again.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        videosAdapter.clearSelections();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only watches the events. Returning false keeps scrolling and the row views' own touch
        // handling in place.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onPause() {
        // Ends the selection when the fragment leaves the foreground, which also clears the
        // adapter's selections through onDestroyActionMode.
        if (actionMode != null) {
            actionMode.finish();
        }

        super.onPause();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Hides the first item of the contextual menu while more than one row is selected and
        // shows it again for a single row.
        if (videosAdapter.getSelectedItemCount() > 1) {
            menu.getItem(0).setVisible(false);
        } else {
            menu.getItem(0).setVisible(true);
        }

        return true;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * Takes one list of video IDs as ids[0]. Exceptions from the deletion are printed, so
     * onPostExecute still runs and the lists are reloaded either way.
     */
    public class AsyncDeleteVideos extends AsyncTask<List<Long>, Void, Void> {

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected Void doInBackground(List<Long>... ids) {
            try {
                new VideosAndFoldersUtility(getActivity()).deleteVideos(ids[0]);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // getActivity returns null once the fragment is detached, and then the reload is
            // skipped.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null)
                mainActivity.loadVideosAndFoldersList(true);
        }
    }

    /**
     * Hides the selected videos in three steps: it shows a progress dialog, copies each file into
     * the hidden folder in the background, then deletes the originals and removes the rows on the
     * main thread.
     */
    private class AsyncHide extends AsyncTask<Void, Void, List<Long>> {
        List selected;

        public AsyncHide(List selected) {
            this.selected = selected;
        }

        @Override
        protected List<Long> doInBackground(Void... params) {
            // Reads videos by the stored positions. It runs before onPostExecute removes anything,
            // so the positions still match. A video whose copy failed leaves the selection, so its
            // original stays.
            for (int i = selected.size() - 1; i >= 0; i--)
                try {
                    // Copies into Constant.hideVideo under the file's own name. Reading videos
                    // here happens before onPostExecute removes any row.
                    moveFile(new File(videos.get((int) selected.get(i)).getData()), new File(Constant.hideVideo));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Because i counts down, removing index i from the raw list does not shift the
                    // entries that are still to be visited.
                    selected.remove(i);
                }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the fragment's context, so the task must start while the fragment is attached.
            progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
            progressDialog.setMessage("Please Wait.....");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<Long> longs) {
            super.onPostExecute(longs);
            List<Long> selectedVideoIds = new ArrayList<>();
            // Repeats the delete branch's steps for the videos whose copy succeeded: delete the
            // file, collect the ID, remove the row, then pass the IDs to AsyncDeleteVideos.
            for (int i = selected.size() - 1; i >= 0; i--) {
                int position = (int) selected.get(i);

                File file = new File(videos.get(position).getData());
                file.delete();
                selectedVideoIds.add(videos.get(position).get_ID());
                videosAdapter.removeItem(position);
            }
            new AsyncDeleteVideos().execute(selectedVideoIds);
            progressDialog.dismiss();
        }
    }

    /**
     * Turns raw touches into taps and long presses for the list. Both handlers find the row under
     * the touch point with findChildViewUnder.
     */
    private class RecyclerViewOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        VideosListFragment videosListFragment;

        private RecyclerViewOnGestureListener(VideosListFragment videosListFragment) {
            this.videosListFragment = videosListFragment;
        }

        /**
         * A confirmed single tap is saved in lastTap. If an interstitial is ready, it is
         * shown and the tap is handled once the ad closes. Otherwise the tap goes straight to
         * onClick.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // Saved before any ad is shown, because the close callbacks read it later to find the
            // row.
            lastTap = e;
            if (SplashScreen.xnsvideo_data != null) {
                if (SplashScreen.xnsvideo_data.size() > 0) {
                    if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("admob")) {
                        // For each network, a loaded ad is shown and the tap waits for the ad to
                        // close. When no ad is ready, the tap is handled at once.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                        }
                    } else if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                        }

                    } else if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("apnxt")) {
                        if (appnextinterstitial.isAdLoaded()) {
                            appnextinterstitial.showAd();
                        } else {
                            onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                        }
                    } else if (SplashScreen.xnsvideo_data.get(0).check_ad_videolist_far.equals("off")) {
                        onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    } else {
                        onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    }
                } else {
                    onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                }
            } else {
                onClick(rvVideos.findChildViewUnder(lastTap.getX(), lastTap.getY()));
            }
            // The value returned by the base class is passed on.
            return super.onSingleTapConfirmed(e);
        }

        /**
         * A long press on a row starts the selection with that row selected.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            // Does nothing when the press misses every row or a selection is already active.
            // Otherwise it starts the mode with this fragment as its callback and selects the
            // pressed row, so the title shows a count of 1.
            View view = rvVideos.findChildViewUnder(e.getX(), e.getY());
            if (actionMode == null && view != null) {
                actionMode = getActivity().startActionMode(VideosListFragment.this);
                myToggleSelection(rvVideos.getChildAdapterPosition(view));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the bar title from the "folder_name" argument, or the all-videos text when there are no
     * arguments. The cast means the fragment expects to be hosted by MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (folderPath != null)
            ((MainActivity) getActivity()).setActionBarTitle(folderPath.get("folder_name").toString());
        else
            ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.all_videos));
        try {
            // If PlayManager.isPlayer is set and the shared player is stopped, playback starts
            // again. A null player raises an exception, which is caught and printed.
            if (PlayManager.isPlayer && (!PlayService.mPlayer.isPlaying()))
                PlayService.mPlayer.start();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
