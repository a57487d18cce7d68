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

import app.ads3.AdManager;
import app.ui.listeners.ShowVideoPreparedListener;
import androidx.constraintlayout.core.state.ViewerBackAndFeedRefresh;

import com.zalberia.particle.ly.lyrical.status.maker.R;

@SuppressLint({"WrongConstant", "ResourceType"})
public class GB_Version_ShowVideoActivity extends AppCompatActivity {
    public Button businessButton;
    // Overlay whose visibility onBackPressed checks. It is assigned early in onCreate so that
    // check never sees an unset field.
    public ConstraintLayout cleanLayout;
    public Button whatsappButton;
    public TextView repostView,shareView;

    // Runs the default back handling, skipping the overlay and ad check.
    public static void performBack(GB_Version_ShowVideoActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // An open overlay absorbs the first back press, and only a later press reaches the ad
        // call.
        if (this.cleanLayout.getVisibility() == View.VISIBLE) {
            this.cleanLayout.setVisibility(View.GONE);
        }else{
            // The interstitial call receives a ViewerBackAndFeedRefresh built from this activity
            // and the argument 1. Default back handling is not invoked here; performBack is the
            // route to it.
            AdManager.getInstance(this).showInterstitialAd(new ViewerBackAndFeedRefresh(this), 1);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        this.whatsappButton = (Button) findViewById(R.id.wapp);
        this.businessButton = (Button) findViewById(R.id.wabuss_btn);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.clean_lay);
        this.cleanLayout = constraintLayout;
        // Tapping the overlay closes it without sending.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GB_Version_ShowVideoActivity.this.cleanLayout.setVisibility(View.GONE);
            }
        });
        this.repostView = (TextView) findViewById(R.id.repost);
        this.shareView = (TextView) findViewById(R.id.share);
        VideoView showVideo = (VideoView) findViewById(R.id.vid);
        // Playback starts before the MediaController is attached; the controller is then anchored
        // to the player. The extra must be present for this line to succeed.
        showVideo.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        showVideo.start();
        MediaController mc = new MediaController(this);
        showVideo.setMediaController(mc);
        mc.setAnchorView(showVideo);
        showVideo.setOnPreparedListener(new ShowVideoPreparedListener(this));
        this.repostView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap re-reads the extra and points the player at it again before routing.
                VideoView showVideo = (VideoView) findViewById(R.id.vid);
                // The string is only passed through Uri.parse and sent as is, with no
                // FileProvider, so the receiver gets exactly the caller's value.
                String videoPath = GB_Version_ShowVideoActivity.this.getIntent().getStringExtra("video");
                showVideo.setVideoURI(Uri.parse(videoPath));
                boolean businessInstalled = false;
                try {
                    // Installation is probed through PackageManager; NameNotFoundException leaves
                    // the flag false.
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
                // Routing, traced: (true, false) sends to com.whatsapp, and (false, true) sends to
                // com.whatsapp.w4b. (true, true) opens the overlay. (false, false) passes this
                // test but matches no inner branch, so the tap does nothing.
                if (!whatsappInstalled || !businessInstalled) {
                    if (whatsappInstalled) {
                        Uri videoPathuri = Uri.parse(videoPath);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.STREAM", videoPathuri);
                        // This replaces the text/plain type set above, so the intent goes out
                        // typed video/*.
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // A missing target activity is swallowed, so the tap just ends.
                            GB_Version_ShowVideoActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (businessInstalled) {
                        Uri imageUri =Uri.parse(videoPath);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        GB_Version_ShowVideoActivity.this.startActivity(intent);
                    }
                } else {
                    // Both packages are present, so the overlay is shown and both buttons are
                    // bound to listeners capturing this tap's videoPath. A later tap replaces
                    // them, and the overlay stays visible after a send.
                    GB_Version_ShowVideoActivity.this.cleanLayout.setVisibility(View.VISIBLE);
                    GB_Version_ShowVideoActivity.this.whatsappButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Uri imageUri = Uri.parse(videoPath);
                            final Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");
                            intent.putExtra("android.intent.extra.STREAM", imageUri);
                            intent.setType("video/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                GB_Version_ShowVideoActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                    GB_Version_ShowVideoActivity.this.businessButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Uri imageUri = Uri.parse(videoPath);
                            final Intent intent =new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp.w4b");
                            intent.putExtra("android.intent.extra.STREAM", imageUri);
                            intent.setType("video/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                GB_Version_ShowVideoActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                }
            }
        });
        this.shareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                String stringz=getResources().getString(R.string.app_name);
                // The app name from resources becomes the subject line.
                sharingIntent.putExtra("android.intent.extra.SUBJECT", stringz);
                sharingIntent.putExtra("android.intent.extra.STREAM", Uri.parse(getIntent().getStringExtra("video")));
                sharingIntent.setType("video/*");
                startActivity(Intent.createChooser(sharingIntent, "Share Video using"));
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

    // Private bridge that lets the static performBack reach AppCompatActivity's back handling,
    // which the override never calls.
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
