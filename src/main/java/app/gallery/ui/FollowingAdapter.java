/*
 * Binds FavoriteEntry items into the item_user_list layout, reusing StoryAdapter2's UserHolder,
 * and shows each entry's name and profile picture. Short and long taps on the row go to two
 * different listeners. Each gets the bind-time position and the entry, so the screen owns both
 * navigation and the favourite state.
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

import java.util.ArrayList;

import app.binding.UserItemBindingBase;
import listener.FavoriteToggleListener;
import listener.FollowingListener;
import model.FavoriteEntry;

/**
 * The following list: one item_user_list row a followed user; a tap opens the profile, a long
 * press toggles the user as a favourite.
 */
public class FollowingAdapter extends RecyclerView.Adapter<StoryAdapter2.UserHolder> {
    public Activity activity;
    public ArrayList<FavoriteEntry> items;
    public FollowingListener listener;
    public FavoriteToggleListener favoriteListener;

    public FollowingAdapter(Activity activity, ArrayList<FavoriteEntry> items, FollowingListener listener, FavoriteToggleListener favoriteListener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public StoryAdapter2.UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout and holder as the stories tray and StoryAdapter3, so a change to
        // item_user_list or UserHolder affects all three user lists.
        UserItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_list, parent, false);
        return new StoryAdapter2.UserHolder(binding);
    }

    @Override
    public void onBindViewHolder(StoryAdapter2.UserHolder holder, int position) {
        final FavoriteEntry item = items.get(position);
        final int index = position;
        holder.binding.realName.setText(item.getName());
        Glide.with(activity).load(item.getProfileImage()).into(holder.binding.storyIcon);
        holder.binding.imItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openProfile(index, item);
            }
        });
        holder.binding.imItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This adapter never changes items itself; the listener must update the list and
                // notify the adapter if the row should change.
                favoriteListener.onFavoriteToggle(index, item);
                // Returning true consumes the long press, so the ordinary click does not also fire
                // and open the profile.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
