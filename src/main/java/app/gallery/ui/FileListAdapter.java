/*
 * Shows each File of the list in a GridImageHolder cell, with Glide decoding it from disk. Taps
 * are reported to the FileActionListener by position only.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import listener.FileActionListener;

/**
 * The gallery tabs: saved files as a grid of pictures (a video shows its first frame); a tap
 * opens the file.
 */
public class FileListAdapter extends RecyclerView.Adapter<GridImageHolder> {
    public Activity activity;
    public ArrayList<File> files;
    public FileActionListener listener;

    public FileListAdapter(Activity activity, ArrayList<File> files, FileActionListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public GridImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridImageHolder(parent);
    }

    @Override
    public void onBindViewHolder(GridImageHolder holder, int position) {
        final int index = position;
        // Glide loads straight from the File object, so no Uri or path conversion is needed here.
        Glide.with(activity).load(files.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind-time position is passed, so the receiver must index a list kept in
                // the same order this adapter draws.
                listener.onItemClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
