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

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.ads.AppPaths;
import app.images.SavedImagesFragment;
import app.images.StatusListFragment;

/**
 * J34: WAStatusActivity and its two tabs: a first tap on a status copies it into the saved
 * folder, the next opens it (ImagePreviewActivity or VideoActivity); on the Saved tab a saved one
 * opens in WAShowImageActivity, which shares and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WAStatusTest {

    @Test
    public void copyOpenShareAndDeleteStatuses() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StatusFiles.make(StatusFiles.whatsapp(false), "wa1", "purple");
        WAStatusActivity host = Robolectric.buildActivity(WAStatusActivity.class).setup().get();
        idle();

        assertEquals(2, StatusListFragment.statusPaths.size());
        int image = StatusListFragment.statusPaths.get(0).endsWith(".jpg") ? 0 : 1;
        RecyclerView grid = host.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View tile = grid.findViewHolderForAdapterPosition(image).itemView.findViewById(R.id.rl_view);
        tile.performClick();
        File saved = new File(AppPaths.saveDir, "wa1.jpg");
        assertTrue(saved.exists());
        assertEquals(0, (int) StatusListFragment.copiedFlags.get(image));
        assertEquals(saved.getAbsolutePath(), SavedImagesFragment.photoPaths.get(0));

        tile.performClick();
        Activity preview = next(host);
        assertTrue(preview instanceof ImagePreviewActivity);
        assertEquals(StatusListFragment.statusPaths.get(image), preview.getIntent().getStringExtra("path"));

        View video = grid.findViewHolderForAdapterPosition(1 - image).itemView.findViewById(R.id.rl_view);
        video.performClick();
        video.performClick();
        assertTrue(next(host) instanceof VideoActivity);

        host.tabLayout.getTabAt(1).select();
        assertEquals(1, host.viewPager.getCurrentItem());
        SavedImagesFragment.gridView.performItemClick(null, 0, 0);
        Activity viewer = next(host);
        assertTrue(viewer instanceof WAShowImageActivity);
        viewer.findViewById(R.id.share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.zalberia.particle.ly.lyrical.status.maker.FileProvider/external_files/Lyrical%20Status%20Maker/Saved%20Statuses/"
                + new File(SavedImagesFragment.photoPaths.get(0)).getName(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        String shown = SavedImagesFragment.photoPaths.get(((ViewPager) viewer.findViewById(R.id.imgshow_viewpager)).getCurrentItem());
        viewer.findViewById(R.id.delete).performClick();
        assertFalse(new File(shown).exists());
    }
}
