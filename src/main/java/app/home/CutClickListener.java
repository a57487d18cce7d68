package app.home;

import android.view.View;

import app.ads.AppPaths;

public class CutClickListener implements View.OnClickListener {
    public final SongFragment.SongAdapter adapter;
    public final int position;

    public CutClickListener(SongFragment.SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The current time in milliseconds names the output, so each cut gets a new file in
        // gifDir, made here: nothing else makes it, and ffmpeg does not.
        AppPaths.gifDir.mkdirs();
        String outputPath = AppPaths.gifDir + "/" + System.currentTimeMillis() + ".mp3";
        SongFragment.SaveTask saveTask = adapter.fragment.new SaveTask();
        // The position is passed as text so SaveTask can look up the song name after the cut
        // succeeds.
        saveTask.execute(
                adapter.fragment.songPaths.get(position),
                String.valueOf(position),
                String.valueOf(adapter.fragment.rangeSeekBar.R.e()),
                String.valueOf(adapter.fragment.rangeSeekBar.S.e()),
                outputPath);
    }
}
