/*
 * Lists saved profiles from the SQLite table instaFav and mixes native ads in between them.
 * loadFavorites rebuilds the shared favorites list, sets how many native ads to load and starts
 * the first request. Each ad callback adds its ad to loadedAds and either chains one more request
 * or, once the target is reached, calls insertLoadedAds to spread the ads through the list. A back
 * press may show an interstitial first; onAdDismissed or showInterstitialThenExit then either
 * finishes the screen or starts nextIntent, as backPressed says.
 */
package com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.PrefsHelper;

import app.downloader.AppPrefs;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.binding.ActivityFavoriteBinding;

import category.NativeAdOptionsFactory;

import app.favorite.FavoriteDbHelper;

import app.listeners.FavoriteClickListener;
import app.listeners.NativeAdListener2;
import app.listeners.NativeAdLoadListener;

import adapters.FavoriteAdapter;

import eventstore.RefreshListener;

import models.FavoriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FavoriteActvity extends AppCompatActivity implements AdManager.InterstitialCallback, AdManager.NativeAdCallback {

	public ActivityFavoriteBinding binding;
	public FavoriteDbHelper dbHelper;
	public AppPrefs prefs;

	/**
	 * Set to this in onCreate and used as the context and callback target for ad and preference
	 * calls.
	 */
	public FavoriteActvity activity;

	/**
	 * Holds FavoriteItem objects and, after insertLoadedAds, ad objects too; the same list is
	 * given to FavoriteAdapter.
	 */
	public List<Object> favorites;
	public FavoriteAdapter adapter;

	/**
	 * The most recently loaded interstitial of each network; all three are cleared in
	 * onAdDismissed.
	 */
	public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial = null;
	public com.facebook.ads.InterstitialAd fbInterstitial = null;
	public GGInterstitialAd greedyInterstitial = null;

	@Override
	public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
		this.admobInterstitial = interstitialAd;
	}

	@Override
	public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
		this.fbInterstitial = interstitialAd;
	}

	@Override
	public void onGgAdLoaded(GGInterstitialAd interstitialAd) {
		this.greedyInterstitial = interstitialAd;
	}

	/**
	 * A failed load leaves the fields null, so showInterstitialThenExit falls through to
	 * navigating at once.
	 */
	@Override
	public void onAdFailed(int i) {
	}

	/**
	 * Shows the first ready interstitial. The AdMob and Facebook branches return, so navigation
	 * waits for onAdDismissed. With no ad ready, it navigates now: back if backPressed, else to
	 * nextIntent.
	 */
	public void showInterstitialThenExit() {
		// When the GreedyGame ad is shown, the AdMob and Facebook checks are skipped; it reports no
		// close, so the back press or nextIntent goes on with it.
		if (this.greedyInterstitial != null && this.greedyInterstitial.a()) {
			this.greedyInterstitial.e.m();
		} else if (this.admobInterstitial != null) {
			this.admobInterstitial.show(this);
			return;
		} else if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded() && !this.fbInterstitial.isAdInvalidated()) {
			this.fbInterstitial.show();
			return;
		}
		if (backPressed) {
			backPressed = false;
			super.onBackPressed();
		} else {
			startActivity(nextIntent);
		}
	}
	public AdLoader adLoader;
	/**
	 * Number of native ads wanted for the current list, reset by each loadFavorites.
	 */
	public int nativeAdCount = 1;

	/**
	 * Passed as the third AdManager argument for ids without the fb prefix, where fb ids pass 1.
	 */
	public static final int INITIAL_COUNT = 0;

	public List<Object> loadedAds = new ArrayList<>();

	@Override
	public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
		loadedAds.add(nativeAd);

		if (loadedAds.size() < nativeAdCount) {
			if (!PrefsHelper.getString(activity, "fbnative2", "").equalsIgnoreCase(""))
				new AdManager().loadNativeAdWithCallback(activity, PrefsHelper.getString(activity, "fbnative2", ""), 1, activity);
			else if (!PrefsHelper.getString(activity, "native2", "").equalsIgnoreCase(""))
				new AdManager().loadNativeAdWithCallback(activity, PrefsHelper.getString(activity, "native2", ""), INITIAL_COUNT, activity);
		} else if (loadedAds.size() == Math.max(nativeAdCount, 1)) {
			insertLoadedAds(nativeAd);
		}
	}

	@Override
	public void onFacebookNativeAdLoaded(com.facebook.ads.NativeAd nativeAd) {
		loadedAds.add(nativeAd);
		if (loadedAds.size() < nativeAdCount) {
			if (!PrefsHelper.getString(activity, "native2", "").equalsIgnoreCase(""))
				new AdManager().loadNativeAdWithCallback(activity, PrefsHelper.getString(activity, "native2", ""), INITIAL_COUNT, activity);
			else if (!PrefsHelper.getString(activity, "fbnative2", "").equalsIgnoreCase(""))
				new AdManager().loadNativeAdWithCallback(activity, PrefsHelper.getString(activity, "fbnative2", ""), 1, activity);
		} else if (loadedAds.size() == Math.max(nativeAdCount, 1)) {
			insertLoadedAds(nativeAd);
		}
	}


	@Override
	public void onNativeAdFailed() {
	}

	/**
	 * nextIntent is where the screen goes after an ad when the exit was not a back press;
	 * backPressed records which exit is pending.
	 */
	public Intent nextIntent;
	public boolean backPressed = false;

	@Override
	public void onAdDismissed() {
		this.admobInterstitial = null;
		this.fbInterstitial = null;
		this.greedyInterstitial = null;
		if (backPressed) {
			backPressed = false;
			super.onBackPressed();
		} else {
			// parseInt throws NumberFormatException if the stored level is not a number; the
			// default "1" skips the reload.
			if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 1) {
				if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
					new AdManager().loadInterstitial(FavoriteActvity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), INITIAL_COUNT, activity);
				} else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
					new AdManager().loadInterstitial(FavoriteActvity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, activity);
				}
			}
			startActivity(nextIntent);
		}
	}

	@Override
	public void onBackPressed() {
		backPressed = true;
		if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 2) {
			showInterstitialThenExit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite_actvity);
		// Must be set before dbHelper, prefs and the ad calls below, which all take it as context.
		activity = this;
		dbHelper = new FavoriteDbHelper(activity);
		prefs = AppPrefs.getInstance(activity);
		favorites = new ArrayList<>();

		binding.header.actionButton.setOnClickListener(new FavoriteClickListener(this));
		try {
			binding.header.fullName.setText(prefs.prefs.getString("Fullname", ""));
			binding.header.userName.setText(prefs.prefs.getString("Username", ""));
			Glide.with(activity).load(prefs.prefs.getString("ProfileImageUrl", "")).into(binding.header.profileImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pull-to-refresh is handled by RefreshListener, which is given this activity.
		binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));

		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setNestedScrollingEnabled(false);
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		// The adapter must exist before loadFavorites, which calls notifyDataSetChanged on it.
		adapter = new FavoriteAdapter(activity, favorites, activity);
		binding.recyclerView.setAdapter(adapter);

		loadFavorites();
		// The banner comes from the first non-empty id among nativebanner1, banner2 and fbbanner2;
		// an interstitial is preloaded only when inAppLevel is above 1.
		if (MyApplication.canShowAds(this)) {
			if (!PrefsHelper.getString(activity, "nativebanner1", "").equalsIgnoreCase(""))
				new AdManager().loadBanner(activity, binding.adContainer, PrefsHelper.getString(activity, "nativebanner1", ""), INITIAL_COUNT, "true");
			else if (!PrefsHelper.getString(activity, "banner2", "").equalsIgnoreCase(""))
				new AdManager().loadBanner(activity, binding.adContainer, PrefsHelper.getString(activity, "banner2", ""), INITIAL_COUNT, "");
			else if (!PrefsHelper.getString(activity, "fbbanner2", "").equalsIgnoreCase(""))
				new AdManager().loadBanner(activity, binding.adContainer, PrefsHelper.getString(activity, "fbbanner2", ""), 1, "");
			if (Integer.parseInt(PrefsHelper.getString(activity, "inAppLevel", "1")) > 1) {
				if (!PrefsHelper.getString(getApplicationContext(), "interstitial2", "").equalsIgnoreCase("")) {
					new AdManager().loadInterstitial(FavoriteActvity.this, PrefsHelper.getString(getApplicationContext(), "interstitial2", ""), INITIAL_COUNT, activity);
				} else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", "").equalsIgnoreCase("")) {
					new AdManager().loadInterstitial(FavoriteActvity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial2", ""), 1, activity);
				}
			}
		}
	}

	/**
	 * Rebuilds the list from the database and restarts native ad loading for the new size.
	 */
	public final void loadFavorites() {
		Objects.requireNonNull(this.dbHelper);
		ArrayList<FavoriteItem> favoriteItems = new ArrayList<>();
		SQLiteDatabase readableDatabase = this.dbHelper.getWritableDatabase();
		// Reads every row of instaFav; Long.parseLong throws NumberFormatException for a pk that
		// is not a number.
		Cursor rawQuery = readableDatabase.rawQuery("select * from instaFav", (String[]) null);
		if (rawQuery != null && rawQuery.moveToFirst()) {
			do {
				String pk = rawQuery.getString(rawQuery.getColumnIndex("pk"));
				String username = rawQuery.getString(rawQuery.getColumnIndex("username"));
				String full_name = rawQuery.getString(rawQuery.getColumnIndex("full_name"));
				String profile_pic_id = rawQuery.getString(rawQuery.getColumnIndex("profile_pic_id"));
				String profile_pic_url = rawQuery.getString(rawQuery.getColumnIndex("profile_pic_url"));

				favoriteItems.add(new FavoriteItem(Long.parseLong(pk),
						username,
						full_name,
						profile_pic_url, profile_pic_id));
			}
			while (rawQuery.moveToNext());
		}
		// Clearing also drops ads that an earlier insertLoadedAds put in the list, so the
		// refreshed list starts with favorites only.
		favorites.clear();

		favorites.addAll (favoriteItems);
		if (favorites.size() == 0) {
			binding.noResultText.setVisibility(View.VISIBLE);
		} else {
			binding.noResultText.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		binding.swipeRefresh.setRefreshing(false);

		// One native ad per seven favorites, at most five.
		nativeAdCount = (favorites.size() / 7);
		if (nativeAdCount > 5) {
			nativeAdCount = 5;
		}

		// A reload gathers its ads afresh, so the count below is reached again.
		loadedAds.clear();
		NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(new VideoOptions.Builder().setStartMuted(false).build());
		// With native1 set, a single AdLoader asks for nativeAdCount ads at once. With fbnative1
		// instead, one ad is requested and any more are chained from the ad callbacks.
		if (!PrefsHelper.getString(activity, "native1", "").equalsIgnoreCase("")) {
			adLoader = new AdLoader.Builder(activity, PrefsHelper.getString(activity, "native1", "")).forNativeAd(new NativeAdLoadListener(this)).withAdListener(new NativeAdListener2(this)).withNativeAdOptions(adOptions).build();
			adLoader.loadAds(new AdRequest.Builder().build(), nativeAdCount);
		} else if (!PrefsHelper.getString(activity, "fbnative1", "").equalsIgnoreCase("")) {
			new AdManager().loadNativeAdWithCallback(activity, PrefsHelper.getString(activity, "fbnative1", ""), 1, activity);
		}

	}

	/**
	 * Inserts every ad from loadedAds at evenly spaced positions; obj is only checked for null.
	 */
	public final void insertLoadedAds(Object obj) {
		if (obj == null) {
			return;
		}
		List<Object> list = this.favorites;
		if (list == null) {
			return;
		}
		// The gap is favorites divided by the number of ads, plus 1 when there is more than one
		// ad. With 15 favorites and 2 ads the gap is 7 + 1 = 8, so the first ad goes at 8 and the
		// second at 16, the end of the now 16-item list. With 6 favorites and 1 ad the gap is 6,
		// which appends it.
		int size = (list.size() / loadedAds.size()) + (loadedAds.size() == 1 ? 0 : 1);
		int i2 = size + 0;
		for (Object object : loadedAds) {
			try {
				this.favorites.add(i2, object);
			} catch (IndexOutOfBoundsException outOfRange) {
				try {
					// An index past the end becomes the end, so the ad is appended; a second
					// failure stops inserting the rest of the ads.
					if (i2 > this.favorites.size()) {
						i2 = this.favorites.size();
					}
					this.favorites.add(i2, object);
				} catch (Exception ignored) {
					return;
				}
			}
			// Positions are counted in the growing list, so each step also passes over the ad just
			// inserted.
			i2 += size;
		}
		// Points the adapter at the updated list and redraws all rows.
		this.adapter.items = this.favorites;
		this.adapter.notifyDataSetChanged();
	}


}
