/*
 * Opens a viewer once an interstitial has closed: AdManager calls onFinished, which picks the
 * activity from what the callback was built with. A File means a saved download and goes to the
 * download viewers with its absolute path. A Uri means a status and goes to the show viewers with
 * its string form plus read permission. A case-insensitive .mp4 ending chooses video over image.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_DownloadImgActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_DownloadVideoActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowImageActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_ShowVideoActivity;

import java.io.File;

import app.ads3.AdManager;

/**
 * Opens the status saver's viewer once the interstitial shown for a tap is over: a status (a Uri
 * from the status folders) in GB_Version_ShowImageActivity or GB_Version_ShowVideoActivity, a saved
 * file (from the downloads tab) in GB_Version_DownloadImgActivity or GB_Version_DownloadVideoActivity;
 * an .mp4 name picks the video viewer. The viewer is started from the activity that asked
 * AdManager for the ad (AdManager.context).
 */
public class AdCallback implements AdManager.AdFinishListener {
    public final Object source;
    public final Uri uri;
    public final File file;

    /**
     * Exactly one of uri and file is non-null; onFinished tests file first and otherwise uses uri.
     */
    public AdCallback(Object source, Uri uri) {
        this.source = source;
        this.uri = uri;
        this.file = null;
    }

    public AdCallback(Object source, File file) {
        this.source = source;
        this.uri = null;
        this.file = file;
    }

    @Override
    public void onFinished() {
        // The viewer starts from whatever context AdManager last stored, so that field must be set
        // before the ad finishes.
        Context context = AdManager.context;
        Intent intent;
        if (this.file != null) {
            // Lower-casing first means "CLIP.MP4" counts as video, while any other ending, such as
            // .jpg, opens the image viewer.
            boolean video = this.file.getName().toLowerCase().endsWith(".mp4");
            intent = new Intent(context, video ? GB_Version_DownloadVideoActivity.class : GB_Version_DownloadImgActivity.class);
            // The extra key matches the viewer chosen: "video" or "image", holding the file's
            // absolute path.
            intent.putExtra(video ? "video" : "image", this.file.getAbsolutePath());
        } else {
            boolean video = this.uri.toString().toLowerCase().endsWith(".mp4");
            intent = new Intent(context, video ? GB_Version_ShowVideoActivity.class : GB_Version_ShowImageActivity.class);
            intent.putExtra(video ? "video" : "image", this.uri.toString());
            // Lets the viewer read the content Uri, which a file path would not need.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(intent);
    }
}
