/*
 * Copies the image behind a URI into the app's photo directory when tapped, after a short press
 * animation. If a file with the same name already exists, nothing is copied. Otherwise the bytes
 * are streamed across and a failed copy deletes the partial file. In both copy outcomes the shared
 * download list and its adapter in DownloadFragment are refreshed. A toast reports the result, and
 * a media-scan broadcast is sent only after a successful copy.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Toast;

import app.ads.AppPaths;
import app.ads.Interpolators;
import app.home.DownloadFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SaveImageClickListener implements View.OnClickListener {

    public final ImageAdapter owner;
    public final Uri uri;

    public SaveImageClickListener(ImageAdapter owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Interpolator interpolator = Interpolators.overshootInterpolator;
        if (v != null) {
            // Shrinks the view to 90% of its size and springs it back to full size over 40 ms with
            // an overshoot.
            v.setScaleY(0.9f);
            v.setScaleX(0.9f);
            v.animate().scaleY(1.0f).scaleX(1.0f).setDuration(40).setInterpolator(Interpolators.overshootInterpolator).start();
        }
        // The target name is the last segment of the URI path: a path ending in /a/b.jpg saves as
        // photoDir/b.jpg. Two sources with the same file name therefore count as already saved.
        File file = new File(AppPaths.photoDir.getAbsolutePath() + "/" + new File(uri.getPath()).getName());
        if (file.exists()) {
            Toast.makeText(owner.activity, "Image Already Saved !", Toast.LENGTH_SHORT).show();
        } else {
            if (!AppPaths.photoDir.exists()) {
                AppPaths.photoDir.mkdirs();
            }
            Context context = owner.activity;
            boolean saved = false;
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                 OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1000];
                int read;
                // Copies in chunks of up to 1000 bytes until read returns -1, writing only the
                // bytes actually read each time. A null stream from the resolver throws inside the
                // try and is handled like any other failed copy.
                while ((read = inputStream.read(buffer, 0, 1000)) >= 0) {
                    outputStream.write(buffer, 0, read);
                }
                saved = true;
            } catch (Exception e) {
                file.delete();
            } finally {
                // The file is listed in the downloads only when the copy succeeded
                if (DownloadFragment.downloadedFiles == null || DownloadFragment.downloadedFiles.size() == 0) {
                    // An empty or null list is replaced with a new one before the saved file is
                    // put at its front.
                    DownloadFragment.downloadedFiles = new ArrayList<>();
                }
                if (saved) {
                    DownloadFragment.downloadedFiles.add(0, file);
                }
                DownloadFragment.DownloadAdapter fileAdapter = DownloadFragment.adapter;
                // The first time, a download adapter is created and attached, which needs
                // DownloadFragment.recyclerView to be set already. After that, the existing
                // adapter gets the same list and a full redraw.
                if (fileAdapter == null) {
                    DownloadFragment.adapter = new DownloadFragment.DownloadAdapter(DownloadFragment.downloadedFiles, owner.activity);
                    DownloadFragment.recyclerView.setAdapter(DownloadFragment.adapter);
                } else {
                    fileAdapter.files = DownloadFragment.downloadedFiles;
                    fileAdapter.notifyDataSetChanged();
                }
            }
            if (!saved) {
                Toast.makeText(owner.activity, "Image Not Saved !", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(owner.activity, "Image Saved !", Toast.LENGTH_SHORT).show();
            // Asks the media scanner to scan using the legacy broadcast action, with the source
            // URI as the intent data.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(uri);
            owner.activity.sendBroadcast(intent);
        }
    }
}
