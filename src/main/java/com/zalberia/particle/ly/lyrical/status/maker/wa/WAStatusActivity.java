/*
 * Hosts two tabs, labelled from tab_title_recent and tab_title_Save, in a ViewPager backed by
 * TabsPagerAdapter, with a custom toolbar whose back icon leaves without any ad. A system back
 * press instead targets NewHomeActivity. At inAppLevel above 2 it shows a loaded app-open ad or
 * interstitial first; otherwise it starts that screen and finishes at once. The ad slots are
 * filled by AdManager callbacks after onCreate requests one banner and, at level above 2, one
 * full-screen ad. The dismissal callbacks clear the slots, start nextIntent and finish, so
 * nextIntent must be set before any ad is shown.
 */
package com.zalberia.particle.ly.lyrical.status.maker.wa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.Category.NewHomeActivity;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import gallery.TabsPagerAdapter;

/**
 * Implements both callback interfaces, so app-open and interstitial results from AdManager arrive
 * in the same instance fields.
 */
public class WAStatusActivity extends AppCompatActivity implements AdManager.AppOpenCallback, AdManager.InterstitialCallback {


    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Activity activity;

    /**
     * Checked before the interstitial slots in onBackPressed, so a loaded app-open ad always takes
     * priority.
     */
    public AppOpenAd appOpenAd=null;
    public InterstitialAd interstitialAd=null;
    public GGInterstitialAd ggInterstitialAd;
    public com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    /**
     * Set only in onBackPressed, just before any ad is shown, so the dismissal callbacks always
     * find it non-null.
     */
    public Intent nextIntent;
    public ImageView backButton;


    @Override
    public void onGgAdLoaded(GGInterstitialAd ggAd) {

       this.ggInterstitialAd = ggAd;

    }

    @Override
    public void onAdMobLoaded(InterstitialAd ad) {
        this.interstitialAd = ad;
    }
    @Override
    public void onAdDismissed2() {
        interstitialAd = null;
        ggInterstitialAd = null;
        this.fbInterstitialAd=null;
        appOpenAd = null;
        startActivity(nextIntent);
        finish();
    }


    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd facebookAd) {
        this.fbInterstitialAd = facebookAd;
    }
    @Override
    public void onAdDismissed() {

        interstitialAd = null;
        ggInterstitialAd = null;
        this.fbInterstitialAd=null;
        startActivity(nextIntent);
        finish();
    }


    @Override
    public void onAdFailed(int errorCode) {

    }



    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onAdLoaded2(AppOpenAd appOpenAd) {

        this.appOpenAd = appOpenAd;

    }



    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main21);

        toolbar = (Toolbar) findViewById(R.id.tool_back);
        LayoutInflater iin = LayoutInflater.from(this);

        // The toolbar's title, subtitle and home icon are all turned off below, so this inflated
        // view supplies the visible bar content, including the back icon.
        View promptView =iin.inflate(R.layout.textview, null);
        toolbar.addView(promptView);

        setSupportActionBar(toolbar);
        backButton = (ImageView)promptView.findViewById(R.id.iv_back);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitle("");


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_title_recent)));

        // Two tabs are added, and their count is passed to TabsPagerAdapter below, so adding a tab
        // here changes how many pages the adapter is told to build.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_title_Save)));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calls the superclass directly, so this icon skips this class's onBackPressed,
                // with its ad and its move to NewHomeActivity.
                WAStatusActivity.super.onBackPressed();

            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        View linearLayout = findViewById(R.id.bg);
        linearLayout.setBackgroundResource(R.drawable.menuscreen_bg);
        // Together with the tab listener below, this keeps the pager and the tabs in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Load Ad
        this.activity = this;

        final RelativeLayout rl_adview =  this.findViewById(R.id.rl_adview);

        if(MyApplication.isNetworkConnected(WAStatusActivity.this)) {
            // Uses the same fixed banner order as other screens, but with this screen's keys:
            // awsbanner1, nativebanner2, banner2 and fbbanner2. Only the first non-empty key is
            // loaded.
            if (!PrefsHelper.getPref(this, "awsbanner1", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, rl_adview, PrefsHelper.getPref(this, "awsbanner1", ""), 2, "");
            } else if (!PrefsHelper.getPref(this, "nativebanner2", "").equalsIgnoreCase("")) {
                new AdManager().loadBanner(this, rl_adview, PrefsHelper.getPref(this, "nativebanner2", ""), 0, "true");

            } else {

                if (!PrefsHelper.getPref(activity, "banner2", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(this, rl_adview, PrefsHelper.getPref(activity, "banner2", ""), 0, "");
                } else if (!PrefsHelper.getPref(activity, "fbbanner2", "").equalsIgnoreCase("")) {
                    new AdManager().loadBanner(this, rl_adview, PrefsHelper.getPref(activity, "fbbanner2", ""), 1, "");

                }
            }
            // Requests at most one full-screen ad, in the order appopen3, appopen2, interstitial3,
            // fbinterstitial3. Any app-open key wins over every interstitial key.
            if (Integer.parseInt(PrefsHelper.getPref(activity, "inAppLevel", "1")) > 2) {
                if (!PrefsHelper.getPref(this, "appopen3", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getPref(this, "appopen3", ""), this);
                } else if (!PrefsHelper.getPref(this, "appopen2", "").equalsIgnoreCase("")) {
                    new AdManager().loadAppOpenAd(this, PrefsHelper.getPref(this, "appopen2", ""), this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getPref(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(this, PrefsHelper.getPref(getApplicationContext(), "fbinterstitial3", ""), 1, this);
                }
            }
        }
    }
    @Override
    public void onBackPressed() {

        nextIntent =new Intent(getApplicationContext(), NewHomeActivity.class);

        // At inAppLevel 2 or below, no ad is considered and the else branch navigates at once.
        if (Integer.parseInt(PrefsHelper.getPref(this,"inAppLevel","1"))>2) {
            if (appOpenAd!=null) {
                 // The ad is shown only when its content callback is set. If it is not set, this
                 // press neither shows the ad nor navigates.
                 if (appOpenAd.getFullScreenContentCallback()!=null) {
                     appOpenAd.show(this);
                 }
            } else {
                if (ggInterstitialAd != null && ggInterstitialAd.a()) {
                    // After the GG ad, this branch navigates at once instead of waiting for a
                    // dismissal callback.
                    ggInterstitialAd.e.m();
                    startActivity(nextIntent);
                    finish();
                } else if (interstitialAd != null) {
                    // Does not navigate here, because onAdDismissed starts nextIntent and finishes
                    // when this ad closes.
                    interstitialAd.show(WAStatusActivity.this);
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()){
                    fbInterstitialAd.show();
                } else {
                    startActivity(nextIntent);
                    finish();
                }
            }
        } else {
            startActivity(nextIntent);
            finish();
        }
    }
}
