/*
 * Starts the app from its launcher entry and follows it to the home screen, in three cases.
 * Online, the remote config written by StartWalk.startServers must end up in the app's preferences
 * and in AppPaths.apiUrl. Offline, home is still reached but no apiUrl is stored. In the third
 * case a drawer tap must still start the privacy screen. Each test starts fresh servers and clears
 * the remote-config path property afterwards.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ads.PrefsHelper;
import server.AppApiServer;

/**
 * The start as a user makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String HOME = "com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity";
    private AppApiServer server;

    @Before
    public void startServers() throws Exception {
        server = StartWalk.startServers();
    }

    @After
    public void stopServers() {
        server.stop();
        System.clearProperty(FirebaseDatabase.JSON_PROPERTY);
    }

    @Test
    public void startReachesHomeWithTheRemoteConfigInPrefs() throws Exception {
        Activity shown = StartWalk.follow(StartWalk.startLauncher());

        assertEquals(HOME, shown.getClass().getName());
        // Reads the copy the property names, so the expected apiUrl is exactly what the app was
        // given; startServers filled it from the server's values.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(FirebaseDatabase.jsonFile().toPath()),
                StandardCharsets.UTF_8)).getJSONObject("LYLYLite");
        assertEquals(server.getBaseUrl(), config.getString("apiUrl"));
        assertEquals(config.getString("apiUrl"), PrefsHelper.getString(shown, "apiUrl", null));
        assertEquals(config.getString("apiUrl"), app.ads.AppPaths.apiUrl);
    }

    @Test
    public void offlineStartReachesHomeToo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what the app sees as having no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity shown = StartWalk.follow(StartWalk.startLauncher());

        assertEquals(HOME, shown.getClass().getName());
        // With no network nothing is fetched, so the key is absent and the null default comes
        // back.
        assertNull(PrefsHelper.getString(shown, "apiUrl", null));
    }

    @Test
    public void navigationBehindAFailedInterstitialGoesOn() throws Exception {
        Activity home = StartWalk.follow(StartWalk.startLauncher());

        // The drawer opened, as the toolbar's navigation icon opens it.
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
        // The false passed to openDrawer opens it without animation, so the item is already shown
        // when tap looks for it.
        StartWalk.tap(home, "privacy_policy");
        // Runs work the click posted, including delayed callbacks up to three seconds ahead,
        // before the queue is read.
        StartWalk.idle();

        // Read from the application's queue; tap itself does not follow what the click starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.zalberia.particle.ly.lyrical.status.maker.activity.PrivacyPolicy", next.getComponent().getClassName());
    }
}
