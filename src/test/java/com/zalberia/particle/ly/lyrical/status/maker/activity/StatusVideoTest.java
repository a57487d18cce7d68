package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.firstRow;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.idle;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.ads.AppPaths;

/**
 * J33: a video status is saved from its row into the downloads folder, plays in
 * GB_Version_ShowVideoActivity and is shared from there; the saved copy opens from the downloads tab
 * in GB_Version_DownloadVideoActivity, whose delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class StatusVideoTest {

    @Test
    public void saveViewShareThenDeleteFromDownloads() throws Exception {
        StatusFiles.make(StatusFiles.whatsapp(true), "status3", "blue");
        GB_Version_StorySaverActivity saver = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        idle();
        saver.findViewById(R.id.tab_videos).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView videos = null;
        for (int i = 0; i < saver.viewPager.getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView list = saver.viewPager.getChildAt(i).findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter() instanceof app.gallery.VideoAdapter) videos = list;
        }
        android.view.View row = firstRow(videos);
        row.findViewById(R.id.downvid).performClick();
        File saved = new File(AppPaths.photoDir, "status3.mp4");
        assertTrue(saved.exists());
        assertEquals(new File(StatusFiles.whatsapp(true), "status3.mp4").length(), saved.length());

        row.findViewById(R.id.pause).performClick();
        Activity viewer = next(saver);
        assertTrue(viewer instanceof GB_Version_ShowVideoActivity);
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("status3.mp4"));

        saver.findViewById(R.id.tab_saved).performClick();
        idle();
        firstRow(saver.findViewById(R.id.recyclerViewDown)).findViewById(R.id.videoViewMedia).performClick();
        Activity opened = next(saver);
        assertTrue(opened instanceof GB_Version_DownloadVideoActivity);
        opened.findViewById(R.id.share).performClick();
        assertFalse(saved.exists());
    }
}
