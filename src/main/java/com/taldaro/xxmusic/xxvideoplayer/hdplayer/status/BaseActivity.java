package com.taldaro.xxmusic.xxvideoplayer.hdplayer.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Save, share and toast helpers for the status screens; the status adapters cast their Activity to
 * this class.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Folder under external storage that saved statuses are copied into; created on first save.
     */
    private static final String SAVE_FOLDER = "HDVideoPlayer/Status";

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void saveImageStatus(String path) {
        if (copyToSaveFolder(path)) {
            // The toast shows the full folder path the copy went to.
            showToast("Image saved to " + getSaveFolder().getAbsolutePath());
        } else {
            showToast("Could not save image");
        }
    }

    public void saveVideoStatus(String path) {
        if (copyToSaveFolder(path)) {
            showToast("Video saved to " + getSaveFolder().getAbsolutePath());
        } else {
            showToast("Could not save video");
        }
    }

    private File getSaveFolder() {
        return new File(Environment.getExternalStorageDirectory(), SAVE_FOLDER);
    }

    /**
     * Copies the file under its own name, replacing an earlier copy; false when the folder cannot
     * be made or the copy fails.
     */
    private boolean copyToSaveFolder(String path) {
        File folder = getSaveFolder();
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists. False here means the folder could not be made.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        File source = new File(path);
        // The copy keeps the source's name. FileOutputStream truncates an existing target, so an
        // earlier copy is replaced.
        File target = new File(folder, source.getName());
        // Both streams close on every path. A failure partway leaves a partial target file.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, and only the bytes read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void doShareVideo(File file) {
        // The chooser lets the user pick any app that accepts the send intent.
        startActivity(Intent.createChooser(buildShareIntent(file), "Share via"));
    }

    /**
     * Goes straight to WhatsApp; callers check isAppInstalled first, since a missing app makes
     * startActivity throw.
     */
    public void doShareWhatsappVideo(String path) {
        Intent intent = buildShareIntent(new File(path));
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }

    /**
     * Send intent for one file through the app's FileProvider (authority package name +
     * ".provider"); a name containing ".mp4" is sent as video, anything else as image.
     */
    private Intent buildShareIntent(File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // contains, not endsWith, so a name like a.mp4.jpg is sent as video.
        intent.setType(file.getName().contains(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * DisplayActivity's check; the adapters hold the rule.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return VideoAdapter.isAppInstalled(context, packageName);
    }
}
