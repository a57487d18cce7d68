/*
 * Shows the help screen: a header with a title and a back button, plus one banner ad that is
 * requested only while a network connection is up.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;
import app.ads.PrefsHelper;
import app.binding.HeaderAdBase;

import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

public class HelpActivity extends AppCompatActivity {

    public HelpActivity activity;
    public HeaderAdBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        activity = this;

        // Hiding the action button and showing the title turns the shared header into a titled
        // screen whose only control is Back.
        binding.header.actionButton.setVisibility(View.GONE);
        binding.header.titleText.setVisibility(View.VISIBLE);
        binding.header.titleText.setText(activity.getResources().getString(R.string.help_title));
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The three preferences are checked in a fixed order: "nativebanner3" is used first, then
        // "banner3", then "fbbanner3". If all three are empty, no banner is requested. The first
        // two pass type 0 and differ only in the last argument ("true" or empty). The third passes
        // type 1.
        if (MyApplication.isNetworkConnected(this)) {
            if (!PrefsHelper.getPref(this, "nativebanner3", "").equalsIgnoreCase("")) {
                AdManager ad = new AdManager();
                ad.loadBanner(this, binding.adView, PrefsHelper.getPref(this, "nativebanner3", ""), 0, "true");
            } else if (!PrefsHelper.getPref(activity, "banner3", "").equalsIgnoreCase("")) {
                AdManager ad = new AdManager();
                ad.loadBanner(activity, binding.adView, PrefsHelper.getPref(activity, "banner3", ""), 0, "");

            } else if (!PrefsHelper.getPref(activity, "fbbanner3", "").equalsIgnoreCase("")) {
                AdManager ad = new AdManager();
                ad.loadBanner(activity, binding.adView, PrefsHelper.getPref(activity, "fbbanner3", ""), 1, "");
            }
        }

    }
}
