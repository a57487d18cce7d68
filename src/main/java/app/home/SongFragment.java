/*
 * Lists the device's MP3 songs, plays the chosen one, and cuts part of it with FFmpeg between two
 * times taken from the seek bar, then returns the new file to SongSelectActivity. SongLoadTask
 * fills three parallel lists from MediaStore, and SongAdapter shows them. The row listeners call
 * playSong, which gets the length through loadDuration, prepares the seek bar and starts a
 * countdown that pauses playback after appendDuration seconds. The range listener keeps the pair
 * it passes to the seek bar appendDuration seconds apart and replays from the new start. SaveTask
 * runs the cut and shows at most one interstitial loaded earlier; the activity finishes with the
 * output path either at once or in onAdDismissed.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.SongSelectActivity;
import com.zalberia.particle.ly.lyrical.status.maker.utils.seekbar.RangeSeekBar;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.PrefsHelper;
import com.arthenica.mobileffmpeg.FFmpeg;
import app.seekbar.RangeChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

public class SongFragment extends Fragment implements AdManager.InterstitialCallback {

    // Length in seconds of the part that is played and cut out
    private static final int appendDuration = 30;

    /**
     * Chooses which value leads in onRangeChanged: when true the left value sets the pair, when
     * false the right value does.
     */
    public boolean isFromStart = false;
    public RecyclerView recyclerView;
    public SongAdapter adapter;
    /**
     * Created by the query in SongLoadTask.onPreExecute, walked in doInBackground and closed in
     * onPostExecute.
     */
    public Cursor cursor;
    public Context context;
    public ProgressDialog progressDialog;
    public CountDownTimer countDownTimer;
    /**
     * Set true by startTimer and false by onFinish, onDestroy or playSong for short songs;
     * onResume reads it to decide whether to restart the countdown.
     */
    public boolean timerRunning = false;
    public RelativeLayout cutterLayout;
    public RangeSeekBar rangeSeekBar;
    public MediaPlayer mediaPlayer;
    /**
     * Path of the song last given to playSong, or of the first song once loading ends; rows are
     * compared with it, case ignored, to pick the highlighted one.
     */
    public String selectedPath = "";
    /**
     * audioDuration is in whole seconds, from loadDuration; playedMillis is the number of
     * milliseconds elapsed in the current countdown.
     */
    public int audioDuration, playedMillis = 0;
    /**
     * MediaStore selection that keeps only music rows with MIME type audio/mpeg that last longer
     * than 5000 ms.
     */
    public String select = MediaStore.Audio.Media.IS_MUSIC + " != 0" + " AND " +
            MediaStore.Audio.Media.MIME_TYPE + " LIKE '" + "audio/mpeg"
            + "' AND " + MediaStore.Audio.Media.DURATION + " > 5000";
    public String[] projection = {// Columns to return
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE
    };
    /**
     * Parallel lists filled together in SongLoadTask, so index i refers to the same song in all
     * three; durations are MediaStore millisecond strings.
     */
    public ArrayList<String> songNames = new ArrayList(),
            songPaths = new ArrayList(),
            songDurations = new ArrayList();
    public TextView timeText, emptyText;
    /**
     * Despite its name, this holds a song path, set by row taps and by SongLoadTask.
     */
    public String selectedName = "";
    /**
     * Built in SaveTask.onPostExecute before any ad is shown, because onAdDismissed hands it to
     * setResult later.
     */
    public Intent returnIntent;

    /**
     * Filled by the AdManager callbacks below and read by SaveTask.onPostExecute; null means that
     * network has no ad ready.
     */
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd ggInterstitial = null;

    @Override
    public void onGgAdLoaded(final GGInterstitialAd ad) { ggInterstitial = ad; }

    @Override
    public void onAdMobLoaded(final InterstitialAd ad) { admobInterstitial = ad; }

    @Override
    public void onFacebookAdLoaded(final com.facebook.ads.InterstitialAd ad) { facebookInterstitial = ad; }

    /**
     * Nothing is stored, so the matching field stays null and SaveTask skips that network.
     */
    @Override
    public void onAdFailed(final int network) {}

    /**
     * Clearing all three fields keeps a dismissed ad from being offered again before the activity
     * finishes with the saved result.
     */
    @Override
    public void onAdDismissed() {
        admobInterstitial = null;
        ggInterstitial = null;
        facebookInterstitial = null;
        ((SongSelectActivity) context).setResult(RESULT_OK, returnIntent);
        ((SongSelectActivity) context).finish();
    }

    /**
     * Shows the minutes and seconds left after whole hours are removed, each padded to two digits;
     * for 125 seconds, minute is 2 and seconds is 5, giving "02 : 05".
     */
    public final String formatTime(int seconds) {
        int hour = seconds / 3600;
        int remain = seconds % 3600;
        int minute = remain / 60;
        seconds = remain % 60;
        return (twoDigits(minute) + " : " + twoDigits(seconds));
    }

    /**
     * Pads values below 10 with a leading zero: 0 gives "00", 7 gives "07", and 42 stays "42".
     */
    public final String twoDigits(int n) {
        return (n == 0 ? "00" : n / 10 == 0 ? "0" + n : String.valueOf(n));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // The hosting activity; it is later cast to SongSelectActivity for the permission request,
        // the query, setResult and finish.
        context = getActivity();
        final View view = inflater.inflate(R.layout.fragment_file_manager, container, false);
        recyclerView = view.findViewById(R.id.song_recycler);
        cutterLayout = view.findViewById(R.id.cutter_rl);
        rangeSeekBar = view.findViewById(R.id.sb_range_2);
        timeText = view.findViewById(R.id.time_text);
        // With no stored level the default "1" applies and no interstitial is loaded;
        // Integer.parseInt throws if the stored text is not a number.
        int lvl = Integer.parseInt(PrefsHelper.getPref(getActivity(), "inAppLevel", "1"));
        if (lvl > 1) {
            // The AdMob key wins; the Facebook key is used only when the first key is empty, and
            // no ad loads when both are empty.
            if (!PrefsHelper.getPref(getActivity(), "interstitial1", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(getActivity(), PrefsHelper.getPref(getActivity(), "interstitial1", ""),
                        0, this);
            } else if (!PrefsHelper.getPref(getActivity(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(getActivity(), PrefsHelper.getPref(getActivity(), "fbinterstitial1", ""),
                        1, this);
            }
        }
        rangeSeekBar.setOnRangeChangedListener(new RangeChangeListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only songs longer than appendDuration get a moving window; shorter ones always
                // receive the full span.
                if (audioDuration > appendDuration) {
                    if (isFromUser) {
                        if (isFromStart) {
                            // Example: left 50 on a 200-second song gives 50 and 80. Left 185
                            // would run past the end, so the pair becomes 170 and 200.
                            if ((leftValue + appendDuration) <= audioDuration) {
                                rangeSeekBar.g(leftValue, (leftValue + appendDuration));
                                timeText.setText(formatTime((int) leftValue) + " - " + formatTime((int) rightValue));
                            } else if ((leftValue + appendDuration) > audioDuration) {
                                rangeSeekBar.g(audioDuration - appendDuration, audioDuration);
                            }
                        } else {
                            // Example: right 90 gives 60 and 90. Right 20 would go below zero, so
                            // the pair becomes 0 and 30.
                            if ((rightValue - appendDuration) >= 0) {
                                rangeSeekBar.g((rightValue - appendDuration), rightValue);
                                timeText.setText(formatTime((int) leftValue) + " - " + formatTime((int) rightValue));
                            } else if ((rightValue - appendDuration) < appendDuration) {
                                rangeSeekBar.g(0, appendDuration);
                            }
                        }
                    }
                } else {
                    // For a 20-second song any user drag is answered with 0 and 20.
                    if (isFromUser) {
                        rangeSeekBar.g(0, audioDuration);
                    }
                }
            }

            @Override
            public void onRangeStop(RangeSeekBar view, boolean isFromUser) {
                // After a drag ends on a long song, playback jumps to the new start and the
                // countdown restarts for a full appendDuration, so playback pauses when the window
                // ends.
                if (audioDuration > appendDuration) {
                    if (mediaPlayer != null) {
                        // The value is multiplied by 1000 because seekTo takes milliseconds.
                        mediaPlayer.seekTo((int) rangeSeekBar.R.e() * 1000);
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            // Rebinding the rows switches the selected row's icon to the playing
                            // image.
                            adapter.notifyDataSetChanged();
                        }
                        playedMillis = appendDuration * 1000;
                        startTimer(playedMillis);
                    }
                }
                // The label updates even without a player, so it matches the range after every
                // drag.
                timeText.setText(formatTime((int) rangeSeekBar.R.e()) + " - " + formatTime((int) rangeSeekBar.S.e()));
            }
        });
        emptyText = view.findViewById(R.id.mp3_no_text);

        loadSongs();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the countdown cancelled so neither outlives the fragment.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        // Pausing here stops audio while hidden; the cancelled countdown is restarted in onResume
        // if timerRunning is still true.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            adapter.notifyDataSetChanged();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Request code 1 matches the request in loadSongs; loadSongs runs again whether or not the
        // permission was granted.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadSongs();
                } else {
                    loadSongs();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause cancelled the old countdown, so a new one of playedMillis is started.
        if (timerRunning) {
            startTimer(playedMillis);
        }
    }

    public void startTimer(final int ms) {
        // Cancelling first ensures only one countdown can pause the player.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timerRunning = true;
        // Ticks once per second until ms has passed.
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onFinish() {
                // Pausing at the end limits playback to the window, since the player itself loops.
                timerRunning = false;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is measured against a full window whatever ms was: with 12000 ms
                // left, playedMillis becomes 30000 - 12000 = 18000.
                playedMillis = (appendDuration * 1000 - (int) millisUntilFinished);
            }
        }.start();
    }

    /**
     * Arguments in order: input path, row position as text, start time, end time, output path; idx
     * and out are kept for onPostExecute.
     */
    public class SaveTask extends AsyncTask<String, Void, Integer> {

        public ProgressDialog progressDialog = null;
        public String out;
        public String idx;

        @Override
        protected Integer doInBackground(String... strings) {
            String in = strings[0];
            idx = strings[1];
            String it = strings[2];
            String to = strings[3];
            out = strings[4];
            // -y overwrites an existing output, and -ss and -to bound the cut; the returned code
            // is 0 on success.
            return FFmpeg.execute(new String[]{"-y", "-i", in, "-ss", it, "-to", to, out});
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Save File...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressDialog.dismiss();
            // On a non-zero code only the dialog is dismissed and the activity stays open.
            if (result == 0) {
                // idx is the row position passed as text, turned back into an index into
                // songNames.
                AppPaths.currentSource = songNames.get(Integer.parseInt(idx)).toString();
                returnIntent = new Intent();
                returnIntent.putExtra("audio_path", out);
                returnIntent.putExtra("audio_name", AppPaths.currentSource);
                // A shown GreedyGame ad skips the others; it reports no close, so the result is
                // returned at once. When another ad is shown, onAdDismissed returns the result.
                // Without an ad, the else branch returns it immediately.
                if (ggInterstitial != null && ggInterstitial.a()) {
                    ggInterstitial.e.m();
                    ((SongSelectActivity) context).setResult(RESULT_OK, returnIntent);
                    ((SongSelectActivity) context).finish();
                } else if (admobInterstitial != null) {
                    admobInterstitial.show(getActivity());
                } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                    facebookInterstitial.show();
                } else {
                    ((SongSelectActivity) context).setResult(RESULT_OK, returnIntent);
                    ((SongSelectActivity) context).finish();
                }
            }
        }
    }

    public void playSong(final String path) {
        selectedPath = path;
        // The duration is loaded first so audioDuration and the seek bar are ready for the seek
        // and the timer choice below.
        loadDuration();
        try {
            // One player is reused for every song; looping keeps short songs repeating.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setLooping(true);
            }
            // setDataSource needs an idle player, and reset returns it to that state whatever it
            // held before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // A start of zero needs no seek; for a later start the value is multiplied by 1000 for
            // seekTo.
            if ((int) rangeSeekBar.R.e() > 0) {
                mediaPlayer.seekTo((int) rangeSeekBar.R.e() * 1000);
            }
            mediaPlayer.start();
            // Only songs longer than appendDuration get a countdown; shorter ones loop with any
            // old countdown cancelled.
            if (audioDuration > appendDuration) {
                startTimer(appendDuration * 1000);
            } else {
                timerRunning = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // A file that cannot be opened or prepared is only logged, so the tap produces no
            // sound.
            Log.e("error", e.toString());
        }
    }

    public void loadDuration() {
        File file = new File(selectedPath);
        // Five seconds is kept when the file is missing or its metadata cannot be read.
        int durationSecond = 5;
        if (file.exists()) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getActivity(), Uri.fromFile(file));
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Milliseconds are truncated to whole seconds: 185400 gives 185.
                durationSecond = (int) TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(durationStr));
            } catch (Exception e) {
                Log.e("exp", e.toString());
            }
        }
        audioDuration = durationSecond;
        // Hands h the full span from 0 to audioDuration, reusing the seek bar's own w as the third
        // argument.
        rangeSeekBar.h(0, audioDuration, rangeSeekBar.w);
        // For a long song the initial pair is 0 and 30 and the label reads "00 : 00 - 00 : 30"; a
        // 20-second song gives 0 and 20.
        if (audioDuration > appendDuration) {
            rangeSeekBar.g(0, appendDuration);
            timeText.setText(formatTime((int) rangeSeekBar.getMinProgress()) + " - " +
                    formatTime(appendDuration));
        } else {
            rangeSeekBar.g(0, audioDuration);
            timeText.setText(formatTime((int) rangeSeekBar.getMinProgress()) + " - " +
                    formatTime(audioDuration));
        }
    }

    public void loadSongs() {
        // Without the storage permission the list is not loaded here; onRequestPermissionsResult
        // calls loadSongs again with request code 1.
        if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((SongSelectActivity) context),
                    new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            new SongLoadTask().execute();
        }
    }

    /**
     * Binds the parallel lists to rows and gives each row its three click listeners.
     */
    public class SongAdapter extends RecyclerView.Adapter {

        /**
         * Reference to the enclosing fragment, used by the listener classes to reach its shared
         * state.
         */
        public final SongFragment fragment = SongFragment.this;

        public class SongViewHolder extends RecyclerView.ViewHolder {

            public TextView songName;
            public TextView songTime;
            public ImageView downloadIcon, playIcon, songBackground;

            public SongViewHolder(@NonNull final View itemView) {
                super(itemView);
                songName = itemView.findViewById(R.id.song_name);
                songTime = itemView.findViewById(R.id.song_time);
                downloadIcon = itemView.findViewById(R.id.download_icon);
                LinearLayout songItemBg = itemView.findViewById(R.id.song_item_linear);
                playIcon = itemView.findViewById(R.id.play_icon);
                songBackground = itemView.findViewById(R.id.song_bg);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                    // The scroll listener only logs state changes.
                    Log.v("tag", "onScrollStateChanged: Called " + newState);
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final SongViewHolder songViewHolder = (SongViewHolder) holder;
            songViewHolder.songName.setText(songNames.get(position).toString());
            // Despite its name, millis holds whole seconds: 185000 ms gives 185, shown as "3:05".
            long millis = Long.parseLong(songDurations.get(position)) / 1000;
            long second = (millis / 60);
            String sec = Long.toString(millis % 60);
            sec = (sec.length() >= 2 ? sec.substring(0, 2) : "0" + sec);
            songViewHolder.songTime.setText(new StringBuilder().append("").append(second + ":" + sec).toString());
            // Holders are recycled, so each row is first reset to the unselected look.
            songViewHolder.downloadIcon.setImageResource(0);
            songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_bg));
            // The selected row shows the music_play image only while the player is playing, and
            // play_button otherwise.
            if (selectedPath.equalsIgnoreCase(songPaths.get(position))) {
                songViewHolder.downloadIcon.setImageResource(0);
                songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_bg));
                Glide.with(context)
                        .load(R.drawable.play_button)
                        .into(songViewHolder.playIcon);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        Glide.with(context)
                                .load(R.drawable.music_play)
                                .into(songViewHolder.playIcon);
                        songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_sel));
                    } else {
                        Glide.with(context)
                                .load(R.drawable.play_button)
                                .into(songViewHolder.playIcon);
                        songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_bg));
                    }
                } else {
                    Glide.with(context)
                            .load(R.drawable.play_button)
                            .into(songViewHolder.playIcon);
                    songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_bg));
                }
                // Whatever the play state, the selected row ends with cat_sel and ic_use_button;
                // taps on that icon go to CutClickListener.
                songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_sel));
                songViewHolder.downloadIcon.setImageResource(R.drawable.ic_use_button);
            } else {
                songViewHolder.downloadIcon.setImageResource(0);
                songViewHolder.songBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.cat_bg));
                Glide.with(context)
                        .load(R.drawable.play_button)
                        .into(songViewHolder.playIcon);
            }
            // New listeners are created on every bind so they carry this row's current position.
            songViewHolder.playIcon.setOnClickListener(new ItemPlayClickListener(this, position, songViewHolder));
            songViewHolder.songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            songViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
            songViewHolder.downloadIcon.setOnClickListener(new CutClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return songPaths.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int ii) {
            return new SongViewHolder(LayoutInflater.from(context).inflate(R.layout.item_song, viewGroup, false));
        }


    }

    /**
     * Loads songs in three steps: the query runs in onPreExecute, the rows are read in the
     * background, and the list is shown in onPostExecute.
     */
    public class SongLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A null cursor throws here and lands in the catch, leaving the lists empty.
                if (cursor.moveToFirst()) {
                    do {
                        // Rows with no path, or a path not ending in ".mp3", are skipped.
                        if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) != null) {
                            if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                    .endsWith(".mp3")) {
                                songNames.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
                                songPaths.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                                songDurations.add(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                            }
                        }
                    }
                    while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                Log.e("error", ex.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The cursor is closed only after the background loop has finished reading it.
            if (cursor != null) {
                cursor.close();
            }
            if (songPaths.size() > 0) {
                emptyText.setVisibility(View.GONE);
                // The first song is preselected, so it is highlighted before any tap.
                selectedPath = selectedName = songPaths.get(0);
                cutterLayout.setVisibility(View.VISIBLE);
            } else {
                cutterLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            progressDialog.dismiss();
            adapter = new SongAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // The seek bar and label are set for the preselected first song; nothing plays until a
            // tap.
            if (songPaths.size() > 0) {
                selectedPath = songPaths.get(0);
                loadDuration();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The query runs on the main thread before the background work starts, so
            // doInBackground only reads the cursor.
            cursor = ((SongSelectActivity) context).managedQuery(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, select, null, null);
        }
    }
}
