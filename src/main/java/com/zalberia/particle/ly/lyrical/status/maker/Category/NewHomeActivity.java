/*
 * Home screen of the app: it fetches the category list from the server and shows it in a
 * one-column RecyclerView, runs the navigation drawer and its shortcut cards, and preloads banner,
 * native and interstitial ads. Navigation always goes through showInterstitialThenNavigate: a
 * caller first stores the target in nextIntent and sets showAdOnExit, then either an interstitial
 * is shown and onAdDismissed finishes the move, or the move happens at once. Native ads collect in
 * nativeAds through the load callbacks and are spliced into categoryItems, the list the adapter
 * shares, by insertNativeAds. onResume compares the installed version with the one read from
 * remote config and asks for storage permissions. loadRemoteConfig copies a Firebase node into
 * preferences before categories and banners are loaded again.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AdCallbacks;

import app.ads.AdLifecycleHelper;
import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.home.VideoHomeFragment;
import app.update.AppUpdateInfo;
import app.update.AppUpdateManager;
import app.update.AppUpdateManagerFactory;
import listener.InstallStateListener;
import ad.view.ButtonClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstaMainActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.ExitActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_StorySaverActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.PrivacyPolicy;
import com.zalberia.particle.ly.lyrical.status.maker.activity.SplashActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import json.GsonParser;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import category.AdLoadHelper;
import handlers.AppOpenFullScreenCallback;
import category.NewHomeNativeAdListener;
import category.DismissDialogClickListener;
import category.ConditionalDismissClickListener;
import category.NewHomeAdListener;
import category.NativeAdOptionsFactory;
import category.DismissAndRefreshClickListener;
import category.NewHomeUpdateListener;
import category.NewHomeFailureListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads3.AdmobSilentListener;
import app.ads3.AdmobFailureListener;
import app.ads3.AdmobNativeCacheListener;
import app.ads3.AdmobNativeListener;
import app.ads3.FacebookNativeBannerListener;
import app.ads3.FacebookInterstitialListener;
import app.ads3.FacebookNativeListListener;
import app.ads3.FacebookNativeListener;

/**
 * Acts as the click listener for the drawer entries and cards, and as the callback target for the
 * AdManager native and interstitial loads and for the category adapter's template selection.
 */
public class NewHomeActivity extends AppCompatActivity implements View.OnClickListener, AdManager.NativeAdCallback,
        AdManager.InterstitialCallback, AdCallbacks.Listener {

    /**
     * Index of the first entry in grantResults, used by the permission result check.
     */
    public static final int defaultIndex = 0;
    /**
     * Built in onCreate over categoryItems. loadCategories also assigns that same list to its
     * items field, so list changes made here and adapter notifications must go together.
     */
    public CategoryAdapter categoryAdapter;

    /**
     * Set from each category response: true when the page held 4 or more entries. While it is
     * true, a response inserts waiting native ads or asks for a new batch.
     */
    public boolean hasMorePages = true;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public NavigationView navigationView;
    public LinearLayout instSaverLayout, statusSaverLayout;
    public LottieAnimationView statusSaverAnimation, instSaverAnimation;
    public ProgressBar loadingBar;
    public RequestQueue requestQueue;
    public RecyclerView categoryRecyclerView;
    /**
     * true means the home screen finishes after navigating, as on the exit path and template
     * selection. Handlers that should leave the home on the back stack set it to false. The
     * navigation tail resets it to true and preloads the next interstitial.
     */
    public boolean showAdOnExit = true;
    public Toolbar toolbar;
    public AlertDialog updateDialog;
    public AppUpdateManager appUpdateManager;
    public AdLoader nativeAdLoader;
    /**
     * Page number sent as page_no. It is reset to 1 in onCreate and is not advanced anywhere in
     * this class.
     */
    public int pageNo = 1;
    /**
     * Category entries and inserted native ad objects share this list, in display order, which is
     * why it is typed as Object.
     */
    public List<Object> categoryItems = new ArrayList<>();

    /**
     * Target of the pending navigation. It must be assigned before showInterstitialThenNavigate
     * runs, because onAdDismissed may start it later, after an ad closes.
     */
    public Intent nextIntent;
    public Activity hostActivity;
    public HorizontalScrollView horizontalScrollView;
    /**
     * Buffer for native ads gathered before they are placed into the list. insertNativeAds empties
     * it, and loadCategories clears it when it does not hold exactly five.
     */
    public List<Object> nativeAds = new ArrayList<>();
    /**
     * Registered with appUpdateManager in onCreate and removed in onDestroy, or earlier from its
     * own branch.
     */
    public InstallStateListener installListener = new InstallStateListener() {
        @Override
        public void onStateUpdate(Object o) {
            InstallState state = (InstallState) o;
            // c() returning 11 brings up the install snackbar. Returning 4 unregisters this
            // listener, so no later states arrive. Any other value is only logged.
            if (state.c() == 11) {
                showInstallSnackbar();
            } else if (state.c() == 4) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installListener);
                }
            } else {
                Log.i("Tag",
                        new StringBuilder("InstallStateUpdatedListener: state: ").append(state.c())
                                .toString());
            }
        }
    };
    /**
     * Interstitial slots, one per network, filled by the load callbacks below.
     * showInterstitialThenNavigate checks them in the order GreedyGame, AdMob, Facebook, and
     * onAdDismissed empties all three.
     */
    public InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    public GGInterstitialAd greedyGameInterstitial = null;

    /**
     * Starts one native ad batch. AdMob is used when the native1 key is set; the Facebook key
     * fbnative1 is used only when native1 is empty, and nothing is requested when both are empty.
     * Reads preferences through activity.hostActivity, so it must run after onCreate has set that
     * field.
     */
    public static void requestNativeAds(NewHomeActivity activity) {
        // Native video in these ads starts with sound on, unlike the muted options used for the
        // shared cache in onCreate.
        NativeAdOptions options = NativeAdOptionsFactory.createNativeAdOptions(
                new VideoOptions.Builder()
                        .setStartMuted(false)
                        .build()
        );
        if (!PrefsHelper.getString(activity.hostActivity, "native1", "").equalsIgnoreCase("")) {
            activity.nativeAdLoader = new AdLoader.Builder(activity, PrefsHelper.getString(activity, "native1", ""))
                    .forNativeAd(new NewHomeNativeAdListener(activity))
                    .withAdListener(new NewHomeAdListener(activity))
                    .withNativeAdOptions(options)
                    .build();
            // The AdMob loader is handed to AdLoadHelper with a count of 5, the same batch size
            // that loadCategories and the load callbacks expect in nativeAds.
            AdLoadHelper.loadAds(activity.nativeAdLoader, 5);
        } else {
            if (!PrefsHelper.getString(activity.hostActivity, "fbnative1", "").equalsIgnoreCase("")) {
                // On this path ads arrive one at a time through onFacebookNativeAdLoaded or
                // onNativeAdLoaded2, and each arrival requests the next until five are held.
                new AdManager().loadNativeAdWithCallback(activity.hostActivity, PrefsHelper.getString(activity.hostActivity,
                        "fbnative1", ""), 1, activity);
            }
        }
    }

    /**
     * Opens the store page for the package named by the packageName preference, falling back to
     * this app's own package. The market: scheme is tried first; if no app handles it, the web
     * page is opened instead. Any other exception is swallowed, so a failed launch only does
     * nothing.
     */
    public static void openPlayStore(NewHomeActivity activity) {
        try {
            activity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + PrefsHelper.getString(activity, "packageName",
                                    activity.getPackageName()))));
        } catch (android.content.ActivityNotFoundException e3) {
            // A second ActivityNotFoundException thrown here is not caught by the sibling catch
            // below and leaves this method.
            activity.startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=")
                                    .append(PrefsHelper.getString(activity, "packageName", activity.getPackageName())).toString())));
        } catch (Exception unused) {
        }
    }

    /**
     * Collects Facebook native ads one at a time. Below five, it asks for another, preferring
     * fbnative1 and else native1 with type 0. At five it places them into the list. If both keys
     * are empty and fewer than five are held, nothing more is requested, and the buffered ads wait
     * for a later insert.
     */
    @Override
    public void onFacebookNativeAdLoaded(NativeAd ad) {
        nativeAds.add(ad);
        if (nativeAds.size() < 5) {
            if (!PrefsHelper.getString(hostActivity, "fbnative1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(hostActivity, PrefsHelper.getString(hostActivity, "fbnative1", ""), 1, NewHomeActivity.this);
            } else {
                if (!PrefsHelper.getString(hostActivity, "native1", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAdWithCallback(hostActivity, PrefsHelper.getString(hostActivity, "native1", ""), 0, NewHomeActivity.this);
                }
            }
        } else
            insertNativeAds();
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad)
    {
        // Only stored here; showInterstitialThenNavigate shows it later, after checking that it is
        // loaded and not invalidated.
        NewHomeActivity.this.fbInterstitial = ad;

    }
    @Override
    public void onGgAdLoaded(GGInterstitialAd instance) {
        greedyGameInterstitial = instance;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd interstitialAd) {
        adMobInterstitial = interstitialAd;
    }

    /**
     * A failed interstitial load leaves the slot as it was, so navigation then goes ahead without
     * an ad.
     */
    @Override
    public void onAdFailed(int adType) {

    }

    /**
     * Completes a navigation held back by a shown AdMob or Facebook interstitial. The slots are
     * emptied first so the used ad is not shown again. The rest mirrors the tail of
     * showInterstitialThenNavigate: it starts nextIntent, then finishes when showAdOnExit is set,
     * or else resets the flag and preloads a new interstitial.
     */
    @Override
    public void onAdDismissed() {
        adMobInterstitial = null;
        greedyGameInterstitial = null;
        fbInterstitial = null;
        startActivity(nextIntent);
        if (showAdOnExit) {
            finish();
        } else {
            showAdOnExit = true;
            // inAppLevel is parsed from a string preference, so a non-numeric value makes
            // Integer.parseInt throw NumberFormatException. With a level of 0 or below, no
            // interstitial is preloaded.
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel","1"))>0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    // The type argument follows the key: 0 goes with the interstitial2 key and 1
                    // with the fbinterstitial2 key. Results come back through onAdMobLoaded,
                    // onFacebookAdLoaded or onGgAdLoaded.
                    new AdManager().loadInterstitial(NewHomeActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, NewHomeActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(NewHomeActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, NewHomeActivity.this);
                }
            }
        }
    }

    /**
     * AdMob counterpart of onFacebookNativeAdLoaded, with the same rule: below five ads it
     * requests another, and at five it inserts them all. The same two keys are tried in the same
     * order.
     */
    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        nativeAds.add(nativeAd);
        if (nativeAds.size() < 5) {
            if (!PrefsHelper.getString(hostActivity, "fbnative1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(hostActivity, PrefsHelper.getString(hostActivity, "fbnative1", ""), 1, NewHomeActivity.this);
            } else {
                if (!PrefsHelper.getString(hostActivity, "native1", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAdWithCallback(hostActivity, PrefsHelper.getString(hostActivity, "native1", ""), 0, NewHomeActivity.this);
                }
            }
        } else
            insertNativeAds();
    }

    /**
     * Unlike the adapter's own click handler, this path leaves showAdOnExit as it is. With its
     * usual value of true, the home screen finishes once CreateActivity starts.
     */
    @Override
    public void onTemplateSelected(Template template) {
        nextIntent = new Intent(hostActivity, CreateActivity.class);
        nextIntent.putExtra("video", template);
        showInterstitialThenNavigate();
    }

    @Override
    public void onActivityResult(int i2, int i3, @Nullable Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // 101 is the request code that onResume passes to startUpdateFlow. -1 is RESULT_OK, so any
        // other result only logs a failure.
        if (i2 == 101) {
            if (i3 != -1) {
                Log.e("TAG", "onActivityResult: app download failed");
            }
        } else if (i2 == 1111) {
            try {
                if (MyApplication.isNetworkConnected(this)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadRemoteConfig();
                } else {
                    AppUtils.showNoInternetToast();
                    loadingBar.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                Log.i("no connection", e2.getMessage());
            }
        }
    }

    /**
     * The first back press closes an open drawer. Otherwise the app moves to ExitActivity, through
     * an interstitial only when inAppLevel is above 2.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            nextIntent = new Intent(getApplicationContext(), ExitActivity.class);
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel","1"))>2) {
                showInterstitialThenNavigate();
            } else {
                // The direct path always finishes here. On the interstitial path, finishing
                // depends on showAdOnExit, which stays true unless a handler has cleared it and no
                // navigation has reset it since.
                startActivity(nextIntent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each navigating case clears showAdOnExit so the home screen stays on the back stack,
        // then sets nextIntent and goes through the interstitial gate. The remaining cases open
        // external targets directly. Every case closes the drawer.
        switch (view.getId()) {
            case R.id.card_creation:
            case R.id.my_creation:
                // Drawer entries and home cards share these cases, so either view opens
                // FavoriteActivity with the same frgValue extra.
                showAdOnExit = false;
                nextIntent = new Intent(this, FavoriteActivity.class);
                nextIntent.putExtra("frgValue", "creation");
                showInterstitialThenNavigate();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.favorites:
            case R.id.card_favorite:
                showAdOnExit = false;
                nextIntent = new Intent(this, FavoriteActivity.class);
                nextIntent.putExtra("frgValue", "favorite");
                showInterstitialThenNavigate();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.cat_video:
                showAdOnExit = false;
                nextIntent = new Intent(this, OldHomeActivity.class);
                drawerLayout.closeDrawer(GravityCompat.START);
                showInterstitialThenNavigate();
                break;
            case R.id.card_insta:
                showAdOnExit = false;
                nextIntent = new Intent(hostActivity, InstaMainActivity.class);
                showInterstitialThenNavigate();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.card_whatsapp:
                showAdOnExit = false;
                nextIntent = new Intent(hostActivity, GB_Version_StorySaverActivity.class);
                showInterstitialThenNavigate();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.privacy_policy:
                showAdOnExit = false;
                nextIntent = new Intent(this, PrivacyPolicy.class);
                drawerLayout.closeDrawer(GravityCompat.START);
                showInterstitialThenNavigate();
                break;


            case R.id.rate_us:
                // Uses this app's own package name, whereas openPlayStore reads the package from
                // preferences. When no store app is installed, only a toast is shown.
                Uri uri = Uri.parse(
                        new StringBuilder("market://details?id=").append(getPackageName()).toString());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.share_us:
                try {
                    // A chooser is opened with the app name as subject and a fixed store link as
                    // text. Any failure is ignored.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.zalberia.particle.ly.lyrical.status.maker";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e3) {
                    e3.toString();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.more_games:
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorAccent)).setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                // The custom tab is restricted to the single browser package set on its intent,
                // and opens the URL held in the webUrl preference.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(PrefsHelper.getString(this, "webUrl", "")));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            case R.id.more_apps:
                // Searches the store by publisher name from preferences, using the default shown
                // when none is stored, and falls back to the web search when no store app answers.
                String devName = PrefsHelper.getString(this, "developerName", "Sample+Studio");
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + devName)));
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/search?q=pub:" + devName)));
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                break;

            // This entry only closes the drawer; the update check itself runs in onResume.
            case R.id.check_for_update:
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this screen is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_new_home);
        // Many callbacks and static helpers read hostActivity for a Context, so it is set before
        // any of them can run.
        hostActivity = this;
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Before starting an update, register a listener for updates.
        appUpdateManager.registerListener(installListener);
        loadingBar = findViewById(R.id.idPBLoading);
        horizontalScrollView = findViewById(R.id.horizon);
        categoryRecyclerView = findViewById(R.id.categoryRecycler);
        AppUtils.logScreen("NewHomeActivity");
        AppUtils.setCurrentScreen("NewHomeActivity", this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = findViewById(R.id.title);
        textView.setVisibility(View.VISIBLE);
        instSaverLayout = findViewById(R.id.linearInstSaver);
        statusSaverLayout = findViewById(R.id.linearStatusSaver);
        statusSaverAnimation = findViewById(R.id.ltStatusSaver);
        // Each Lottie view loads its image assets from its own folder, images/ for this one and
        // images1/ for the Instagram saver below.
        statusSaverAnimation.setImageAssetsFolder("images/");
        statusSaverAnimation.playAnimation();
        statusSaverAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdOnExit = false;
                nextIntent = new Intent(hostActivity, GB_Version_StorySaverActivity.class);
                showInterstitialThenNavigate();
            }
        });

        statusSaverLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.card_whatsapp).setVisibility(View.VISIBLE);

        instSaverAnimation = findViewById(R.id.ltInstSaver);
        instSaverAnimation.setImageAssetsFolder("images1/");
        instSaverAnimation.playAnimation();
        instSaverAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdOnExit = false;
                nextIntent = new Intent(hostActivity, InstaMainActivity.class);
                showInterstitialThenNavigate();
            }
        });
        instSaverLayout.setVisibility(View.VISIBLE);
        // The floating play button opens OldHomeActivity, the same target as the cat_video drawer
        // entry.
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdOnExit = false;
                nextIntent = new Intent(NewHomeActivity.this, OldHomeActivity.class);
                drawerLayout.closeDrawer(GravityCompat.START);
                showInterstitialThenNavigate();
            }
        });
        findViewById(R.id.card_favorite).setOnClickListener(this);
        findViewById(R.id.card_creation).setOnClickListener(this);
        findViewById(R.id.card_whatsapp).setOnClickListener(this);
        findViewById(R.id.card_insta).setOnClickListener(this);
        findViewById(R.id.cat_video).setOnClickListener(this);
        findViewById(R.id.my_creation).setOnClickListener(this);
        findViewById(R.id.favorites).setOnClickListener(this);
        findViewById(R.id.more_games).setOnClickListener(this);
        findViewById(R.id.share_us).setOnClickListener(this);
        findViewById(R.id.rate_us).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        findViewById(R.id.more_apps).setOnClickListener(this);
        findViewById(R.id.check_for_update).setOnClickListener(this);

        ImageView drawerImage = findViewById(R.id.iv_drawerbg);
        // Glide loads the drawer background image off the main thread and binds it to the
        // ImageView.
        Glide.with(this).load(R.drawable.menuscreen_bg).into(drawerImage);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(NewHomeActivity.this, drawerLayout, toolbar, R.string.home_navigation_drawer_open, R.string.home_navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        // The drawer toggle's arrow is tinted white. The toolbar's navigation icon is then swapped
        // for ic_navigation in a posted Runnable, which runs after the toggle has set its own
        // icon; if the resource fails to load, the icon is left unchanged.
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        navigationView = findViewById(R.id.navigation_drawer);
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable;
                try {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigation, null);
                    toolbar.setNavigationIcon(drawable);
                } catch (Exception e) {
                }
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        navigationView.setItemIconTintList(null);
        // A static list in VideoHomeFragment, so clearing it here also drops templates loaded by
        // earlier screens.
        VideoHomeFragment.templates.clear();
        pageNo = 1;
        loadBannerAds();
        GridLayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(hostActivity, 1);
        categoryRecyclerView.setLayoutManager(mLayoutManager);
        // A 500-view cache keeps bound rows, including the native ad rows, from being recycled and
        // rebound while scrolling.
        categoryRecyclerView.setItemViewCacheSize(500);
        categoryAdapter = new CategoryAdapter(hostActivity, categoryItems, new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onTemplateClick(Template template) {
                showAdOnExit = false;
                nextIntent = new Intent(hostActivity, CreateActivity.class);
                nextIntent.putExtra("video", template);
                showInterstitialThenNavigate();
            }

            @Override
            public void onCategoryClick(String id, String name) {
                showAdOnExit = false;
                nextIntent = new Intent(hostActivity, CategoryActivity.class);
                nextIntent.putExtra("catId", id);
                nextIntent.putExtra("catName", name);
                showInterstitialThenNavigate();
            }
        });
        // Stable ids let RecyclerView match rows across the notifyDataSetChanged calls that
        // loadCategories makes after appending a page.
        categoryAdapter.setHasStableIds(true);
        categoryRecyclerView.setAdapter(categoryAdapter);
        // Without a network, no category request is sent and a no-internet dialog is shown.
        // onActivityResult later reloads remote config, and through it the categories, once a
        // connection is present.
        if (MyApplication.isNetworkConnected(this)) {
            loadCategories(pageNo);
        } else {
            AppUtils.showNoInternetToast();
            loadingBar.setVisibility(View.GONE);
            MyApplication.showNoInternetDialog(hostActivity);
        }
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down hides the play button; scrolling up or staying put shows it
                // again.
                if (scrollY > oldScrollY) {
                    ((FloatingActionButton) findViewById(R.id.play)).hide();
                } else {
                    ((FloatingActionButton) findViewById(R.id.play)).show();
                }
            }
        });

        app.ads3.AdManager admbAd = app.ads3.AdManager.getInstance(NewHomeActivity.this);

        // Order of ad networks for filling the shared app.ads3 caches; each name selects one
        // branch of the loop below.
        String[] names = "Admob,Facebookaudiencenetwork".split(",");


        app.ads3.AdManager adManager = app.ads3.AdManager.getInstance(app.ads3.AdManager.context.getApplicationContext());

        String INTERSTITIAL_AD_UNIT_ID = app.ads3.AdManager.admobInterstitialId;
        String FACEBOOK_INTERSTITIAL_AD_UNIT_ID = app.ads3.AdManager.facebookInterstitialId;

        // AdMob interstitial loading depends on the admobEnabled flag and a non-empty AdMob unit
        // id.
        if (app.ads3.AdManager.admobEnabled == 1 && !INTERSTITIAL_AD_UNIT_ID.isEmpty()) {
            adManager.loadInterstitial(INTERSTITIAL_AD_UNIT_ID);
        }
        if (app.ads3.AdManager.facebookEnabled == 1 && !INTERSTITIAL_AD_UNIT_ID.isEmpty()) {
            // The shared Facebook interstitial is created only once and loaded only while no ad is
            // loaded, so returning to this screen does not discard an ad that is already waiting.
            if (adManager.facebookInterstitial == null) {
                adManager.facebookInterstitial = new com.facebook.ads.InterstitialAd(app.ads3.AdManager.context, FACEBOOK_INTERSTITIAL_AD_UNIT_ID);
            }
            if (!adManager.facebookInterstitial.isAdLoaded()) {
                adManager.facebookInterstitial.loadAd(adManager.facebookInterstitial.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(adManager)).build());
            }
        }
        for (int i = 0; i < names.length; i++) {

            if (names[i].equalsIgnoreCase("Admob"))
            {

                admbAd.loadAdmobNative();
                // A single AdMob native ad is requested directly, with video muted, only when the
                // shared manager does not report one ready after loadAdmobNative.
                if (!admbAd.admobNativeReady) {
                    AdLoader.Builder builder = new AdLoader.Builder(app.ads3.AdManager.context, app.ads3.AdManager.admobNativeId);
                    builder.forNativeAd(new AdmobNativeListener(admbAd));

                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();

                    builder.withNativeAdOptions(adOptions);
                    builder.withAdListener(new AdmobSilentListener(admbAd)).build().loadAd(new AdRequest.Builder().build());

                }

                // The shared AdMob cache is topped up in batches of 5 while it holds fewer than 15
                // ads. With 12 ads it still gets another batch of 5, so the count may rise above
                // 15.
                if (app.ads3.AdManager.admobNativeAds.size() < 15)
                {
                    NativeAdOptions adOptions1 = new NativeAdOptions.Builder()
                            .build();
                    AdLoadHelper.loadAds(new AdLoader.Builder(app.ads3.AdManager.context, app.ads3.AdManager.admobNativeId)
                            .forNativeAd(new AdmobNativeCacheListener()).withAdListener(new AdmobFailureListener())
                            .withNativeAdOptions(adOptions1).build(), 5);
                }

            } else if (names[i].equalsIgnoreCase("Facebookaudiencenetwork")) {

                admbAd.loadFacebookNative();
                // The Facebook native ad and the native banner ad are each rebuilt and reloaded
                // only when the shared manager does not already have one ready.
                if (!admbAd.facebookNativeReady) {
                    admbAd.facebookNativeAd = new NativeAd(app.ads3.AdManager.context, app.ads3.AdManager.facebookNativeId);
                    admbAd.facebookNativeAd.loadAd(admbAd.facebookNativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeListener(admbAd)).build());
                }

                if (!admbAd.facebookNativeBannerReady) {
                    admbAd.facebookNativeBannerAd = new NativeBannerAd(app.ads3.AdManager.context, (String) null);
                    admbAd.facebookNativeBannerAd.loadAd(admbAd.facebookNativeBannerAd.buildLoadAdConfig().withAdListener(new FacebookNativeBannerListener(admbAd)).build());
                }



                // The same rule as the AdMob cache: below 15 cached ads, a NativeAdsManager asks
                // for 5 more and hands them to its listener.
                if (app.ads3.AdManager.facebookNativeAds.size() < 15) {

                    NativeAdsManager adsManager = new NativeAdsManager(app.ads3.AdManager.context, app.ads3.AdManager.facebookNativeId, 5);
                    adsManager.setListener(new FacebookNativeListListener(admbAd, adsManager));
                    adsManager.loadAds();
                }
            }
        }
        // Both shared caches are shuffled into random order, which applies to whatever they hold
        // at this point.
        Collections.shuffle(app.ads3.AdManager.facebookNativeAds);
        Collections.shuffle(app.ads3.AdManager.admobNativeAds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the install listener, unless its own state handler has already done so.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 12 is the request code that onResume uses for the read and write storage request.
        switch (requestCode) {
            case 12:
                // Granted only when exactly two results came back and the first, the read
                // permission, is PERMISSION_GRANTED, which is 0. Any other outcome stores true
                // under the write permission's name, and onResume reads that flag to decide
                // between asking again and pointing to Settings.
                if (2 == grantResults.length
                        && grantResults[defaultIndex] == 0) {
                    // permission granted, nothing to remember
                } else {
                    SharedPreferences sharedPreferences = this.getSharedPreferences("GENERIC_PREFERENCES", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("android.permission.WRITE_EXTERNAL_STORAGE", true);
                    // commit writes synchronously, so the flag is already on disk when onResume
                    // runs next.
                    editor.commit();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The success listener runs on the main thread, and startUpdateFlow is given request code
        // 101, whose result returns in onActivityResult. The updateRequired preference chooses
        // which update type is passed: 1 when it is true, 0 otherwise.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                new OnSuccessListener() {
                    @Override
                    public final void onSuccess(Object o) {
                        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
                        if (appUpdateInfo.updateAvailability == 3) {
                            try {
                                Boolean isUpdateRequired = PrefsHelper.getString(NewHomeActivity.this, "updateRequired", "false")
                                        .equalsIgnoreCase("true");
                                appUpdateManager.startUpdateFlow(
                                        appUpdateInfo,
                                        isUpdateRequired ? 1 : 0,
                                        (Activity) NewHomeActivity.this,
                                        101);
                            } catch (IntentSender.SendIntentException eSE) {
                                eSE.printStackTrace();
                            }
                        }
                    }
                });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // special case for android 6.0 trying to understand user action
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SharedPreferences sharedPreferences = this.getSharedPreferences("GENERIC_PREFERENCES",
                            Context.MODE_PRIVATE);
                    boolean permissionStatus = sharedPreferences
                            .getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                    boolean showRational = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // A first run stores false and gets no rationale, so both values are equal and
                    // the permissions are requested. After one denial both are true, so they are
                    // requested again. After the user has chosen to stop being asked, the flag is
                    // true but no rationale is shown, so they differ and the Settings dialog
                    // appears instead.
                    if (permissionStatus != showRational) {
                        // user selected deny  do this action
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewHomeActivity.this);
                        builder.setMessage(
                                "We need to save video for performing necessary task. Please permit the permission "
                                        + "through Settings screen.\n\nSelect Permissions -> Enable permission");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Permit Manually", new AppOpenFullScreenCallback(NewHomeActivity.this));
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    } else {
                        // clear has not used yet or first time interact
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                    }
                }
            }
        }

        // appVersion and updateRequired come from the remote config that loadRemoteConfig writes
        // into preferences. With no stored version the default of 0 skips the whole check, and a
        // non-numeric value makes parseInt throw.
        int serverVersion = Integer.parseInt(PrefsHelper.getString(this, "appVersion", "0"));
        Boolean isUpdateRequired = PrefsHelper.getString(this, "updateRequired", "false")
                .equalsIgnoreCase("true");
        if (serverVersion > 0) {
            PackageInfo packageInfo = null;

            PackageManager packageManager = getApplicationContext().getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                // The installed versionName is saved for other screens on every resume that
                // reaches this point.
                PrefsHelper.putString(this, "appVersionName", packageInfo.versionName);
                // For example, installed code 10 against server value 12 shows the update dialog,
                // while installed code 12 or higher instead queries the update service through the
                // two listener classes.
                if (packageInfo.versionCode < serverVersion) {
                    // An update dialog still on screen returns early, so repeated resumes do not
                    // stack new dialogs; the return also skips nothing else in this method.
                    if (updateDialog != null && updateDialog.isShowing()) {
                        return;
                    }
                    AlertDialog.Builder builderUpdate = new AlertDialog.Builder(this, R.style.CustomDialog);

                    LayoutInflater factoryUpdate = getLayoutInflater();
                    final View viewUpdateDia = factoryUpdate.inflate(R.layout.rateus_dialog, null);

                    builderUpdate.setView(viewUpdateDia);
                    updateDialog = builderUpdate.create();
                    TextView textView = viewUpdateDia.findViewById(R.id.txtmsg);
                    TextView btnsave = viewUpdateDia.findViewById(R.id.btnsave);
                    TextView btnCancel = viewUpdateDia.findViewById(R.id.btncancel);
                    TextView btnDiscard = viewUpdateDia.findViewById(R.id.btndiscard);
                    textView.setText(R.string.dia_update_message);
                    btnsave.setText(R.string.rta_dialog_updatenow);
                    btnCancel.setText(R.string.rta_dialog_ok);
                    btnDiscard.setText(R.string.rta_dialog_cancel);

                    // When the update is required, only the update button is kept, and with
                    // setCancelable(false) below the dialog can be left only through that button.
                    if (isUpdateRequired) {
                        btnCancel.setVisibility(View.GONE);
                        btnDiscard.setVisibility(View.GONE);
                    }
                    FrameLayout adContainer = viewUpdateDia.findViewById(R.id.ad_frame);
                    // A native ad fills the dialog's frame from native1, or from fbnative1 when
                    // native1 is empty, and only while a network is available.
                    if (MyApplication.isNetworkConnected(this)) {
                        if (!PrefsHelper.getString(hostActivity, "native1", "").equalsIgnoreCase("")) {
                            new AdManager().loadNativeAd(this, adContainer, PrefsHelper.getString(this, "native1", ""), 0);
                        } else {
                            if (!PrefsHelper.getString(hostActivity, "fbnative1", "").equalsIgnoreCase("")) {
                                new AdManager().loadNativeAd(this, adContainer, PrefsHelper.getString(this, "fbnative1", ""), 1);
                            }
                        }
                    }
                    btnDiscard.setOnClickListener(new DismissDialogClickListener(this));
                    btnCancel.setOnClickListener(new DismissAndRefreshClickListener(this));
                    btnsave.setOnClickListener(new ConditionalDismissClickListener(this, isUpdateRequired));
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                } else {
                    try {
                        Task<AppUpdateInfo> appUpdateInfoTask1 = appUpdateManager.getAppUpdateInfo();
                        appUpdateInfoTask1.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new NewHomeUpdateListener(this));
                        appUpdateInfoTask1.addOnFailureListener(TaskExecutors.MAIN_THREAD, new NewHomeFailureListener(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ad lifecycle handling and the app-open ad are attached on every start of this screen,
        // not only the first.
        AdLifecycleHelper.register(this);
        AdLifecycleHelper.attachAppOpenAd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After a failed native load, whatever ads were gathered so far are placed into the list, as
     * long as there is at least one.
     */
    @Override
    public void onNativeAdFailed() {
        if (!(nativeAds.size() > 0))
            return;
        else insertNativeAds();
    }



    /**
     * A new request queue is created for every call and its cache cleared, so each page is fetched
     * fresh from the server. The POST goes to the get_home_category endpoint under
     * AppPaths.apiUrl, which loadRemoteConfig must have set before this call.
     */
    public final void loadCategories(int page_no) {
        requestQueue = Volley.newRequestQueue(hostActivity);
        requestQueue.getCache().clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppPaths.apiUrl + "get_home_category",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        try {
                            loadingBar.setVisibility(View.GONE);
                            JSONObject results = new JSONObject(response);
                            // Only a response whose code field is 1 is read as a page of
                            // categories; any other code ends paging without changing the list.
                            if (results.optString("code").equalsIgnoreCase("1")) {
                                categoryRecyclerView.setVisibility(View.VISIBLE);

                                // CategoryTypeToken provides the element type for Gson. The parsed
                                // page is appended after any rows and ads already in
                                // categoryItems.
                                List categoryList = (List) new GsonParser()
                                        .fromJson(results.optJSONArray("result").toString(), new CategoryTypeToken(this).getType());
                                hasMorePages = categoryList.size() >= 4;

                                // Merge into existing data
                                categoryItems.addAll(categoryList);

                                // Refresh adapter
                                categoryAdapter.items = categoryItems;
                                categoryAdapter.notifyDataSetChanged();
                                categoryAdapter.notifyDataSetChanged();
                                if (hasMorePages) {
                                    // Five ads still waiting go in now; any other count is
                                    // dropped and a fresh batch of five is requested.
                                    if (nativeAds.size() == 5) {
                                        insertNativeAds();
                                    } else {
                                        nativeAds.clear();
                                        requestNativeAds(NewHomeActivity.this);
                                    }
                                }
                            } else {
                                hasMorePages = false;
                            }


                        } catch (JSONException e) {
                            // Invalid JSON in the reply shows the no-internet toast instead of a
                            // separate parse error.
                            horizontalScrollView.setVisibility(View.VISIBLE);
                            AppUtils.showNoInternetToast();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network failure, including a timeout after the one retry, reopens
                        // SplashActivity and finishes this screen, so the app starts its setup
                        // again from there.
                        loadingBar.setVisibility(View.GONE);
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        startActivity( new Intent(hostActivity,SplashActivity.class));
                        finish();
                        AppUtils.logScreen("AllCategoryActivity");
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                // Requests are sent form-encoded in UTF-8, which matches the map returned by
                // getParams.
                Map<String, String> params = com.amazon.device.ads.p_2.a("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("page_no", "" + page_no);
                // tDisplay is the timezone name stored by loadRemoteConfig, or the device's
                // current timezone name when none has been stored yet.
                params.put("tDisplay", PrefsHelper.getString(getApplicationContext(),
                        "Tdisplay", TimeZone.getDefault().getDisplayName()));
                // authKey is the signature digest computed in loadRemoteConfig, and appversion is
                // the version code stored beside it.
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.getString(hostActivity, "appversion", "1"));
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        // 9000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
        // 9000 ms and a dead server fails after about 18 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(9000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Loads one banner into the bottom container, taking the first non-empty key in this order:
     * awsbanner1 with type 2, nativebanner1 with type 0 and "true", banner1 with type 0, then
     * fbbanner1 with type 1. It then preloads an interstitial under the same inAppLevel rule as
     * the navigation tail. Does nothing while offline.
     */
    public final void loadBannerAds() {
        if (MyApplication.isNetworkConnected(this)) {
            RelativeLayout bannerContainer = findViewById(R.id.bannerAdContainer);
            if (!PrefsHelper.getString(this, "awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "awsbanner1", ""), 2, "");
            } else {
                if (!PrefsHelper.getString(this, "nativebanner1", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "nativebanner1", ""), 0, "true");
                } else {
                    if (!PrefsHelper.getString(this, "banner1", "").equalsIgnoreCase("")) {
                        new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "banner1", ""), 0, "");
                    } else {
                        if (!PrefsHelper.getString(this, "fbbanner1", "").equalsIgnoreCase("")) {
                            new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "fbbanner1", ""), 1, "");
                        }
                    }
                }
            }
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel","1"))>0) {
            if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(NewHomeActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, NewHomeActivity.this);
            } else {
                if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(NewHomeActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, NewHomeActivity.this);
                }
            }
        }}
    }

    /**
     * Refreshes settings in order. It stores the timezone name, derives authKey from the app's
     * signing certificates, reads the remote node once, and only then loads categories and
     * banners, which depend on the values it has just written.
     */
    public void loadRemoteConfig() {
        PrefsHelper.putString(this, "Tdisplay", TimeZone.getDefault().getDisplayName());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Each signature is hashed with SHA and Base64-encoded with line breaks removed. When
            // there are several signatures, the last one decides authKey. Any failure leaves the
            // previous authKey in place.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                AppPaths.authKey = new String(Base64.encode(md.digest(), 0))
                        .replace("\n", "").trim();
                PrefsHelper.putString(this, "appversion", info.versionCode + "");
            }
        } catch (Exception e) {
        }

        DatabaseReference youRef =
                FirebaseDatabase.getInstance().getReference().child("LoveLy");
        // A single-value read fires once and then detaches, so later remote changes reach the app
        // only on the next call.
        youRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(hostActivity, "Check Internet", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // Every child of the node is stored as a string preference under its own key.
                    // A missing node or a non-map value throws, which is logged, and the URL
                    // fields are then read from whatever preferences already hold.
                    for (Map.Entry<String, Object> entry : ((Map<String, Object>) dataSnapshot.getValue()).entrySet())
                        PrefsHelper.putString(hostActivity, entry.getKey().toString(), entry.getValue().toString());

                } catch (Exception e) {
                    Log.e("error_newMain", e.getMessage());
                }
                AppPaths.baseUrl = PrefsHelper.getString(hostActivity, "baseUrl", "");
                AppPaths.apiUrl = PrefsHelper.getString(hostActivity, "apiUrl", "");
                AppPaths.privacyPolicyUrl = PrefsHelper.getString(hostActivity, "privacypolicy", "");
                loadCategories(pageNo);
                loadBannerAds();
            }
        });
    }

    /**
     * Splices the buffered native ads into categoryItems and then empties the buffer. It returns
     * early with nothing buffered or with an empty list, so ads stay buffered until categories
     * exist.
     */
    public final void insertNativeAds() {
        if ((nativeAds.size() <= 0))
            return;

        if(categoryItems.size()<=0)
            return;
        // ads are spread through the list, one every 9 positions, ending near its bottom
        int index = Math.max(0, categoryItems.size() - ((nativeAds.size() - 1) * 8));
        for (Object ad : nativeAds) {
            try {
                categoryItems.add(index, ad);
                categoryAdapter.notifyItemInserted(index);
            } catch (IndexOutOfBoundsException e) {
                try {
                    if (index == categoryItems.size())
                        index = index - 1;
                    categoryItems.add(index, ad);
                    categoryAdapter.notifyItemInserted(index);
                } catch (Exception exc) {
                    break;
                }
            }
            // The step is 9, not 8, because each insert shifts the later entries down by one.
            index = index + 9;
        }
        nativeAds.clear();
    }

    /**
     * Shown with LENGTH_INDEFINITE, so it stays until its Install action is tapped or it is
     * dismissed in code.
     */
    public final void showInstallSnackbar() {
        Snackbar snackbar = Snackbar.make(
                findViewById(R.id.drawer_layout),
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new ButtonClickListener(this));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Shows the first ready interstitial in order GreedyGame, AdMob, Facebook; when an AdMob or
     * Facebook ad is shown, navigation waits for onAdDismissed. Otherwise navigates at once.
     * nextIntent must be set before calling.
     */
    public void showInterstitialThenNavigate() {

        // A GreedyGame ad is shown only when a() reports it ready; otherwise the next option is
        // tried. It reports no close, so navigation goes on with it.
        if (greedyGameInterstitial != null && greedyGameInterstitial.a()) {
            // Not returning here is what lets the common navigation tail below run right after the
            // GreedyGame ad.
            greedyGameInterstitial.e.m();
        } else if (adMobInterstitial != null) {
            adMobInterstitial.show(this);
            return;
        }
        else if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated())
        {
            fbInterstitial.show();
            return;
        }
        // Reached when no ad was shown or a GreedyGame ad was shown. The ad slots are not cleared
        // on this path, so an AdMob or Facebook ad still held stays available for the next call.
        startActivity(nextIntent);
        if (showAdOnExit) {
            // Finishing here leaves the new screen on top without this home screen behind it.
            finish();
        } else {
            showAdOnExit = true;
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel","1"))>0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(NewHomeActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, NewHomeActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(NewHomeActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, NewHomeActivity.this);
                }
            }
        }
    }
}
