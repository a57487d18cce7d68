/*
 * StartWalk.startServers prepares everything the app reaches for: the content and social servers,
 * the remote-config copy, status files, a camera and media for the pickers. startLauncher resolves
 * the launcher through the PackageManager, and start builds any activity, prepares its videos,
 * idles and draws it. follow then drains the queued activity starts and returns through CALLERS
 * whenever an activity finishes. tap polls for a view through find and collect, following the app
 * while it waits. The main looper advances here only through idle, so each helper idles before it
 * reads state. CALLERS and the screenshot counter are static and shared by every call.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.zalberia.particle.ly.lyrical.status.maker.activity.EditorTest;
import com.zalberia.particle.ly.lyrical.status.maker.activity.TrimAndSongTest;

import server.AppApiServer;

/**
 * The start command (see the README): runs the app the way a user starts it. It finds the
 * launcher in the manifest, starts it, follows every activity the app starts (printing each),
 * writes a PNG of each screen under target/screens/, and then taps the view ids named in the
 * system property {@code walk} ("id1 id2 ..."), one per step. It does the host's part only.
 *
 * <p>Not picked by surefire by default (the name does not end in Test); run it with
 * {@code mvn -B test -Dtest=StartWalk -Dsurefire.failIfNoSpecifiedTests=false -Dwalk="id1 id2"}.
 * Other tests reuse the static helpers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {
    /**
     * Relative path, resolved against the JVM's working directory.
     */
    public static final File SCREENS = new File("target/screens");
    /** Each activity the walk started, and the one that started it. */
    static final Map<Activity, Activity> CALLERS = new java.util.HashMap<>();
    /**
     * Screenshot counter; it only grows, so numbers keep rising across every activity drawn while
     * the class is loaded.
     */
    private static int shot;

    @Test
    public void walk() throws Exception {
        AppApiServer server = startServers();
        try {
            Activity current = follow(startLauncher());
            // An unset or blank property gives no steps, so the walk ends on the screens the
            // launcher leads to.
            String walk = System.getProperty("walk", "").trim();
            // Splits on runs of whitespace or commas: "a, b  c" gives a, b and c.
            for (String id : walk.isEmpty() ? new String[0] : walk.split("[\\s,]+")) {
                // tap may already have moved on to later screens while it waited, and follow picks
                // up whatever the tap started, so current always names the screen where the next
                // id is looked up.
                current = follow(tap(current, id));
            }
        } finally {
            // The content server is stopped even when a step throws.
            server.stop();
        }
    }

    /**
     * The host starts what the app needs from stubs/ here, before the launcher: the app's content
     * server on a free port of 127.0.0.1, and a copy of the remote-config JSON (the file named by
     * firebase.database.json, default stubs/firebase-database.json) whose nodes point the app's
     * URLs at it; the property then names the copy. Returns the server (tests stop it).
     */
    public static AppApiServer startServers() throws Exception {
        File config = FirebaseDatabase.jsonFile();
        AppApiServer server = new AppApiServer();
        // Port 0 lets the system pick a free port, which getBaseUrl then reports.
        server.start(0);
        JSONObject tree = new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
        // Only these two nodes take the server's values; a node missing from the file is skipped,
        // and keys the server does not supply keep the file's values.
        for (String node : new String[]{"LYLYLite", "LoveLy"}) {
            JSONObject values = tree.optJSONObject(node);
            if (values == null) continue;
            // put overwrites existing keys, so apiUrl in LYLYLite, for one, becomes the server's
            // base URL, as StartTest checks.
            for (Map.Entry<String, String> e : server.remoteConfig().entrySet()) values.put(e.getKey(), e.getValue());
        }
        File copy = new File("target/firebase-database.json");
        copy.getParentFile().mkdirs();
        // Indented by two spaces; the source file named by jsonFile is only read, never written.
        Files.write(copy.toPath(), tree.toString(2).getBytes(StandardCharsets.UTF_8));
        // Set only once the copy is complete; the launcher is started after this method returns.
        System.setProperty(FirebaseDatabase.JSON_PROPERTY, copy.getPath());
        System.out.println("content server: " + server.getBaseUrl() + "  remote config: " + copy.getAbsolutePath());
        // The social saver's API (stubs/server/SocialApiServer), which the app reaches through
        // the system property insta.api.host.
        server.SocialApiServer social = new server.SocialApiServer();
        social.start(0);
        System.setProperty("insta.api.host", social.getBaseUrl());
        System.out.println("social API: " + social.getBaseUrl());
        // Status folders and storage permissions are in place before any activity can scan them.
        StatusFiles.makeForWalk();
        // The device's camera (answered in follow), and its media as the pickers find them in the
        // media store: three photos, a video and a song made with ffmpeg, with their metadata.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Registers EditorTest.Media as the provider for the authority media; the paths set below
        // go into its statics.
        Robolectric.setupContentProvider(EditorTest.Media.class, "media");
        EditorTest.Media.paths = new String[]{EditorTest.photo("red.jpg", Color.RED).getPath(),
                EditorTest.photo("green.jpg", Color.GREEN).getPath(), EditorTest.photo("blue.jpg", Color.BLUE).getPath()};
        EditorTest.Media.videos = new String[]{TrimAndSongTest.clip().getPath()};
        EditorTest.Media.song = TrimAndSongTest.song().getPath();
        return server;
    }

    /** The manifest's MAIN/LAUNCHER activity, as the launcher finds it through the PackageManager. */
    public static String launcherName() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        // With more than one launcher entry, the first one the PackageManager returns is used.
        return found.get(0).activityInfo.name;
    }

    /** Starts the launcher as the home screen does. */
    public static Activity startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = launcherName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    /** Starts the activity an intent names, up to resumed and shown, and records it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The class is loaded by name, so the intent must carry an explicit component; with none,
        // getComponent returns null and this line throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("activity started: " + type.getName());
        // setup takes the activity through create, start, resume and visible, with this intent as
        // its getIntent.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs before idle, so whatever preparing the videos posts is run before the screen is
        // drawn.
        prepareVideos(activity.getWindow().getDecorView());
        idle();
        screenshot(activity);
        return activity;
    }

    /**
     * Runs the main looper (posted callbacks, and delayed ones up to a few seconds ahead), then
     * starts each activity the app asked for, in order, until none is left or one already shown
     * in this step starts again. An activity that finishes hands its result to the one that
     * started it, which is shown again. Returns the last one shown.
     */
    public static Activity follow(Activity current) throws Exception {
        // Class names shown in this call only; a class reached again within one call ends it,
        // which stops two activities from starting each other forever.
        List<String> shown = new ArrayList<>();
        shown.add(current.getClass().getName());
        Application app = RuntimeEnvironment.getApplication();
        // At most 50 rounds, so an app that keeps starting new activities still returns control.
        for (int i = 0; i < 50; i++) {
            idle();
            // Unwinds a chain of finished screens: each one hands its result to its recorded
            // caller, which becomes current; a finished activity with no recorded caller stays
            // current.
            while (current.isFinishing() && CALLERS.containsKey(current)) {
                Activity caller = CALLERS.remove(current);
                System.out.println("back to: " + caller.getClass().getName());
                try {
                    // The finished activity's own intent is passed as the request, which the
                    // caller's shadow matches against its startActivityForResult calls.
                    shadowOf(caller).receiveResult(current.getIntent(), shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                current = caller;
                idle();
            }
            // Each call takes one intent off the application's queue, so the intents skipped below
            // are consumed too.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) break;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                // The device's camera app: a yellow photo where the intent asks, RESULT_OK.
                System.out.println("camera: photo taken");
                // The capture intent is answered here instead of being started, and the loop goes
                // on with the same current activity.
                EditorTest.takePhoto(current, next, Color.YELLOW);
                continue;
            }
            // Other intents without a component, such as a share chooser, have no class to build
            // and are logged and dropped.
            if (next.getComponent() == null) {
                System.out.println("intent outside the app: " + next);
                continue;
            }
            // Stops when a class already shown in this call would start again; that intent has
            // already been taken off the queue.
            if (shown.contains(next.getComponent().getClassName())) {
                System.out.println("activity starts again, walk stops here: " + next.getComponent().getClassName());
                break;
            }
            Activity caller = current;
            current = start(next);
            // Recorded so that when the new screen finishes, the unwinding above can return to the
            // screen that started it.
            CALLERS.put(current, caller);
            shown.add(current.getClass().getName());
        }
        return current;
    }

    /**
     * Taps the view with the given id name, in the dialog shown or else in the activity, once it
     * shows (the user waits for it, up to two minutes, while the app goes on to the screens it
     * starts). Returns the activity it is in. "id@N" is the N-th view shown with that id
     * (list and grid items), "id=text" types the text into it.
     */
    public static Activity tap(Activity activity, String step) throws Exception {
        // The limit of 2 keeps any further = in the text, so "name=a=b" types "a=b".
        String[] typed = step.split("=", 2);
        // "list@2" asks for the third shown view with id list; without @, n is 0 and the first is
        // used.
        String[] at = typed[0].split("@");
        // An unknown id name resolves to 0, which skips the wait and throws below at once.
        int id = activity.getResources().getIdentifier(at[0], "id", activity.getPackageName());
        // A non-numeric N makes parseInt throw NumberFormatException.
        int n = at.length > 1 ? Integer.parseInt(at[1]) : 0;
        View view = null;
        // Polls up to 1200 times, 100 ms apart, about two minutes. If an activity was started or
        // the current one is finishing, follow runs first, so the id is then looked up on the
        // screen the app moved to.
        for (int i = 0; id != 0 && i < 1200 && (view = find(activity, id, n)) == null; i++) {
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || activity.isFinishing()) {
                activity = follow(activity);
            }
            // Runs what is due, then the sleep gives other threads real time to progress before
            // the next look.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        if (view == null) throw new IllegalArgumentException("no view " + typed[0] + " in " + activity.getClass().getName());
        System.out.println("tap: " + step);
        // A text step sets the text without clicking; the view must be a TextView, such as an
        // EditText, or the cast fails.
        if (typed.length > 1) {
            ((TextView) view).setText(typed[1]);
        } else if (view.getParent() instanceof AdapterView) {
            // Items inside an AdapterView are clicked through the list, so its item-click listener
            // receives the position and the item id.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // This may differ from the activity passed in, when the wait above followed the app to a
        // later screen.
        return activity;
    }

    /** The N-th view shown with the id, the latest dialog's first. */
    static View find(Activity activity, int id, int n) {
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is searched; a dismissed latest dialog is ignored.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), id, found);
        collect(activity.getWindow().getDecorView(), id, found);
        // n counts across the dialog and the activity together, dialog views first; an n past the
        // end gives null, which tap treats as not shown yet.
        return n < found.size() ? found.get(n) : null;
    }

    /**
     * Depth-first, parent before children, in child order, so indices follow the layout's order;
     * isShown also rejects views under hidden parents.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The device's player prepares each video view given one of its videos (Robolectric's never does). */
    static void prepareVideos(View view) {
        // Only video views set to one of the walk's own videos, and with a prepared listener, are
        // prepared; the whole tree is walked recursively.
        if (view instanceof VideoView && Arrays.asList(EditorTest.Media.videos).contains(shadowOf((VideoView) view).getVideoURIString())
                && shadowOf((VideoView) view).getOnPreparedListener() != null) {
            TrimAndSongTest.prepare((VideoView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) prepareVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Runs what is due on the main looper, then what falls due in the next three seconds. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Thirty steps of 100 ms advance the looper clock by three seconds, running each delayed
        // callback at its own time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Draws the activity's window into target/screens/NN-Name.png. */
    public static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has width zero; it is then measured and laid out at 1080 by
        // 1920 so it can be drawn.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        // The counter is pre-incremented and zero-padded to two digits: the third screen, from an
        // activity named Home, becomes 03-Home.png. Locale.ROOT keeps the digits ASCII.
        File file = new File(SCREENS, String.format(Locale.ROOT, "%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
        return file;
    }
}
