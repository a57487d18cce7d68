/*
 * Hosts one ViewPager of three pages, and its adapter is swapped between a regular and a business
 * set of status fragments. A row of tab labels and two app switches mirror which set and page are
 * shown. Tab taps set the page and the page listener sets the highlight, so tab and page stay in
 * step whichever side the change starts from. showApp rebuilds the adapter and returns to the
 * first tab, and business records which set is shown so that a tap on the already active switch
 * does nothing.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.wa.WAStatusActivity;

import app.ads.AppPaths;
import app.ads3.AdManager;
import app.gallery.BusinessPagerAdapter;
import app.gallery.TabPagerAdapter;
import app.home.BusinessImageFragment;
import app.home.BusinessVideoFragment;
import app.home.DownloadFragment;
import app.home.ImageFragment;
import app.home.VideoFragment;

/**
 * The status saver (started by the home screens): the statuses of WhatsApp (TabPagerAdapter) or of
 * WhatsApp Business (BusinessPagerAdapter) in three tabs, images, videos and the saved downloads.
 * It hosts the pages' fragments, so it implements their listener interfaces.
 */
public class GB_Version_StorySaverActivity extends AppCompatActivity implements ImageFragment.FragmentListener,
        VideoFragment.FragmentListener, BusinessImageFragment.FragmentListener, BusinessVideoFragment.FragmentListener,
        DownloadFragment.OnFragmentInteractionListener, View.OnClickListener {
    public ViewPager viewPager;
    /**
     * Ordered so that each label's index equals its page number, which showTab and onClick both
     * rely on.
     */
    public TextView[] tabs;
    public TextView whatsappButton;
    public TextView businessButton;
    /**
     * True while the business adapter is installed; it is only changed by showApp.
     */
    public boolean business;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_saver);
        // The folder the save buttons copy into and the downloads tab lists.
        AppPaths.downloadDir.mkdirs();
        this.viewPager = findViewById(R.id.viewPager);
        // All three pages stay created, so the downloads page's list exists before a save adds to it.
        this.viewPager.setOffscreenPageLimit(2);
        this.whatsappButton = findViewById(R.id.whatsapp);
        this.businessButton = findViewById(R.id.business);
        this.tabs = new TextView[]{findViewById(R.id.tab_images), findViewById(R.id.tab_videos), findViewById(R.id.tab_saved)};
        for (TextView tab : this.tabs) {
            tab.setOnClickListener(this);
        }
        this.whatsappButton.setOnClickListener(this);
        this.businessButton.setOnClickListener(this);
        findViewById(R.id.wa_status).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // Swipes reach the tab row only through this listener, so it must stay registered for the
        // highlight to follow the page.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // Starts on the regular set; this also installs the first adapter, so the pager has no
        // pages before this line.
        showApp(false);
        AdManager.getInstance(this).loadBannerAd(findViewById(R.id.banner_container), findViewById(R.id.txtBanner), AdManager.admobBannerId, AdManager.facebookBannerId);
    }

    /** Shows the statuses of WhatsApp, or of WhatsApp Business, from the images tab. */
    public void showApp(boolean business) {
        this.business = business;
        if (business) {
            // A fresh adapter with the fixed page count 3 is built on every switch, matching the
            // three tab labels.
            this.viewPager.setAdapter(new BusinessPagerAdapter(getSupportFragmentManager(), 3));
        } else {
            this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 3));
        }
        this.whatsappButton.setSelected(!business);
        this.businessButton.setSelected(business);
        // The highlight is moved to the first tab by hand, to match the page a new adapter starts
        // on.
        showTab(0);
    }

    /**
     * Any position outside 0 to 2 leaves no tab selected.
     */
    public void showTab(int position) {
        for (int i = 0; i < this.tabs.length; i++) {
            this.tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tab_images) {
            // smoothScroll false jumps straight to the page; the page listener then moves the
            // highlight.
            this.viewPager.setCurrentItem(0, false);
        } else if (id == R.id.tab_videos) {
            this.viewPager.setCurrentItem(1, false);
        } else if (id == R.id.tab_saved) {
            this.viewPager.setCurrentItem(2, false);
        } else if (id == R.id.whatsapp) {
            // Only a real switch rebuilds the adapter, so tapping the active app keeps the current
            // page.
            if (this.business) {
                showApp(false);
            }
        } else if (id == R.id.business) {
            if (!this.business) {
                showApp(true);
            }
        } else if (id == R.id.wa_status) {
            startActivity(new Intent(this, WAStatusActivity.class));
        } else if (id == R.id.ivBack) {
            // The toolbar back arrow behaves exactly like the system back key.
            onBackPressed();
        }
    }
}
