/*
 * Binds each StoryUser to an item_user_list row showing the account's user name and profile
 * picture. A tap on the row goes to StoryEventsListener with the bind-time position and the
 * StoryUser. Its nested UserHolder, which keeps the row's binding, is shared with FollowingAdapter
 * and StoryAdapter3.
 */
package app.gallery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.List;

import app.binding.UserItemBindingBase;
import callbacks.StoryEventsListener;
import story.StoryUser;

/**
 * The stories tray (HomeActivity): one item_user_list circle a user with stories.
 */
public class StoryAdapter2 extends RecyclerView.Adapter<StoryAdapter2.UserHolder> {
    public Activity activity;
    public List<StoryUser> items;
    public StoryEventsListener listener;

    public StoryAdapter2(Activity activity, List<StoryUser> items, StoryEventsListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_list, parent, false);
        return new UserHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        final StoryUser user = items.get(position);
        final int index = position;
        // The tray labels users by user name, whereas StoryAdapter3 shows the full name for the
        // same StoryUser.
        holder.binding.realName.setText(user.getUser().getUserName());
        Glide.with(activity).load(user.getUser().getProfileImage()).into(holder.binding.storyIcon);
        holder.binding.imItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index and user are final captures from this bind, not looked up again at click
                // time.
                listener.onUserClicked(index, user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the data-binding object so binds reach the row's views without findViewById; its root
     * view becomes the holder's itemView.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {
        public UserItemBindingBase binding;

        public UserHolder(UserItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
