/*
 * Handles a tap on a row's play icon with the same toggle as a row tap, with two differences. When
 * pausing, it loads play_button into this row's icon at once, and it changes selectedName only
 * when a different song was tapped. So if the tapped song is already selected but no player exists
 * yet, it plays whatever selectedName already holds. Every path ends with notifyDataSetChanged,
 * which rebinds all rows.
 */
package app.home;

import android.view.View;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ItemPlayClickListener implements View.OnClickListener {
    public final SongFragment.SongAdapter.SongViewHolder holder;
    public final SongFragment.SongAdapter adapter;
    public final int position;

    public ItemPlayClickListener(SongFragment.SongAdapter adapter, int position, SongFragment.SongAdapter.SongViewHolder songViewHolder) {
        this.adapter = adapter;
        this.position = position;
        holder = songViewHolder;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.fragment.selectedPath.equalsIgnoreCase(adapter.fragment.songPaths.get(position))) {
            if (adapter.fragment.mediaPlayer != null) {
                if (adapter.fragment.mediaPlayer.isPlaying()) {
                    Glide.with(adapter.fragment.context)
                            .load(R.drawable.play_button)
                            .into(holder.playIcon);

                    adapter.fragment.mediaPlayer.pause();
                } else {
                    adapter.fragment.mediaPlayer.start();
                }
            } else {
                adapter.fragment.playSong(adapter.fragment.selectedName);
            }
        } else {
            adapter.fragment.selectedName = adapter.fragment.songPaths.get(position);
            adapter.fragment.playSong(adapter.fragment.selectedName);
        }
        adapter.notifyDataSetChanged();
    }
}
