/*
 * Tests the editor's video and song paths with real media made by the ffmpeg command line, so
 * ffmpeg and ffprobe must be on the PATH. make runs ffmpeg quietly with the output file last; clip
 * and song then register metadata with the shadow retriever and player so the app's reads match
 * the real files. prepare stands in for the VideoView's player, and drag turns values into touch
 * positions on a RangeSeekBar. Each test steps through a child activity built from the recorded
 * intent, feeds its result back to the editor, then renders and checks the output with ffprobe or
 * by reading a frame's pixels.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.EditorTest.await;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.EditorTest.idle;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.EditorTest.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.utils.seekbar.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

import app.home.SongFragment;

/**
 * The editor's video mode (gallery, TrimActivity, render) and its song (SongSelectActivity,
 * the cut, the merge), with a clip and an mp3 made by ffmpeg here. Set-up and helpers are EditorTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimAndSongTest {
    /**
     * A plain instance used only for its set-up, tear-down and template helpers.
     */
    private final EditorTest editor = new EditorTest();

    @Before
    public void setUp() throws Exception {
        editor.setUp();
    }

    @After
    public void tearDown() {
        editor.tearDown();
    }

    static File make(String name, String... args) throws Exception {
        File f = new File(EditorTest.app().getCacheDir(), name);
        // Builds ffmpeg -y -v error <args> <output>: four fixed slots, the args, and one last slot
        // for the output, hence args.length + 5.
        String[] cmd = new String[args.length + 5];
        cmd[0] = "ffmpeg";
        // -y overwrites the file a previous run left in the cache dir.
        cmd[1] = "-y";
        cmd[2] = "-v";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        cmd[cmd.length - 1] = f.getAbsolutePath();
        // inheritIO sends ffmpeg's errors to the test output; exit code 0 is asserted so a failed
        // encode stops the test here.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return f;
    }

    /** The device's video: 5 s made by ffmpeg, its duration and size as the retriever reads them. */
    public static File clip() throws Exception {
        // testsrc at 640x360 and 25 fps for 5 s; yuv420p is the widely decodable pixel format.
        File clip = make("clip.mp4", "-f", "lavfi", "-i", "testsrc=size=640x360:rate=25", "-t", "5", "-pix_fmt", "yuv420p");
        // probe's slots 0, 1 and 2 are used as width, height and duration in seconds.
        double[] v = probe(clip);
        // The shadow retriever answers only with what is registered, so the real values go under
        // the path the app passes; duration is stored in ms, e.g. 5.0 s becomes 5000.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + (int) v[0]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + (int) v[1]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + Math.round(v[2] * 1000));
        return clip;
    }

    /** The device's music: an mp3 of 40 s made by ffmpeg; the platform's players (shadows) play every file for 40 s. */
    public static File song() throws Exception {
        File song = make("tone.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=40");
        // Keyed by the file uri string, whereas the clip's metadata is keyed by the plain path.
        ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(song).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
        // The provider ignores its data source, so every shadow player reports 40000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(40000, 0));
        return song;
    }

    /**
     * What the device's player does for a VideoView given a file (Robolectric's never prepares):
     * its listener gets a player with the file's duration and size, as the retriever reads them.
     */
    public static void prepare(VideoView video) {
        MediaMetadataRetriever meta = new MediaMetadataRetriever();
        // The shadow keeps the uri the app set on the view; its path is the key clip() registered.
        meta.setDataSource(Uri.parse(shadowOf(video).getVideoURIString()).getPath());
        int duration = Integer.parseInt(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        int width = Integer.parseInt(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        // Only the three getters answer from the file; the other MediaPlayer methods keep their
        // own behavior.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getDuration() { return duration; }
            @Override public int getVideoWidth() { return width; }
            @Override public int getVideoHeight() { return height; }
        });
    }

    /** A thumb of the bar dragged from one value to another, as a finger does. */
    static void drag(RangeSeekBar bar, float max, float from, float to) {
        // An exact 1000x60 size makes the touch positions below predictable.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        // r is 10 dp in pixels, taken as the inset at each end; values map linearly onto the 1000
        // - 2r px between, e.g. with density 1 and max 5, value 2 lands at 10 + 2/5 * 980 = 402
        // px.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float x0 = r + from / max * (1000 - 2 * r), x1 = r + to / max * (1000 - 2 * r);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at the same height, 50 ms apart, as one drag.
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 30, 0));
        idle();
    }

    @Test
    public void aPickedVideoIsTrimmedAndCroppedByFfmpegAndRenderedUnderTheTemplate() throws Exception {
        File clip = clip();
        PicSelectionActivity a = EditorTest.open(editor.template("10"));
        a.findViewById(R.id.rb_video).performClick();
        a.findViewById(R.id.add_image).performClick();
        // The gallery is only recorded, never started; its result is injected below.
        ShadowActivity.IntentForResult toGallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(107, toGallery.requestCode);
        assertEquals("video", toGallery.intent.getStringExtra("type"));
        // The gallery hands back the clip's path (its album/grid steps are EditorTest's).
        shadowOf(a).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", clip.getAbsolutePath()));
        idle();
        ShadowActivity.IntentForResult toTrim = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(108, toTrim.requestCode);

        // Built from the recorded intent, so TrimActivity gets exactly the extras the editor sent.
        TrimActivity trim = Robolectric.buildActivity(TrimActivity.class, toTrim.intent).setup().get();
        // Must come after setup, since it calls the prepared listener the activity set on the
        // view.
        prepare(trim.findViewById(R.id.video_loader));
        // idleFor advances the looper clock 600 ms, running delayed posts that idle() alone would
        // leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The left thumb from 0 to 2 s: 2..5 s is kept.
        drag(trim.findViewById(R.id.handlerTop), 5, 0, 2);
        trim.doneButton.performClick();
        // The trim runs off the main thread; await drains the looper for up to 30 s until the
        // activity finishes itself.
        await(trim::isFinishing, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        File trimmed = new File(shadowOf(trim).getResultIntent().getStringExtra("temp"));
        // Width 360 and height 640: the output is portrait although the clip was 640x360.
        double[] t = probe(trimmed);
        // The crop on the template's blank canvas, for the chosen 3 s.
        assertEquals(360, t[0], 0);
        assertEquals(640, t[1], 0);
        // The 0.2 s tolerance allows for frame and container rounding around 5 - 2 = 3 s.
        assertEquals(3.0, t[2], 0.2);

        // The trim's own result intent is delivered to the editor as the system would return it.
        shadowOf(a).receiveResult(toTrim.intent, Activity.RESULT_OK, shadowOf(trim).getResultIntent());
        idle();
        assertEquals(trimmed.getAbsolutePath(), a.selectedList.get(0).getPath());
        // Storage access is asked for at play; once granted, the texts come before the render.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(EditorTest.app()).denyPermissions(storage);
        a.findViewById(R.id.play).performClick();
        idle();
        // The play tap only requested storage; the grant is then delivered by hand, since
        // Robolectric does not answer permission requests.
        assertEquals(102, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(EditorTest.app()).grantPermissions(storage);
        a.onRequestPermissionsResult(102, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        EditorTest.typeText("Hello");
        File out = EditorTest.renderAndPlay(a);
        double[] v = probe(out);
        // The rendered video keeps the trimmed clip's portrait size and its 3 s length.
        assertEquals(360, v[0], 0);
        assertEquals(640, v[1], 0);
        assertEquals(3.0, v[2], 0.2);
    }

    @Test
    public void aSongIsPlayedCutTo30SecondsAndMergedUnderTheDrawnText() throws Exception {
        // The 2 s checked on the output later comes from this editor's video, not from the song.
        PicSelectionActivity a = editor.v1WithPhotos();
        EditorTest.Media.song = song().getAbsolutePath();
        a.findViewById(R.id.rl_addmusic).performClick();
        ShadowActivity.IntentForResult toSongs = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(104, toSongs.requestCode);

        // Storage asked for first: the list comes once it is granted.
        shadowOf(EditorTest.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built with the permission denied, so it requests storage during setup; the request code
        // is read back, not assumed.
        SongSelectActivity songs = Robolectric.buildActivity(SongSelectActivity.class, toSongs.intent).setup().get();
        int code = shadowOf(songs).getLastRequestedPermission().requestCode;
        shadowOf(EditorTest.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        songs.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        SongFragment f = songs.songFragment;
        // The list is filled off the main thread; wait up to 5 s for its adapter.
        await(() -> f.adapter != null, 5);
        assertEquals(1, f.songPaths.size());
        RecyclerView list = songs.findViewById(R.id.song_recycler);
        // A tap plays, the play icon pauses.
        row(list).performClick();
        assertTrue(f.mediaPlayer.isPlaying());
        row(list).findViewById(R.id.play_icon).performClick();
        assertFalse(f.mediaPlayer.isPlaying());
        // The window keeps 30 s: the right thumb taken to 36 s brings the left one to 6 s.
        assertEquals(30, f.rangeSeekBar.S.e(), 0);
        drag(f.rangeSeekBar, 40, 30, 36);
        assertEquals(6, f.rangeSeekBar.R.e(), 0.1);
        assertEquals(36, f.rangeSeekBar.S.e(), 0.1);
        // The download icon cuts the chosen window and returns it; await waits for the cut and the
        // activity's finish.
        row(list).findViewById(R.id.download_icon).performClick();
        await(songs::isFinishing, 30);
        Intent song = shadowOf(songs).getResultIntent();
        assertEquals("tone.mp3", song.getStringExtra("audio_name"));
        // ffprobe reads the cut file's audio stream: 30 s for the 6..36 window.
        assertEquals(30.0, duration(new File(song.getStringExtra("audio_path"))), 0.1);

        shadowOf(a).receiveResult(toSongs.intent, Activity.RESULT_OK, song);
        idle();
        a.findViewById(R.id.play).performClick();
        idle();
        EditorTest.typeText("Hello");
        File out = EditorTest.renderAndPlay(a);
        // The render writes lastVideo.mp4.
        assertEquals("lastVideo.mp4", out.getName());
        // The song's audio under the 2 s of video, and the text still drawn (white, at 40,20).
        assertEquals(2.0, duration(out), 0.2);
        // ffmpeg seeks 0.5 s in and writes one frame as a PNG for the pixel check.
        File frame = make("frame.png", "-ss", "0.5", "-i", out.getAbsolutePath(), "-frames:v", "1");
        Bitmap b = BitmapFactory.decodeFile(frame.getAbsolutePath());
        int white = 0;
        // Counts pixels in x 40..199, y 20..59 with red and blue above 200; green is not tested,
        // so this accepts white.
        for (int x = 40; x < 200; x++) for (int y = 20; y < 60; y++) if (Color.red(b.getPixel(x, y)) > 200 && Color.blue(b.getPixel(x, y)) > 200) white++;
        // More than 20 such pixels means the text is still drawn after the audio merge.
        assertTrue("text pixels: " + white, white > 20);
    }

    /** The song's row, laid out again after the adapter's changes. */
    static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static double duration(File audio) throws Exception {
        // Prints only the first audio stream's duration without key names, so stdout is one number
        // in seconds.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=duration", "-of", "default=nw=1:nk=1", audio.getAbsolutePath()).start();
        // Output is read before waitFor, so the process can't stall on a full pipe.
        String s = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        // A file with no audio stream prints nothing and the parse throws NumberFormatException.
        return Double.parseDouble(s);
    }
}
