/*
 * Exercises the WhatsApp status tab of MainActivity on files written to the statuses folder of
 * Robolectric's external storage. setUp creates that folder and empties FileProvider's static root
 * cache; status() writes a file whose bytes are its own name. openStatus and showStatus select the
 * tab, advance the looper past the status screen's one-second delay and wait until both child
 * pages have laid out every item. page and grid look those pages up among the shown fragment's
 * children, and open taps a cell and builds the DisplayActivity it asked for. Tests cover listing,
 * leaving and returning, the empty case, refresh and the viewer's buttons.
 */
package com.taldaro.xxmusic.xxvideoplayer.hdplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.activities.MainActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.DisplayActivity;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.ImageModel;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.StatusFragment;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.TabImages;
import com.taldaro.xxmusic.xxvideoplayer.hdplayer.status.TabVideos;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The WhatsApp status tab: image and video grids from the statuses folder, refresh, and the
 * viewer with its save and share buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Relative to the external storage root; setUp creates it so the empty-folder test still has a
     * folder to read.
     */
    private static final String STATUSES = "WhatsApp/Media/.Statuses/";
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        new File(Environment.getExternalStorageDirectory(), STATUSES).mkdirs();
        // FileProvider caches its roots process-wide, but each test has its own external storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, hence reflection and the null receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private File status(String name) throws Exception {
        File file = Device.file(STATUSES + name, 0);
        // Each file holds its own name, so files differ and the save test can compare bytes.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
    }

    /** Opens the Status tab and waits until both pages have laid out their grids. */
    private void openStatus() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showStatus();
    }

    private void showStatus() throws Exception {
        tab(R.id.menu_wp_status);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // StatusFragment builds its tabs after 1 s
        // Ends only when both pages exist with views and each grid has as many children as its
        // adapter has items, so later row lookups find every row.
        Device.waitFor(() -> page(TabImages.class) != null && page(TabVideos.class) != null
                && grid(TabImages.class).getChildCount() == grid(TabImages.class).getAdapter().getItemCount()
                && grid(TabVideos.class).getChildCount() == grid(TabVideos.class).getAdapter().getItemCount());
    }

    /** The support fragment in the main screen's container: the status screen, when shown. */
    private Fragment shown() {
        // After another tab is chosen this returns null, which tests use to check the status
        // screen was removed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flyt_show_frag);
    }

    private Fragment page(Class<? extends Fragment> type) {
        if (shown() == null) {
            return null;
        }
        for (Fragment fragment : shown().getChildFragmentManager().getFragments()) {
            // A page without its view counts as absent, so callers can use getView() at once.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private RecyclerView grid(Class<? extends Fragment> type) {
        // Both pages use the same RecyclerView id, so the page class chooses the grid.
        return page(type).getView().findViewById(R.id.tImage_rvImagesList);
    }

    /** Taps the grid's item and launches the viewer the app asked for. */
    private DisplayActivity open(Class<? extends Fragment> type, int position) {
        Device.touch(grid(type), position, 50);
        // The start is only recorded; the recorded intent then builds DisplayActivity with its
        // extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    @Test
    public void imagesAndVideosTabsListTheirStatuses() throws Exception {
        status("a.jpg");
        status("b.png");
        status("c.mp4");
        openStatus();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // a.jpg and b.png go to Images and c.mp4 to Videos, giving 2 and 1 cells.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals(2, grid(TabImages.class).getChildCount());
        assertEquals(1, grid(TabVideos.class).getChildCount());
    }

    @Test
    public void leavingTheStatusTabWithinASecondLeavesOnlyTheNewScreen() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(R.id.menu_wp_status);
        // Runs the tab switch but not the 1 s delay, so the status screen is left before its tabs
        // are built.
        ShadowLooper.idleMainLooper();
        tab(R.id.menu_video);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the status screen's delayed setup
        assertNull(shown());
        ViewGroup container = activity.findViewById(R.id.flyt_show_frag);
        // A single child shows the delayed status setup added nothing to the container after the
        // screen was replaced.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void returningToTheStatusTabShowsOnlyTheNewScreensPages() throws Exception {
        status("a.jpg");
        openStatus();
        tab(R.id.menu_folder);
        ShadowLooper.idleMainLooper();
        assertNull(shown());
        // The static txtLoading is expected to be cleared once the status screen leaves.
        assertNull(StatusFragment.txtLoading);

        showStatus();
        // Counts TabImages both at the top level and as children of any top-level fragment;
        // exactly one means the earlier screen's pages were not kept.
        int pages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof TabImages ? 1 : 0;
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                pages += child instanceof TabImages ? 1 : 0;
            }
        }
        assertEquals(1, pages);
        assertEquals(1, grid(TabImages.class).getChildCount());
    }

    @Test
    public void emptyFolderShowsNoStatusFound() throws Exception {
        openStatus();
        // Empty folder from setUp, so the images page shows its error view carrying the
        // no_image_found text.
        View error = page(TabImages.class).getView().findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        ArrayList<View> found = new ArrayList<>();
        error.findViewsWithText(found, activity.getString(R.string.no_image_found), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void pullToRefreshFindsNewStatuses() throws Exception {
        status("a.jpg");
        openStatus();
        // b.png is written after the first listing, so only a refresh can find it.
        status("b.png");
        SwipeRefreshLayout pull = page(TabImages.class).getView().findViewById(R.id.tImage_srlImageView);
        // mListener is private on SwipeRefreshLayout; calling it directly triggers a refresh
        // without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Device.waitFor(() -> grid(TabImages.class).getChildCount() == 2);
        assertEquals(2, ((TabImages) page(TabImages.class)).mImageList.size());
    }

    @Test
    public void tappingAnImageShowsItInTheViewer() throws Exception {
        status("a.jpg");
        status("b.png");
        openStatus();
        DisplayActivity display = open(TabImages.class, 1);
        ImageModel shown = (ImageModel) display.getIntent().getSerializableExtra("images");
        // The viewer receives the ImageModel at the tapped position, 1 here, through the images
        // extra.
        assertEquals(((TabImages) page(TabImages.class)).mImageList.get(1).getImagePath(), shown.getImagePath());
        assertEquals(View.VISIBLE, display.findViewById(R.id.aGallery_ivThumbnail).getVisibility());
        assertEquals(View.GONE, display.findViewById(R.id.aGallery_vvThumbnailVideo).getVisibility());
    }

    @Test
    public void tappingAVideoPlaysItAndClosesAtTheEnd() throws Exception {
        File video = status("c.mp4");
        openStatus();
        DisplayActivity display = open(TabVideos.class, 0);
        ShadowVideoView player = shadowOf((VideoView) display.findViewById(R.id.aGallery_vvThumbnailVideo));
        assertEquals(View.VISIBLE, display.findViewById(R.id.aGallery_vvThumbnailVideo).getVisibility());
        assertEquals(video.getAbsolutePath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Calling the completion listener by hand ends playback, and the viewer then finishes.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(display.isFinishing());
    }

    @Test
    public void saveCopiesTheStatusIntoTheSaveFolder() throws Exception {
        File image = status("a.jpg");
        openStatus();
        open(TabImages.class, 0).findViewById(R.id.aGallery_ivSave).performClick();
        // The copy keeps the file name under HDVideoPlayer/Status on external storage.
        File copy = new File(Environment.getExternalStorageDirectory(), "HDVideoPlayer/Status/a.jpg");
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void sendOffersAChooserWithAProviderUri() throws Exception {
        status("c.mp4");
        openStatus();
        DisplayActivity display = open(TabVideos.class, 0);
        display.findViewById(R.id.aGallery_ivSend).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus ".provider" and resolves against the cache
        // cleared in setUp.
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
    }

    @Test
    public void whatsappShareNeedsWhatsappInstalled() throws Exception {
        status("a.jpg");
        openStatus();
        DisplayActivity display = open(TabImages.class, 0);
        View whatsapp = display.findViewById(R.id.aGallery_ivWhatsapp);
        whatsapp.performClick();
        // Without a com.whatsapp package, the button only shows a toast.
        assertEquals(activity.getString(R.string.install_app_first), ShadowToast.getTextOfLatestToast());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // Once a package with that name is in the shadow package manager, the same click sends an
        // intent aimed at it.
        shadowOf(display.getPackageManager()).installPackage(info);
        whatsapp.performClick();
        Intent send = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
    }
}
