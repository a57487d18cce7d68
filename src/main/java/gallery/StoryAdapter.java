/*
 * Binds a mixed list in which StoryUser entries become item_user_list rows and every other entry
 * becomes an empty FrameLayout. getItemViewType picks the row kind, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills only user rows with the full name and profile
 * picture and routes taps to the listener. The items list is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package gallery;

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

import app.binding.UserItemBindingBase;
import events.StoryEventsListener;
import story.StoryUser;

/**
 * The stories list (StoryActivty): one item_user_list row a user with stories, and an empty slot
 * for a native ad entry.
 */
public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<Object> items;
    public StoryEventsListener listener;

    public StoryAdapter(Activity activity, List<Object> items, StoryEventsListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 for a StoryUser, 1 for anything else; onCreateViewHolder switches on these
        // two values.
        return items.get(position) instanceof StoryUser ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            UserItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_list, parent, false);
            return new UserHolder(binding);
        }
        // Full width and wrapping its content, the slot starts empty and stays as created, since
        // binding skips holders that are not UserHolder.
        FrameLayout adSlot = new FrameLayout(parent.getContext());
        adSlot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(adSlot) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Non-user rows have nothing to bind here.
        if (!(holder instanceof UserHolder)) {
            return;
        }
        // The cast holds because only positions of type 0 get a UserHolder.
        final StoryUser user = (StoryUser) items.get(position);
        // Copied into a final local so the anonymous listener can capture the position as it was
        // at bind time.
        final int index = position;
        UserItemBindingBase binding = ((UserHolder) holder).binding;
        binding.realName.setText(user.getUser().getFullName());
        // Glide.with(activity) ties the image request to the activity's lifecycle.
        Glide.with(activity).load(user.getUser().getProfilePicUrl()).into(binding.storyIcon);
        binding.imItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the captured position and user rather than looking them up again on
                // click.
                listener.onStoryClicked(index, user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public UserItemBindingBase binding;

        public UserHolder(UserItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
