/*
 * Checks the video status flow: a clip is made in the status folder and copied by hand into the
 * downloads folder, the viewer's share is read back through the chooser's wrapped intent, and the
 * copy is then opened from the downloads tab and deleted. It reuses StatusImageTest's helpers to
 * build activities from recorded intents and to drain the main looper.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.firstRow;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.idle;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.next;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.ads.AppPaths;

/**
 * GB_Version_ShowVideoActivity, started as a status tap starts it, shares the video through a
 * chooser; a clip in the downloads folder opens from the downloads tab in
 * GB_Version_DownloadVideoActivity, whose delete removes it. (At SDK 35 the video grid is empty, so
 * its row save, the only way the app saves a video status, can't be reached.)
 */
@RunWith(RobolectricTestRunner.class)
public class StatusVideoTest {

    @Test
    public void viewAndShareThenOpenAndDeleteFromDownloads() throws Exception {
        // make leaves status3.mp4 here; it is both the viewed status and the source of the
        // downloaded copy.
        StatusFiles.make(StatusFiles.whatsapp(false), "status3", "blue");
        File status = new File(StatusFiles.whatsapp(false), "status3.mp4");
        AppPaths.downloadDir.mkdirs();
        File saved = new File(AppPaths.downloadDir, "status3.mp4");
        // Copied before the saver is built, since no reachable screen here saves a video status.
        Files.copy(status.toPath(), saved.toPath());
        GB_Version_StorySaverActivity saver = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        idle();

        Activity viewer = viewer(saver, GB_Version_ShowVideoActivity.class, "video", status);
        viewer.findViewById(R.id.share).performClick();
        // The share starts a chooser; the real share intent sits inside it under EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // The stream is the same uri string the viewer was started with.
        assertEquals(viewer.getIntent().getStringExtra("video"), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        saver.findViewById(R.id.tab_saved).performClick();
        idle();
        firstRow(saver.findViewById(R.id.recyclerViewDown)).findViewById(R.id.videoViewMedia).performClick();
        Activity opened = next(saver);
        assertTrue(opened instanceof GB_Version_DownloadVideoActivity);
        // As in the download image viewer, the share id deletes the file.
        opened.findViewById(R.id.share).performClick();
        assertFalse(saved.exists());
    }
}
