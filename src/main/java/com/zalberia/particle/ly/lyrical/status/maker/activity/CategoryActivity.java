/*
 * Pages through one category's templates and mixes native ads into the same list. onCreate builds
 * the grid and a scroll listener that calls loadTemplates near the end; the Volley reply goes to
 * LoadTemplatesTask, which appends to items, the list handed to HomeFeedAdapter, and then places
 * cached ads or starts loadNativeAds. Ads from both sources meet in nativeAdLoaded, which keeps
 * requesting until five are held and then calls insertNativeAds.
 */
package com.zalberia.particle.ly.lyrical.status.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;
import app.gallery.HomeFeedAdapter;
import app.ui.listeners.CategoryAdLoadFailureListener;
import app.ui.listeners.CategoryNativeAdLoadedListener;

/**
 * The templates of one category (extras catId and catName, sent by the video feed's category
 * strip and the home screen's "more"): get_all_video with category_id, in the feed's two-column
 * grid, 40 a page, the next page on scroll. A template tap opens CreateActivity with "video".
 * As in AllCategoryActivity, up to five native ads are gathered after a full page and spread
 * over the grid by insertNativeAds.
 */
public class CategoryActivity extends AppCompatActivity implements HomeFeedAdapter.OnVideoClickListener, AdManager.NativeAdCallback {
    public String catId;
    /**
     * Also holds the native ad objects placed by insertNativeAds, so positions count templates and
     * ads together.
     */
    public List<Object> items = new ArrayList<>();
    public HomeFeedAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;
    /**
     * Page number sent as page_no, starting at 1 and raised only after a page parses with code 1.
     */
    public int page = 1;
    /**
     * Also the paging guard: the scroll listener sets it false before each request, and only a
     * parsed page of at least 40 templates sets it true again, so scrolling starts at most one
     * page request at a time.
     */
    public boolean hasMore = true;
    /**
     * Comma-joined ids of every template received, sent as videoid_notin; after ids 7 then 9
     * arrive, it reads "7,9".
     */
    public String shownVideoIds = "";
    /** AdMob and Facebook native ads gathered until five have arrived or a load fails. */
    public List<Object> nativeAds = new ArrayList<>();
    public AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        AppUtils.logScreen("CategoryActivity", this);
        catId = getIntent().getStringExtra("catId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("catName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.idPBLoading);
        RecyclerView recyclerView = findViewById(R.id.categoryRecycler);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeFeedAdapter(this, items, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int[] last = layoutManager.findLastVisibleItemPositions(new int[2]);
                // Example: with 40 items, the next page is requested once either column's last
                // visible position reaches 36 while scrolling down; upward scrolls never load.
                if (dy > 0 && hasMore && Math.max(last[0], last[1]) >= items.size() - 4) {
                    hasMore = false;
                    loadTemplates();
                }
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        loadTemplates();
    }

    public void loadTemplates() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, AppPaths.baseUrl + "get_all_video",
                response -> new LoadTemplatesTask().onResponse(response),
                error -> {
                    // As on the other catalogue screens, a network error goes back to the splash.
                    progressBar.setVisibility(View.GONE);
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.getString(CategoryActivity.this, "appversion", "1"));
                // This 40 and the 40 in LoadTemplatesTask's hasMore test must change together.
                params.put("offset", "40");
                params.put("page_no", page + "");
                params.put("videoid_notin", shownVideoIds);
                params.put("category_id", catId);
                // With no saved Tdisplay, the device time zone's display name is sent.
                params.put("tDisplay", PrefsHelper.getString(CategoryActivity.this, "Tdisplay", TimeZone.getDefault().getDisplayName()));
                return params;
            }
        };
        // A 9000 ms timeout per try, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    public void onVideoClick(Template template) {
        // The Template goes in as an Intent extra, which requires it to be Serializable or
        // Parcelable.
        startActivity(new Intent(this, CreateActivity.class).putExtra("video", template));
    }

    // Requests native ads from AdMob, or from Facebook when no AdMob unit is configured.
    public void loadNativeAds() {
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build();
        // native1 holding any text picks AdMob; otherwise fbnative1 is tried, and with neither set
        // no ads load and the grid shows templates only.
        if (!PrefsHelper.getString(this, "native1", "").equalsIgnoreCase("")) {
            adLoader = new AdLoader.Builder(this, PrefsHelper.getString(this, "native1", ""))
                    .forNativeAd(new CategoryNativeAdLoadedListener(this)).withAdListener(new CategoryAdLoadFailureListener(this))
                    .withNativeAdOptions(options).build();
            // One request for up to five ads; loaded ads go to CategoryNativeAdLoadedListener and
            // failures to CategoryAdLoadFailureListener.
            adLoader.loadAds(new AdRequest.Builder().build(), 5);
        } else if (!PrefsHelper.getString(this, "fbnative1", "").equalsIgnoreCase("")) {
            new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "fbnative1", ""), 1, this);
        }
    }

    @Override
    public void onNativeAdLoaded2(NativeAd nativeAd) {
        nativeAdLoaded(nativeAd);
    }

    @Override
    public void onFacebookNativeAdLoaded(com.facebook.ads.NativeAd nativeAd) {
        nativeAdLoaded(nativeAd);
    }

    // One ad at a time until five are gathered, fbnative1 before native1, then all are inserted.
    public void nativeAdLoaded(Object nativeAd) {
        nativeAds.add(nativeAd);
        // Example: the fourth ad leaves size 4, so one more is requested; the fifth makes size 5
        // and the batch is placed.
        if (nativeAds.size() < 5) {
            if (!PrefsHelper.getString(this, "fbnative1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "fbnative1", ""), 1, this);
            } else if (!PrefsHelper.getString(this, "native1", "").equalsIgnoreCase("")) {
                new AdManager().loadNativeAdWithCallback(this, PrefsHelper.getString(this, "native1", ""), 0, this);
            }
        } else {
            insertNativeAds();
        }
    }

    /** On failure the ads already gathered are still inserted. */
    @Override
    public void onNativeAdFailed() {
        // With none gathered, a failure changes nothing, and the next full page starts a new
        // batch.
        if (nativeAds.size() > 0) {
            insertNativeAds();
        }
    }

    /** Each ad is followed by 8 templates, the last one at the end of the list (step 9, as in AllCategoryActivity). */
    public void insertNativeAds() {
        // Returning here keeps the gathered ads, because the clear at the end is skipped.
        if (nativeAds.isEmpty() || items.isEmpty()) return;
        // Worked example with 40 items and 5 ads: index starts at 40 - 4*8 = 8, and the ads go to
        // 8, 17, 26, 35 and then 44, the end of the list by then. With 20 items the start is -12,
        // the first add throws, and no ad is placed.
        int index = items.size() - (nativeAds.size() - 1) * 8;
        for (Object ad : nativeAds) {
            try {
                items.add(index, ad);
            } catch (IndexOutOfBoundsException e) {
                // An out-of-range index ends placement; ads not yet placed are still cleared
                // below.
                break;
            }
            index += 9;
        }
        // A full refresh, since each insert shifts the positions after it.
        adapter.notifyDataSetChanged();
        nativeAds.clear();
    }

    /** One page of the category's templates: code "1" appends them, any other code ends paging. */
    public class LoadTemplatesTask {
        public void onResponse(String response) {
            progressBar.setVisibility(View.GONE);
            try {
                JSONObject object = new JSONObject(response);
                // Any code other than "1" ends paging for good; the toast appears only when the
                // screen is still empty.
                if (!object.optString("code").equalsIgnoreCase("1")) {
                    hasMore = false;
                    if (items.isEmpty()) {
                        Toast.makeText(CategoryActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                List<Template> templates = new Gson().fromJson(object.optJSONArray("result").toString(),
                        new CategoryTemplatesLoader(this).getType());
                page++;
                // Example: a page of 40 keeps paging on, while a page of 23 is treated as the
                // last.
                hasMore = templates.size() >= 40;
                for (Template template : templates) {
                    shownVideoIds = shownVideoIds.isEmpty() ? template.getId() : shownVideoIds + "," + template.getId();
                }
                items.addAll(templates);
                adapter.notifyDataSetChanged();
                // Ads are placed only after a full page, so the last, short page never gets new
                // ads.
                if (hasMore) {
                    // Five cached ads are reused; any other count is dropped and a new batch loads.
                    if (nativeAds.size() == 5) {
                        insertNativeAds();
                    } else {
                        nativeAds.clear();
                        loadNativeAds();
                    }
                }
            } catch (JSONException e) {
                // A malformed body is reported and skipped; after a scroll-started request hasMore
                // stays false, so no further page loads.
                AppUtils.reportParseError();
            }
        }
    }
}
