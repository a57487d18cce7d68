/*
 * Shows one saved image from the "image" extra and offers two actions. One sends the image to one
 * of two fixed app packages; the other deletes the file and opens the story-saver screen. The
 * repost view checks which of the two packages are installed. With both, it shows the cleanLayout
 * picker and wires its two buttons; with only one, it sends at once. Back hides the picker if it
 * is visible; otherwise it leaves only after AdManager reports that the interstitial has finished.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.ads.SwipeNavigator;
import app.ads3.AdManager;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;

@SuppressLint({"WrongConstant"})
public class GB_Version_DownloadImgActivity extends AppCompatActivity {
    // The picker overlay that holds both send buttons. onBackPressed checks whether it is visible
    // before deciding to leave.
    public ConstraintLayout cleanLayout;
    public Button whatsappButton;
    public Button businessWhatsappButton;

    @Override
    public void onBackPressed() {
        if (cleanLayout.getVisibility() == View.VISIBLE) {
            cleanLayout.setVisibility(View.GONE);
        } else {
            // The super call is qualified with the outer class because this runs inside an
            // anonymous listener. Control leaves the screen only when onFinished fires.
            AdManager.getInstance(this).showInterstitialAd(new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    GB_Version_DownloadImgActivity.super.onBackPressed();
                }
            }, 1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_img);
        TextView repostView = (TextView) findViewById(R.id.repost);
        TextView shareView = (TextView) findViewById(R.id.share);
        whatsappButton = (Button) findViewById(R.id.wapp);
        businessWhatsappButton = (Button) findViewById(R.id.wabuss_btn);
        cleanLayout = (ConstraintLayout) findViewById(R.id.clean_lay);
        // Tapping anywhere on the overlay closes it without sending.
        cleanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanLayout.setVisibility(View.GONE);
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        String imagePath = getIntent().getStringExtra("image");
        com.bumptech.glide.Glide.with(this).asDrawable().load(imagePath).into((ImageView) findViewById(R.id.imageView));
        repostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view3) {
                // The path is read again from the intent and kept final so the nested button
                // listeners below can capture it.
                final String imagePath = getIntent().getStringExtra("image");
                boolean businessInstalled = false;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // the flag stays false. On Android 11 and later, the lookup sees only packages
                    // the app is allowed to query.
                    getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                    businessInstalled = true;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                boolean whatsappInstalled = false;
                try {
                    getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    whatsappInstalled = true;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                if (whatsappInstalled && businessInstalled) {
                    // Both apps present: let the user pick one
                    cleanLayout.setVisibility(View.VISIBLE);
                    // The button listeners are installed again on every repost tap. Each new one
                    // replaces the previous listener, so only the latest path is used.
                    whatsappButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view4) {
                            // The content URI comes from FileProvider under the package name plus
                            // ".FileProvider". The second setType call replaces "text/plain", so
                            // the intent goes out as image/jpeg.
                            Uri parse = FileProvider.getUriForFile(GB_Version_DownloadImgActivity.this, getPackageName() + ".FileProvider", new File(imagePath));
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");
                            intent.putExtra("android.intent.extra.STREAM", parse);
                            intent.setType("image/jpeg");
                            // The read grant lets the receiving app open the content URI even
                            // though the file is private to this app.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException unused) {
                            }
                        }
                    });
                    businessWhatsappButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view4) {
                            Uri parse = FileProvider.getUriForFile(GB_Version_DownloadImgActivity.this, getPackageName() + ".FileProvider", new File(imagePath));
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp.w4b");
                            intent.putExtra("android.intent.extra.STREAM", parse);
                            intent.setType("image/jpeg");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException unused) {
                            }
                        }
                    });
                } else if (whatsappInstalled) {
                    Uri parse = FileProvider.getUriForFile(GB_Version_DownloadImgActivity.this, getPackageName() + ".FileProvider", new File(imagePath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.STREAM", parse);
                    intent.setType("image/jpeg");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                    }
                } else if (businessInstalled) {
                    Uri parse = FileProvider.getUriForFile(GB_Version_DownloadImgActivity.this, getPackageName() + ".FileProvider", new File(imagePath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp.w4b");
                    intent.putExtra("android.intent.extra.STREAM", parse);
                    intent.setType("image/jpeg");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the shown image file, opens the story-saver screen, and finishes, so
                // this screen is not left on the back stack.
                new File(GB_Version_DownloadImgActivity.this.getIntent().getStringExtra("image")).delete();
                startActivity(new Intent(GB_Version_DownloadImgActivity.this, GB_Version_StorySaverActivity.class));
                finish();
            }
        });
        imageView.setOnTouchListener(new SwipeNavigator(){
            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSwipeLeft() {
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The banner is loaded into banner_container, with txtBanner passed alongside. Both ad
        // unit ids come from static fields of AdManager.
        AdManager.getInstance(this).loadBannerAd(
                findViewById(R.id.banner_container),
                findViewById(R.id.txtBanner),
                AdManager.admobBannerId,
                AdManager.facebookBannerId
        );
    }
}
