/*
 * Hosts a SongFragment for choosing a song once storage write permission is held. onCreate sets up
 * the window, the background image and the back button, then calls loadSongFragment. That method
 * either asks for the two storage permissions or places the fragment, and
 * onRequestPermissionsResult closes the loop by retrying or closing the screen. Every back press
 * ends the activity with result code 0. When online, a banner is loaded from the first non-empty
 * of four stored ad keys.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.home.SongFragment;
import app.ads.AdManager;
import app.ads.AppUtils;

public class SongSelectActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used by both permission checks, so loadSongFragment must not run
     * before onCreate assigns it.
     */
    public Context context;
    /**
     * One instance is created per onCreate and reused by every loadSongFragment call.
     */
    public SongFragment songFragment;
    public ImageView backgroundView;
    /**
     * This code is sent with the permission request; the result handler below reacts to it.
     */
    public int permissionRequestCode = 1;

    @Override
    public void onBackPressed() {
        // Result code 0 is the value of Activity.RESULT_CANCELED. The back icon and a denied
        // permission both end up here.
        setResult(0);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the window is secure from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_select);
        context = this;
        songFragment = new SongFragment();
        backgroundView= (ImageView) findViewById(R.id.iv_viewbg);

        // Glide loads the drawable into the background view without blocking onCreate.
        Glide.with(this).load(R.drawable.screen).into(backgroundView);

        ImageView backView= (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called before the network check, so the permission and fragment flow starts even when
        // offline.
        loadSongFragment();

        if (AppUtils.hasInternet(SongSelectActivity.this)) {
            RelativeLayout bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);

            // awsbanner1 is shared with other screens; after it, this screen uses the "2" keys in
            // the order nativebanner2, banner2, fbbanner2. If all four are empty, no banner loads.
            if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(SongSelectActivity.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(SongSelectActivity.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner2", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner2", "").equalsIgnoreCase("")) {
               new AdManager().loadBanner(SongSelectActivity.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner2", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(SongSelectActivity.this, bannerAdContainer, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner2", ""), 1, "");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The screen goes on once write access, the one loadSongFragment checks, is held;
        // otherwise it closes with no song picked.
        switch (requestCode) {
            // The literal 1 must match permissionRequestCode. If one changes without the other,
            // the result falls through the switch and nothing happens.
            case 1:
                // Only WRITE is rechecked, so a granted WRITE with a denied READ still loads the
                // fragment.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadSongFragment();
                } else {
                    onBackPressed();
                }
                return;
        }
    }

    public void loadSongFragment(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                // READ and WRITE are requested in one dialog. The request is asynchronous, so this
                // call returns without placing the fragment, and the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(SongSelectActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
        }
        else{

            // Load the song fragment
            // replace rather than add keeps a single SongFragment in the container on repeated
            // calls.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frag_container, this.songFragment);
            fragmentTransaction.commit();

        }
    }
}
