/*
 * Lists the same StoryUser entries as the stories tray, in the shared item_user_list row and
 * UserHolder, but labelled by full name. A tap hands the FollowingListener the bind-time position
 * and the inner user object rather than the StoryUser wrapper.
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
import listener.FollowingListener;
import story.StoryUser;

/**
 * The stories tab of the following screen: one item_user_list row a user of the stories tray.
 */
public class StoryAdapter3 extends RecyclerView.Adapter<StoryAdapter2.UserHolder> {
    public Activity activity;
    public List<StoryUser> items;
    public FollowingListener listener;

    public StoryAdapter3(Activity activity, List<StoryUser> items, FollowingListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public StoryAdapter2.UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reusing StoryAdapter2's holder ties this adapter to the same binding fields: realName,
        // storyIcon and imItemLayout.
        UserItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_list, parent, false);
        return new StoryAdapter2.UserHolder(binding);
    }

    @Override
    public void onBindViewHolder(StoryAdapter2.UserHolder holder, int position) {
        final StoryUser user = items.get(position);
        final int index = position;
        // Besides the listener type, getFullName here in place of getUserName is the only visible
        // difference from the tray's rows.
        holder.binding.realName.setText(user.getUser().getFullName());
        Glide.with(activity).load(user.getUser().getProfileImage()).into(holder.binding.storyIcon);
        holder.binding.imItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(index, user.getUser());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
