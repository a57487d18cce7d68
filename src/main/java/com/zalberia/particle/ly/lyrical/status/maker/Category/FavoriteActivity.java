/*
 * Hosts either the favourites fragment or the creations fragment, chosen by the "frgValue" extra,
 * once storage write permission is held, and adds banner and interstitial ads. showContentFragment
 * requests the permission when it is missing, and onRequestPermissionsResult calls it again after
 * a grant. Back, from the icon or the system, always targets NewHomeActivity. When an AdMob or
 * Facebook interstitial is shown first, onAdDismissed starts that activity and finishes this one.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import app.home.CreationFragment;
import app.home.FavoriteFragment;

public class FavoriteActivity extends AppCompatActivity implements AdManager.InterstitialCallback {

    public Context context;
    public Fragment fragment;
    /**
     * The same value is matched by the literal 123 in onRequestPermissionsResult, so both must
     * change together.
     */
    public int permissionRequestCode = 123;
    /**
     * Read from the launching intent; showContentFragment calls equalsIgnoreCase on it, so the
     * extra must be present.
     */
    public String frgValue = null;
    /**
     * Set in onBackPressed before any ad is shown, because onAdDismissed starts it without
     * checking.
     */
    public Intent nextIntent;
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyGameInterstitial = null;

    @Override
    public void onGgAdLoaded(GGInterstitialAd interstitialAd) {
        this.greedyGameInterstitial = interstitialAd;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        this.admobInterstitial = interstitialAd;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.facebookInterstitial = interstitialAd;
    }

    @Override
    public void onAdDismissed() {
        admobInterstitial = null;
        facebookInterstitial = null;
        greedyGameInterstitial = null;

        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onAdFailed(int i) {

    }

    @Override
    public void onBackPressed() {
        AppUtils.saveFrgValue("");
        nextIntent = new Intent(getApplicationContext(), NewHomeActivity.class);
        // The same level-above-2 threshold gates preloading in onCreate. At level 2, for example,
        // no interstitial is loaded and back goes straight home.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            if (greedyGameInterstitial != null && greedyGameInterstitial.a()) {
                greedyGameInterstitial.e.m();
                startActivity(nextIntent);
            } else if (admobInterstitial != null) {
                // The home screen is opened from onAdDismissed once this ad closes.
                admobInterstitial.show(this);
            } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                facebookInterstitial.show();
            } else {
                startActivity(nextIntent);
            }
        } else {
            startActivity(nextIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here FLAG_SECURE is set before super.onCreate, which blocks screenshots and screen
        // recording of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        this.context = this;

        Intent intent = getIntent();
        frgValue = intent.getStringExtra("frgValue");

        ImageView mgreen_plane = findViewById(R.id.iv_viewbg);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs before the ad setup, so the content request or permission prompt does not wait on
        // ads.
        showContentFragment();

        if (AppUtils.shouldShowAds(FavoriteActivity.this)) {
             RelativeLayout rl_banner = findViewById(R.id.bannerAdContainer);
            // The banner chain uses the "1" keys: the first non-empty key among awsbanner1,
            // nativebanner1, banner1 and fbbanner1 is loaded.
            if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(FavoriteActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(FavoriteActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner1", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(FavoriteActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner1", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(FavoriteActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner1", ""), 1, "");
            }

            if (Integer.parseInt(getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("inAppLevel", "1")) > 2) {
                // The AdMob interstitial unit takes priority over the Facebook one; when neither
                // is set, back always navigates directly.
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    AdManager mm = new AdManager();
                    mm.loadInterstitial(FavoriteActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, FavoriteActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    AdManager mm = new AdManager();
                    mm.loadInterstitial(FavoriteActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, FavoriteActivity.this);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored.
        switch (requestCode) {
            case 123: {
                // The fragment is shown once the permission is granted; a denial leaves the screen
                // as it is rather than asking again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showContentFragment();
                }
            }
        }
    }

    /**
     * Only write permission is checked, while both read and write are requested. Without write
     * permission no fragment is attached, and this method runs again once the permission is granted.
     */
    public void showContentFragment() {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            // The comparison ignores case, so "Favorite" and "favorite" both select the favourites
            // fragment.
            if (frgValue.equalsIgnoreCase("favorite")) {
                fragment = new FavoriteFragment();
            } else if (frgValue.equalsIgnoreCase("creation")) {
                fragment = new CreationFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace swaps out whatever is in the container, so a second call after a permission
            // grant does not stack fragments.
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

}
