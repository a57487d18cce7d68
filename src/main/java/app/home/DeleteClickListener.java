/*
 * Handles the delete button on a downloaded story. It asks for confirmation first. On confirm it
 * deletes the file on disk, removes the row's entry from the adapter list and calls
 * DownloadFragment.loadFiles, which rescans the download folder and installs a new adapter built
 * from what is left; on cancel the dialog only closes.
 */
package app.home;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppPaths;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

    public final DownloadFragment.DownloadAdapter adapterHolder;
    public final File file;
    /**
     * Adapter position captured when the row was bound, used as the index removed from the list.
     */
    public final int position;

    public DeleteClickListener(DownloadFragment.DownloadAdapter downloadAdapter, File file, int positon) {
        adapterHolder = downloadAdapter;
        this.file = file;
        position = positon;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(adapterHolder.activity).setTitle("Delete Story").setMessage("Are you sure you want to delete this story?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                new File(file.getAbsolutePath()).delete();
                adapterHolder.files.remove(position);
                adapterHolder.notifyDataSetChanged();
                // loadFiles uses DownloadFragment's static views, so that fragment's onCreateView
                // must already have run.
                DownloadFragment.loadFiles(AppPaths.downloadDir);
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }
}
