/*
 * Handles a tap on a song row. The tapped row's path becomes selectedName. If that path matches
 * the fragment's selectedPath (case ignored), playback toggles between pause and start, or starts
 * afresh when no player exists yet; tapping any other row starts that song. notifyDataSetChanged
 * then rebinds every row so icons and backgrounds follow the new state.
 */
package app.home;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final SongFragment.SongAdapter adapter;
    public final int position;

    public ItemClickListener(final SongFragment.SongAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.fragment.selectedName = adapter.fragment.songPaths.get(position);
        if (adapter.fragment.selectedPath.equalsIgnoreCase(adapter.fragment.songPaths.get(position))) {
            if (adapter.fragment.mediaPlayer != null) {
                if (adapter.fragment.mediaPlayer.isPlaying()) {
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
