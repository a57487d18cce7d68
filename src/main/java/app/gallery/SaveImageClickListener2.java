/*
 * Saves a copy of the image behind a Uri into AppPaths.photoDir when its view is clicked, keeping
 * the Uri's file name. The bytes are streamed through the ContentResolver in 1000-byte chunks; on
 * any failure the partial file is removed and a failure toast is shown. On success the file is put
 * first in DownloadFragment's static downloadedFiles list, and DownloadFragment's static adapter
 * is refreshed, or created and set on its static recyclerView, before a media-scan broadcast for
 * the Uri is sent.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.AppPaths;
import app.home.DownloadFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SaveImageClickListener2 implements android.view.View.OnClickListener {
    public final ImageStatusAdapter host;
    public final Uri uri;

    public SaveImageClickListener2(ImageStatusAdapter host, Uri uri) {
        this.host = host;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Context context = this.host.activity;
        final Uri uri = this.uri;
        // The target name is the last segment of the Uri's path; a file already saved under that
        // name is overwritten, since FileOutputStream truncates it.
        File file = new File(AppPaths.photoDir.getAbsolutePath() + "/" + new File(this.uri.getPath()).getName());
        AppPaths.photoDir.mkdirs();
        OutputStream output = null;
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            output = new FileOutputStream(file);
            Log.e("LOTTIE", "Output Stream Opened successfully");
            byte[] buffer = new byte[1000];
            int bytesRead;
            // read returns -1 at end of stream, which ends the loop; each write covers exactly the
            // bytesRead returned.
            while ((bytesRead = input.read(buffer, 0, 1000)) >= 0) {
                output.write(buffer, 0, bytesRead);
            }
            output.close();
            input.close();
        } catch (Exception e) {
            Log.e("LOTTIE", "Exception occurred " + e.getMessage());
            if (output != null) {
                // The file is deleted only if the output stream was opened, so a failure in
                // openInputStream leaves any existing file untouched.
                file.delete();
            }
            Toast.makeText(this.host.activity, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file is added to the downloads list only when the copy succeeded
        if (DownloadFragment.downloadedFiles == null ||
                DownloadFragment.downloadedFiles.size() == 0) {
            DownloadFragment.downloadedFiles = new ArrayList<>();
        }
        DownloadFragment.downloadedFiles.add(0, file);
        if (DownloadFragment.adapter != null) {
            DownloadFragment.DownloadAdapter adapter = DownloadFragment.adapter;
            adapter.files = DownloadFragment.downloadedFiles;
            adapter.notifyDataSetChanged();
        } else {
            // Creating the adapter here needs DownloadFragment.recyclerView to be set already.
            DownloadFragment.adapter = new DownloadFragment.DownloadAdapter(DownloadFragment.downloadedFiles, host.activity);
            DownloadFragment.recyclerView.setAdapter(DownloadFragment.adapter);
        }
        Toast.makeText(this.host.activity, "Image Saved!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(this.uri);
        this.host.activity.sendBroadcast(intent);
    }
}
