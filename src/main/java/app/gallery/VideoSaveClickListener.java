/*
 * Saves the video behind a URI into the app photo folder unless a file with that name is already
 * there. The new file goes to the front of DownloadFragment's static downloads list, and that
 * screen's adapter is created or refreshed. Toasts report already saved, failed and successful
 * saves.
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

public class VideoSaveClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final Uri videoUri;

    public VideoSaveClickListener(VideoAdapter adapter, Uri videoUri) {
        this.adapter = adapter;
        this.videoUri = videoUri;
    }

    @Override
    public void onClick(View view) {
        // The name is the last segment of the URI path, so clip.mp4 maps to photoDir/clip.mp4, and
        // a second tap then takes the exists branch.
        File file = new File(AppPaths.photoDir.getAbsolutePath() + "/" + new File(videoUri.getPath()).getName());
        // The check is by name only, so a different video with the same final name is reported as
        // already saved.
        if (file.exists()) {
            Toast.makeText(adapter.activity, "Video Already Saved !", Toast.LENGTH_SHORT).show();
        } else {
            Context context = adapter.activity;
            // Copy the video into the save folder, then list it on the downloads screen
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(videoUri);
                OutputStream outputStream = new FileOutputStream(file);
                Log.e("LOTTIE", "Output Stream Opened successfully");
                byte[] buffer = new byte[1000];
                int read;
                // read returns -1 at the end. Each pass writes only the bytes actually read, at
                // most 1000 per pass.
                while ((read = inputStream.read(buffer, 0, 1000)) >= 0) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                Log.e("LOTTIE", "Exception occurred " + e.getMessage());
                // The partly written file is deleted so that a later tap retries the copy instead
                // of reporting it as already saved.
                file.delete();
                Toast.makeText(adapter.activity, "Video Not Saved !", Toast.LENGTH_SHORT).show();
                return;
            }
            // The file is listed on the downloads screen only when the copy finished.
            if (DownloadFragment.downloadedFiles.size() == 0 || DownloadFragment.downloadedFiles == null) {
                DownloadFragment.downloadedFiles = new ArrayList<>();
            }
            // Index 0 puts the newest save at the top of the downloads list.
            DownloadFragment.downloadedFiles.add(0, file);
            DownloadFragment.DownloadAdapter downloadAdapter = DownloadFragment.adapter;
            // With no adapter yet, one is built and set on the static recyclerView, which must
            // already exist. Otherwise the existing adapter gets the list and refreshes.
            if (downloadAdapter == null) {
                DownloadFragment.adapter = new DownloadFragment.DownloadAdapter(DownloadFragment.downloadedFiles, adapter.activity);
                DownloadFragment.recyclerView.setAdapter(DownloadFragment.adapter);
            } else {
                downloadAdapter.files = DownloadFragment.downloadedFiles;
                downloadAdapter.notifyDataSetChanged();
            }
            Toast.makeText(adapter.activity, "Video Saved !", Toast.LENGTH_SHORT).show();
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // The scan intent carries the source URI, not the path of the copied file.
            mediaScanIntent.setData(videoUri);
            adapter.activity.sendBroadcast(mediaScanIntent);
        }
    }
}
