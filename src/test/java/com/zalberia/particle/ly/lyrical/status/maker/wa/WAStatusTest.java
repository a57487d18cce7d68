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

import androidx.appcompat.app.AppCompatActivity;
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
import gallery.TabsPagerAdapter;

/**
 * J34: WAStatusActivity's two pages (gallery.TabsPagerAdapter), hosted as it hosts them: a first
 * tap on a status copies it into the saved folder, the next opens it (ImagePreviewActivity or
 * VideoActivity); a saved one opens in WAShowImageActivity, which shares and deletes it. (The
 * activity itself builds with the home screens, see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class WAStatusTest {

    @Test
    public void copyOpenShareAndDeleteStatuses() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StatusFiles.make(StatusFiles.whatsapp(false), "wa1", "purple");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(new TabsPagerAdapter(host.getSupportFragmentManager(), 2));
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
