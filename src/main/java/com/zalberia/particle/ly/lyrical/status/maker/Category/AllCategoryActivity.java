/*
 * Shows a one-column list of categories and templates loaded by a POST request, with banner,
 * interstitial and native ads around it. A template or category click stores an Intent in the
 * shared field intent and then calls showInterstitialThenNavigate. That method either shows a
 * loaded interstitial and leaves navigation to onAdDismissed, or navigates at once. A null intent
 * means "go back" rather than "open a screen". The interstitial load callbacks store the ad in one
 * of three fields, and all three are cleared when an ad is dismissed. Native ads collect in
 * adItems until five are held or a load fails, and then insertAds splices them into the adapter's
 * list.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AdCallbacks;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import category.AdListener2;
import category.CategoryRequest;
import category.CategoryResponseListener;
import category.ErrorListener;
import category.NativeAdListener2;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryActivity extends AppCompatActivity implements View.OnClickListener, AdManager.InterstitialCallback, AdManager.NativeAdCallback, AdCallbacks.Callback {

    public RequestQueue requestQueue;
    public RecyclerView recycler;
    public boolean pagingEnabled = true;
    public ProgressBar progressBar;
    public CategoryAdapter adapter;
    /**
     * Pending navigation target shared by the click handlers and the ad callbacks. onBackPressed
     * sets it to null, which tells onAdDismissed and showInterstitialThenNavigate to go back
     * instead of starting an activity.
     */
    public Intent intent;
    /**
     * Page sent with the category request; it starts at 1 and is only read once, in onCreate.
     */
    public int pageNumber = 1;
    /**
     * Backing list handed to the adapter, so ads inserted here appear in the RecyclerView once
     * notifyItemInserted is called.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Buffer of loaded native ads; it can hold both AdMob and Facebook ad objects, hence the
     * Object element type.
     */
    public List<Object> adItems = new ArrayList<>();
    /**
     * Each interstitial field is filled by its load callback and read in priority order by
     * showInterstitialThenNavigate.
     */
    public InterstitialAd admobInterstitial = null;
    public com.facebook.ads.InterstitialAd facebookInterstitial = null;
    public GGInterstitialAd greedyGameInterstitial = null;
    public AdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording and blanks the screen in the recents
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clearing translucency and drawing the system bar backgrounds lets the window paint its
        // own status bar colour.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_all_category);

        AppUtils.logScreen("AllCategoryActivity", this);

        progressBar = findViewById(R.id.idPBLoading);
        recycler = findViewById(R.id.categoryRecycler);

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("All Category Video");

        ImageView mheading_ic = findViewById(R.id.iv_viewbg);

        // A GridLayoutManager with a span count of 1 behaves as a single vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        recycler.setLayoutManager(manager);
        // Up to 500 off-screen item views are kept bound rather than recycled, trading memory for
        // less rebinding while scrolling.
        recycler.setItemViewCacheSize(500);
        // Both click paths build the target Intent first, so it is ready whether navigation
        // happens now or later, in onAdDismissed.
        adapter = new CategoryAdapter(this, items, new CategoryAdapter.CategoryClickListener() {

            @Override
            public void onTemplateClick(Template template) {
                intent = new Intent(AllCategoryActivity.this, CreateActivity.class);
                intent.putExtra("video", template);
                showInterstitialThenNavigate();
            }

            @Override
            public void onCategoryClick(String catId, String catName) {
                intent = new Intent(AllCategoryActivity.this, CategoryActivity.class);
                intent.putExtra("catId", catId);
                intent.putExtra("catName", catName);
                showInterstitialThenNavigate();
            }
        });
        // Stable ids only behave correctly if CategoryAdapter returns a distinct id for each item,
        // including inserted ads.
        adapter.setHasStableIds(true);
        recycler.setAdapter(adapter);
        int page_number = pageNumber;

        // A new queue is made for each activity instance; clearing its cache, together with
        // setShouldCache(false), makes each load hit the network.
        requestQueue = Volley.newRequestQueue(AllCategoryActivity.this);
        requestQueue.getCache().clear();
        // The response and error listeners receive the activity so they can act on its fields and
        // views.
        Request<String> request = new CategoryRequest(AllCategoryActivity.this, Request.Method.POST, AppPaths.baseUrl + "get_home_category",
                new CategoryResponseListener(AllCategoryActivity.this), new ErrorListener(AllCategoryActivity.this), page_number);
        request.setShouldCache(false);
        // A 9000 ms timeout is combined with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        // The category request is queued regardless of connectivity; only the ad loads depend on
        // this check.
        if (MyApplication.isNetworkConnected(AllCategoryActivity.this)) {

             RelativeLayout rl_banner = findViewById(R.id.bannerAdContainer);
            // The first non-empty key wins, in the order awsbanner1, nativebanner3, banner3,
            // fbbanner3; an empty string means that unit is not configured.
            if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(AllCategoryActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("awsbanner1", ""), 2, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner3", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(AllCategoryActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("nativebanner3", ""), 0, "true");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner3", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(AllCategoryActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("banner3", ""), 0, "");
            } else if (!getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner3", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadBanner(AllCategoryActivity.this, rl_banner, getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("fbbanner3", ""), 1, "");
            }

            // inAppLevel defaults to "1", so an interstitial is preloaded here by default. A
            // non-numeric stored value makes parseInt throw NumberFormatException. At level 1 an
            // ad is preloaded here but none is reloaded after dismissal, and back presses skip
            // ads.
            if (Integer.parseInt(getSharedPreferences("MY_PREFS", MODE_PRIVATE).getString("inAppLevel", "1")) >= 1) {
                // The AdMob unit takes priority over the Facebook unit; when neither is set, no
                // interstitial is loaded and every click navigates directly.
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager mm = new AdManager();
                    mm.loadInterstitial(AllCategoryActivity.this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, AllCategoryActivity.this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager mm = new AdManager();
                    mm.loadInterstitial(AllCategoryActivity.this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, AllCategoryActivity.this);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTemplateSelected(Template template) {
        intent = new Intent(AllCategoryActivity.this, CreateActivity.class);
        intent.putExtra("video", template);
        showInterstitialThenNavigate();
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
    public void onGgAdLoaded(GGInterstitialAd interstitialAd) {
        this.greedyGameInterstitial = interstitialAd;
    }

    @Override
    public void onAdDismissed() {
        admobInterstitial = null;
        facebookInterstitial = null;
        greedyGameInterstitial = null;

        if (intent != null) {

            // A replacement interstitial is requested only above level 1, so at level 1 a single
            // ad is shown per screen visit.
            if (MyApplication.isNetworkConnected(this) && Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 1) {
                if (!PrefsHelper.getString(getApplicationContext(), "interstitial3", "").equalsIgnoreCase("")) {
                    AdManager mm = new AdManager();
                    mm.loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "interstitial3", ""), 0, this);
                } else if (!PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", "").equalsIgnoreCase("")) {
                    AdManager mm = new AdManager();
                    mm.loadInterstitial(this, PrefsHelper.getString(getApplicationContext(), "fbinterstitial3", ""), 1, this);
                }
            }

            startActivity(intent);
        } else {
            // This calls super directly, because this class's onBackPressed would reset intent and
            // try to show another ad.
            super.onBackPressed();
        }
    }

    @Override
    public void onAdFailed(int i) {

    }

    // Requests native ads from AdMob, or from Facebook when no AdMob unit is configured.
    public static void loadNativeAds(AllCategoryActivity activity) {
        // Native video ads are set to start with sound on.
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build();
        if (!PrefsHelper.getString(activity, "native1", "").equalsIgnoreCase("")) {
            activity.adLoader = new AdLoader.Builder(activity, PrefsHelper.getString(activity, "native1", ""))
                    .forNativeAd(new NativeAdListener2(activity)).withAdListener(new AdListener2(activity)).withNativeAdOptions(options)
                    .build();
            // Asks AdMob for up to five ads in one call, which matches the five-ad threshold used
            // by the load callbacks.
            activity.adLoader.loadAds(new AdRequest.Builder().build(), 5);
        } else if (!PrefsHelper.getString(activity, "fbnative1", "").equalsIgnoreCase("")) {
            AdManager mm = new AdManager();
            mm.loadNativeAdWithCallback(activity, PrefsHelper.getString(activity, "fbnative1", ""), 1, activity);
        }
    }

    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        adItems.add(nativeAd);
        if (adItems.size() < 5) {
            if (!PrefsHelper.getString(this, "fbnative1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadNativeAdWithCallback(this, PrefsHelper.getString(this, "fbnative1", ""), 1, this);
            } else if (!PrefsHelper.getString(this, "native1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadNativeAdWithCallback(this, PrefsHelper.getString(this, "native1", ""), 0, this);
            }
        } else {
            insertAds();
        }
    }

    @Override
    public void onFacebookNativeAdLoaded(NativeAd nativeAd) {
        adItems.add(nativeAd);
        if (adItems.size() < 5) {
            if (!PrefsHelper.getString(this, "fbnative1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadNativeAdWithCallback(this, PrefsHelper.getString(this, "fbnative1", ""), 1, this);
            } else if (!PrefsHelper.getString(this, "native1", "").equalsIgnoreCase("")) {
                AdManager mm = new AdManager();
                mm.loadNativeAdWithCallback(this, PrefsHelper.getString(this, "native1", ""), 0, this);
            }
        } else {
            insertAds();
        }
    }

    @Override
    public void onNativeAdFailed() {
        if (adItems.size() > 0) {
            insertAds();
        }
    }


    /**
     * Places the buffered ads so that each ad follows eight content rows, with the last ad near
     * the end of the list. For example, with 50 items and 5 ads the start index is 50 - 4*8 = 18,
     * and the ads land at 18, 27, 36, 45 and 54. The last position equals the list size, so that
     * ad is appended.
     */
    public final void insertAds() {
        // With no content yet, the ads stay buffered for a later call.
        if (this.adItems.size() <= 0) return;
        if (items.size() <= 0) return;

        // With too few items the start is clamped to the top of the list.
        int index = Math.max(0, items.size() - (adItems.size() - 1) * 8);
        for (Object ad : adItems) {
            try {
                // Each insert shifts the later rows by one, which is why the step below is 9
                // rather than 8.
                items.add(index, ad);
                adapter.notifyItemInserted(index);
            } catch (IndexOutOfBoundsException e) {
                try {
                    if (index == items.size()) index--;
                    items.add(index, ad);
                    adapter.notifyItemInserted(index);
                } catch (Exception exx) {
                    // If the retry also fails, the loop stops, and the ads not yet placed are
                    // discarded by the clear below. For example, with 10 items and 5 ads the start
                    // is 0, so only the ads at 0 and 9 fit.
                    break;
                }
            }
            index += 9;
        }
        // The buffer is emptied so the next batch of native ads starts counting from zero.
        adItems.clear();
    }

    @Override
    public void onBackPressed() {
        intent = null;
        // An ad is shown on back only above level 2; otherwise the activity closes directly.
        if (Integer.parseInt(PrefsHelper.getString(this, "inAppLevel", "1")) > 2) {
            showInterstitialThenNavigate();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the first available interstitial, AdMob before Facebook, and defers navigation to
     * onAdDismissed. With no usable ad it navigates immediately: it starts intent, or goes back
     * when intent is null. A shown GreedyGame ad skips the others; it reports no close, so it
     * navigates at once too.
     */
    public void showInterstitialThenNavigate() {
        if (greedyGameInterstitial != null && greedyGameInterstitial.a()) {
            greedyGameInterstitial.e.m();
            if (intent != null) {
                startActivity(intent);
            } else {
                super.onBackPressed();
            }
        } else if (admobInterstitial != null) {
            // Navigation waits for this ad's dismissal callback.
            admobInterstitial.show(this);
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            facebookInterstitial.show();
        } else {
            if (intent != null) {
                startActivity(intent);
            } else {
                super.onBackPressed();
            }
        }
    }
}
