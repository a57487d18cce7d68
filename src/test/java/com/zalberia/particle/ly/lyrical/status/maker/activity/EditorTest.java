/*
 * Drives the template editor (PicSelectionActivity) end to end under Robolectric. Each test starts
 * a local API server, takes a template from the stub templates.json, unzips its package into the
 * template folder and launches the editor with it. Photos reach the editor through simulated
 * gallery activities, a simulated camera result and uCrop's real activity, while a fake
 * media-store provider supplies the cursors. Renders are checked on disk with the ffprobe tool and
 * by sampling pixels of the frames, and export is followed into the share screen. The helpers
 * share AppPaths' static folders and URLs set in setUp, and they idle the main looper after each
 * click that posts work.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.ads.AppPaths;
import app.ads.AppUtils;
import server.AppApiServer;

/**
 * The editor started as CreateActivity starts it: the template parsed from the
 * server's templates.json, its package unzipped into the template folder, extra "video". Photos
 * come through the app's pickers and uCrop's activity; renders run Debian's ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen: uCrop decodes pictures no larger than the display's diagonal.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {
    /**
     * Local stub of the app's API, started fresh for each test and stopped in tearDown. template()
     * rewrites media paths to its base URL, and the failure test reads its recorded crash_report
     * calls.
     */
    private AppApiServer server;
    /**
     * Only setUp uses this field; the static helpers reach the application through app() because
     * they have no test instance.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted before any activity starts, so the app's
        // permission checks already see them as held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // External storage is reported as mounted, so code that checks the storage state treats it
        // as usable.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // AppPaths took its folders from the first test's external storage: the device keeps it.
        AppPaths.storageDir.mkdirs();
        // The environment's external storage is pointed at the parent of AppPaths.storageDir, so
        // paths built from it again match the folders AppPaths fixed earlier; the mkdirs call
        // above makes sure that folder exists first.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(AppPaths.storageDir.getParentFile().toPath());
        // The camera feature is reported as present, as on a phone that has a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        server = new AppApiServer();
        // Port 0 lets the server take any free port, so runs never collide on a fixed one; the
        // real address comes back through remoteConfig and getBaseUrl.
        server.start(0);
        // The app's static URLs are pointed at this server's config values so the editor's
        // downloads and API calls reach the stub; they are set again in every test because the
        // port changes each time.
        AppPaths.baseUrl = server.remoteConfig().get("baseUrl");
        AppPaths.mediaBaseUrl = server.remoteConfig().get("mediaBaseUrl");
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next setUp can start a new server on its own port.
        server.stop();
    }

    // --- what the app's start and CreateActivity do before the editor opens ---

    /** A template as the server sends it (media paths made full URLs on it), parsed with Gson. */
    Template template(String id) throws Exception {
        // Every quoted value that starts with media/ becomes the server's base URL followed by
        // that path, so "media/video/red.mp4" turns into an absolute URL on this server; values
        // with other prefixes are left as they are.
        String json = new String(Files.readAllBytes(new File("stubs/server-data/templates.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"media/", "\"" + server.getBaseUrl() + "media/");
        // Gson needs the anonymous TypeToken subclass to keep the List<Template> element type at
        // runtime.
        List<Template> all = new Gson().fromJson(json, new TypeToken<List<Template>>() { }.getType());
        // Linear search by id: the first match wins if ids repeat, and an unknown id fails the
        // test with the AssertionError below.
        for (Template t : all) if (t.getId().equals(id)) return t;
        throw new AssertionError("no template " + id);
    }

    /** What CreateActivity does with the downloaded package: unzipped into the template folder. */
    static void unpack(Template t) throws Exception {
        // The part of the asset URL from its first media/ on is taken as the path under
        // stubs/server-data, so a URL ending in media/x.zip reads stubs/server-data/media/x.zip.
        String zip = "stubs/server-data/" + t.getAssets_url().substring(t.getAssets_url().indexOf("media/"));
        File dir = new File(AppPaths.templateDir, t.getId());
        // Any earlier copy is removed first because Files.copy without REPLACE_EXISTING throws
        // when the target exists, so a folder left by an earlier test would make the unzip fail.
        AppUtils.deleteRecursive(null, dir);
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(zip).toPath()))) {
            // ZipInputStream reports end of stream at the end of each entry, so Files.copy takes
            // exactly one entry's bytes before getNextEntry moves on; entries land flat in dir
            // under their own names.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) Files.copy(in, new File(dir, e.getName()).toPath());
        }
    }

    /**
     * Unpacks the package, then runs the editor through create, start and resume with the template
     * as its video extra; the idle afterwards runs whatever the editor's startup posted to the
     * main looper.
     */
    static PicSelectionActivity open(Template t) throws Exception {
        unpack(t);
        PicSelectionActivity a = Robolectric.buildActivity(PicSelectionActivity.class, new Intent().putExtra("video", t)).setup().get();
        idle();
        return a;
    }

    static void idle() {
        // Runs the tasks due on the main looper, which Robolectric's paused looper otherwise
        // leaves queued after a click or a start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AsyncTasks and ffmpeg run on their own threads: run the main looper until done. */
    static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The extra assert turns a timeout into a failure right here, so the test never goes on
        // with the condition unmet.
        StatusImageTest.await(condition, seconds);
        assertTrue(condition.getAsBoolean());
    }

    public static File photo(String name, int color) throws Exception {
        // A solid 400x600 picture; at JPEG quality 90 a flat colour stays close enough for the
        // tests' thresholds, such as red above 200 and blue under 60.
        Bitmap b = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // Written to the app's cache folder under the given name; FileOutputStream replaces an
        // earlier file of the same name.
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Static access to the Robolectric application for helpers that have no test instance.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The dialog's list item ("Camera" 0, "Gallery" 1) tapped. */
    static void pickSource(int which) {
        // The latest dialog is taken to be the source chooser the add button just opened; the cast
        // fails if it is another kind.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        // performItemClick with a freshly built row view fires the list's item listener as a real
        // tap would, passing which as both position and id.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        idle();
    }

    /**
     * uCrop's step, as Android runs it: UCropActivity started on the intent the editor built, its
     * crop button tapped once the picture is shown, its result handed back to the editor.
     */
    static void crop(PicSelectionActivity a) throws Exception {
        // Takes the editor's most recent startActivityForResult, which must be uCrop's; nothing
        // runs until the activity is built below.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        // UCropActivity is built from the editor's own intent, so it reads the source and output
        // URIs the editor put into it.
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        GestureCropImageView image = ((UCropView) ucrop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        // The picture is decoded off the main thread, and tapping crop before the drawable is set
        // would leave nothing to crop.
        await(() -> image.getDrawable() != null, 10);
        // The crop menu item starts uCrop's save of the cropped picture, and the activity finishes
        // once its result is set, which the await below waits for.
        shadowOf(ucrop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        await(ucrop::isFinishing, 10);
        assertEquals(Activity.RESULT_OK, shadowOf(ucrop).getResultCode());
        // The result goes back with the original intent, so the editor's onActivityResult sees
        // REQUEST_CROP together with uCrop's result data holding the output URI.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(ucrop).getResultIntent());
        idle();
    }

    /**
     * The device's media store, as the gallery pickers and the song list query it: one album of
     * photos, one of videos, and the music (one mp3 of 40 s).
     */
    public static class Media extends ContentProvider {
        /**
         * Static so each test can set the files before the pickers query; both arrays start empty,
         * so a query before any set returns a cursor with no rows.
         */
        public static String[] paths = new String[0];
        public static String[] videos = new String[0];
        /**
         * While this is null, music() returns its columns but no row.
         */
        public static String song;
        /**
         * Every insert's values are kept in order; the list is static and outlives a test, so
         * callers clear it before relying on index 0.
         */
        static List<ContentValues> inserted = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Audio URIs are answered by music(); image and video URIs share the fixed column set
            // below, whatever projection, selection or sort the caller passed.
            if (uri.getPath().contains("/audio/")) return music(projection);
            String[] cols = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN};
            String[] files = uri.getPath().contains("/video/") ? videos : paths;
            MatrixCursor c = new MatrixCursor(cols);
            // One row per file, with ids from 1, every row in bucket 7 named Camera so the gallery
            // shows a single album, and DATE_TAKEN 1000 ms apart: two paths give (1, p0, 7,
            // Camera, 0) and (2, p1, 7, Camera, 1000).
            for (int i = 0; i < files.length; i++) c.addRow(new Object[]{i + 1, files[i], 7L, "Camera", 1000L * i});
            return c;
        }

        static Cursor music(String[] projection) {
            // Unlike query(), the music cursor follows the caller's projection so every column the
            // song list asks for exists; any column not handled below gets the text tone.
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Audio.Media._ID: row[i] = 1; break;
                    case MediaStore.Audio.Media.DATA: row[i] = song; break;
                    case MediaStore.Audio.Media.DISPLAY_NAME: row[i] = "tone.mp3"; break;
                    // Duration in milliseconds as a string: 40000 is the 40 s of the class note.
                    case MediaStore.Audio.Media.DURATION: row[i] = "40000"; break;
                    case MediaStore.Audio.Media.MIME_TYPE: row[i] = "audio/mpeg"; break;
                    case MediaStore.Audio.Media.IS_MUSIC: row[i] = 1; break;
                    default: row[i] = "tone";
                }
            }
            // Without a song the cursor keeps its columns but has no rows, so the song list sees
            // an empty store.
            if (song != null) c.addRow(row);
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // The returned URI ends with the running count of inserts, so the first insert after a
            // clear gives the table URI plus /1.
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }
        /**
         * Delete and update change nothing and report zero rows affected.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The device's camera app answering a capture intent: a photo written to EXTRA_OUTPUT, RESULT_OK. */
    public static void takePhoto(Activity caller, Intent capture, int color) throws Exception {
        // EXTRA_OUTPUT is the URI the app handed to the camera; the photo is written there through
        // the content resolver, as a camera app writes through the URI it was granted.
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = Files.newInputStream(photo("camera.jpg", color).toPath());
             java.io.OutputStream out = app().getContentResolver().openOutputStream(target)) {
            in.transferTo(out);
        }
        // The result carries a null data intent, so the editor has to find the photo in the output
        // file it named, not in returned data.
        shadowOf(caller).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Add photo, "Gallery", the album list, the album's grid, a tap: the path comes back to the editor. */
    static void addFromGallery(PicSelectionActivity a, File photo) throws Exception {
        // Only this photo is in the fake store, so the single album and its first tile both hold
        // it.
        Media.paths = new String[]{photo.getAbsolutePath()};
        a.findViewById(R.id.add_image).performClick();
        pickSource(1);
        ShadowActivity.IntentForResult toGallery = shadowOf(a).getNextStartedActivityForResult();
        // The gallery must be started with request code 106; its result is later handed back with
        // this same intent.
        assertEquals(106, toGallery.requestCode);
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class, toGallery.intent).setup().get();
        // The gallery fills its adapter from the media query asynchronously; the list is touched
        // only after the adapter exists.
        await(() -> gallery.adapter != null, 5);
        RecyclerView albums = gallery.findViewById(R.id.recycler);
        // RecyclerView makes no view holders until it is measured and laid out; a 1080x1920 area
        // gives room for the first rows.
        albums.measure(0, 0);
        albums.layout(0, 0, 1080, 1920);
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        ShadowActivity.IntentForResult toAlbum = shadowOf(gallery).getNextStartedActivityForResult();
        // The album must be started by the gallery with request code 11.
        assertEquals(11, toAlbum.requestCode);
        AlbumViewActivity album = Robolectric.buildActivity(AlbumViewActivity.class, toAlbum.intent).setup().get();
        await(() -> album.adapter != null, 5);
        RecyclerView grid = album.findViewById(R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping the photo finishes the album with its result; the results then climb back up,
        // album to gallery and gallery to editor.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        assertTrue(album.isFinishing());
        // Each receiveResult passes the child's code and data to its parent's onActivityResult,
        // which in turn sets the parent's own result and finishes it, as the assert below checks.
        shadowOf(gallery).receiveResult(toAlbum.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertTrue(gallery.isFinishing());
        shadowOf(a).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
        // A picked photo only reaches selectedList after the uCrop round trip that crop() drives.
        crop(a);
    }

    @Test
    public void photosComeFromTheGalleryAndTheCameraThroughUCropUpToTheTemplateLimit() throws Exception {
        // Media is registered under the authority media, the one MediaStore URIs use, so the
        // pickers' queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        PicSelectionActivity a = open(template("1"));
        addFromGallery(a, photo("red.jpg", Color.RED));
        assertEquals(1, a.selectedList.size());
        // v1: the crop scaled to resolution_size and placed at position_left/top on a video-sized frame.
        Bitmap frame = android.graphics.BitmapFactory.decodeFile(a.selectedList.get(0).getPath());
        // The frame takes the template's video size, not the 400x600 of the photo.
        assertEquals(360, frame.getWidth());
        assertEquals(640, frame.getHeight());
        // The 280x480 photo at (40, 80); the rest of the frame stays empty.
        assertTrue(Color.red(frame.getPixel(180, 320)) > 200 && Color.blue(frame.getPixel(180, 320)) < 60);
        assertTrue(Color.red(frame.getPixel(20, 40)) < 30);
        assertTrue(Color.red(frame.getPixel(180, 600)) < 30);

        // The camera: its photo lands in the file the app handed over through the FileProvider.
        a.findViewById(R.id.add_image).performClick();
        // Item 0 of the chooser is the camera.
        pickSource(0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A blue photo is written to the file named in the capture intent before the result comes
        // back.
        takePhoto(a, camera.intent, Color.BLUE);
        idle();
        crop(a);
        assertEquals(2, a.selectedList.size());
        // cmd "1,1": two photos, then the add button goes.
        assertEquals(View.GONE, a.addPhotoLayout.getVisibility());

        // Remove one: the list shrinks and the add button comes back.
        RecyclerView thumbs = a.findViewById(R.id.rec_image);
        thumbs.measure(0, 0);
        // Laid out so the first thumbnail's view holder exists and its remove button can be
        // clicked.
        thumbs.layout(0, 0, 1080, 300);
        // Position 0 holds the red gallery photo, so removing it leaves the blue camera one, as
        // the later checks show.
        thumbs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_remove).performClick();
        assertEquals(1, a.selectedList.size());
        assertEquals(View.VISIBLE, a.addPhotoLayout.getVisibility());
        // Another photo added: the kept one stays as it was.
        addFromGallery(a, photo("green.jpg", Color.GREEN));
        // The kept blue frame stays at index 0 and the new green one is appended at index 1.
        assertTrue(Color.blue(android.graphics.BitmapFactory.decodeFile(a.selectedList.get(0).getPath()).getPixel(180, 320)) > 200);
        assertTrue(Color.green(android.graphics.BitmapFactory.decodeFile(a.selectedList.get(1).getPath()).getPixel(180, 320)) > 200);
    }

    static double[] probe(File video) throws Exception {
        // ffprobe prints width, height and then duration, one bare value per line because
        // nw=1:nk=1 drops section wrappers and key names, so a whitespace split yields them in
        // that order.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1:nk=1", video.getAbsolutePath()).start();
        String[] v = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("\\s+");
        // The output is read in full before waitFor, so a full pipe cannot stall the process; a
        // missing or unreadable file gives fewer values and fails on the array index.
        p.waitFor();
        return new double[]{Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2])};
    }

    /** v1: two photos through the pickers, then play asks for the texts. */
    PicSelectionActivity v1WithPhotos() throws Exception {
        // Red and then blue are picked, which fills template 1's two photos before play.
        Robolectric.setupContentProvider(Media.class, "media");
        PicSelectionActivity a = open(template("1"));
        addFromGallery(a, photo("red.jpg", Color.RED));
        addFromGallery(a, photo("blue.jpg", Color.BLUE));
        return a;
    }

    /** The enter_text dialog: one text typed, then next/finish. */
    static Dialog typeText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editText)).setText(text);
        // The text is set before next is clicked, and the looper is idled so whatever the dialog
        // posts runs.
        d.findViewById(R.id.btn_next).performClick();
        idle();
        return d;
    }

    @Test
    public void theTransitionChoiceNeedsTwoPhotos() throws Exception {
        PicSelectionActivity a = open(template("1"));
        a.findViewById(R.id.iv_transition).performClick();
        assertEquals("Please select two or more images..", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_transition).getVisibility());
        // Two empty Selected entries are enough to open the panel: the check counts entries and
        // not their files.
        a.selectedList.add(new com.zalberia.particle.ly.lyrical.status.maker.model.Selected());
        a.selectedList.add(new com.zalberia.particle.ly.lyrical.status.maker.model.Selected());
        a.findViewById(R.id.iv_transition).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_transition).getVisibility());
        a.findViewById(R.id.zoom).performClick();
        assertEquals("zoom", a.transitionType);
        assertEquals(View.GONE, a.findViewById(R.id.ll_transition).getVisibility());
    }

    @Test
    public void v1RendersPhotosCrossfadeAndTextUnderTheTemplateAndPlaysIt() throws Exception {
        PicSelectionActivity a = v1WithPhotos();
        // Crossfade is chosen before play so the render uses it.
        a.findViewById(R.id.iv_transition).performClick();
        a.findViewById(R.id.crossfade).performClick();
        a.findViewById(R.id.play).performClick();
        idle();
        // The text dialog's check: an empty text is refused.
        Dialog texts = ShadowDialog.getLatestDialog();
        // Next with an empty field puts an error on the EditText instead of moving on.
        texts.findViewById(R.id.btn_next).performClick();
        assertEquals("Please Enter Text", ((EditText) texts.findViewById(R.id.editText)).getError().toString());
        typeText("Hello");
        // The render's progress dialog is up as soon as the text is entered, while the render
        // itself runs off the main thread.
        assertTrue(a.dialog.isShowing());
        // step2Layout appears when the render has finished; up to 60 s are given for ffmpeg.
        await(() -> a.step2Layout.getVisibility() == View.VISIBLE, 60);
        assertTrue(a.progressBar.getProgress() > 0);
        a.doneButton.performClick();
        idle();
        // v1 writes its render into the template's own folder as lastVideo.mp4 and publishes that
        // path through AppPaths.outputPath.
        File out = new File(AppPaths.templateDir, "1/lastVideo.mp4");
        assertEquals(out.getAbsolutePath(), AppPaths.outputPath);
        double[] v = probe(out);
        assertEquals(360, v[0], 0);
        assertEquals(640, v[1], 0);
        // The duration must lie within 0.2 s of 2 s, so 1.84 and 2.13 both pass while 2.25 fails.
        assertEquals(2.0, v[2], 0.2);
        // The preview now plays the render.
        assertEquals(Uri.parse(out.getAbsolutePath()), a.player.getCurrentMediaItem().localConfiguration.uri);
        // Export takes the render as it is to the creations.
        a.findViewById(R.id.export).performClick();
        // Export starts the share screen for result, and its videoPath extra names the copy in the
        // creations folder.
        Intent share = shadowOf(a).getNextStartedActivityForResult().intent;
        File exported = new File(share.getStringExtra("videoPath"));
        assertEquals(AppPaths.outputDir, exported.getParentFile());
        // The same length as the render shows that export copies the file as it is and does not
        // render again.
        assertEquals(out.length(), exported.length());
        // Another transition: play renders again, its texts asked first.
        a.findViewById(R.id.iv_transition).performClick();
        a.findViewById(R.id.simple).performClick();
        // After a new transition is chosen, play asks for the texts again before rendering, so the
        // latest dialog is once more the text dialog.
        a.findViewById(R.id.play).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.editText));
    }

    @Test
    public void aFailedRenderIsReportedAndTheBrokenTemplateDropped() throws Exception {
        PicSelectionActivity a = v1WithPhotos();
        File rgb = new File(AppPaths.templateDir, "1/rgb.mp4");
        // Three bytes in place of rgb.mp4 leave the render with an unreadable input, so it fails.
        Files.write(rgb.toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.play).performClick();
        idle();
        typeText("Hello");
        await(() -> a.isFinishing(), 60);
        // The failure reaches the server with the template's id; calls() returns the recorded
        // request parameters in the order they came.
        assertEquals("1", server.calls("crash_report").get(0).get("video_id"));
        assertTrue(!new File(AppPaths.templateDir, "1").exists());
    }

    /** Export of the untouched template: its video downloaded, copied to the creations, then the share screen. */
    Intent exportUntouched() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        // Cleared so index 0 below is this export's row and not one left from another test.
        Media.inserted.clear();
        Template t = template("1");
        // The downloaded video is removed first so export has to fetch it from the server; the
        // file name is the last path segment of video_url.
        new File(AppPaths.downloadDir, t.getVideo_url().substring(t.getVideo_url().lastIndexOf("/") + 1)).delete();
        PicSelectionActivity a = open(t);
        a.findViewById(R.id.export).performClick();
        // Up to 20 s for the download and the copy.
        await(() -> a.step2Layout.getVisibility() == View.VISIBLE, 20);
        a.doneButton.performClick();
        idle();
        ShadowActivity.IntentForResult share = shadowOf(a).getNextStartedActivityForResult();
        // The share screen must be started with request code 786; the intent itself is returned so
        // the callers can inspect or launch it.
        assertEquals(786, share.requestCode);
        return share.intent;
    }

    @Test
    public void exportCopiesTheVideoToTheCreationsAddsItsMediaStoreRowAndOpensTheShareScreen() throws Exception {
        Intent share = exportUntouched();
        assertEquals(FinalVideoShareScreen.class.getName(), share.getComponent().getClassName());
        File exported = new File(share.getStringExtra("videoPath"));
        assertEquals(AppPaths.outputDir, exported.getParentFile());
        // The exported name starts with the template's title and an underscore; the rest of the
        // name is not checked.
        assertTrue(exported.getName().startsWith("Love Red 1_"));
        // The server's file, byte for byte.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/server-data/media/video/red.mp4").toPath()), Files.readAllBytes(exported.toPath())));
        assertEquals(exported.getAbsolutePath(), Media.inserted.get(0).getAsString(MediaStore.Video.Media.DATA));
        assertEquals("video/mp4", Media.inserted.get(0).getAsString(MediaStore.Video.Media.MIME_TYPE));
        assertEquals("true", share.getStringExtra("picSelection"));
    }

    @Test
    public void theShareScreenPlaysTheVideoSharesItThroughTheFileProviderAndGoesBackOrHome() throws Exception {
        Intent intent = exportUntouched();
        // The share screen is built from the very intent the editor started, as Android would
        // build it.
        FinalVideoShareScreen screen = Robolectric.buildActivity(FinalVideoShareScreen.class, intent).setup().get();
        idle();
        assertEquals("Love Red 1", ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(Uri.parse(intent.getStringExtra("videoPath")), screen.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(screen.player.getPlayWhenReady());
        // Buttons and package names are paired by index; each click must send ACTION_SEND to its
        // own package with a FileProvider stream.
        int[] buttons = {R.id.shareToWhatsap, R.id.shareToFb, R.id.shareToInsta};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.zalberia.particle.ly.lyrical.status.maker.FileProvider", stream.getAuthority());
            // The provider hands out the exported file itself.
            try (InputStream in = app().getContentResolver().openInputStream(stream)) {
                assertEquals(new File(intent.getStringExtra("videoPath")).length(), in.readAllBytes().length);
            }
        }
        screen.findViewById(R.id.other).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Home: the start screen.
        screen.findViewById(R.id.tv_back).performClick();
        assertEquals("com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back: to the editor with RESULT_OK.
        FinalVideoShareScreen again = Robolectric.buildActivity(FinalVideoShareScreen.class, intent).setup().get();
        again.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    /** Render started, its dialog through to "saved", then Done: the preview plays the output. */
    static File renderAndPlay(PicSelectionActivity a) throws Exception {
        // step2Layout may still be null before the render dialog exists, so it is checked before
        // its visibility.
        await(() -> a.step2Layout != null && a.step2Layout.getVisibility() == View.VISIBLE, 60);
        a.doneButton.performClick();
        idle();
        // The output is wherever the render set AppPaths.outputPath; its name depends on the
        // template and on whether a song was added.
        File out = new File(AppPaths.outputPath);
        assertEquals(Uri.parse(out.getAbsolutePath()), a.player.getCurrentMediaItem().localConfiguration.uri);
        return out;
    }

    @Test
    public void v2RendersFromPythonJsonWithTheTextPickerAndTheWatermark() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        PicSelectionActivity a = open(template("2"));
        // Template 2's inputs are read after opening; both image inputs must be parsed before a
        // photo is added.
        await(() -> a.imageInputs.size() == 2, 5);
        addFromGallery(a, photo("green.jpg", Color.GREEN));
        // The crop is the python.json slot's size.
        assertEquals(280, android.graphics.BitmapFactory.decodeFile(a.imageInputs.get(0).getpath()).getWidth());
        assertEquals(View.GONE, a.addPhotoLayout.getVisibility());
        a.findViewById(R.id.play).performClick();
        // The colon in the typed text lets the escaping check below be seen.
        pickTexts("Hi: you");
        // The picker's check: ffmpeg's special characters escaped.
        assertEquals("Hi\\: you", PicSelectionActivity.textsJson.getJSONObject(0).getString("replaced_value"));
        File out = renderAndPlay(a);
        // Without a song the render ends as finalvideo.mp4; with a song it ends as lastVideo.mp4,
        // as the second render below shows.
        assertEquals("finalvideo.mp4", out.getName());
        double[] v = probe(out);
        assertEquals(360, v[0], 0);
        assertEquals(640, v[1], 0);
        assertEquals(2.0, v[2], 0.2);
        // A song chosen: the render merges it, the preview plays that and export takes it.
        a.findViewById(R.id.rl_addmusic).performClick();
        // The song list screen itself is skipped: its startActivityForResult intent is answered at
        // once with the audio path and name extras.
        Intent song = new Intent().putExtra("audio_path", TrimAndSongTest.song().getAbsolutePath()).putExtra("audio_name", "tone.mp3");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, song);
        a.findViewById(R.id.play).performClick();
        pickTexts("Hi");
        assertEquals("lastVideo.mp4", renderAndPlay(a).getName());
        a.findViewById(R.id.export).performClick();
        // The exported video keeps the 2 s length after the song is merged in.
        assertEquals(2.0, TrimAndSongTest.duration(new File(shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("videoPath"))), 0.2);
    }

    /** A template with more texts than the picker shows at once: the row typed after scrolling fills its own entry. */
    @Test
    public void theTextPickerFillsEachEntryFromItsOwnRowOfALongList() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        PicSelectionActivity a = open(template("2"));
        await(() -> a.imageInputs.size() == 2, 5);
        // Nineteen copies of the first entry are appended, giving the 20 rows the test indexes up
        // to 19, more than the picker shows at once.
        for (int i = 1; i < 20; i++) PicSelectionActivity.textsJson.put(new JSONObject(PicSelectionActivity.textsJson.getJSONObject(0).toString()));
        addFromGallery(a, photo("green.jpg", Color.GREEN));
        a.findViewById(R.id.play).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.rvPicker);
        // Done follows the last row.
        assertTrue(picker.findViewById(R.id.cvDone).getHeight() > 0);
        // Scrolling to 19 makes that row's view holder exist; rows reuse recycled views, so the
        // typed text must land in entry 19 and not in the entry that view held before.
        rows.scrollToPosition(19);
        idle();
        ((EditText) rows.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.editText)).setText("Last");
        picker.findViewById(R.id.cvDone).performClick();
        assertEquals("Last", PicSelectionActivity.textsJson.getJSONObject(19).getString("replaced_value"));
        // Entry 0 keeps its text Hello, unchanged by what was typed in the last row.
        assertEquals("Hello", PicSelectionActivity.textsJson.getJSONObject(0).getString("replaced_value"));
    }

    /** The text picker (v2): the first row typed, then Done. */
    static void pickTexts(String text) {
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.rvPicker);
        // Laid out at 1000x1000 so child 0, the first row, exists to type into.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText(text);
        picker.findViewById(R.id.cvDone).performClick();
    }

    @Test
    public void v3ComposesImageJsonGroupsIntoFramesAndDrawsItsText() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        PicSelectionActivity a = open(template("3"));
        // Template 3 has three image inputs, so three photos are needed to fill it.
        await(() -> a.imageInputs.size() == 3, 5);
        addFromGallery(a, photo("r.jpg", Color.RED));
        addFromGallery(a, photo("g.jpg", Color.GREEN));
        addFromGallery(a, photo("b.jpg", Color.BLUE));
        // Red removed and picked again: it fills the slot it left, the others keep theirs.
        RecyclerView thumbs = a.findViewById(R.id.rec_image);
        thumbs.measure(0, 0);
        thumbs.layout(0, 0, 1080, 300);
        // Position 0 holds the red photo; removing it and picking red again must refill that same
        // slot.
        thumbs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_remove).performClick();
        addFromGallery(a, photo("r.jpg", Color.RED));
        assertEquals(View.GONE, a.addPhotoLayout.getVisibility());
        a.findViewById(R.id.play).performClick();
        idle();
        // Template 3 asks for its text through the enter_text dialog, not through the v2 picker.
        typeText("Hello");
        File out = renderAndPlay(a);
        // Texts drawn after the merge: the output with them.
        assertEquals("lastVideo.mp4", out.getName());
        double[] v = probe(out);
        assertEquals(360, v[0], 0);
        assertEquals(640, v[1], 0);
        assertEquals(2.0, v[2], 0.2);
        // Two groups, one frame each (1 s each): the first holds two photos one above the other.
        Bitmap first = android.graphics.BitmapFactory.decodeFile(new File(AppPaths.imageDir, "img_2.jpg").getAbsolutePath());
        // (180, 200) lies in the upper half of the 640 px frame and (180, 440) in the lower half,
        // so red must be on top and green below.
        int top = first.getPixel(180, 200), below = first.getPixel(180, 440);
        assertTrue(Color.red(top) > 200 && Color.green(top) < 60);
        assertTrue(Color.green(below) > 200 && Color.red(below) < 60);
        // The second group's frame holds the blue photo alone, sampled at its centre (180, 320).
        int last = android.graphics.BitmapFactory.decodeFile(new File(AppPaths.imageDir, "img_3.jpg").getAbsolutePath()).getPixel(180, 320);
        assertTrue(Color.blue(last) > 200 && Color.red(last) < 60);
    }
}
