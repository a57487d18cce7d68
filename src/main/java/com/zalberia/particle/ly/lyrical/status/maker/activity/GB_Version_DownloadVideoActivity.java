package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.ads3.AdManager;
import app.ui.listeners.DownloadVideoPreparedListener;
import androidx.constraintlayout.core.state.ViewerBackAndFeedRefresh;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;

@SuppressLint("WrongConstant")
public class GB_Version_DownloadVideoActivity extends AppCompatActivity {
    /**
     * Bound in onCreate. The repost handler attaches a fresh send listener to this button and to
     * whatsappButton each time it finds both packages installed.
     */
    public Button businessButton;
    /**
     * Overlay for choosing the target package. Its visibility is the only state onBackPressed
     * checks, so it must be assigned in onCreate before any back press can arrive.
     */
    public ConstraintLayout cleanLayout;
    public Button whatsappButton;

    // Runs the default back handling, skipping the overlay and ad check.
    public static void performBack(GB_Version_DownloadVideoActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back works in two stages: while the overlay shows, the first press only hides it, and
        // only a later press reaches the ad call.
        if (this.cleanLayout.getVisibility() == View.VISIBLE) {
            this.cleanLayout.setVisibility(View.GONE);
        }else{
            // The interstitial call receives a ViewerBackAndFeedRefresh built from this activity,
            // plus the argument 1. Default back handling is not invoked on this path itself; it
            // stays reachable through performBack.
            AdManager.getInstance(this).showInterstitialAd(new ViewerBackAndFeedRefresh(this), 1);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_download_video);
        this.whatsappButton = (Button) findViewById(R.id.wapp);
        this.businessButton = (Button) findViewById(R.id.wabuss_btn);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.clean_lay);
        this.cleanLayout = constraintLayout;
        // Tapping the overlay itself dismisses it without sending anything.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GB_Version_DownloadVideoActivity.this.cleanLayout.setVisibility(View.GONE);
            }
        });
        TextView repost = (TextView) findViewById(R.id.repost);
        TextView shareVideo = (TextView) findViewById(R.id.share);
        VideoView showVideo = (VideoView) findViewById(R.id.vid);
        // The extra is read as a URI here but as a plain file path in the repost handler, so it
        // has to work both ways; a bare absolute path does. The extra must be present for onCreate
        // to get past this line.
        showVideo.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        showVideo.start();
        MediaController mediaController = new MediaController(this);
        showVideo.setMediaController(mediaController);
        mediaController.setAnchorView(showVideo);
        showVideo.setOnPreparedListener(new DownloadVideoPreparedListener(this));
        repost.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap re-reads the extra and points the player at it again before choosing
                // where to send the file.
                final VideoView showVideo = (VideoView) findViewById(R.id.vid);
                String videoPath = getIntent().getStringExtra("video");
                showVideo.setVideoURI(Uri.parse(videoPath));
                // Installation is probed by asking PackageManager for the package info.
                // NameNotFoundException leaves the flag false.
                boolean businessInstalled = false;
                try {
                    getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                    businessInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                boolean whatsappInstalled = false;
                try {
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    whatsappInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Routing, traced: with only com.whatsapp present the flags are (true, false), so
                // the outer test passes and the first branch sends there. With only
                // com.whatsapp.w4b present, the second branch runs. With both present, the outer
                // test fails and the overlay opens. With neither present, the outer test passes
                // but no inner branch matches, so the tap does nothing.
                if (!whatsappInstalled || !businessInstalled) {
                    if (whatsappInstalled) {
                        // getUriForFile needs the path to lie in a directory configured for the
                        // provider with authority <package name>.FileProvider, and throws
                        // IllegalArgumentException otherwise. The read-grant flag added below lets
                        // the receiving app open this content URI.
                        Uri videoUri = FileProvider.getUriForFile(GB_Version_DownloadVideoActivity.this, getPackageName() + ".FileProvider", new File(videoPath));
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.STREAM", videoUri);
                        // This replaces the text/plain type set above, so the intent goes out
                        // typed video/*.
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            GB_Version_DownloadVideoActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (businessInstalled) {
                        Uri videoUri = FileProvider.getUriForFile(GB_Version_DownloadVideoActivity.this, getPackageName() + ".FileProvider", new File(videoPath));
                        Intent intent =new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra("android.intent.extra.STREAM", videoUri);
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        GB_Version_DownloadVideoActivity.this.startActivity(intent);
                    }
                } else {
                    // Both packages are present, so the overlay is shown and both buttons get
                    // listeners that capture this tap's videoPath. setOnClickListener replaces the
                    // listeners bound by any earlier tap.
                    GB_Version_DownloadVideoActivity.this.cleanLayout.setVisibility(View.VISIBLE);
                    GB_Version_DownloadVideoActivity.this.whatsappButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Sending does not hide the overlay; it goes away only when tapped or
                            // when back is pressed.
                            Uri videoUri = FileProvider.getUriForFile(GB_Version_DownloadVideoActivity.this, getPackageName() + ".FileProvider", new File(videoPath));
                            final Intent intent =new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");
                            intent.putExtra("android.intent.extra.STREAM", videoUri);
                            intent.setType("video/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                GB_Version_DownloadVideoActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                    GB_Version_DownloadVideoActivity.this.businessButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Uri videoUri = FileProvider.getUriForFile(GB_Version_DownloadVideoActivity.this, getPackageName() + ".FileProvider", new File(videoPath));
                            final Intent intent =new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp.w4b");
                            intent.putExtra("android.intent.extra.STREAM", videoUri);
                            intent.setType("video/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                GB_Version_DownloadVideoActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                }
            }
        });
        shareVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Deletes the file named by the extra and ignores the boolean result, then opens
                // GB_Version_StorySaverActivity. This activity is not finished, so it stays on the
                // back stack.
                new File(getIntent().getStringExtra("video")).delete();
                startActivity(new Intent(GB_Version_DownloadVideoActivity.this, GB_Version_StorySaverActivity.class));
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The banner loads last, into banner_container with txtBanner, and is passed both banner
        // ids held by AdManager.
        AdManager.getInstance(this).loadBannerAd(findViewById(R.id.banner_container),findViewById(R.id.txtBanner), AdManager.admobBannerId, AdManager.facebookBannerId);
    }

    /**
     * Private bridge that lets the static performBack reach AppCompatActivity's back handling,
     * which the override above never calls.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
