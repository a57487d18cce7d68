/*
 * Lists video URIs in a RecyclerView. It draws a frame from each .mp4 through Glide and attaches
 * listener objects to the row's image views. Each listener gets this adapter and the row's URI,
 * and the delete listener also gets the position.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class BusinessVideoAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<Uri> uris;

    public BusinessVideoAdapter(ArrayList<Uri> arrayList, Activity activity2) {
        this.uris = arrayList;
        this.activity = activity2;
        // Stable ids are simply positions (see getItemId), so an item's id changes when any item
        // before it is removed.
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
        // Returning the position as the view type gives each position its own type, so a holder is
        // never reused at another position. onCreateViewHolder ignores the type and always
        // inflates the same layout.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        BusinessVideoViewHolder businessVideoViewHolder = (BusinessVideoViewHolder) viewHolder;
        Uri uri = this.uris.get(i);
        // Only URIs whose string ends in ".mp4" get a frame loaded. For other URIs no image is
        // loaded into the view.
        if (uri.toString().endsWith(".mp4")) {
            com.bumptech.glide.Glide.with(this.activity).asBitmap().load(uri).into(businessVideoViewHolder.videoView);
        }
        businessVideoViewHolder.videoView.setOnClickListener(new AdClickListener(this, uri));

        businessVideoViewHolder.pauseView.setOnClickListener(new RewardedAdClickListener(this, uri));
        businessVideoViewHolder.shareView.setOnClickListener(new VideoShareClickListener(this, uri));
        // The delete listener keeps the position i from bind time rather than asking the holder
        // for its current position.
        businessVideoViewHolder.deleteView.setOnClickListener(new VideoDeleteClickListener(this, uri, i));
        businessVideoViewHolder.downloadView.setOnClickListener(new VideoDownloadClickListener(this, uri));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BusinessVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerrow_video, viewGroup, false));
    }

    public static class BusinessVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView videoView, pauseView, downloadView, shareView, deleteView;

        public BusinessVideoViewHolder(View view) {
            super(view);
            this.videoView = (ImageView) view.findViewById(R.id.videoViewMedia);
            CardView cardView = (CardView) view.findViewById(R.id.cardViewImage);
            this.pauseView = (ImageView) view.findViewById(R.id.pause);
            this.downloadView = (ImageView) view.findViewById(R.id.downvid);
            this.deleteView = (ImageView) view.findViewById(R.id.deleteDownVid);
            this.shareView = (ImageView) view.findViewById(R.id.shareVid);
        }
    }
}
