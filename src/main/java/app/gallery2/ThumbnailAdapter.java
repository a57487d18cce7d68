/*
 * Binds a RecyclerView of status thumbnails: each cell loads its path with Glide, shows a video
 * icon for .mp4 paths, and shows a saved badge where the parallel badges list holds 1. Every bind
 * attaches a new OpenMediaListener for that position, which reads callback to reach the owning
 * fragment.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.List;

/**
 * Adapter for thumbnails
 */
public class ThumbnailAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> paths;
    /**
     * Read by position alongside paths, so it must be at least as long; a value of 1 shows the
     * save icon, and anything else hides it.
     */
    public List<Integer> badges;
    public ThumbnailCallback callback;

    public ThumbnailAdapter(Context context, List<String> paths, List<Integer> badges, ThumbnailCallback callback) {
        this.context = context;
        this.paths = paths;
        this.badges = badges;
        this.callback = callback;
    }

    /**
     * Has no methods; OpenMediaListener casts it to StatusListCallback to reach the fragment.
     */
    public interface ThumbnailCallback {}

    /**
     * Suppresses the lint warning about keeping the position parameter, which the click listener
     * below captures.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
        if (paths.get(position).contains(".jpg") || paths.get(position).contains(".JPG") || paths.get(position).contains(".png") || paths.get(position).contains(".PNG") || paths.get(position).contains(".JPEG")) {
            thumbnailHolder.categoryIcon.setVisibility(View.GONE);
        } else {
            if (paths.get(position).contains(".mp4")) {
                thumbnailHolder.categoryIcon.setVisibility(View.VISIBLE);
            }
        }
        Glide.with(this.context).load(this.paths.get(position)).centerCrop().into(thumbnailHolder.thumbnail);
        if (badges.get(position) == 1) {
            thumbnailHolder.saveIcon.setVisibility(View.VISIBLE);
        } else {
            thumbnailHolder.saveIcon.setVisibility(View.GONE);
        }
        thumbnailHolder.container.setOnClickListener(new OpenMediaListener(ThumbnailAdapter.this, position));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params set on the root of wa_gridview are not
        // applied.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wa_gridview, null);
        return new ThumbnailHolder(view);
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }


    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, saveIcon, categoryIcon;
        public RelativeLayout container;

        public ThumbnailHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rl_view);
            saveIcon = view.findViewById(R.id.save);
            categoryIcon = view.findViewById(R.id.show_categori);
            thumbnail = view.findViewById(R.id.img_view);
            // The crop is set here once per holder, and Glide's centerCrop in onBindViewHolder
            // applies it again on each load.
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
