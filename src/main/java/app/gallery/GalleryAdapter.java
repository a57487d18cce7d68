/*
 * Shows album images as center-cropped bitmap thumbnails, each loaded from the item's file path. A
 * tap gives the position to AlbumItemClickListener, which reads the path back from items and
 * returns it to the hosting activity.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.GalleryModel;

import java.io.File;
import java.util.List;

public class GalleryAdapter
    extends RecyclerView.Adapter<GalleryAdapter.AlbumViewHolder> {

    public Context context;
    /**
     * The caller's list is kept as is, so changes made to it show after a notify call.
     */
    public List<GalleryModel> items;
    /**
     * AlbumItemClickListener casts this to AlbumViewActivity, so the listener passed in must be
     * that activity.
     */
    public GalleryItemListener listener;

    /**
     * Empty marker interface; only the runtime type of the listener matters.
     */
    public interface GalleryItemListener {
    }

    public GalleryAdapter(
        Context context, List<GalleryModel> items, GalleryItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
        @NonNull AlbumViewHolder holder, final int itemPosition) {
        RequestManager r
            = Glide.with(context);
        // The path is wrapped in a File, and asBitmap asks Glide for a still bitmap to crop into
        // the thumbnail.
        File file = new File(items.get(itemPosition).path);
        r.asBitmap().load(file).centerCrop().into(holder.thumbnail);
        // A new listener is attached on every bind, so a rebound row always carries its current
        // position.
        holder.thumbnail.setOnClickListener(
            new AlbumItemClickListener(this, itemPosition));
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        // Inflated with a null parent, so the root layout params written in the XML are not
        // applied.
        View view
            = ((LayoutInflater)context.getSystemService(
                   Context.LAYOUT_INFLATER_SERVICE))
                  .inflate(R.layout.albumview_item, null);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        return holder;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            // The id must match the ImageView inside albumview_item.
            thumbnail = (ImageView)itemView.findViewById(R.id.image);
        }
    }
}
