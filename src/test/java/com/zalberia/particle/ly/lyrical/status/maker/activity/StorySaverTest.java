/*
 * Checks what the saver screen's tabs show at the test SDK: the image and video pages stay on
 * their empty state even with status files present, while the downloads tab lists the downloads
 * folder. The second test fixes modification times to check the listing's filter and order, then
 * empties the folder and reloads to reach the empty state. DownloadFragment's static fields
 * (downloadedFiles, sto, no) carry the result of the last load, which is what the assertions read.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.ads.AppPaths;
import app.home.DownloadFragment;

/**
 * At SDK 35: the status fragments scan the status folders only below API 29, so the image and
 * video tabs of both apps show their empty state although statuses are there; the downloads tab
 * lists the downloads folder.
 */
@RunWith(RobolectricTestRunner.class)
public class StorySaverTest {

    @Test
    public void statusTabsShowTheEmptyStateAndTheDownloadsTabListsTheFolder() throws Exception {
        StatusFiles.make(StatusFiles.whatsapp(false), "status1", "red");
        StatusFiles.make(StatusFiles.business(false), "business1", "yellow");
        AppPaths.downloadDir.mkdirs();
        // An empty file still appears in the list, so the listing goes by name and not by
        // contents.
        File saved = new File(AppPaths.downloadDir, "saved1.jpg");
        saved.createNewFile();
        GB_Version_StorySaverActivity activity = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        idle();
        assertStatusPagesEmpty(activity);

        activity.findViewById(R.id.tab_saved).performClick();
        idle();
        // Index 2 is the downloads page, after the two status pages.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(Collections.singletonList(saved), DownloadFragment.downloadedFiles);
        assertEquals(View.VISIBLE, DownloadFragment.sto.getVisibility());

        // Switching to business statuses sets the flag and brings the pager back to the first
        // page.
        activity.findViewById(R.id.business).performClick();
        idle();
        assertTrue(activity.business);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertStatusPagesEmpty(activity);
    }

    /** The image and the video page (the pages with a status grid) show "no statuses", not the grid. */
    private static void assertStatusPagesEmpty(GB_Version_StorySaverActivity activity) {
        int pages = 0;
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            // Pages without a status grid, such as the downloads page, are skipped; exactly two
            // must have one.
            if (page.findViewById(R.id.recyclerView) == null) continue;
            pages++;
            assertEquals(View.VISIBLE, page.findViewById(R.id.no).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.story).getVisibility());
        }
        assertEquals(2, pages);
    }

    @Test
    public void downloadsTabListsSavedJpgAndMp4NewestFirst() throws Exception {
        // Starts from empty folders so only the five files below can be listed.
        StatusFiles.reset();
        AppPaths.downloadDir.mkdirs();
        String[] names = {"old.jpg", "new.mp4", "upper.JPG", "note.txt", "mid.jpg"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(AppPaths.downloadDir, names[i]);
            file.createNewFile();
            // Times are (i + 1) million ms except index 1, which gets 9 million: old 1, new.mp4 9,
            // upper.JPG 3, note.txt 4, mid.jpg 5.
            file.setLastModified(1_000_000L * (i == 1 ? 9 : i + 1));
        }
        GB_Version_StorySaverActivity activity = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        activity.findViewById(R.id.tab_saved).performClick();
        idle();

        // Newest first: new.mp4 (9), mid.jpg (5), old.jpg (1); upper.JPG is left out despite its
        // time of 3, so the extension match is case sensitive, and note.txt is neither jpg nor
        // mp4.
        assertEquals(Arrays.asList(new File(AppPaths.downloadDir, "new.mp4"), new File(AppPaths.downloadDir, "mid.jpg"),
                new File(AppPaths.downloadDir, "old.jpg")), DownloadFragment.downloadedFiles);

        for (File file : AppPaths.downloadDir.listFiles()) file.delete();
        // loadFiles is called directly on the emptied folder to refresh the list without reopening
        // the tab.
        DownloadFragment.loadFiles(AppPaths.downloadDir);
        assertEquals(View.VISIBLE, DownloadFragment.no.getVisibility());
        assertEquals(View.GONE, DownloadFragment.sto.getVisibility());
    }
}
