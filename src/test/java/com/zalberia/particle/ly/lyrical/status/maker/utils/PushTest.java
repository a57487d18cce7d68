/*
 * Feeds push payloads straight into h3_2.deliver with the test application and checks the s1_2 it
 * returns, once with both image urls and once with only the small one.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.onesignal.h3_2;
import com.onesignal.s1_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import notifications.AdCallback;

/** A received push goes through the handler the application registers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushWithBothImagesGetsTheAppsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A temp file gives a file: url that resolves; deleteOnExit removes it when the JVM ends.
        File image = File.createTempFile("push", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // toURI().toURL() gives a file: url, used for both image keys.
        String url = image.toURI().toURL().toString();
        JSONObject data = new JSONObject()
                .put("notification_small_image_url", url)
                .put("notification_large_image_url", url);

        s1_2 shown = h3_2.deliver(app, data);

        assertTrue(shown.a instanceof AdCallback);
    }

    @Test
    public void pushWithOneImageKeepsTheDefaultViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the small image key, pointing at a file that is not there.
        JSONObject data = new JSONObject().put("notification_small_image_url", "file:///nowhere.png");

        s1_2 shown = h3_2.deliver(app, data);

        assertNotNull(shown);
        // With one image deliver still returns a result, with its a field left null.
        assertNull(shown.a);
    }
}
