/*
 * Shows the images the user has picked, loading each path through Glide with both disk and memory
 * caching turned off. Each row's remove control gets a RemoveClickListener holding this adapter
 * and the row's holder. That listener edits the list through the activity that was passed in as
 * the SelectedImageListener.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Selected;

import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public SelectedImageListener listener;
    /**
     * RemoveClickListener replaces this list with the activity's list after each removal.
     */
    public List<Selected> selected;

    public SelectedImageAdapter(Activity activity2, List<Selected> list, SelectedImageListener selectedImageListener) {
        this.activity = activity2;
        this.selected = list;
        this.listener = selectedImageListener;
    }

    @Override
    public int getItemCount() {
        return this.selected.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are not recycled across positions.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SelectedViewHolder selectedViewHolder = (SelectedViewHolder) viewHolder;
        // Skipping both Glide caches means the file at the path is decoded again on every bind, so
        // the row shows the file as it is at that moment.
        Glide.with(this.activity).load(this.selected.get(i).getPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(selectedViewHolder.imageView);
        // The listener receives the holder instead of the index, so the position is resolved at
        // click time.
        selectedViewHolder.removeView.setOnClickListener(new RemoveClickListener(this, selectedViewHolder));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectedViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_gallery_photo, viewGroup, false));
    }

    /**
     * Marker type with no methods. RemoveClickListener casts the implementer to
     * PicSelectionActivity.
     */
    public interface SelectedImageListener {
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        public CardView removeView;
        public ImageView imageView;

        public SelectedViewHolder(@NonNull View view) {
            super(view);
            this.removeView = (CardView) view.findViewById(R.id.cv_remove);
            this.imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
