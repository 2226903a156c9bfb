/*
 * Shows the device's video folders in a RecyclerView and routes every touch through a gesture
 * detector instead of per-row click listeners. A confirmed single tap may first show an
 * interstitial picked by the check_ad_main_folder value of the first SplashScreen.xnsvideo_data
 * entry. The tapped row is opened as a VideosListFragment either at once or, through the stored
 * lastTap, when that ad closes. A long press starts a contextual action mode in which taps toggle
 * selection and the menu shows details or deletes the selected folders on a background task. The
 * folder list is the same list object as MainActivity.folders, and adapter positions index
 * straight into it.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.MyRecyclerView;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.TheUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.Utils.VideosAndFoldersUtility;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.adapters.FoldersAdapter;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock.Constant;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.maindata.localad.SplashScreen;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.models.Folder;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three callback roles meet here: the item touch listener feeds the gesture detector,
 * ActionMode.Callback drives the selection menu, and onClick either opens a row or toggles its
 * selection.
 */
public class FoldersFragment extends Fragment implements RecyclerView.OnItemTouchListener, ActionMode.Callback, View.OnClickListener {
    /**
     * Non-null only while selection mode is active; onClick checks it to decide between toggling
     * and opening, and onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    public FoldersAdapter foldersAdapter;
    /**
     * Replaced in onCreateView by MainActivity.folders, the same list handed to the adapter, so
     * adapter positions and indexes into this list match.
     */
    public List<Folder> folders = new ArrayList();
    public MyRecyclerView rvFolders;
    private Interstitial appnextinterstitial;
    private Context context;
    private GestureDetectorCompat gestureDetector;
    private InterstitialAd interstitialAd;
    LinearLayout linearLayout;
    private LinearLayoutManager linearLayoutManager;
    // Last confirmed tap, replayed as a click once an interstitial is closed
    private MotionEvent lastTap;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Builds a fresh request on every call; it runs once at setup and again after each close, so a
     * new ad is loading before the next tap.
     */
    public void requestNewInterstitial() {
        this.mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Takes the ad id from the first config entry; the constructor sits outside the try, so only
     * listener setup and the load are guarded, and their exceptions are dropped.
     */
    public void loadfbinter() {
        this.interstitialAd = new InterstitialAd(getActivity(), SplashScreen.xnsvideo_data.get(0).fb_inter);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                public void onInterstitialDismissed(Ad ad) {
                    // The row is found again from the stored tap coordinates; if no row is there,
                    // findChildViewUnder gives null and onClick returns without doing anything.
                    onClick(rvFolders.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    FoldersFragment.this.interstitialAd.loadAd();
                }

                public void onLoggingImpression(Ad ad) {
                }

                public void onInterstitialDisplayed(Ad ad) {
                }

                public void onError(Ad ad, AdError adError) {
                }

                public void onAdLoaded(Ad ad) {
                }

                public void onAdClicked(Ad ad) {
                }
            });
            this.interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    public void appnext_inter() {
        // Same pattern as the other loaders: on close, the tapped row is opened and the next ad is
        // loaded.
        this.appnextinterstitial = new Interstitial(getActivity(), SplashScreen.xnsvideo_data.get(0).appnext_inter_id);
        try {
            this.appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                public void adClicked() {
                }
            });
            this.appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                public void onAdClosed() {
                    onClick(rvFolders.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    FoldersFragment.this.appnextinterstitial.loadAd();
                }
            });
            this.appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                public void adError(String str) {
                }
            });
            this.appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                public void adLoaded(String str, AppnextAdCreativeType appnextAdCreativeType) {
                }
            });
            this.appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs actionMode to be non-null; the title shows the adapter's new selected count, so a
     * third selection shows the selected_count text with 3.
     */
    public void myToggleSelection(int position) {
        this.foldersAdapter.toggleSelection(position);
        this.actionMode.setTitle(getString(R.string.selected_count, this.foldersAdapter.getSelectedItemCount()));
    }

    public static FoldersFragment newInstance() {
        return new FoldersFragment();
    }

    /**
     * Only the delete branch returns true; the details branch shows its dialog and then falls
     * through to return false.
     */
    public boolean onActionItemClicked(final ActionMode mode, MenuItem menuItem) {
        // Taken once and declared final so the dialog button listeners, which run later, see the
        // same positions.
        final List<Integer> selectedItems = this.foldersAdapter.getSelectedItems();
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_delete) {
            if (itemId == R.id.menu_details) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = null;
                TextView okButton;
                // With exactly one row selected, the loop below runs once and fills the
                // single-folder layout from that folder.
                if (this.foldersAdapter.getSelectedItemCount() == 1) {
                    View detailsView = inflater.inflate(R.layout.dialog_box_details_folder, null);
                    TextView folderName = detailsView.findViewById(R.id.folder_name);
                    TextView folderPath = detailsView.findViewById(R.id.folder_path);
                    TextView totalVideos = detailsView.findViewById(R.id.total_videos);
                    TextView folderSize = detailsView.findViewById(R.id.size);
                    okButton = detailsView.findViewById(R.id.btn_ok);
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        int position = selectedItems.get(i);
                        folderName.setText(this.folders.get(position).getName());
                        folderPath.setText(this.folders.get(position).getPath());
                        // Locale.US keeps the count in ASCII digits whatever the device locale.
                        totalVideos.setText(String.format(Locale.US, "%d", this.folders.get(position).getTotalVideos()));
                        folderSize.setText(TheUtility.humanReadableByteCount(this.folders.get(position).getTotalSize(), false));
                    }
                    view = detailsView;
                } else {
                    View multipleView = inflater.inflate(R.layout.dialog_box_details_multiple_folder, null);
                    TextView videoSize = multipleView.findViewById(R.id.video_size);
                    okButton = multipleView.findViewById(R.id.btn_ok);
                    ((TextView) multipleView.findViewById(R.id.total_selected)).setText("" + this.foldersAdapter.getSelectedItemCount());
                    // Sizes are summed as a long: folders of 1500 and 2500 bytes give 4000 before
                    // formatting.
                    long totalSize = 0;
                    for (int i = 0; i < selectedItems.size(); i++) {
                        totalSize += this.folders.get(selectedItems.get(i)).getTotalSize();
                    }
                    videoSize.setText(TheUtility.humanReadableByteCount(totalSize, false));
                    view = multipleView;
                }
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(view);
                // Not cancelable, so the OK button is the only way out, and it also ends the
                // action mode.
                dialog.setCancelable(false);
                dialog.show();
                // The layout is set after show(), so the dialog spans the screen width.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Finishing the mode runs onDestroyActionMode, which clears the adapter's
                        // selections.
                        mode.finish();
                    }
                });
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View deleteView = inflater.inflate(R.layout.dialog_box_delete, null);
            TextView message = deleteView.findViewById(R.id.message);
            ((TextView) deleteView.findViewById(R.id.title_text)).setText(getResources().getString(R.string.delete_item));
            message.setText(getResources().getString(R.string.this_will_delete_folder));
            TextView okButton = deleteView.findViewById(R.id.btn_ok);
            TextView cancelButton = deleteView.findViewById(R.id.btn_cancel);
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(deleteView);
            dialog.setCancelable(false);
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    List<String> paths = new ArrayList<>();
                    // Going from the last selected entry to the first keeps the lower positions
                    // still to be removed valid when the list is in ascending order; each path is
                    // read before removeItem runs for that position.
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        int position = selectedItems.get(i);
                        paths.add(FoldersFragment.this.folders.get(position).getPath());
                        FoldersFragment.this.foldersAdapter.removeItem(position);
                    }
                    // The rows are already gone from the adapter; the files are deleted off the
                    // main thread, and the lists reload when that finishes.
                    new AsyncDeleteFolders().execute(paths);
                    dialog.dismiss();
                    mode.finish();
                }
            });
            // Cancel only closes the dialog; selection mode and the selected rows stay.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Ignores null and any view that is not a folder row, which covers taps replayed over empty
     * space.
     */
    public void onClick(View view) {
        if (view == null || view.getId() != R.id.folder_item) {
            return;
        }
        Log.e("FGGGG", "8910");
        int childAdapterPosition = this.rvFolders.getChildAdapterPosition(view);
        // In selection mode a tap toggles the row; when the count drops to zero the mode ends,
        // which clears the selections.
        if (this.actionMode != null) {
            myToggleSelection(childAdapterPosition);
            if (this.foldersAdapter.getSelectedItemCount() == 0) {
                this.actionMode.finish();
                return;
            }
            return;
        }
        Bundle bundle = new Bundle();
        // The folder's path and name go to the list fragment under the keys folder_path and
        // folder_name.
        bundle.putString("folder_path", this.folders.get(childAdapterPosition).getPath());
        bundle.putString("folder_name", this.folders.get(childAdapterPosition).getName());
        VideosListFragment videosListFragment = new VideosListFragment();
        videosListFragment.setArguments(bundle);
        try {
            FragmentTransaction replace = getFragmentManager().beginTransaction().setCustomAnimations(0, 0).replace(R.id.flyt_show_frag, videosListFragment, "open_folder");
            // A back stack entry is added only when the stack is empty, so opening folders through
            // here never leaves more than one entry from this path.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                // Allowing state loss lets a commit go through after state is saved, for example
                // when the tap is replayed from an ad close callback; an IllegalStateException is
                // still caught and logged.
                replace.commitAllowingStateLoss();
            } else {
                replace.addToBackStack(null).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Log.d("llll", ">>>>" + this.folders.get(childAdapterPosition).getPath());
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true lets the action mode start with the folder menu.
     */
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_cab_folders, menu);
        return true;
    }

    private View view;

    /**
     * The context is set before the ad loaders because loadAbmobinter and the impression callback
     * read this.context and mContext; the adapter and recycler setup follow.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        this.mContext = this.context;
        view=inflater.inflate(R.layout.fragment_folders, container, false);
        this.folders = MainActivity.folders;
        if (SplashScreen.xnsvideo_data != null && SplashScreen.xnsvideo_data.size() > 0) {
            if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("admob")) {
                loadAbmobinter();
            }
            if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("fb")) {
                loadfbinter();
            }
            if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("apnxt")) {
                appnext_inter();
            }
        }
        // Creates the Constant.hideVideo and Constant.hideMy directories when they are missing;
        // the result of mkdirs is not checked.
        File file = new File(Constant.hideVideo);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(Constant.hideMy);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        Log.d("lll", ">>>" + Constant.hideVideo);
        this.foldersAdapter = new FoldersAdapter(this.context, this.folders);
        this.rvFolders = this.view.findViewById(R.id.rv_folders);
        this.linearLayoutManager = new LinearLayoutManager(this.context);
        this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvFolders.setLayoutManager(this.linearLayoutManager);
        this.rvFolders.setHasFixedSize(true);
        this.rvFolders.setAdapter(this.foldersAdapter);
        // The fragment itself intercepts the recycler's touches, and the detector is created
        // before the view is returned, so no touch arrives without it.
        this.rvFolders.addOnItemTouchListener(this);
        this.gestureDetector = new GestureDetectorCompat(this.context, new RecyclerViewOnGestureListener());
        return this.view;
    }

    Context mContext;

    /**
     * Runs only when the setting is "admob"; any exception during setup is dropped, which leaves
     * the ad unloaded.
     */
    private void loadAbmobinter() {
        try {
            this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this.context);
            this.mInterstitialAd.setAdUnitId(SplashScreen.xnsvideo_data.get(0).admob_interid);
            this.mInterstitialAd.setAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                public void onAdLoaded() {
                }

                // Opens the row under the stored tap, then starts loading the next ad.
                public void onAdClosed() {
                    onClick(rvFolders.findChildViewUnder(lastTap.getX(), lastTap.getY()));
                    FoldersFragment.this.requestNewInterstitial();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.e("ResponseImpression : ", "response.toString()");
                    // A default-preferences flag means the impression is reported at most once per
                    // install.
                    SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(mContext);

                    // Report the impression only once per install
                    if (!sh.getBoolean("adImpression", false)) {
                        // The flag is set as soon as the request is sent, not on success, so a
                        // failed post is not retried.
                        updateImpression();
                        SharedPreferences.Editor editor = sh.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }
            });
            requestNewInterstitial();
        } catch (Exception e) {
        }
    }

    AsyncHttpClient client_updateImpression = new AsyncHttpClient();
    int success_impression = 0;


    /**
     * Posts the package name as a form parameter; on success the integer "success" field of the
     * reply is stored in success_impression, and failures are ignored.
     */
    public void updateImpression() {


        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());

        client_updateImpression.post("http://www.localads.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());


                try {

                    // Parses the reply again from its string form; getInt throws JSONException if
                    // "success" is missing or not a number, and that is caught and logged.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));

                    success_impression = jsonObject.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });


    }

    /**
     * Runs on every exit from selection mode, whether from the OK button, a toggle down to zero,
     * or onPause.
     */
    public void onDestroyActionMode(ActionMode mode) {
        this.actionMode = null;
        this.foldersAdapter.clearSelections();
    }

    /**
     * Every event goes to the gesture detector, and returning false leaves scrolling and the rows'
     * own touch handling unchanged.
     */
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.folders));
        ((MainActivity) getActivity()).checkNavigationDrawerItem("folders");
    }

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    /**
     * Returning false means the menu needs no update after creation.
     */
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Ending selection mode on pause clears the selection, so it does not survive leaving the
     * screen.
     */
    public void onPause() {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
        super.onPause();
    }

    private class RecyclerViewOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private RecyclerViewOnGestureListener() {
        }

        /**
         * Fires only once the double-tap timeout has passed. lastTap is stored first so the ad
         * close callbacks can find the row again; when no ad is loaded, when the setting is "off"
         * or another value, or when there is no config, the row opens at once.
         */
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            lastTap = motionEvent;
            if (SplashScreen.xnsvideo_data == null || SplashScreen.xnsvideo_data.size() <= 0) {
                onClick(rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
            } else if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("admob")) {
                // mInterstitialAd exists only if onCreateView took the matching "admob" branch
                // under the same setting.
                if (FoldersFragment.this.mInterstitialAd.isLoaded()) {
                    FoldersFragment.this.mInterstitialAd.show();
                } else {
                    onClick(rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
                }
            } else if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("fb")) {
                // Unlike the other branches, the "fb" branch also checks the ad object for null
                // before asking whether it is loaded.
                if (FoldersFragment.this.interstitialAd == null || !FoldersFragment.this.interstitialAd.isAdLoaded()) {
                    onClick(rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
                } else {
                    FoldersFragment.this.interstitialAd.show();
                }
            } else if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("apnxt")) {
                if (FoldersFragment.this.appnextinterstitial.isAdLoaded()) {
                    FoldersFragment.this.appnextinterstitial.showAd();
                } else {
                    onClick(rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
                }
            } else if (SplashScreen.xnsvideo_data.get(0).check_ad_main_folder.equals("off")) {
                onClick(rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
            } else {
                onClick(rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
            }
            // The result of the base listener is returned; the click has already been handled
            // above.
            return super.onSingleTapConfirmed(motionEvent);
        }

        /**
         * A long press on a row starts the selection with that row selected.
         */
        public void onLongPress(MotionEvent motionEvent) {
            View view = rvFolders.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Ignored when selection mode is already active or the press is not on a row.
            if (actionMode == null && view != null) {
                actionMode = getActivity().startActionMode(FoldersFragment.this);
                myToggleSelection(rvFolders.getChildAdapterPosition(view));
            }
        }
    }

    /**
     * Takes one list of folder paths; the files are deleted in the background and the lists
     * reloaded on the main thread.
     */
    public class AsyncDeleteFolders extends AsyncTask<List<String>, Void, Void> {
        public void onPreExecute() {
        }

        public AsyncDeleteFolders() {
        }

        @SafeVarargs
        public final Void doInBackground(List<String>... lists) {
            // Only the first vararg list is used.
            new VideosAndFoldersUtility(FoldersFragment.this.getActivity()).deleteFolders(lists[0]);
            return null;
        }

        public void onPostExecute(Void result) {
            MainActivity mainActivity = (MainActivity) FoldersFragment.this.getActivity();
            // getActivity() gives null once the fragment is detached, so the reload is skipped in
            // that case.
            if (mainActivity != null) {
                mainActivity.loadVideosAndFoldersList(true);
            }
        }
    }
}
