/*
 * Shows an image named by the "image" string extra and offers a repost action and a save action.
 * Repost sends the parsed string as an image/jpeg stream to package com.whatsapp or
 * com.whatsapp.w4b, using the cleanLayout overlay and its two buttons to choose a target when both
 * are installed. Save takes the bitmap already displayed in the ImageView, writes it as a JPEG
 * into AppPaths.photoDir and asks the media scanner to index it. Back hides a visible overlay
 * first and otherwise goes through AdManager, while performBack reaches the default back handling.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.ViewerBackAndFeedRefresh;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AppPaths;
import app.ads.SwipeNavigator;
import app.ads3.AdManager;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint({"WrongConstant", "ResourceType"})
public class GB_Version_ShowImageActivity extends AppCompatActivity {
    public Button businessButton;
    // Overlay whose visibility decides what back does. It is assigned in onCreate before any back
    // press can read it.
    public ConstraintLayout cleanLayout;
    public Button whatsappButton;
    // Both are bound in onCreate. On this screen the share view saves the displayed image to
    // storage rather than sending it anywhere.
    public TextView repostButton,shareButton;

    // Runs the default back handling, skipping the overlay and ad check.
    public static void performBack(GB_Version_ShowImageActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With the overlay visible, back only hides it, so it takes a second press to reach the ad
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
        setContentView((int) R.layout.activity_show_img);
        this.repostButton = (TextView) findViewById(R.id.repost);
        this.shareButton = (TextView) findViewById(R.id.share);
        this.whatsappButton = (Button) findViewById(R.id.wapp);
        this.businessButton = (Button) findViewById(R.id.wabuss_btn);

        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.clean_lay);
        this.cleanLayout = constraintLayout;
        // A tap on the overlay dismisses it without sending.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GB_Version_ShowImageActivity.this.cleanLayout.setVisibility(View.GONE);
            }
        });
        ImageView showImage = (ImageView) findViewById(R.id.imageView);
        String image = getIntent().getStringExtra("image");
        // Glide loads the string as a bitmap into the ImageView. The save action reads its image
        // back from that view rather than from the source, so saving depends on this load having
        // completed.
        Glide.with(this).asBitmap().load(image).into((ImageView) findViewById(R.id.imageView));
        this.repostButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Unlike the download screen, the string is only passed through Uri.parse and sent
                // as is, with no FileProvider, so the stream extra is exactly what the caller
                // supplied. It is captured for the overlay listeners below.
                final String imagePath = getIntent().getStringExtra("image");
                boolean businessInstalled = false;
                try {
                    // A package counts as installed when PackageManager returns its info;
                    // NameNotFoundException leaves the flag false.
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
                // com.whatsapp.w4b. (true, true) fails this test and opens the overlay. (false,
                // false) passes the test but matches neither inner branch, so nothing happens.
                if (!whatsappInstalled || !businessInstalled) {
                    if (whatsappInstalled) {
                        Uri imageUri = Uri.parse(imagePath);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        // This replaces text/plain, so receivers see image/jpeg whatever format
                        // the source actually has.
                        intent.setType("image/jpeg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // If no activity can take the intent, the exception is swallowed and
                            // the tap ends quietly.
                            GB_Version_ShowImageActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (businessInstalled) {
                        Uri imageUri =Uri.parse(imagePath);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        intent.setType("image/jpeg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        GB_Version_ShowImageActivity.this.startActivity(intent);
                    }
                } else {
                    // Both targets are present, so the overlay is shown and both buttons get
                    // listeners holding this tap's imagePath. Each later tap rebinds them, and the
                    // overlay stays up after a send until tapped or backed out of.
                    GB_Version_ShowImageActivity.this.cleanLayout.setVisibility(View.VISIBLE);
                    GB_Version_ShowImageActivity.this.whatsappButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Uri imageUri = Uri.parse(imagePath);
                            final Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp");
                            intent.putExtra("android.intent.extra.STREAM", imageUri);
                            intent.setType("image/jpeg");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                GB_Version_ShowImageActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                    GB_Version_ShowImageActivity.this.businessButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Uri imageUri = Uri.parse(imagePath);
                            final Intent intent =new Intent("android.intent.action.SEND");
                            intent.setType("text/plain");
                            intent.setPackage("com.whatsapp.w4b");
                            intent.putExtra("android.intent.extra.STREAM", imageUri);
                            intent.setType("image/jpeg");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                GB_Version_ShowImageActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    });
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The view is looked up again on each tap, so the save uses whatever drawable it
                // holds at that moment.
                ImageView imageView = (ImageView) findViewById(R.id.imageView);
                imageView.buildDrawingCache();
                imageView.getDrawingCache();
                // Precondition: the image has finished loading and its drawable is a
                // BitmapDrawable. A null drawable ends the tap; any other drawable type throws here.
                Drawable drawable = imageView.getDrawable();
                if (drawable == null) {
                    return;
                }
                Bitmap bitmap =((BitmapDrawable) drawable).getBitmap();
                // mkdirs runs on every save and its result is ignored. If the folder is still
                // unusable, opening the stream below fails and the tap ends with no message.
                File file = new File(AppPaths.photoDir.getAbsolutePath());
                file.mkdirs();
                // The name is the current time in milliseconds, so a clock value of 1234567 gives
                // 1234567.jpg.
                File imgfile = new File(file, String.format("%d.jpg", System.currentTimeMillis()));
                FileOutputStream outStream = null;
                try {
                    outStream = new FileOutputStream(imgfile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // Quality 100 is the highest JPEG setting. The bitmap is re-encoded, so the saved
                // file is not a byte copy of the source.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                try {
                    outStream.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    outStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                // The flush and close errors above are only printed, so this message shows whenever the
                // method gets this far.
                Snackbar snackbar = Snackbar.make(GB_Version_ShowImageActivity.this.findViewById(android.R.id.content), "Image saved in gallery!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
                snackbar.show();
                // The scan request lets gallery apps index the new file; Uri.fromFile gives it a
                // file: URI.
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.fromFile(imgfile));
                GB_Version_ShowImageActivity.this.sendBroadcast(mediaScanIntent);
            }
        });
        showImage.setOnTouchListener(new SwipeNavigator(){

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSwipeLeft() {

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
