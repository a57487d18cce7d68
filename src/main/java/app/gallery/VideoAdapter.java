/*
 * Lists video URIs and draws a thumbnail for paths ending in .mp4. Every button gets a listener
 * that receives this adapter and the row's URI: tapping the thumbnail, pause, share, delete (which
 * also gets the position) and save through VideoSaveClickListener.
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

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class VideoAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Uri> uris;
    public Activity activity;

    public VideoAdapter(ArrayList<Uri> uris, Activity activity) {
        this.uris = uris;
        this.activity = activity;
        // Ids come from getItemId, which returns the position, so an item's id changes when
        // earlier items are removed.
        setHasStableIds(true);
    }

    public int getItemCount() { return this.uris.size(); }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView videoView;
        public ImageView shareButton;
        public ImageView pauseButton;
        public ImageView deleteButton;

        public VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.videoViewMedia);
            CardView cardViewImage = view.findViewById(R.id.cardViewImage);
            pauseButton = view.findViewById(R.id.pause);
            downloadButton = view.findViewById(R.id.downvid);
            deleteButton = view.findViewById(R.id.deleteDownVid);
            shareButton = view.findViewById(R.id.shareVid);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") final int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
        Uri uri = uris.get(position);

        videoViewHolder.shareButton.setOnClickListener(new ShareVidClickListener(this, uri));

        // The suffix check is case-sensitive: clip.mp4 loads a thumbnail, while clip.MP4 or
        // photo.jpg skip the load.
        String url = new File(uri.getPath()).getAbsolutePath();
        if (url.endsWith(".mp4")) {
            Glide.with(activity).asBitmap().load(uri).into(videoViewHolder.videoView);
        }

        videoViewHolder.videoView.setOnClickListener(new UriClickListener2(this, uri));
        videoViewHolder.pauseButton.setOnClickListener(new SecondUriClickListener(this, uri));
        videoViewHolder.shareButton.setOnClickListener(new VideoShareClickListener(this, uri));
        videoViewHolder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, uri, position));
        videoViewHolder.downloadButton.setOnClickListener(new VideoSaveClickListener(this, uri));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                       int viewType) {
        // Inflated into the parent with attachToRoot false, so the XML layout params apply and
        // RecyclerView attaches the view itself.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext())
                                   .inflate(R.layout.video_row, viewGroup,
                                            false));
    }

    /**
     * The position is the id, so position 3 has id 3 whichever URI sits there.
     */
    public long getItemId(int i) { return (long)i; }

    /**
     * Each position is its own view type, so holders are never recycled across different
     * positions.
     */
    public int getItemViewType(int i) { return i; }
}
