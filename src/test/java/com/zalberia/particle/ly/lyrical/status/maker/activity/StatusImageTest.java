package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import app.ads.AppPaths;

/**
 * J32: an image status opens in GB_Version_ShowImageActivity, whose save puts it into the downloads
 * folder; from the downloads tab it opens in GB_Version_DownloadImgActivity, whose delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 28)
public class StatusImageTest {

    @Test
    public void viewSaveThenOpenAndDeleteFromDownloads() throws Exception {
        StatusFiles.make(StatusFiles.whatsapp(true), "status2", "green");
        GB_Version_StorySaverActivity saver = Robolectric.setupActivity(GB_Version_StorySaverActivity.class);
        idle();
        firstRow(saver.findViewById(R.id.recyclerView)).findViewById(R.id.imageViewMedia).performClick();
        GB_Version_ShowImageActivity viewer = (GB_Version_ShowImageActivity) next(saver);
        for (int i = 0; i < 50 && ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        File[] before = AppPaths.photoDir.listFiles();
        viewer.findViewById(R.id.share).performClick();
        File[] after = AppPaths.photoDir.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);

        viewer.finish();
        saver.findViewById(R.id.tab_saved).performClick();
        idle();
        RecyclerView downloads = saver.findViewById(R.id.recyclerViewDown);
        firstRow(downloads).findViewById(R.id.imageViewMedia).performClick();
        Activity opened = next(saver);
        File shown = new File(opened.getIntent().getStringExtra("image"));
        assertTrue(shown.exists());
        opened.findViewById(R.id.share).performClick();
        assertFalse(shown.exists());
        assertEquals(GB_Version_StorySaverActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
