/*
 * Runs CreateActivity against a local AppApiServer. setUp points the app's prefs and AppPaths at
 * the server, moves the app's folders under this test's external storage, and takes the first
 * template from the server's feed, parsed as the catalogue parses it. Tests drive the screen's
 * views and player directly and wait with await. They then check files on disk, started intents,
 * toasts and the calls the server recorded. tearDown stops the server and deletes the whole app
 * folder, so each test downloads from scratch.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ads.AppPaths;
import server.AppApiServer;

/** The template screen started as the catalogue starts it, against the replacement content server. */
@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {
    private AppApiServer server;
    private Template template;
    /**
     * Kept so a test can drive lifecycle steps such as pause.
     */
    private ActivityController<CreateActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new AppApiServer();
        server.start(0);
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit();
        // Every remote-config value goes into MY_PREFS; commit writes synchronously, so the values
        // are there before the activity starts.
        for (Map.Entry<String, String> e : server.remoteConfig().entrySet()) prefs.putString(e.getKey(), e.getValue());
        prefs.commit();
        // Taken from the same map as the prefs, so both agree on the server.
        AppPaths.baseUrl = server.remoteConfig().get("baseUrl");
        AppPaths.mediaBaseUrl = server.remoteConfig().get("mediaBaseUrl");
        // The app's folders on the external storage (the FileProvider shares from there).
        File root = new File(Environment.getExternalStorageDirectory(), "Lyrical Status Maker");
        // One chained assignment: all three statics name the same .templates folder.
        AppPaths.templateDir = AppPaths.extractDir = AppPaths.exportDir = new File(root, ".templates");
        AppPaths.zipDir = new File(root, ".zips");
        AppPaths.videoDir = new File(root, "Videos");
        // FileProvider keeps the roots it read in a static cache; each Robolectric test has its own external storage.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The feed's reply, parsed the way the catalogue parses it; the first template is a version-1 one.
        JsonObject feed = new Gson().fromJson(post("get_all_video", "page_no=1"), JsonObject.class);
        List<Template> templates = new Gson().fromJson(feed.get("result"), new TypeToken<List<Template>>() { }.getType());
        // An empty feed throws IndexOutOfBoundsException here, failing every test in setUp.
        template = templates.get(0);
    }

    @After
    public void tearDown() {
        server.stop();
        // Deletes the app folder, the parent of .templates, taking the zips and videos with it.
        app.ads.AppUtils.deleteFile(null, AppPaths.templateDir.getParentFile());
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST, with the form string as the body as given.
     * The reply is read whole as UTF-8, and an error status throws from getInputStream.
     */
    private String post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private CreateActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The template goes as a Serializable extra under the key video.
        Intent intent = new Intent(app, CreateActivity.class).putExtra("video", template);
        controller = Robolectric.buildActivity(CreateActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheTemplateStreamsItsVideoAndPlayPausesAndResumes() throws Exception {
        CreateActivity screen = start();

        // Once the player reports it is set to play, the thumbnail gives way to the video.
        await(() -> screen.thumbnail.getVisibility() == View.GONE, 5);
        assertEquals(View.GONE, screen.thumbnail.getVisibility());
        // localConfiguration holds the URI the media item was built from; it must be the
        // template's video URL on this server.
        Uri playing = screen.player.getCurrentMediaItem().localConfiguration.uri;
        assertEquals(template.getVideo_url(), playing.toString());
        assertTrue(playing.toString().startsWith(server.getBaseUrl()));
        assertTrue(screen.player.getPlayWhenReady());

        // pause runs onPause, which must stop playback and show the play button.
        controller.pause();
        assertFalse(screen.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, screen.playButton.getVisibility());

        // A click resumes playback and hides the button again.
        screen.playButton.performClick();
        assertTrue(screen.player.getPlayWhenReady());
        assertEquals(View.GONE, screen.playButton.getVisibility());
    }

    @Test
    public void createDownloadsAndUnzipsThePackageThenOpensTheEditorWithTheTemplate() throws Exception {
        CreateActivity screen = start();
        screen.createVideoButton.performClick();
        // The package unpacks into a folder named by the template id under templateDir.
        File folder = new File(AppPaths.templateDir, template.getId());
        await(() -> screen.doneLayout.getVisibility() == View.VISIBLE, 5);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Progress ends at 100 once the work is done.
        assertEquals(100, screen.seekBar.getProgress());
        // The downloaded zip is kept in zipDir as the id plus .zip.
        assertTrue(new File(AppPaths.zipDir, template.getId() + ".zip").isFile());
        assertTrue(new File(folder, "rgb.mp4").length() > 0);
        assertTrue(new File(folder, "alpha.mp4").length() > 0);
        assertTrue(new File(folder, "font.ttf").length() > 0);

        screen.doneText.performClick();
        // The done text opens the picker with the same template.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PicSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(template.getId(), ((Template) next.getSerializableExtra("video")).getId());
    }

    @Test
    public void aPackageAlreadyDownloadedIsOnlyUnzippedAndEntriesOutsideTheFolderAreSkipped() throws Exception {
        AppPaths.zipDir.mkdirs();
        // A package already in zipDir, with one entry whose path leaves the folder: joined to
        // templateDir/<id>, the path ../escaped.txt resolves to templateDir/escaped.txt.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(AppPaths.zipDir, template.getId() + ".zip")))) {
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("python.json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        CreateActivity screen = start();
        screen.createVideoButton.performClick();
        await(() -> screen.doneLayout.getVisibility() == View.VISIBLE, 5);

        assertTrue(new File(AppPaths.templateDir, template.getId() + "/python.json").isFile());
        // Nothing may be written outside the template's own folder.
        assertFalse(new File(AppPaths.templateDir, "escaped.txt").exists());
    }

    @Test
    public void shareDownloadsTheVideoThenSharesItThroughTheFileProvider() throws Exception {
        CreateActivity screen = start();
        // The share card downloads the video first, showing the same done layout when finished.
        screen.shareCard.performClick();
        await(() -> screen.doneLayout != null && screen.doneLayout.getVisibility() == View.VISIBLE, 5);
        File video = new File(AppPaths.videoDir, "red.mp4");
        // A byte comparison with the server's file shows the whole video was saved under videoDir
        // as red.mp4.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server-data/media/video/red.mp4").toPath()), Files.readAllBytes(video.toPath()));

        screen.doneIcon.performClick();
        // The generic share goes through a chooser that wraps the send intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's own FileProvider authority.
        assertEquals("com.zalberia.particle.ly.lyrical.status.maker.FileProvider", stream.getAuthority());

        // The copy on disk is shared to the messenger at once.
        screen.whatsappCard.performClick();
        // Aimed at the messenger's package, with the same URI as the generic share.
        Intent whatsapp = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(stream, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        // One add_video_share call per share, two in all; the calls arrive asynchronously, hence
        // the wait.
        await(() -> server.calls("add_video_share").size() == 2, 5);
        assertEquals("3", server.calls("add_video_share").get(0).get("share_type"));
    }

    @Test
    public void reportChecksTheFormThenSendsTheReport() throws Exception {
        CreateActivity screen = start();
        screen.reportUserButton.performClick();
        // The screen exposes its report dialog as a field.
        Dialog form = screen.dialog;
        View save = form.findViewById(R.id.save);
        EditText email = form.findViewById(R.id.mailid);
        EditText text = form.findViewById(R.id.editText);

        // The checks run in order: option, email, reason. Each failure shows its toast and keeps
        // the dialog open.
        save.performClick();
        assertEquals("Select any one option for violation content", ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.rb_violent)).setChecked(true);
        email.setText("not an address");
        save.performClick();
        assertEquals("Enter valid Email", ShadowToast.getTextOfLatestToast());
        // A well-formed address passes the email check, leaving only the empty reason.
        email.setText("someone@example.com");
        save.performClick();
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        text.setText("Not what the title says");
        // With every field valid the dialog closes, and the report is posted asynchronously, hence
        // the wait below.
        save.performClick();
        assertFalse(form.isShowing());
        await(() -> server.calls("report_user").size() == 1, 5);
        Map<String, String> report = server.calls("report_user").get(0);
        // The violent option is sent as reason 2, along with the template id and the typed email
        // and message.
        assertEquals("2", report.get("reason"));
        assertEquals(template.getId(), report.get("video_id"));
        assertEquals("someone@example.com", report.get("email"));
        assertEquals("Not what the title says", report.get("message"));
    }
}
