/*
 * Checks under Robolectric that the application object built from the manifest is MyApplication,
 * and that the app's own string resources resolve when the app name is read through that
 * application's getString.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestApplicationStartsAndAppResourcesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals("Lyrical Status Maker", app.getString(R.string.app_name));
    }
}
