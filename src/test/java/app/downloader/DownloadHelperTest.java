package app.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void shareDownloadsOverHttpIntoDownloadDirThenSharesTheFile() throws Exception {
        final byte[] body = {9, 8, 7, 6, 5};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // A fresh process's folder: the static was set under an earlier test's storage.
        DownloadHelper.downloadDir = new File(Environment.getExternalStorageDirectory(), "Lyrical Status Maker/Insta Saver");
        try {
            DownloadHelper.handleDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/m.png", app, "insta_1.png", "Share");
            Intent chooser = null;
            for (int i = 0; i < 500 && chooser == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                chooser = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(chooser);
            assertArrayEquals(body, Files.readAllBytes(new File(DownloadHelper.downloadDir, "insta_1.png").toPath()));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/*", send.getType());
            assertEquals("insta_1.png", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void logoutForgetsLoginButKeepsOtherSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs prefs = AppPrefs.getInstance(activity);
        prefs.prefs.edit().putString("user_id", "42").putString("Cookies", "c").putString("lastPath", "p").apply();
        prefs.saveBoolean("IsInstaLogin", true);

        DownloadHelper.showLogoutDialog(activity);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs.prefs.getBoolean("IsInstaLogin", false));
        assertEquals("", prefs.prefs.getString("user_id", ""));
        assertEquals("", prefs.prefs.getString("Cookies", ""));
        assertEquals("p", prefs.prefs.getString("lastPath", ""));
        assertEquals("com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstaMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
