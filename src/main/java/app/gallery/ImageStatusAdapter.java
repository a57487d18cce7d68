/*
 * Binds a list of media URIs to rows of a RecyclerView. onCreateViewHolder inflates a row, and
 * ImageStatusViewHolder looks up its image and its three button views once. onBindViewHolder then
 * loads the image with Glide and attaches share, delete, save and open listeners, each built from
 * this adapter and the row's URI, plus the position where it is needed. GalleryItemClickListener
 * reads the public activity field to reach the AdManager. The uris list is read directly for both
 * the count and the binding.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ImageStatusAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<Uri> uris;

    public ImageStatusAdapter(ArrayList<Uri> uriList, Activity activity) {
        this.uris = uriList;
        this.activity = activity;
        // Stable ids are switched on, and getItemId returns the position, so an item's id is
        // simply its index in uris.
        this.setHasStableIds(true);
    }


    @Override
    public int getItemCount() {
        return this.uris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        ImageStatusViewHolder holder2 = (ImageStatusViewHolder) holder;
        final Uri uri = this.uris.get(position);

        // The check is a case-sensitive suffix test on the whole URI string. A URI ending in
        // ".JPG" or ".mp4" gets no image load and no button listeners, but tapping the image still
        // fires GalleryItemClickListener below.
        if (uri.toString().endsWith(".jpg")) {
            // asBitmap makes Glide decode the URI as a still bitmap into the row's image view.
            Glide.with(this.activity).asBitmap().load(uri).into(holder2.mediaImage);
            holder2.shareButton.setOnClickListener(new ShareImageClickListener(this, uri));
            holder2.deleteButton.setOnClickListener(new DeleteImageClickListener(this, uri, position));
            holder2.downloadButton.setOnClickListener(new SaveImageClickListener2(this, uri));
        }
        holder2.mediaImage.setOnClickListener(new GalleryItemClickListener(this, uri, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ImageStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int n) {
        // The view type equals the position, so each position has its own type. A recycled holder
        // is only handed back for the same position.
        return n;
    }

    /**
     * Caches the row's views so that binding needs no lookups. Only the image and the three
     * buttons are kept in fields.
     */
    public static class ImageStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaImage;
        public ImageView downloadButton;
        public ImageView deleteButton;
        public ImageView shareButton;

        public ImageStatusViewHolder(View view) {
            super(view);
            this.mediaImage = (ImageView) view.findViewById(R.id.imageViewMedia);
            CardView cardView = (CardView) view.findViewById(R.id.cardViewImage);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.imageGrid);
            this.downloadButton = (ImageView) view.findViewById(R.id.downvid);
            this.deleteButton = (ImageView) view.findViewById(R.id.deleteDownVid);
            this.shareButton = (ImageView) view.findViewById(R.id.shareVid);
        }
    }
}
