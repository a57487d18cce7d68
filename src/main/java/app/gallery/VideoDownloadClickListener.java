/*
 * Copies the content behind a URI into the app photo folder under the same final name. The new
 * file then goes to the front of the downloads list kept in DownloadFragment's static fields, and
 * that screen's adapter is created or refreshed. When no adapter exists yet,
 * DownloadFragment.recyclerView must already be set.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.ads.AppPaths;
import app.home.DownloadFragment;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final BusinessVideoAdapter adapter;
    public final Uri uri;

    public VideoDownloadClickListener(BusinessVideoAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        // The name is the last segment of the URI path, so a path ending /media/42 gives
        // photoDir/42. No existence check is made, so an earlier file with that name is
        // overwritten.
        File file = new File(AppPaths.photoDir.getAbsolutePath() + "/"
                + new File(uri.getPath()).getName());

        Context context = adapter.activity;
        OutputStream outputStream = null;
        // Copy the video into the save folder, then list it on the downloads screen
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            Log.e("LOTTIE", "Output Stream Opened successfully");
            byte[] buffer = new byte[1000];
            int read;
            // read returns -1 at the end, which stops the loop. Each pass writes only the bytes
            // actually read, at most 1000, so a 2500-byte file needs at least three passes.
            while ((read = inputStream.read(buffer, 0, 1000)) >= 0) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            Log.e("LOTTIE", "Exception occurred " + e.getMessage());
            // The partial file is deleted only once the output stream was opened; if opening the
            // input failed, no file was created.
            if (outputStream != null) {
                file.delete();
            }
            // Returning here skips the list update, the toast and the scan.
            return;
        }
        // Reached only when the copy succeeded, so every successful tap adds an entry, including
        // repeat taps for the same file.
        if (DownloadFragment.downloadedFiles.size() == 0 || DownloadFragment.downloadedFiles == null) {
            DownloadFragment.downloadedFiles = new ArrayList<>();
        }
        // Index 0 puts the newest save at the top of the downloads list.
        DownloadFragment.downloadedFiles.add(0, file);
        DownloadFragment.DownloadAdapter downloadAdapter = DownloadFragment.adapter;
        // With no adapter yet, one is built over the shared list and set on the static
        // recyclerView. Otherwise the existing adapter is pointed at the list and refreshed.
        if (downloadAdapter == null) {
            DownloadFragment.adapter = new DownloadFragment.DownloadAdapter(DownloadFragment.downloadedFiles, adapter.activity);
            DownloadFragment.recyclerView.setAdapter(DownloadFragment.adapter);
        } else {
            downloadAdapter.files = DownloadFragment.downloadedFiles;
            downloadAdapter.notifyDataSetChanged();
        }
        // The toast and the scan follow a successful copy, and the scan is sent for the
        // source URI.
        Toast.makeText(adapter.activity, "Video Saved!", Toast.LENGTH_SHORT).show();
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(uri);
        adapter.activity.sendBroadcast(mediaScanIntent);
    }
}
