/*
 * Runs the app's main screen: a drawer and a bottom bar switch fragments in one container,
 * animated tiles open the saver screens, and update and permission checks run on every resume.
 * Several ways out of this screen go through showInterstitialThenNavigate, which shows a loaded
 * interstitial if there is one and then starts nextIntent. The fields nextIntent and finishAfterAd
 * are shared state: click handlers set them before that call, and onAdDismissed reads them after
 * the ad closes. Interstitials may be requested in onCreate and again after each navigation that
 * keeps this screen open, and the ad callbacks store the result in one of three ad fields.
 * onResume also asks for storage permission, recording denials in preferences so later visits can
 * send the user to Settings, and compares a stored version code with the installed one to decide
 * whether to show an update dialog.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;
import app.ads.AdLifecycleHelper;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.home.CreationFragment;
import app.home.FavoriteFragment;
import app.home.VideoHomeFragment;

import app.ui.listeners.CancelClickListener;
import app.ui.listeners.DiscardClickListener;
import app.ui.listeners.PermitClickListener;
import app.ui.listeners.SaveClickListener;
import app.ui.listeners.UpdateFailureListener;
import app.ui.listeners.UpdateSuccessListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.InstaMainActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.database.StartupHelper;

import listeners.ShareClickListener;

/**
 * Implements View.OnClickListener for the drawer entries and bottom buttons registered in
 * onCreate. It also implements AdManager.InterstitialCallback, so interstitial loads started here
 * report back to the ad fields below.
 */
public class MainHomeActivity extends AppCompatActivity implements View.OnClickListener, AdManager.InterstitialCallback {

    /**
     * upButton doubles as the home button: onClick sets its image to icon_top on the home tab and
     * to home_run on every other tab.
     */
    public AppCompatImageView favoriteButton, upButton, creationButton;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public LinearLayout instaSaverLayout;
    public LottieAnimationView statusSaverAnimation, instaSaverAnimation;
    /**
     * Created and given installStateListener in onCreate. onResume uses it for both update checks
     * without a null check, and onDestroy removes the listener again.
     */
    public app.update.AppUpdateManager appUpdateManager;
    public static final int ZERO_VALUE = 0;

    /**
     * Destination for the next showInterstitialThenNavigate call. It must be set before that call,
     * because onAdDismissed starts it later, once the ad has closed.
     */
    public Intent nextIntent;
    /**
     * Kept so that onResume can skip building a second update dialog while one is still on screen.
     */
    public AlertDialog updateDialog;
    /**
     * Set to this in onCreate; the anonymous click listeners use it as their Context.
     */
    public Activity hostActivity;

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. On the home fragment, back leads to
        // ExitActivity behind an interstitial. On any other fragment it pops the back stack entry
        // that showFragment added, which returns to the previous fragment.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null && fragment instanceof VideoHomeFragment) {
                // finishAfterAd is not set here, so this path relies on its value being true.
                // Every path that clears it sets it back to true, so the activity normally
                // finishes once ExitActivity starts.
                nextIntent = new Intent(getApplicationContext(), ExitActivity.class);
                showInterstitialThenNavigate();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }


    @Override
    public void onAdFailed(int error) {

    }

    @Override
    public void onStart() {
        super.onStart();
        AdLifecycleHelper.trackActivityStart(this);
        AdLifecycleHelper.trackActivityVisible(this);
    }

    @Override
    public void onResume() {
        // Runs three checks on every resume, so each one repeats when the user comes back from
        // Settings, the store or the update flow: a pending in-app update, the storage permission,
        // and the stored version against the installed one.
        super.onResume();
        // The listener casts the task result to app.update.AppUpdateInfo. It runs on the main
        // thread because it may start the update flow, which needs this activity.
        com.google.android.gms.tasks.Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                app.update.AppUpdateInfo appUpdateInfo = (app.update.AppUpdateInfo) result;
                // Only updateAvailability 3 leads into startUpdateFlow; this listener ignores any
                // other value.
                if (appUpdateInfo.updateAvailability == 3) {
                    // If an in-app update is already running, resume the update.
                    try {
                        // The stored updateRequired string picks the mode passed next: 1 when it
                        // equals "true" in any letter case, 0 otherwise. Request code 101 is the
                        // one onActivityResult checks.
                        Boolean updateRequired = PrefsHelper.getString(MainHomeActivity.this, "updateRequired", "false").equalsIgnoreCase("true");
                        appUpdateManager.startUpdateFlow(appUpdateInfo, updateRequired ? 1 : 0, MainHomeActivity.this, 101);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Storage permission is asked for at runtime only from API 23 (M). On older versions it is
        // granted at install, so the whole block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // The stored flag is keyed by the permission name and set true by
                    // onRequestPermissionsResult after a denial. Comparing it with the rationale
                    // answer gives these cases: false vs false (never denied) requests again; true
                    // vs true (denied once) requests again; true vs false or false vs true shows
                    // the dialog that points to Settings instead of the system prompt.
                    boolean showStorageRationale = getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false) != shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (showStorageRationale) {
                        // Open AlertDialog to request Permission
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("We need to save video for performing necessary task. Please permit the permission through " +
                                "Settings screen.\n\nSelect Permissions -> Enable permission");
                        builder.setCancelable(false);
                        // The negative button has no listener, so Cancel only closes the dialog;
                        // the next resume runs the same check again.
                        builder.setPositiveButton("Permit Manually", new PermitClickListener(this));
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    } else {
                        // Open Dialog to select permission access
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                    }
                }
            }
        }
        // appVersion is a stored version code with default "0". A value of zero or less skips the
        // whole version check, and a value that isn't a plain integer makes parseInt throw.
        // Example: stored 25 with installed versionCode 24 shows the update dialog; an installed
        // 25 or higher goes to the in-app update check instead.
        int versionCode = Integer.parseInt(PrefsHelper.getString(this, "appVersion", "0"));
        // When true, the dialog below keeps only its update button. The dialog is also set
        // non-cancelable, so the user can't close it without tapping that button.
        Boolean showUpdate = PrefsHelper.getString(this, "updateRequired", "false").equalsIgnoreCase("true");
        if (versionCode > 0) {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                String versionName = info.versionName;
                // Stored under appVersionName on every resume where a positive stored version
                // exists.
                PrefsHelper.setString(this, "appVersionName", versionName);
                if (info.versionCode < versionCode) {
                    // Skipping when a dialog is already showing stops repeated resumes from
                    // stacking dialogs on top of each other.
                    if (!(updateDialog != null && updateDialog.isShowing())) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this,
                                R.style.CustomDialog);
                        // The rate-us layout is reused with its texts replaced: btnsave becomes
                        // update now, btncancel becomes OK and btndiscard becomes Cancel, and each
                        // gets a listener to match.
                        final View popupView = getLayoutInflater().inflate(R.layout.rateus_dialog, null);
                        builder.setView(popupView);
                        updateDialog = builder.create();
                        TextView txt_msg = popupView.findViewById(R.id.txtmsg);
                        TextView btn_ratenow = popupView.findViewById(R.id.btnsave);
                        TextView btn_ok = popupView.findViewById(R.id.btncancel);
                        TextView btn_cancel = popupView.findViewById(R.id.btndiscard);
                        txt_msg.setText(R.string.dia_update_message);
                        btn_ratenow.setText(R.string.rta_dialog_updatenow);
                        btn_ok.setText(R.string.rta_dialog_ok);
                        btn_cancel.setText(R.string.rta_dialog_cancel);
                        if (showUpdate) {
                            btn_ok.setVisibility(View.GONE);
                            btn_cancel.setVisibility(View.GONE);
                        }
                        // A native ad fills the dialog's frame only when the device is online. The
                        // native1 unit (type 0) is preferred over fbnative1 (type 1), and an empty
                        // string means no unit is configured.
                        final FrameLayout frameLayout = popupView.findViewById(R.id.ad_frame);
                        if (MyApplication.isNetworkConnected(this)) {
                            if (!PrefsHelper.getString(hostActivity, "native1", "").equalsIgnoreCase("")) {
                                new AdManager().loadNativeAd(this, frameLayout, PrefsHelper.getString(this, "native1", ""), 0);
                            } else if (!PrefsHelper.getString(hostActivity, "fbnative1", "").equalsIgnoreCase("")) {
                                new AdManager().loadNativeAd(this, frameLayout, PrefsHelper.getString(this, "fbnative1", ""), 1);
                            }
                        }
                        btn_cancel.setOnClickListener(new DiscardClickListener(this));
                        btn_ok.setOnClickListener(new CancelClickListener(this));
                        btn_ratenow.setOnClickListener(new SaveClickListener(this, showUpdate));
                        updateDialog.setCancelable(false);
                        updateDialog.show();
                    }
                } else {
                    try {
                        // The installed version is current, so the check falls to the update
                        // service. Results go to UpdateSuccessListener and failures to
                        // UpdateFailureListener, both on the main thread; any exception thrown
                        // while asking is only printed.
                        com.google.android.gms.tasks.Task appUpdateInfoTask1 = appUpdateManager.getAppUpdateInfo();
                        appUpdateInfoTask1.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(this));
                        appUpdateInfoTask1.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new UpdateFailureListener(this));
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate so the manager stops calling into a
        // destroyed activity. The null check covers the case where onCreate never reached the
        // assignment.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Registered in onCreate. Install state code 11 offers the install snackbar, code 4 removes
     * the listener before onDestroy does, and every other code is only logged.
     */
    public install.InstallStateUpdatedListener installStateListener = new install.InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(Object o) {
            InstallState state = (InstallState) o;
            if (state.c() == 11) {
                showInstallSnackbar();
            } else if (state.c() == 4) {
                if (appUpdateManager != null)
                    appUpdateManager.unregisterListener(installStateListener);
            } else {
                Log.i("Tag", "InstallStateUpdatedListener: state: " + state.c());
            }
        }
    };

    public final void showInstallSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar up until the user taps Install or it is dismissed.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer_layout), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new ShareClickListener(this));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the window flags, wires all views and listeners, starts the banner and interstitial
        // loads, and shows the home fragment last. The update manager must be created here because
        // onResume, which runs afterwards, uses it directly.
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        // The flags that follow keep the screen on and let the window draw the status bar
        // background itself.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setContentView(R.layout.activity_main);
        hostActivity = this;

        // Creates instance of the manager.
        appUpdateManager = app.update.AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);

        AppUtils.setScreenName("MainHomeActivity");
        AppUtils.logScreen("MainHomeActivity", this);
        favoriteButton = (AppCompatImageView) findViewById(R.id.favorite);
        upButton = (AppCompatImageView) findViewById(R.id.up);
        creationButton = (AppCompatImageView) findViewById(R.id.creation);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        new StartupHelper(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        instaSaverLayout = (LinearLayout) findViewById(R.id.linearInstSaver);
        LinearLayout statusSaverLayout = (LinearLayout) findViewById(R.id.linearStatusSaver);
        statusSaverAnimation = (LottieAnimationView) findViewById(R.id.ltStatusSaver);
        // Each Lottie animation is pointed at its own assets folder for the images it references.
        statusSaverAnimation.setImageAssetsFolder("images/");
        statusSaverAnimation.playAnimation();

        statusSaverAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing finishAfterAd keeps this screen open behind the saver screen and starts
                // a fresh interstitial load after navigating.
                finishAfterAd = false;
                nextIntent = new Intent(hostActivity, GB_Version_StorySaverActivity.class);
                showInterstitialThenNavigate();
            }
        });

        instaSaverAnimation = (LottieAnimationView) findViewById(R.id.ltInstSaver);
        instaSaverAnimation.setImageAssetsFolder("images1/");
        instaSaverAnimation.playAnimation();
        instaSaverAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterAd = false;
                nextIntent = new Intent(hostActivity, InstaMainActivity.class);
                showInterstitialThenNavigate();
            }
        });

        instaSaverLayout.setVisibility(View.VISIBLE);

        // Any failure while setting the ripple backgrounds is ignored, and the buttons keep the
        // backgrounds set in their layout.
        try {
            //noinspection deprecation
            favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple));
            upButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple1));
            creationButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple));
        } catch (Exception e) {
        }

        findViewById(R.id.how_to_use).setOnClickListener(this);
        findViewById(R.id.my_creation).setOnClickListener(this);
        findViewById(R.id.favorites).setOnClickListener(this);
        findViewById(R.id.more_games).setOnClickListener(this);
        findViewById(R.id.share_us).setOnClickListener(this);
        findViewById(R.id.rate_us).setOnClickListener(this);

        ImageView iv_drawerbg = findViewById(R.id.iv_drawerbg);
        // Glide decodes the drawer background off the main thread and sizes it to the ImageView.
        Glide.with(this).load(R.drawable.menuscreen_bg).into(iv_drawerbg);

        favoriteButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);

        findViewById(R.id.check_for_update).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        findViewById(R.id.more_apps).setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.home_navigation_drawer_open, R.string.home_navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.setDrawerIndicatorEnabled(true);
        // syncState runs after addDrawerListener so that the indicator matches the drawer's
        // current open or closed state.
        drawerToggle.syncState();
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));

        navigationView = findViewById(R.id.navigation_drawer);
        // Posting defers the icon change until after onCreate returns, so it replaces the
        // indicator the drawer toggle placed on the toolbar instead of being overwritten by it. A
        // failure to load the drawable is ignored.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_navigation, null);
                    toolbar.setNavigationIcon(drawable);  // ic_navigation added here
                } catch (Exception e) {

                }
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // A null tint list lets the drawer menu icons keep their own colors instead of one shared
        // tint.
        navigationView.setItemIconTintList(null);

        // templates and videoPage are static, so they outlive earlier instances of this activity.
        // Resetting them makes the new home fragment start from page 1 with an empty list.
        VideoHomeFragment.templates.clear();
        VideoHomeFragment.videoPage = 1;
        // Banner waterfall, run only when online: the first non-empty unit among awsbanner1 (type
        // 2), nativebanner1 (type 0, with "true"), banner1 (type 0) and fbbanner1 (type 1) is
        // loaded. If all four are empty, no banner is requested.
        if (MyApplication.isNetworkConnected(this)) {
            RelativeLayout bannerContainer = findViewById(R.id.bannerAdContainer);
            if (!PrefsHelper.getString(this, "awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "awsbanner1", ""), 2, "");
            } else if (!PrefsHelper.getString(this, "nativebanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "nativebanner1", ""), 0, "true");
            } else if (!PrefsHelper.getString(this, "banner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "banner1", ""), 0, "");
            } else if (!PrefsHelper.getString(this, "fbbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, bannerContainer, PrefsHelper.getString(this, "fbbanner1", ""), 1, "");
            }
            // inAppLevel defaults to "1", so an interstitial is preloaded unless the stored value
            // is 0 or less. interstitial2 (type 0) wins over fbinterstitial2 (type 1). This
            // activity is passed as the callback, and its on...Loaded methods store whatever ad
            // they receive.
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
        }
        // Goes through showFragment, so this first fragment also gets a back stack entry.
        showFragment(new VideoHomeFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 12 is handled. A denial is recorded unless exactly two results came
        // back and the first, READ_EXTERNAL_STORAGE, was granted. An empty result from an
        // interrupted request therefore also counts as a denial.
        if (12 == requestCode) {
            if (!(grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission Denied
                SharedPreferences permissionStatus = getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE);
                SharedPreferences.Editor editor = permissionStatus.edit();
                editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                // commit writes synchronously, so the flag is already stored when the next
                // onResume reads it.
                editor.commit();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Bottom buttons and drawer items share this handler. Tab buttons replace the fragment
        // directly, and drawer entries also close the drawer. Screens opened through
        // showInterstitialThenNavigate set nextIntent first and choose finishAfterAd: true
        // finishes this screen (how to use), false keeps it open (privacy policy).
        switch (view.getId()) {
            case R.id.how_to_use:
                finishAfterAd = true;
                nextIntent = new Intent(this, HowToUse.class);
                drawerLayout.closeDrawer(Gravity.START);
                showInterstitialThenNavigate();


                break;
            // favorite and the drawer's favorites, like creation and my_creation, lead to the same
            // fragment. Each non-home tab sets upButton to home_run so it shows the way back home.
            case R.id.favorite:
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new FavoriteFragment());
                break;
            case R.id.up:
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.icon_top);
                // Each tap creates a new fragment instance and a new back stack entry, even when
                // the same tab is tapped again.
                showFragment(new VideoHomeFragment());
                break;
            case R.id.creation:
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new CreationFragment());
                break;
            case R.id.rate_us:
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.check_for_update:
                drawerLayout.closeDrawer(Gravity.START);

                break;

            case R.id.share_us:
                // Any failure while building or starting the chooser is caught, so the drawer
                // still closes below.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareSub = this.getResources().getString(R.string.app_name);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=com.zalberia.particle.ly.lyrical.status.maker");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));

                } catch (Exception e) {
                    e.toString();
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.more_games:
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorAccent)).setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                // Setting the package limits the custom tab to that single browser package. webUrl
                // comes from preferences and defaults to an empty string.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(PrefsHelper.getString(this, "webUrl", "")));

                drawerLayout.closeDrawer(Gravity.START);


                break;

            case R.id.privacy_policy:
                finishAfterAd = false;
                nextIntent = new Intent(this, PrivacyPolicy.class);
                drawerLayout.closeDrawer(Gravity.START);
                showInterstitialThenNavigate();

                break;

            case R.id.more_apps:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio")));
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.my_creation:
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);

                showFragment(new CreationFragment());
                drawerLayout.closeDrawer(Gravity.START);
                break;


            case R.id.favorites:
                upButton.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                upButton.setImageResource(R.drawable.home_run);
                showFragment(new FavoriteFragment());
                drawerLayout.closeDrawer(Gravity.START);
                break;


        }
    }

    public static void openPlayStore(MainHomeActivity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PrefsHelper.getString(context, "packageName", context.getPackageName()))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PrefsHelper.getString(context, "packageName", context.getPackageName()))));
        } catch (Exception e) {
        }
    }

    public void showFragment(Fragment fragment) {
        // replace removes the current fragment from R.id.container, and addToBackStack records
        // that change, so popBackStack in onBackPressed returns to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /**
     * At most one loaded interstitial per network is held at a time. Each field is set by its
     * on...Loaded callback, and onAdDismissed clears all three.
     */
    public InterstitialAd interstitialAd = null;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    public GGInterstitialAd greedyInterstitialAd = null;

    @Override
    public void onGgAdLoaded(GGInterstitialAd ad2) {
        this.greedyInterstitialAd = ad2;
    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        this.interstitialAd = ad;
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {
        this.fbInterstitialAd = ad;
    }

    @Override
    public void onAdDismissed() {
        // Clearing all three references keeps an ad that has been shown from being shown again.
        // Navigation then follows the same rule as showInterstitialThenNavigate: finish when
        // finishAfterAd is true; otherwise reset it and preload the next interstitial, because
        // this screen stays open.
        interstitialAd = null;
        greedyInterstitialAd = null;
        fbInterstitialAd = null;
        startActivity(nextIntent);
        if (finishAfterAd)
            finish();
        else {
            // Resetting to true makes finishing the default for the next caller that doesn't set
            // the flag, such as onBackPressed.
            finishAfterAd = true;
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
        }

    }

    /**
     * Defaults to true. It is cleared only for destinations that should keep this screen open, and
     * set back to true after each such navigation.
     */
    public boolean finishAfterAd = true;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 matches the startUpdateFlow call in onResume. A non-OK result is only
        // logged, and the next resume checks for the pending update again.
        if (requestCode == 101) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "onActivityResult: app download failed");
            }
        }
    }

    /**
     * Callers must set nextIntent, and finishAfterAd when needed, before calling this. If an AdMob
     * or Facebook ad is shown, navigation waits for onAdDismissed. Otherwise it happens right away
     * with the same finish-or-preload rule as onAdDismissed.
     */
    public void showInterstitialThenNavigate() {
        // A shown GreedyGame ad skips the others; it reports no close, so navigation goes on at
        // once. Otherwise the AdMob ad is tried first, then the Facebook ad, but only if it is
        // loaded and not invalidated. Showing an invalidated ad would never lead to onAdDismissed,
        // so navigation would stall.
        if (greedyInterstitialAd != null && greedyInterstitialAd.a()) {
            greedyInterstitialAd.e.m();
        } else if (interstitialAd != null) {
            interstitialAd.show(this);
            return;
        } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
            fbInterstitialAd.show();
            return;
        }
        // Reached when no AdMob or Facebook ad was shown, including right after a GreedyGame ad
        // was shown.
        startActivity(nextIntent);
        if (finishAfterAd)
            finish();
        else {
            finishAfterAd = true;
            // Preloading happens only in this branch, so a screen that is finishing never starts a
            // new interstitial load.
            if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 0) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, this);
                }
            }
        }
    }
}
