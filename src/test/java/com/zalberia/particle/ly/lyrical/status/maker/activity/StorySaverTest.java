package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.ads.AppPaths;
import app.home.DownloadFragment;

/**
 * J31: the status saver lists WhatsApp's statuses in its tabs, saving one puts it in the downloads
 * tab, and the WA Business button shows that app's statuses instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class StorySaverTest {

    @Test
    public void listsStatusesAndSavesOneIntoTheDownloadsTab() throws Exception {
        StatusFiles.make(StatusFiles.whatsapp(true), "status1", "red");
        StatusFiles.make(StatusFiles.business(true), "business1", "yellow");
        StatusFiles.make(StatusFiles.business(true), "business2", "white");
        GB_Version_StorySaverActivity activity = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView images = activity.findViewById(R.id.recyclerView);
        assertEquals(1, images.getAdapter().getItemCount());
        images.measure(0, 0);
        images.layout(0, 0, 1080, 1920);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downvid).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(AppPaths.photoDir, "status1.jpg");
        assertTrue(saved.exists());
        assertEquals(saved, DownloadFragment.downloadedFiles.get(0));

        activity.findViewById(R.id.tab_saved).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, DownloadFragment.sto.getVisibility());

        activity.findViewById(R.id.business).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        RecyclerView businessImages = null;
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            RecyclerView list = activity.viewPager.getChildAt(i).findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter() instanceof app.gallery.ImageStatusAdapter) businessImages = list;
        }
        assertEquals(2, businessImages.getAdapter().getItemCount());
    }

    @Test
    public void downloadsTabListsSavedJpgAndMp4NewestFirst() throws Exception {
        StatusFiles.reset();
        AppPaths.downloadDir.mkdirs();
        String[] names = {"old.jpg", "new.mp4", "upper.JPG", "note.txt", "mid.jpg"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(AppPaths.downloadDir, names[i]);
            file.createNewFile();
            file.setLastModified(1_000_000L * (i == 1 ? 9 : i + 1));
        }
        GB_Version_StorySaverActivity activity = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        activity.findViewById(R.id.tab_saved).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList(new File(AppPaths.downloadDir, "new.mp4"), new File(AppPaths.downloadDir, "mid.jpg"),
                new File(AppPaths.downloadDir, "old.jpg")), DownloadFragment.downloadedFiles);

        for (File file : AppPaths.downloadDir.listFiles()) file.delete();
        DownloadFragment.loadFiles(AppPaths.downloadDir);
        assertEquals(View.VISIBLE, DownloadFragment.no.getVisibility());
        assertEquals(View.GONE, DownloadFragment.sto.getVisibility());
    }
}
