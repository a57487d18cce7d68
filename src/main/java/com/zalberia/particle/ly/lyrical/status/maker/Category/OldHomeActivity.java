/*
 * Runs a home screen that swaps fragments into one container, loads a banner and an interstitial
 * ad at start, and sends most moves to other screens through an interstitial when one has loaded.
 * A caller first stores the destination in nextIntent and sets finishOnExit, then calls
 * showInterstitialThenNavigate, which either shows an ad (its dismissal, onAdDismissed, then
 * starts nextIntent) or starts nextIntent at once. finishOnExit decides whether this screen closes
 * afterwards. When it stays open the flag goes back to true and a new interstitial is requested,
 * so the three ad fields work as slots that the AdManager callbacks fill. Back from the video home
 * fragment leads to NewHomeActivity, and back from any other fragment pops the stack.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstaMainActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_StorySaverActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.PrivacyPolicy;

import app.home.CreationFragment;
import app.home.FavoriteFragment;
import app.home.VideoHomeFragment;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.ads.AppUtils;

import app.database.StartupHelper;

/**
 * Acts as click listener for the bottom buttons and as the AdManager interstitial callback, so
 * this same instance is passed to setOnClickListener and to loadInterstitial.
 */
public class OldHomeActivity extends AppCompatActivity implements View.OnClickListener, AdManager.InterstitialCallback {
    public AppCompatImageView favoriteButton, upButton;
    public AppCompatImageView creationButton;
    /**
     * Set to this in onCreate so the anonymous listeners can build intents without naming the
     * outer class.
     */
    public Activity hostActivity;
    public LinearLayout instSaverLayout;
    public LottieAnimationView statusSaverAnimation, instSaverAnimation;
    /**
     * Destination for the next navigation; it must be assigned before showInterstitialThenNavigate
     * or onAdDismissed runs, because both start it.
     */
    public Intent nextIntent;
    /**
     * True means this activity finishes after starting nextIntent. Paths that keep it open set
     * false just before navigating, and the flag is reset to true after use.
     */
    public boolean finishOnExit = true;
    /**
     * The three slots are filled by the load callbacks below and all cleared in onAdDismissed.
     * showInterstitialThenNavigate checks them in the order GreedyGame, AdMob, Facebook.
     */
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;

    /**
     * Each load callback only stores the ad, and the next navigation shows it.
     */
    @Override
    public void onGgAdLoaded(GGInterstitialAd ggInterstitialAd) { greedyInterstitial = ggInterstitialAd; }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) { adMobInterstitial = interstitialAd; }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) { facebookInterstitial = interstitialAd; }

    @Override
    public void onAdDismissed() {
        // Clears every slot so a shown ad is not offered again, then performs the navigation that
        // was put off while the ad was visible.
        adMobInterstitial = null;
        greedyInterstitial = null;
        facebookInterstitial = null;
        startActivity(nextIntent);
        if (finishOnExit) { finish(); }
        else {
            finishOnExit = true;
            // inAppLevel is kept as a string and parsed here. The default "1" enables preloading,
            // "0" disables it, and a non-numeric value makes parseInt throw NumberFormatException.
            if (Integer.parseInt(PrefsHelper.getPref(OldHomeActivity.this, "inAppLevel", "1")) > 0)
            {
                // The interstitial1 id (loaded as type 0) is preferred over the fbinterstitial1 id
                // (type 1). If both are empty nothing is requested, and later navigations go
                // direct.
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(OldHomeActivity.this, PrefsHelper.getPref(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(OldHomeActivity.this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }
    }

    /**
     * A failed load leaves its slot null, so showInterstitialThenNavigate falls through to
     * starting nextIntent directly.
     */
    @Override
    public void onAdFailed(int escalationLevel) { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, and only a non-OK result is logged.
        if (requestCode == 101) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "onActivityResult: app download failed");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment now in the container decides the case: the video home leaves the activity,
        // and anything else steps back one fragment.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof VideoHomeFragment) {
            nextIntent = new Intent(getApplicationContext(), NewHomeActivity.class);
            // On back, an ad is shown only when inAppLevel is above 2. For example "3" goes
            // through the interstitial, while "1" or "2" start NewHomeActivity and finish at once.
            if (Integer.parseInt(PrefsHelper.getPref(OldHomeActivity.this, "inAppLevel", "1")) > 2) {
                showInterstitialThenNavigate();
            } else {
                startActivity(nextIntent);
                finish();
            }
        } else {
            // Every showFragment call adds a back-stack entry, so this returns to the previously
            // shown fragment.
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
        // Both the creation/my_creation pair and the favorite/favorites pair run identical code,
        // so either id in a pair gives the same screen.
        switch (view.getId()) {
            case R.id.cat_video:
                finishOnExit = false; break;
            case R.id.creation:
                ((TextView) findViewById(R.id.title)).setText("My Creation");
                // While a creation or favorite fragment is shown, the up button shows the home
                // icon in white. The up case restores the top icon.
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new CreationFragment());
                break;
            case R.id.favorite:
                ((TextView) findViewById(R.id.title)).setText("My Favorite");
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new FavoriteFragment());
                break;
            case R.id.favorites:
                ((TextView) findViewById(R.id.title)).setText("My Favorite");
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new FavoriteFragment());
                break;
            case R.id.more_apps:
                // The developer name from prefs forms a "pub:" store search. The market scheme is
                // tried first and the web store search is the fallback when no app handles it.
                String pubName = PrefsHelper.getPref(this, "developerName", "Sample+Studio");
                String publisherName = "pub:" + pubName;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + publisherName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + publisherName)));
                }
                break;
            case R.id.more_games:
                // Opens the webUrl preference in a Chrome custom tab whose toolbar uses the accent
                // colour and shows the page title.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorAccent)).setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(PrefsHelper.getPref(this, "webUrl", "")));
                break;
            case R.id.my_creation:
                ((TextView) findViewById(R.id.title)).setText("My Creation");
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new CreationFragment());
                break;
            case R.id.privacy_policy:
                // The privacy policy keeps this screen open beneath it and may be preceded by an
                // interstitial.
                finishOnExit = false;
                nextIntent = new Intent(this, PrivacyPolicy.class);
                showInterstitialThenNavigate();
                break;
            case R.id.rate_us:
                // Opens this app's own store page. Without a store app a short toast is shown,
                // since 0 equals Toast.LENGTH_SHORT.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " Sorry, Not able to open!", 0).show();
                }
                break;
            case R.id.share_us:
                try {
                    // Shares the app name as subject and a recommendation text through the system
                    // chooser. Both paths return, which here ends the method just like break.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.zalberia.particle.ly.lyrical.status.maker");
                    startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception e2) {
                    e2.toString();
                    return;
                }
            case R.id.up:
                // Goes back to the video home fragment and restores the top icon on the up button.
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.icon_top);
                showFragment(new VideoHomeFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings, and the screen
        // stays on while it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_previous_main);
        hostActivity = this;
        AppUtils.setScreenName("OldHomeActivity");
        AppUtils.registerScreen("OldHomeActivity", this);
        favoriteButton = (AppCompatImageView) findViewById(R.id.favorite);
        upButton = (AppCompatImageView) findViewById(R.id.up);
        creationButton = (AppCompatImageView) findViewById(R.id.creation);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        StartupHelper startupHelper = new StartupHelper(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        instSaverLayout = findViewById(R.id.linearInstSaver);
        LinearLayout statusSaverLayout = findViewById(R.id.linearStatusSaver);
        statusSaverAnimation = findViewById(R.id.ltStatusSaver);
        // Each Lottie animation reads its image assets from its own folder, and tapping either one
        // opens a saver screen through the interstitial path.
        statusSaverAnimation.setImageAssetsFolder("images/");
        statusSaverAnimation.playAnimation();
        statusSaverAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishOnExit false keeps this screen on the stack under the saver screen, and a
                // new interstitial is loaded after navigating.
                finishOnExit = false;
                nextIntent = new Intent(hostActivity, GB_Version_StorySaverActivity.class);
                showInterstitialThenNavigate();
            }
        });
        instSaverAnimation = findViewById(R.id.ltInstSaver);
        instSaverAnimation.setImageAssetsFolder("images1/");
        instSaverAnimation.playAnimation();
        instSaverAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOnExit = false;
                nextIntent = new Intent(hostActivity, InstaMainActivity.class);
                showInterstitialThenNavigate();
            }
        });
        instSaverLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });
        // Any exception while setting the ripple backgrounds is ignored, so the listeners below
        // are still attached.
        try {
            favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple));
            upButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple1));
            creationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple));
        } catch (Exception e) {
        }
        favoriteButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Resets the fragment's static template list and page counter, so the video home starts
        // again from page 1 each time this activity is created.
        VideoHomeFragment.templates.clear();
        VideoHomeFragment.videoPage = 1;
        // Ads are requested only when a network is available. Offline, no slot is filled and every
        // navigation starts its intent directly.
        if (MyApplication.isNetworkConnected(this)) {
            RelativeLayout ll = findViewById(R.id.bannerAdContainer);
            // Banner ids are tried in order: awsbanner1 (type 2), nativebanner2 (type 0 with
            // "true"), banner2 (type 0), fbbanner2 (type 1). Only the first non-empty id is
            // loaded.
            if (!getSharedPreferences("MY_PREFS", 0).getString("awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(OldHomeActivity.this, ll, getSharedPreferences("MY_PREFS", 0).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(OldHomeActivity.this, ll, getSharedPreferences("MY_PREFS", 0).getString("nativebanner2", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("banner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(OldHomeActivity.this, ll, getSharedPreferences("MY_PREFS", 0).getString("banner2", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", 0).getString("fbbanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(OldHomeActivity.this, ll, getSharedPreferences("MY_PREFS", 0).getString("fbbanner2", ""), 1, "");
            }
            // Same inAppLevel rule and interstitial id order as after a dismissal, read here
            // straight from the MY_PREFS preferences.
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", 0).getString("inAppLevel", "1")) > 0)
            {
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(OldHomeActivity.this, PrefsHelper.getPref(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(OldHomeActivity.this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }
        // The first fragment also goes on the back stack. Back while it is shown is handled by the
        // VideoHomeFragment case rather than by popping.
        showFragment(new VideoHomeFragment());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 12, a result that does not have exactly two entries, or whose first entry is
        // not 0 (PERMISSION_GRANTED), stores true under the storage permission's name. The write
        // uses a synchronous commit.
        if (12 == requestCode && (grantResults.length != 2 || grantResults[0] != 0)) {
            SharedPreferences.Editor editor = getSharedPreferences("GENERIC_PREFERENCES", 0).edit();
            editor.putBoolean("android.permission.WRITE_EXTERNAL_STORAGE", true);
            editor.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showFragment(Fragment fragment) {
        // replace removes the current fragment from the container, and addToBackStack lets
        // onBackPressed pop back to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    // Shows the first loaded interstitial; without one, opens nextIntent directly and preloads the next ad.
    public void showInterstitialThenNavigate() {
        // A filled GreedyGame slot ends the method here, and any navigation is then left to
        // onAdDismissed.
        if (greedyInterstitial != null) {
            if (greedyInterstitial.a()) {
                greedyInterstitial.e.m();
            }
            return;
        }

        if (adMobInterstitial != null) {
            // An AdMob ad is shown whenever its slot is non-null; navigation continues in
            // onAdDismissed.
            adMobInterstitial.show(this);
            return;
        }

        // A Facebook ad is used only if it is loaded and not invalidated. Otherwise control falls
        // through to direct navigation.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
            return;
        }

        // Example with no ad loaded: the privacy policy sets finishOnExit false, so PrivacyPolicy
        // starts, the flag returns to true, this screen stays, and a new interstitial is requested
        // for the next move.
        startActivity(nextIntent);
        if (finishOnExit) { finish(); }
        else {
            finishOnExit = true;
            if (Integer.parseInt(PrefsHelper.getPref(OldHomeActivity.this, "inAppLevel", "1")) > 0)
            {
                if (!PrefsHelper.getPref(getApplicationContext(), "interstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(OldHomeActivity.this, PrefsHelper.getPref(getApplicationContext(), "interstitial1", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(OldHomeActivity.this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial1", ""), 1, this);
                }
            }
        }
    }
}
