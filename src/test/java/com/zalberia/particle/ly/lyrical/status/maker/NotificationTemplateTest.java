/*
 * Follows a push that carries a template id all the way to the photo picker, against the content
 * server that StartWalk starts afresh for each test. h3_2.deliver returns an s1_2, and h3_2.open
 * takes it and queues the intent the tap starts. That intent is then run through StartWalk.start
 * and StartWalk.follow, which end on the details screen. The server's recorded calls show which
 * template was fetched and that one view was counted. Files under AppPaths.templateDir show the
 * package was unpacked. The template and zip folders are deleted after each test, so a later test
 * downloads again.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.h3_2;
import com.onesignal.s1_2;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ads.AppPaths;
import app.ads.AppUtils;
import server.AppApiServer;

/**
 * A template opened from a push notification: the push goes through the app's handler, a tap
 * opens the app with its data, and NotificationDetailsActivity loads the template by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTemplateTest {
    /**
     * Compared by name against the class of the activity that follow ends on.
     */
    static final String DETAILS = "com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity";
    private AppApiServer server;

    @Before
    public void startServers() throws Exception {
        server = StartWalk.startServers();
    }

    @After
    public void stopServers() {
        server.stop();
        // Drops the remote-config path that startServers set, so later tests in the same JVM do
        // not read this test's copy.
        System.clearProperty(FirebaseDatabase.JSON_PROPERTY);
        AppUtils.deleteFile(null, AppPaths.templateDir);
        AppUtils.deleteFile(null, AppPaths.zipDir);
    }

    @Test
    public void aPushWithAVideoIdOpensThatTemplateReadyToCreate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage access is granted before delivery, so no permission prompt stands between the
        // tap and the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        s1_2 shown = h3_2.deliver(app, new JSONObject().put("video_id", "5"));
        h3_2.open(app, shown);
        Intent tap = shadowOf(app).getNextStartedActivity();
        // The tap opens the launcher, not the details screen directly; the id travels along as the
        // video_id extra.
        assertEquals(StartWalk.launcherName(), tap.getComponent().getClassName());
        assertEquals("5", tap.getStringExtra("video_id"));

        Activity details = StartWalk.follow(StartWalk.start(tap));
        assertEquals(DETAILS, details.getClass().getName());
        // The server answers get_video after it records the call: the app has the template once it is set.
        await(() -> ((com.zalberia.particle.ly.lyrical.status.maker.activity.NotificationDetailsActivity) details).template != null
                && server.calls("add_video_view").size() == 1, 5);
        assertEquals("5", server.calls("get_video").get(0).get("data_id"));

        // Taps the view whose id name is createVideo, waiting for it to show.
        StartWalk.tap(details, "createVideo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View done = dialog.findViewById(R.id.ll_layout2);
        // ll_layout2 in the latest dialog becomes visible once the package is in place;
        // python.json under templateDir/5 must then be non-empty.
        await(() -> done.getVisibility() == View.VISIBLE, 5);
        File folder = new File(AppPaths.templateDir, "5");
        assertTrue(new File(folder, "python.json").length() > 0);

        dialog.findViewById(R.id.tv_done).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals("com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity", next.getComponent().getClassName());
        // The picker gets the whole Template as a Serializable extra, and its id still reads 5.
        assertEquals("5", ((Template) next.getSerializableExtra("video")).getId());
    }
}
