/*
 * Creates media files in the status folders for the walk and the tests, and keeps static paths in
 * line with each test's external storage. makeForWalk mounts storage, grants the storage
 * permissions, and calls make for each folder. make first calls reset, then writes a JPEG and an
 * MP4 through ffmpeg, which must be on the PATH. whatsapp and business choose the legacy or the
 * newer folder layout by their flag.
 */
package com.zalberia.particle.ly.lyrical.status.maker;

import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.ads.AppPaths;

/**
 * Status files for a run, made with ffmpeg (a colour image and a colour clip), in the folders the
 * status savers scan: WhatsApp's and WhatsApp Business' .Statuses, at the path of the running SDK.
 */
public final class StatusFiles {
    /**
     * No instances; static helpers only.
     */
    private StatusFiles() {
    }

    /**
     * Each test has its own external storage folder, while a sandbox's statics outlive a test:
     * FileProvider's cached roots are dropped and AppPaths' saved-statuses folder (one folder under
     * four names) is pointed at this test's storage.
     */
    public static void reset() throws Exception {
        // Clearing the private static cache makes FileProvider read its roots again, against the
        // current test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "Lyrical Status Maker"), "Saved Statuses");
        // All four statics name the same folder, Saved Statuses under the app's folder in external
        // storage.
        AppPaths.photoDir = saved;
        AppPaths.saveDir = saved;
        AppPaths.imagesDir = saved;
        AppPaths.downloadDir = saved;
    }

    public static File whatsapp(boolean legacy) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // With legacy nothing is added, so the folder sits at the storage root; otherwise it is
        // placed under Android/media in the app's package folder.
        return new File(root + (legacy ? "" : "/Android/media/com.whatsapp") + "/WhatsApp/Media/.Statuses");
    }

    public static File business(boolean legacy) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return new File(root + (legacy ? "" : "/Android/media/com.whatsapp.w4b") + "/WhatsApp Business/Media/.Statuses");
    }

    /**
     * For the start command: storage mounted and allowed (the user's answer to the permission
     * prompt), and one image and one clip in each status folder the savers scan at this SDK.
     */
    public static void makeForWalk() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Below SDK 30 the legacy root-level folders are used.
        boolean legacy = android.os.Build.VERSION.SDK_INT < 30;
        make(whatsapp(legacy), "whatsapp1", "red");
        make(business(legacy), "business1", "blue");
    }

    /** Puts name.jpg (one colour) and name.mp4 (one second of one colour) into dir. */
    public static void make(File dir, String name, String colour) throws Exception {
        // Runs on every call, so paths follow the current test's storage even when make is called
        // on its own.
        reset();
        dir.mkdirs();
        // The lavfi color source at 64 by 64, one frame written as a JPEG.
        ffmpeg("-f", "lavfi", "-i", "color=c=" + colour + ":s=64x64", "-frames:v", "1", new File(dir, name + ".jpg").getPath());
        // d=1 limits the source to one second; yuv420p sets the pixel format of the encoded clip.
        ffmpeg("-f", "lavfi", "-i", "color=c=" + colour + ":s=64x64:d=1", "-pix_fmt", "yuv420p", new File(dir, name + ".mp4").getPath());
    }

    public static void ffmpeg(String... args) throws Exception {
        // Four fixed arguments come first: -y overwrites outputs that exist, and -loglevel error
        // prints only errors.
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        // inheritIO sends ffmpeg's output to the test console.
        Process process = new ProcessBuilder(command).inheritIO().start();
        // A nonzero exit throws with the whole command line, so a failed encode stops the setup
        // instead of leaving files out.
        if (process.waitFor() != 0) throw new IllegalStateException("ffmpeg failed: " + String.join(" ", command));
    }
}
