/*
 * Setup shared by the saver's screen tests. An instance owns a SocialApiServer: start binds it to
 * a free port and publishes its URL in a JVM-wide system property, and stop clears the property
 * and shuts the server down. The static helpers write a login into AppPrefs, run the launcher to
 * load the remote config, open screens by class name, poll the main looper, and report which
 * screen a tap started. Tests call start before anything that reaches the server and stop
 * afterwards.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalberia.particle.ly.lyrical.status.maker.StartWalk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.downloader.AppPrefs;
import instagram.InstagramFeedService;
import server.SocialApiServer;

/**
 * What the saver's screen tests share: the social server on port 0 with the app pointed at it, the
 * login the web login writes, starting a screen as the app does (by name), idling until an answer
 * arrives, and the screen a tap started.
 */
public class SaverScreens {
    /**
     * Screen names are appended directly to this prefix, so it must end with a dot.
     */
    public static final String PACKAGE = "com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.";
    public final SocialApiServer server = new SocialApiServer();

    public void start() throws Exception {
        server.start(0);
        // Exposes the server's base URL as the insta.api.host property. The two singletons are
        // then set to null so they are built again for this test's server and application.
        System.setProperty("insta.api.host", server.getBaseUrl());
        AppPrefs.instance = null;
        InstagramFeedService.instance = null;
    }

    public void stop() {
        System.clearProperty("insta.api.host");
        server.stop();
    }

    /** The prefs LoginWebviewActivity writes for user 1 (Demo Saver) and its profile fetch. */
    public static void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance(app).prefs.edit().putString("user_id", "1").putString("session_id", "s1")
                .putString("csrf", "c1").putString("Fullname", "Demo Saver").putString("Username", "demo.saver")
                .putBoolean("IsInstaLogin", true).apply();
    }

    /** The remote config as the start loads it: the launcher copies the shipped JSON's node into MY_PREFS (native1 set), then asks for home. */
    public static void loadRemoteConfig() throws Exception {
        // Builds the launcher named by StartWalk.launcherName and waits until it starts its next
        // screen. That intent is then taken off the queue, so a later started() call does not see
        // it.
        Activity start = Robolectric.buildActivity(Class.forName(StartWalk.launcherName()).asSubclass(Activity.class)).setup().get();
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        shadowOf(start).getNextStartedActivity();
    }

    public static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(PACKAGE + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A missing screen class fails the test with an AssertionError that names the screen,
            // instead of a checked exception.
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    public static Activity open(String name) {
        return Robolectric.buildActivity(screen(name)).setup().get();
    }

    public static Activity open(String name, Intent extras) {
        // Copies the given intent's extras onto an intent aimed at the named screen, so callers
        // can pass an intent without a component, such as one that another screen started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen(name)).putExtras(extras);
        return Robolectric.buildActivity(screen(name), intent).setup().get();
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times. Each round sleeps 10 ms of real time so background threads can
        // run, then idles the main looper for 20 ms of scheduled time, for a worst case near 5 s
        // of real time and 10 s of looper time. A timeout does not fail here: one last 20 ms idle
        // runs and the caller's assertion reports the failure. With a condition that is always
        // true, only that last idle runs.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static String started(Activity activity) {
        // Consumes the next started intent. Returns null if there is none, the action for an
        // intent without a component, and otherwise the class name with everything up to the last
        // dot removed, so ".activity.HomeActivity" becomes "HomeActivity".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }
}
