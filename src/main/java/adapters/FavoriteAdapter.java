/*
 * Feeds a RecyclerView from a mixed list. FavoriteItem entries become user rows bound through the
 * item_user_list data binding, and any other entry gets an empty full-width FrameLayout.
 * getItemViewType picks the row kind from each entry's class and onCreateViewHolder builds the
 * matching holder. onBindViewHolder fills only the user rows, and tapping one starts
 * StoryFeedDetailActivity with the user's fields as String extras.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FavoriteActvity;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.StoryFeedDetailActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.List;

import app.binding.UserItemBindingBase;
import app.gallery.ui.StoryAdapter2;
import models.FavoriteItem;

/**
 * The favourite users: one item_user_list row a favourite (a tap opens the user's feed and
 * stories), and an empty slot for a native ad entry.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as Glide's lifecycle owner and as the Context that starts the detail screen.
     */
    public FavoriteActvity activity;
    /**
     * Held by reference and sized on every getItemCount, so the caller must notify the adapter
     * after changing it.
     */
    public List<Object> items;

    public FavoriteAdapter(FavoriteActvity activity, List<Object> items, FavoriteActvity host) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get type 1 too, since instanceof is false for null.
        return items.get(position) instanceof FavoriteItem ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            UserItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_list, parent, false);
            return new StoryAdapter2.UserHolder(binding);
        }
        // Nothing here adds content, so this wrap-content slot has no children and no height of
        // its own.
        FrameLayout adSlot = new FrameLayout(parent.getContext());
        adSlot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(adSlot) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type-0 rows get a UserHolder, which guarantees the cast below meets a FavoriteItem.
        if (!(holder instanceof StoryAdapter2.UserHolder)) {
            return;
        }
        final FavoriteItem item = (FavoriteItem) items.get(position);
        UserItemBindingBase binding = ((StoryAdapter2.UserHolder) holder).binding;
        binding.realName.setText(item.fullName);
        Glide.with(activity).load(item.profilePicUrl).into(binding.storyIcon);
        binding.imItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoryFeedDetailActivity.class);
                // The "" + prefix makes every extra a String: a numeric pk arrives as its digits
                // and a null field as "null".
                intent.putExtra("UserId", "" + item.pk);
                intent.putExtra("Name", "" + item.fullName);
                intent.putExtra("UserName", "" + item.username);
                intent.putExtra("ProfileImage", "" + item.profilePicUrl);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
