/*
 * Drives the status image flow under Robolectric: it makes a status file, starts the saver screen,
 * opens the viewer with a FileProvider uri, saves the status and checks the saved pixels, then
 * opens and deletes the saved copy from the downloads tab. The static helpers are shared with the
 * other activity tests. viewer builds a started activity from a file, firstRow forces a
 * RecyclerView layout to reach its first holder, and next turns the last recorded start intent
 * into a real activity. idle and await drain the paused main looper, so every step that posts work
 * must be followed by one of them.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.ads.AppPaths;

/**
 * GB_Version_ShowImageActivity, started as a status tap starts it, shows the status and its
 * share button saves it into the downloads folder; from the downloads tab the saved image opens in
 * GB_Version_DownloadImgActivity, whose delete removes it and goes back to the status saver.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusImageTest {

    @Test
    public void viewSaveThenOpenAndDeleteFromDownloads() throws Exception {
        // The viewer below is given status2.jpg from this folder, so make must leave that file;
        // its green colour is what the saved JPEG is checked for.
        StatusFiles.make(StatusFiles.whatsapp(false), "status2", "green");
        GB_Version_StorySaverActivity saver = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        // Runs what setupActivity posted, so the saver's lists are loaded before the viewer is
        // built on top of it.
        idle();
        Activity viewer = viewer(saver, GB_Version_ShowImageActivity.class,
                "image", new File(StatusFiles.whatsapp(false), "status2.jpg"));
        // The image loads asynchronously: up to 50 rounds of 100 ms (5 s), draining the looper
        // each time, until the ImageView has a drawable; on timeout the loop just ends and the
        // save assertions fail instead.
        for (int i = 0; i < 50 && ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        viewer.findViewById(R.id.share).performClick();
        File[] saved = AppPaths.downloadDir.listFiles();
        // Exactly one file is expected, so the downloads folder must hold nothing else when the
        // share is pressed.
        assertEquals(1, saved.length);
        // The JPEG holds the shown bitmap: the status, green, from its top left corner.
        int corner = BitmapFactory.decodeFile(saved[0].getPath()).getPixel(0, 0);
        // The thresholds leave room for JPEG loss: green above 100 with red and blue under 30
        // still accepts a compressed pure green pixel.
        assertTrue(Color.green(corner) > 100 && Color.red(corner) < 30 && Color.blue(corner) < 30);

        // Finishing the viewer brings the saver back in front before its tab is clicked.
        viewer.finish();
        saver.findViewById(R.id.tab_saved).performClick();
        idle();
        // The thumbnail click only records a start intent; next() builds the activity it names.
        firstRow(saver.findViewById(R.id.recyclerViewDown)).findViewById(R.id.imageViewMedia).performClick();
        Activity opened = next(saver);
        assertTrue(opened instanceof GB_Version_DownloadImgActivity);
        // The download viewer receives the saved file's absolute path as a plain string, not a
        // content uri as the status viewer does.
        assertEquals(saved[0].getAbsolutePath(), opened.getIntent().getStringExtra("image"));
        // On this screen the share id is the delete control: after the click the saved file is
        // gone and the saver is started again.
        opened.findViewById(R.id.share).performClick();
        assertFalse(saved[0].exists());
        // The restart is read from the application's shadow, which records starts made from any
        // context.
        assertEquals(GB_Version_StorySaverActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Share before the status has shown (here one that is gone) saves nothing and keeps the viewer open. */
    @Test
    public void shareBeforeTheStatusHasShownSavesNothing() throws Exception {
        StatusFiles.make(StatusFiles.whatsapp(false), "status3", "green");
        GB_Version_StorySaverActivity saver = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        idle();
        File gone = new File(StatusFiles.whatsapp(false), "status3.jpg");
        // Deleting the file after the saver has loaded leaves a uri whose content can't be read,
        // so the ImageView never gets a drawable.
        assertTrue(gone.delete());
        Activity viewer = viewer(saver, GB_Version_ShowImageActivity.class, "image", gone);

        // Pressed at once, without the polling loop the first test uses.
        viewer.findViewById(R.id.share).performClick();

        File[] saved = AppPaths.downloadDir.listFiles();
        // When nothing was saved the folder may not exist and listFiles returns null, so null
        // counts as zero files.
        assertEquals(0, saved == null ? 0 : saved.length);
        // The viewer stays open after the save that did not happen.
        assertFalse(viewer.isFinishing());
    }

    /**
     * Starts a status viewer with what a status tap sends (AdCallback): the status' FileProvider
     * uri, as the status fragments make it, in the extra, and read permission on it.
     */
    public static Activity viewer(Context from, Class<? extends Activity> type, String extra, File status) {
        // The authority is the package name plus .FileProvider; getUriForFile throws when no
        // provider is declared for it or the file lies outside its paths.
        Uri uri = FileProvider.getUriForFile(from, from.getPackageName() + ".FileProvider", status);
        // The grant flag is what lets a receiving app read the uri carried in the string extra.
        Intent intent = new Intent(from, type).putExtra(extra, uri.toString()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // setup() runs create, start, resume and visible, so the views exist when this returns.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Measuring with 0,0 (unspecified) and laying out at 1080x1920 gives the list a size so it
     * binds its visible holders; without a layout findViewHolderForAdapterPosition returns null.
     */
    public static android.view.View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull("no rows", holder);
        return holder.itemView;
    }

    /** Starts the activity the app asked for last, as the system would. */
    public static Activity next(Activity from) throws Exception {
        idle();
        // Each call consumes the intent it returns, so a second call does not see it again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The class is loaded from the component name so any activity type can be built from the
        // recorded intent with its extras.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task due on the paused main looper; in paused mode nothing posted runs
        // otherwise.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Work on other threads (Volley, AsyncTasks, ffmpeg) answers on the main looper: run it until the condition holds, for up to the given seconds. */
    public static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // seconds * 20 rounds of 50 ms make up the given seconds, e.g. 30 gives 600 rounds; the
        // condition is checked before each round.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // One more drain so work posted during the last sleep runs whether the loop ended by
        // success or by timeout.
        idle();
    }
}
