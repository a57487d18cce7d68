package com.zalberia.particle.ly.lyrical.status.maker.wa;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.idle;
import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.SaverScreens;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;
import com.zalberia.particle.ly.lyrical.status.maker.activity.TrimAndSongTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.ads.AppPaths;
import app.images.SavedImagesFragment;
import app.images.StatusListFragment;

/**
 * WAStatusActivity and its two tabs: a first tap on a status copies it into the saved
 * folder, the next opens it (ImagePreviewActivity or VideoActivity); on the Saved tab a saved one
 * opens in WAShowImageActivity, which shares and deletes it, and the deleted one leaves the saved grid.
 */
@RunWith(RobolectricTestRunner.class)
public class WAStatusTest {

    @Test
    public void copyOpenShareAndDeleteStatuses() throws Exception {
        SaverScreens.loadRemoteConfig();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File statuses = StatusFiles.whatsapp(false);
        StatusFiles.make(statuses, "wa1", "purple");
        new File(statuses, "wa1.mp4").setLastModified(1_000_000_000_000L);
        new File(statuses, "wa1.jpg").setLastModified(1_000_000_060_000L);
        WAStatusActivity host = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        idle();

        // The newest status first.
        assertEquals(2, StatusListFragment.statusPaths.size());
        assertTrue(StatusListFragment.statusPaths.get(0).endsWith("wa1.jpg"));
        RecyclerView grid = host.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View tile = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_view);
        View video = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_view);
        // A tap saves a status; a tap on a saved one opens it.
        tile.performClick();
        File saved = new File(AppPaths.saveDir, "wa1.jpg");
        assertTrue(saved.exists());
        assertEquals(0, (int) StatusListFragment.copiedFlags.get(0));
        assertEquals(saved.getAbsolutePath(), SavedImagesFragment.photoPaths.get(0));
        video.performClick();
        File savedVideo = new File(AppPaths.saveDir, "wa1.mp4");
        assertEquals(savedVideo.getAbsolutePath(), SavedImagesFragment.photoPaths.get(0));

        tile.performClick();
        Activity preview = next(host);
        assertTrue(preview instanceof ImagePreviewActivity);
        assertEquals(StatusListFragment.statusPaths.get(0), preview.getIntent().getStringExtra("path"));

        // The saved tab's viewer: its delete marks the copy's own status as not saved again.
        host.tabLayout.getTabAt(1).select();
        assertEquals(1, host.viewPager.getCurrentItem());
        SavedImagesFragment.gridView.performItemClick(null, 0, 0);
        idle();
        ActivityController<WAShowImageActivity> viewing = Robolectric.buildActivity(WAShowImageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Activity viewer = viewing.get();
        viewer.findViewById(R.id.share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.zalberia.particle.ly.lyrical.status.maker.FileProvider/external_files/Lyrical%20Status%20Maker/Saved%20Statuses/wa1.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Repost hands the same readable uri to WhatsApp, typed as what it is.
        viewer.findViewById(R.id.repost).performClick();
        Intent repost = shadowOf(viewer).getNextStartedActivity();
        assertEquals(share.getParcelableExtra(Intent.EXTRA_STREAM), repost.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/*", repost.getType());
        viewer.findViewById(R.id.delete).performClick();
        assertFalse(savedVideo.exists());
        assertEquals(1, SavedImagesFragment.gridView.getCount());
        assertEquals(1, (int) StatusListFragment.copiedFlags.get(1));
        assertEquals(0, (int) StatusListFragment.copiedFlags.get(0));
        viewing.pause().stop().destroy();

        // Saved again, the video opens in the player, whose delete takes that video's copy.
        video.performClick();
        video.performClick();
        Activity player = next(host);
        assertTrue(player instanceof VideoActivity);
        player.findViewById(R.id.delete).performClick();
        assertFalse(savedVideo.exists());
        assertTrue(saved.exists());
    }

    /** The player: a video paused after its first seconds goes on from there when played again. */
    @Test
    public void aPausedVideoGoesOnWhereItStopped() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("path", TrimAndSongTest.clip().getAbsolutePath()).putExtra("Main", "no");
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The player's clock is the device's: it runs while the main looper's time goes on.
        SaverScreens.idleUntil(() -> screen.player.getCurrentPosition() >= 1000);
        screen.playerView.getVideoSurfaceView().performClick();
        idle();
        long paused = screen.player.getCurrentPosition();
        assertFalse(screen.player.getPlayWhenReady());
        assertTrue(paused >= 1000);

        screen.playButton.performClick();
        idle();
        assertTrue(screen.player.getPlayWhenReady());
        assertTrue(screen.player.getCurrentPosition() >= paused);
    }
}
