/*
 * Mixes two row kinds in one list. FeedPost entries get an inflated timeline row bound to the
 * post's fields, and every other entry gets an empty full-width frame. Each post row forwards its
 * share, download, repost, owner and picture taps to the FeedItemListener, with the bind-time
 * position and the post itself, so the screen decides what each action does.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.List;

import app.binding.TimelineItemBindingBase;
import callbacks.FeedItemListener;
import feed.FeedPost;

/**
 * The timeline (HomeActivity): one item_timeline row a post (owner, picture, play mark on a video,
 * likes, caption, time; share, repost, download), and an empty slot for a native ad entry.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<Object> items;
    public FeedItemListener listener;

    public FeedAdapter(Activity activity, List<Object> items, FeedItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks a post; any other object, whatever its class, becomes type 1 and gets
        // the empty frame.
        return items.get(position) instanceof FeedPost ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            TimelineItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_timeline, parent, false);
            return new PostHolder(binding);
        }
        // This adapter never puts anything into the frame; onBindViewHolder skips it.
        FrameLayout adSlot = new FrameLayout(parent.getContext());
        adSlot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(adSlot) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows need no binding, and the FeedPost cast below would fail on them.
        if (!(holder instanceof PostHolder)) {
            return;
        }
        final FeedPost post = (FeedPost) items.get(position);
        final int index = position;
        TimelineItemBindingBase binding = ((PostHolder) holder).binding;
        binding.tvProfileName.setText(post.getUser().getUserName());
        // The timestamp is taken as seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, e.g. 86400 becomes 86,400,000, which DateFormat prints as day, short month
        // and four-digit year.
        binding.tvPostTime.setText(android.text.format.DateFormat.format("dd MMM yyyy", post.getTimestamp() * 1000L));
        binding.tvLikeCount.setText(String.valueOf(post.getLikeCount()));
        // A missing caption is set as empty text, so a recycled row never keeps the previous
        // post's caption.
        binding.tvTagText.setText(post.getCaption() == null ? "" : post.getCaption().text);
        // Only media type 2 shows the play mark; GONE also gives up its space for all other types.
        binding.imPlayIcon.setVisibility(post.getMediaType() == 2 ? View.VISIBLE : View.GONE);
        Glide.with(activity).load(post.getUser().getProfileImage()).into(binding.imProfileImage);
        // Only the first candidate is loaded; with null or no candidates, the picture view gets no
        // new image from this bind.
        if (post.getMedia().getCandidates() != null && !post.getMedia().getCandidates().isEmpty()) {
            Glide.with(activity).load(post.getMedia().getCandidates().get(0).getUrl()).into(binding.imTimeLineImage);
        }
        // Each click handler captures index and post at bind time, so the listener gets the row as
        // it was when bound.
        binding.imShareTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClicked(index, post);
            }
        });
        binding.imDownloadTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownloadClicked(index, post);
            }
        });
        binding.imRepostTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRepostClicked(index, post);
            }
        });
        binding.LLTimeLineUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStoryUserClicked(index, post);
            }
        });
        binding.imTimeLineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStoryClicked(index, post);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PostHolder extends RecyclerView.ViewHolder {
        public TimelineItemBindingBase binding;

        public PostHolder(TimelineItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
