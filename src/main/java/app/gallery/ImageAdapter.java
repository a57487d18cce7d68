/*
 * Shows a list of image Uris in a RecyclerView, one recyclerview_row_item row per Uri. Each bind
 * sets a click listener on the image. For Uris whose path ends in ".jpg", it also loads the image
 * as a bitmap with Glide and wires the share, delete and save icons to separate listener classes
 * built from this adapter and the Uri, plus the position for delete.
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

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ImageAdapter extends RecyclerView.Adapter {
    public ArrayList<Uri> uris;
    public Activity activity;

    public ImageAdapter(ArrayList<Uri> arrayList, Activity activity2) {
        this.uris = arrayList;
        this.activity = activity2;
        // Ids are the positions themselves (see getItemId), so an item's id changes when items
        // before it are removed.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.uris.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for a position with the
        // same index.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        DownloadViewHolder viewHolder2 = (DownloadViewHolder) viewHolder;
        final Uri uri = this.uris.get(i);
        viewHolder2.mediaView.setOnClickListener(new UriClickListener(this, uri));
        // For other Uris only the media click is set, and the image and the three icons are left
        // unbound.
        if (new File(uri.getPath()).getAbsolutePath().endsWith(".jpg")) {
            com.bumptech.glide.Glide.with(this.activity).asBitmap().load(uri).into(viewHolder2.mediaView);
            viewHolder2.shareIcon.setOnClickListener(new AppOpenFullScreenCallback(this, uri));
            // The delete listener is the only one given the position as well as the Uri.
            viewHolder2.deleteIcon.setOnClickListener(new ImagesFragmentHolder(this, uri, i));
            viewHolder2.downloadIcon.setOnClickListener(new SaveImageClickListener(this, uri));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DownloadViewHolder downloadViewHolder = new DownloadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row_item, viewGroup, false));
        return downloadViewHolder;
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaView;
        public ImageView downloadIcon;
        public ImageView deleteIcon;
        public ImageView shareIcon;

        public DownloadViewHolder(View view) {
            super(view);
            this.mediaView = view.findViewById(R.id.imageViewMedia);
            CardView card = view.findViewById(R.id.cardViewImage);
            RelativeLayout imageGrid = view.findViewById(R.id.imageGrid);
            this.downloadIcon = view.findViewById(R.id.downvid);
            this.deleteIcon = view.findViewById(R.id.deleteDownVid);
            this.shareIcon = view.findViewById(R.id.shareVid);
        }
    }
}
