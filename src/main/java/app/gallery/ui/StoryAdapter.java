/*
 * Draws each StoryMedia as a square GridImageHolder cell from the first of its image candidates.
 * Taps go to FileActionListener.openStory with the bind-time position.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import listener.FileActionListener;
import model.StoryMedia;

/**
 * A user's posts or stories as a grid of pictures; a tap opens the item.
 */
public class StoryAdapter extends RecyclerView.Adapter<GridImageHolder> {
    public Activity activity;
    public ArrayList<StoryMedia> items;
    public FileActionListener listener;

    public StoryAdapter(Activity activity, ArrayList<StoryMedia> items, FileActionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public GridImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridImageHolder(parent);
    }

    @Override
    public void onBindViewHolder(GridImageHolder holder, int position) {
        final int index = position;
        StoryMedia media = items.get(position);
        // An item with no image versions or an empty candidate list is skipped, so its cell gets
        // no new picture from this bind.
        if (media.getImageVersions() != null && !media.getImageVersions().getCandidates().isEmpty()) {
            Glide.with(activity).load(media.getImageVersions().getCandidates().get(0).getUrl()).into(holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the listener must index a list kept in the same
                // order as items.
                listener.openStory(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
