/*
 * Keeps the app's folder layout and server settings in mutable static fields that are filled when
 * the class loads. Every folder hangs off one base folder under external storage. Nothing here
 * creates the folders on disk.
 */
package app.ads;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files, and the server addresses taken from the remote config. Callers
 * name one folder several ways: templateDir, extractDir and exportDir are the unpacked templates;
 * photoDir, saveDir, imagesDir and downloadDir are the saved statuses.
 */
public class AppPaths {
    public static File storageDir = new File(Environment.getExternalStorageDirectory(), "Lyrical Status Maker");
    public static File templateDir = new File(storageDir, ".templates");
    /**
     * Each alias is the same File object, so reassigning one alias later does not move the others.
     */
    public static File extractDir = templateDir;
    public static File exportDir = templateDir;
    public static File zipDir = new File(storageDir, ".zips");
    public static File creationDir = new File(storageDir, "Creations");
    public static File outputDir = creationDir;
    public static File videoDir = new File(storageDir, "Videos");
    public static File imageDir = new File(storageDir, ".images");
    public static File tempDir = new File(storageDir, ".temp");
    public static File tempImageDir = new File(tempDir, "images");
    public static File gifDir = new File(storageDir, ".gifs");
    public static File photoDir = new File(storageDir, "Saved Statuses");
    public static File saveDir = photoDir;
    public static File imagesDir = photoDir;
    public static File downloadDir = photoDir;

    /**
     * Worked out once at class load from creationDir and tempDir, so changing those fields
     * afterwards leaves these paths pointing at the old folders.
     */
    public static String outputPath = new File(creationDir, "video.mp4").getAbsolutePath();
    public static String logoPath = new File(tempDir, "logo.png").getAbsolutePath();

    /** Set from the remote config (prefs baseUrl, apiUrl, privacypolicy). */
    public static String baseUrl = "";
    public static String apiUrl = "";
    public static String privacyPolicyUrl = "";
    public static String mediaBaseUrl = "";

    /** The Base64 SHA-1 of the app's signing certificate; the server calls it auth_key. */
    public static String authKey = "";

    /**
     * Plain holders for other screens; AppUtils.refreshSession stores the current time in session.
     */
    public static String currentSource = "";
    public static String currentTitle = "";
    public static Object session;
}
