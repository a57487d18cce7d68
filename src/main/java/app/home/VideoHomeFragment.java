/*
 * Runs the home screen, which has a horizontal row of categories and a two-column staggered feed
 * of video templates loaded page by page from a server with Volley. Native ads are mixed into the
 * feed, and an interstitial comes before a category or template screen opens. Fetched categories
 * and templates live in static lists, so a recreated fragment reuses them instead of fetching
 * again. Scrolling near the end requests the next page, of the main feed or of search results
 * depending on the search field, while shownVideoIds tells the server which templates to leave
 * out. Native ads gather in pendingNativeAds until a batch of five or a load failure and are then
 * spaced through the feed. A tap stores its target in pendingIntent, and showInterstitialThenOpen
 * either shows a ready interstitial or opens that target.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gallery.CategoryAdapter;
import app.gallery.HomeFeedAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.MyApplication;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CategoryActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.SplashActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.Category;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import app.ads.AdManager;
import app.ads.AppPaths;
import app.ads.AppUtils;
import app.ads.PrefsHelper;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import category.AdLoadHelper;
import category.NativeAdOptionsFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoHomeFragment extends Fragment implements  AdManager.InterstitialCallback, AdManager.NativeAdCallback, HomeFeedAdapter.OnVideoClickListener {

    /**
     * Static, so fetched templates outlive this fragment instance and a recreated view rebuilds
     * its feed from them without a network call; fetchVideos appends each new page here.
     */
    public static List<Template> templates = new ArrayList<>();
    /**
     * Static like templates and replaced wholesale by fetchMainCategories; if it is empty,
     * onViewCreated fetches both lists again.
     */
    public static List<Category> categories = new ArrayList<>();
    /**
     * Static page counter for the main feed, sent as page_no and advanced only after a page
     * arrives with code "1".
     */
    public static int videoPage = 1;
    public RecyclerView verticalRecycler, horizontalRecycler;
    public Context context;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;
    /**
     * Cleared by the scroll listener before each page request so further scrolling cannot queue a
     * duplicate, then set again from the size of the page that comes back.
     */
    public boolean hasMore = true;
    public ImageView bgImage;
    /**
     * Loaded native ads of either network, held until insertPendingAds or insertSearchAds places
     * them in a list and empties this one.
     */
    public List<Object> pendingNativeAds = new ArrayList<>();
    /**
     * Set in onResume and cleared in onPause; the ad load paths check it so that no further ads
     * are requested while the fragment is not in front.
     */
    public boolean resumed;

    public AdLoader adLoader;
    public HomeFeedAdapter verticalAdapter;
    public CategoryAdapter categoryAdapter;
    public List<Object> verticalItems = new ArrayList<>();
    /**
     * Holds the same items as verticalItems, ads included; it is handed back to the adapter when
     * the search field is emptied, restoring the full feed.
     */
    public List<Object> unfilteredItems = new ArrayList<>();
    /**
     * Comma-separated ids of the templates already loaded, e.g. "5,9,12", sent as videoid_notin so
     * the server leaves them out of later pages.
     */
    public String shownVideoIds = "";

    /**
     * Each of these three is set by its load callback and cleared in onAdDismissed, which then
     * preloads a replacement.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial = null;
    public com.facebook.ads.InterstitialAd fbInterstitial = null;
    public GGInterstitialAd greedyInterstitial = null;
    /**
     * Set by the category and template click handlers right before showInterstitialThenOpen, and
     * started either there or in onAdDismissed once the ad closes.
     */
    public Intent pendingIntent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preference reads, toasts and ad loaders, which run later from callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ad callbacks from chaining further loads while the fragment is paused.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled here; whatever is thrown inside is caught and logged
        // under the tag "no connection".
        if (requestCode == 1111) {
            try {
                MyApplication.isNetworkConnected(null);
                throw null;
            } catch (Exception e) {
                Log.i("no connection", e.getMessage());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        verticalRecycler = view.findViewById(R.id.verticalRecycler);
        horizontalRecycler = view.findViewById(R.id.horizontalRecycler);
        progressBar = view.findViewById(R.id.idPBLoading);
        bgImage = view.findViewById(R.id.iv_viewbg);
        // These views, and the title, search card, button and field below, are looked up in the
        // host activity's layout, so that activity must provide them.
        LottieAnimationView ltStatusSaver = getActivity().findViewById(R.id.ltStatusSaver);
        LottieAnimationView ltInstSaver = getActivity().findViewById(R.id.ltInstSaver);
        ltStatusSaver.setVisibility(View.VISIBLE);
        ltInstSaver.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(R.drawable.screen).into(bgImage);
        horizontalRecycler.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Seeds both lists from the static templates so a recreated fragment shows the cached feed
        // at once; on a first launch they are empty.
        verticalItems.addAll(templates);
        unfilteredItems.addAll(templates);
        // Two columns; the scroll listener reads the last completely visible position of the
        // second column.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        verticalRecycler.setLayoutManager(staggeredLayoutManager);
        // Keeps up to 500 off-screen item views bound, so scrolling back over the feed does not
        // rebind them.
        verticalRecycler.setItemViewCacheSize(500);
        verticalAdapter = new HomeFeedAdapter(getActivity(), verticalItems, this);
        verticalAdapter.setHasStableIds(true);
        verticalRecycler.setAdapter(verticalAdapter);
        // If either cached list is empty, both are fetched again; offline, only the spinner is
        // hidden and the feed stays empty.
        if (categories.size() == 0 || templates.size() == 0) {
            if (AppUtils.isConnected(getActivity())) {
                progressBar.setVisibility(View.VISIBLE);
                fetchMainCategories(); // fetching main categories data
                fetchVideos(videoPage); // fetching videos data
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            for (Template model : templates) {
                // shownVideoIds belongs to the instance and starts empty, so it is rebuilt from
                // the cached templates; ids 5 and 9 give "5,9".
                shownVideoIds = shownVideoIds.isEmpty() ? model.getId() : shownVideoIds + "," + model.getId();
            }
            categoryAdapter = new CategoryAdapter(getActivity(), categories,
                    (catId, catName) -> {
                        pendingIntent = new Intent(getActivity(), CategoryActivity.class)
                                .putExtra("catId", catId)
                                .putExtra("catName", catName);
                        showInterstitialThenOpen();
                    });
            horizontalRecycler.setAdapter(categoryAdapter);
            pendingNativeAds.clear();
            // Ads for the cached feed load only while resumed; pendingNativeAds was emptied just
            // above, so earlier leftovers are not inserted.
            if (resumed) {
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(videoOptions);
                // The AdMob native id under native2 takes precedence; only when it is empty is the
                // Facebook id under fbnative2 tried, for a single ad.
                if (!PrefsHelper.getString(context, "native2", "").equalsIgnoreCase("")) {
                    adLoader = new AdLoader.Builder(context, PrefsHelper.getString(context, "native2", ""))
                            .forNativeAd(new NativeAdListener3(this))
                            .withAdListener(new AdLoadFailListener(this))
                            .withNativeAdOptions(adOptions)
                            .build();
                    // One ad per eight cached templates by integer division, so 40 templates
                    // request 5 ads and fewer than 8 request none.
                    int noOfAds = templates.size() / 8;
                    adLoader.loadAds(new AdRequest.Builder().build(), noOfAds);

                } else {
                    if (!PrefsHelper.getString(context, "fbnative2", "").equalsIgnoreCase("")) {
                        new AdManager().loadNativeAdWithCallback(
                                getActivity(),
                                PrefsHelper.getString(getActivity(), "fbnative2", ""),
                                1,
                                this
                        );
                    }
                }
            }
        }
        TextView titleText = getActivity().findViewById(R.id.title);
        titleText.setText("");
        titleText.setVisibility(View.GONE);
        CardView search_layout = getActivity().findViewById(R.id.search_layout);
        search_layout.setVisibility(View.VISIBLE);
        ImageButton search = getActivity().findViewById(R.id.search);
        // The lambda reads searchEdit only when clicked, by which time the next line has assigned
        // it.
        search.setOnClickListener(v -> searchEdit.requestFocus());
        searchEdit = getActivity().findViewById(R.id.search_edit);
        searchEdit.setOnKeyListener((v, keyCode, event) -> {
            String searchString = searchEdit.getText().toString();
            // Acts once per Enter press by ignoring the key-up event.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only the empty string counts as empty here, so spaces alone start a search,
                // whereas the scroll listener trims before choosing which feed to page.
                if (!searchString.equalsIgnoreCase("")) {
                    AppUtils.prepareSearch(context);
                    // A new query restarts search paging at page 1 with empty results.
                    searchPage = 1;
                    searchQuery = "";
                    gridItems.clear();
                    fetchSearchVideos(this, searchPage);
                } else {
                    // Enter on an empty field resets search paging and hands the unfiltered feed
                    // back to the adapter, with hasMore re-enabled for the main feed.
                    searchPage = 1;
                    gridItems.clear();
                    if (verticalAdapter != null) {
                        hasMore = true;
                        verticalAdapter.items = unfilteredItems;
                        verticalAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Returning false leaves the key event to the EditText's own handling.
            return false;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchString = searchEdit.getText().toString();
                // Clearing the field restores the full feed at once, the same reset as pressing
                // Enter on an empty field.
                if (searchString.equalsIgnoreCase("")) {
                    searchPage = 1;
                    gridItems.clear();
                    if (verticalAdapter != null) {
                        hasMore = true;
                        verticalAdapter.items = unfilteredItems;
                        verticalAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        verticalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    visibleItemCount = staggeredLayoutManager.getChildCount();
                    totalItemCount = staggeredLayoutManager.getItemCount();
                    // The array of size 2 matches the two span columns, and index 1 is the second
                    // column's last completely visible position.
                    int[] lastVisibleItems = staggeredLayoutManager.findLastCompletelyVisibleItemPositions(new int[2]);
                    lastVisibleItem = lastVisibleItems[1];
                    // Example: with 40 items, 10 attached children and the second column fully
                    // showing position 30, 10 + 30 >= 40 starts the next request.
                    if (hasMore && (visibleItemCount + (lastVisibleItem)) >= totalItemCount) {
                        // Cleared before the request so the scroll events that follow cannot start
                        // another one; the response sets it again.
                        hasMore = false;
                        lastVisibleItem = lastVisibleItem + 40;
                        progressBar.setVisibility(View.VISIBLE);
                        // A blank field pages the main feed with videoPage; otherwise the search
                        // results are paged with searchPage.
                        if (searchEdit.getText().toString().trim().equalsIgnoreCase("")) {
                            fetchVideos(videoPage);
                        } else {
                            fetchSearchVideos(VideoHomeFragment.this, searchPage);
                        }
                    }
                }
            }
        });
        // preload the next interstitial
        if (MyApplication.isNetworkConnected(getActivity())) {
            // inAppLevel is stored as text and parsed; 0 or below turns interstitial preloading
            // off, and a non-numeric value makes parseInt throw NumberFormatException.
            if (Integer.parseInt(PrefsHelper.getString(getActivity(), "inAppLevel", "1")) > 0) {
                // The id under interstitial2 is loaded with argument 0; only when it is empty is
                // fbinterstitial2 loaded, with argument 1.
                if (!PrefsHelper.getString(context, "interstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(
                            getActivity(),
                            PrefsHelper.getString(getActivity(), "interstitial2", ""),
                            0,
                            this
                    );
                } else {
                    if (!PrefsHelper.getString(context, "fbinterstitial2", "").equalsIgnoreCase("")) {
                        new AdManager().loadInterstitial(
                                getActivity(),
                                PrefsHelper.getString(getActivity(), "fbinterstitial2", ""),
                                1,
                                this
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onFacebookNativeAdLoaded(com.facebook.ads.NativeAd nativeAd) {
        // Each loaded ad is kept even while paused; while resumed, loading continues one ad at a
        // time until five have gathered, and then all are placed in the feed.
        pendingNativeAds.add(nativeAd);
        if (resumed) {
            if (pendingNativeAds.size() < 5) {
                // Refills prefer the Facebook id under fbnative1 and fall back to native1, passing
                // 1 or 0 as the third argument.
                if (!PrefsHelper.getString(context, "fbnative1", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAdWithCallback(
                            getActivity(),
                            PrefsHelper.getString(getActivity(), "fbnative1", ""),
                            1,
                            this
                    );
                } else {
                    if (!PrefsHelper.getString(context, "native1", "").equalsIgnoreCase("")) {
                        new AdManager().loadNativeAdWithCallback(
                                getActivity(),
                                PrefsHelper.getString(getActivity(), "native1", ""),
                                0,
                                this
                        );
                    }
                }
            } else {
                insertPendingAds();
            }
        }
    }

    @Override
    public void onNativeAdFailed() {
        if (resumed) {
            // A failed load ends the batch early, so the ads gathered so far are inserted rather
            // than waiting for five.
            if (pendingNativeAds.size() > 0)
                insertPendingAds();
        }
    }

    @Override
    public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd interstitialAd) {
        this.fbInterstitial = interstitialAd;
    }

    @Override
    public void onGgAdLoaded(GGInterstitialAd ggAd) {
        this.greedyInterstitial = ggAd;
    }

    @Override
    public void onAdFailed(int which) {
    }

    @Override
    public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        this.adMobInterstitial = ad;
    }

    @Override
    public void onVideoClick(Template template) {
        pendingIntent = new Intent(getActivity(), CreateActivity.class).putExtra("video", template);
        showInterstitialThenOpen();
    }

    @Override
    public void onAdDismissed() {
        // Cleared first so the next tap does not reuse a dismissed ad; the same preference order
        // as in onViewCreated then preloads a replacement.
        adMobInterstitial = null;
        greedyInterstitial = null;
        fbInterstitial = null;
        if (Integer.parseInt(PrefsHelper.getString(getActivity(), "inAppLevel", "1")) > 0) {
            if (!PrefsHelper.getString(context, "interstitial2", "").equalsIgnoreCase("")) {
                new AdManager().loadInterstitial(
                        getActivity(),
                        PrefsHelper.getString(getActivity(), "interstitial2", ""),
                        0,
                        this
                );
            } else {
                if (!PrefsHelper.getString(context, "fbinterstitial2", "").equalsIgnoreCase("")) {
                    new AdManager().loadInterstitial(
                            getActivity(),
                            PrefsHelper.getString(getActivity(), "fbinterstitial2", ""),
                            1,
                            this
                    );
                }
            }
        }
        // The target screen opens only after the ad closes, from the pendingIntent set by the
        // click that showed it.
        startActivity(pendingIntent);
    }

    // ── Interstitial helper ────────────────────────────────────────────────────
    public void showInterstitialThenOpen() {
        // Networks are checked in a fixed order, GreedyGame, then AdMob, then Facebook, and the
        // first ready ad is shown; the AdMob and Facebook branches return without opening anything
        // and leave pendingIntent to onAdDismissed.
        try {
            // The ad from this network reports no close, so the target screen opens with it and no
            // second ad is shown.
            if (greedyInterstitial != null && greedyInterstitial.isAdLoaded()) {
                greedyInterstitial.controller.show();
                startActivity(pendingIntent);
                return;
            }
            if (adMobInterstitial != null) {
                adMobInterstitial.show(getActivity());
                return;
            }
            if (fbInterstitial != null
                    && fbInterstitial.isAdLoaded()
                    && !fbInterstitial.isAdInvalidated()) {
                fbInterstitial.show();
                return;
            }
            // No ad is ready, so the target opens directly.
            startActivity(pendingIntent);
        } catch (Exception e) {
            // A failure while showing an ad still opens the target screen.
            startActivity(pendingIntent);
        }
    }

    /**
     * Places pending ads near the end of verticalItems and unfilteredItems nine positions apart,
     * so eight items sit between consecutive ads, then empties pendingNativeAds. Example: 80 items
     * and 5 ads start at 80 − 4×8 = 48 and use 48, 57, 66, 75 and 84; each insert grows the list
     * by one, so the last ad lands exactly at the end.
     */
    public final void insertPendingAds() {
        if (pendingNativeAds.size() <= 0) {
            return;
        }
        // With no items to place ads among, the pending ads stay for a later call.
        if (verticalItems.size() <= 0) {
            return;
        }
        int insertPosition = verticalItems.size() - ((pendingNativeAds.size() - 1) * 8);
        for (Object ad : pendingNativeAds) {
            try {
                verticalItems.add(insertPosition, ad);
                unfilteredItems.add(insertPosition, ad);
                verticalAdapter.notifyItemInserted(insertPosition);
            } catch (IndexOutOfBoundsException e) {
                try {
                    if (insertPosition == unfilteredItems.size()) {
                        insertPosition--;
                    }
                    verticalItems.add(insertPosition, ad);
                    unfilteredItems.add(insertPosition, ad);
                    verticalAdapter.notifyItemInserted(insertPosition);
                } catch (IndexOutOfBoundsException e2) {
                    break;
                }
            }
            insertPosition = insertPosition + 9;
        }
        pendingNativeAds.clear();
    }

    // spreads the loaded native ads evenly over the video list, starting at position 8
    public static void insertAdsEvenly(VideoHomeFragment fragment) {
        if (fragment.pendingNativeAds.size() > 0 && fragment.verticalItems.size() > 0) {
            // Spacing comes from templates, not verticalItems: 40 templates and 5 ads give 8, so
            // ads go at 8, 16, 24, 32 and 40, and because each insert shifts later items, seven
            // videos sit between ads.
            int spacing = templates.size() / fragment.pendingNativeAds.size();
            int position = 8;
            for (Object ad : fragment.pendingNativeAds) {
                try {
                    fragment.verticalItems.add(position, ad);
                    fragment.unfilteredItems.add(position, ad);
                    position += spacing;
                } catch (IndexOutOfBoundsException e) {
                    // On a second failure the method returns, leaving pendingNativeAds filled and
                    // skipping the final notify.
                    try {
                        if (position == fragment.unfilteredItems.size()) {
                            position--;
                        }
                        fragment.verticalItems.add(position, ad);
                        fragment.unfilteredItems.add(position, ad);
                    } catch (Exception e2) {
                        return;
                    }
                    position += spacing;
                    fragment.verticalAdapter.notifyDataSetChanged();
                }
            }
            fragment.verticalAdapter.notifyDataSetChanged();
            fragment.pendingNativeAds.clear();
        }
    }

    public final void fetchMainCategories() {
        // Each call builds a new Volley queue and keeps it in requestQueue.
        requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, AppPaths.baseUrl + "get_all_main_category",
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only code "1" counts as success; the result array replaces the static
                        // categories list and a fresh adapter is attached.
                        if (object.optString("code").equalsIgnoreCase("1")) {
                            Gson gsonParser = new Gson();
                            Type type = new TypeToken<List<Category>>() {
                            }.getType();
                            categories = (List<Category>) gsonParser.fromJson(
                                    object.optJSONArray("result").toString(),
                                    type);
                            categoryAdapter = new CategoryAdapter(
                                    getActivity(),
                                    categories,
                                    (catId, catName) -> {
                                        pendingIntent = new Intent(getActivity(), CategoryActivity.class)
                                                .putExtra("catId", catId)
                                                .putExtra("catName", catName);
                                        showInterstitialThenOpen();
                                    });
                            horizontalRecycler.setAdapter(categoryAdapter);
                        } else {
                            Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                    }
                },
                error -> {
                    // The response can arrive after the fragment is detached; without an activity
                    // there is nothing to restart.
                    if (getActivity() == null) {
                        return;
                    }
                    // A network error sends the user to the splash screen and closes the current
                    // activity.
                    startActivity(new Intent(getActivity(), SplashActivity.class));
                    getActivity().finish();
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.getString(getActivity(), "appversion", "1"));
                // tDisplay falls back to the display name of the device time zone when no Tdisplay
                // preference is stored.
                params.put("tDisplay", PrefsHelper.getString(getActivity(), "Tdisplay", TimeZone.getDefault().getDisplayName()));
                return params;
            }
        };
        // Uses a 9000 ms initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public final void fetchVideos(int page) {
        requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, AppPaths.baseUrl + "get_all_video",
                response -> {
                    try {
                        // The spinner and loader are dismissed before parsing, so they close even
                        // when the body is malformed.
                        progressBar.setVisibility(View.GONE);
                        AppUtils.dismissLoader();
                        JSONObject object = new JSONObject(response);
                        if (object.optString("code").equalsIgnoreCase("1")) {
                            // Advances only on success, so the scroll listener's next call asks
                            // for the following page.
                            videoPage = videoPage + 1;
                            Gson gsonParser = new Gson();
                            Type type = new TypeToken<List<Template>>() {
                            }.getType();
                            List<Template> videos = (List<Template>) gsonParser.fromJson(
                                    object.optJSONArray("result").toString(),
                                    type);
                            // A full page of 40 keeps paging on; 39 or fewer marks the end, and
                            // the scroll listener stops fetching.
                            hasMore = videos.size() >= 40;
                            // The new ids are appended so the next request excludes them too.
                            for (Template model : videos) {
                                shownVideoIds = shownVideoIds.isEmpty() ? model.getId() : shownVideoIds + "," + model.getId();
                            }
                            templates.addAll(videos);
                            verticalItems.addAll(videos);
                            unfilteredItems.addAll(videos);
                            verticalAdapter.notifyDataSetChanged();
                            if (hasMore) {
                                // A full batch of five waiting ads goes in after the new page; a
                                // smaller batch is discarded and a fresh one requested. Inside
                                // this lambda, this is the fragment.
                                if (pendingNativeAds.size() == 5) {
                                    insertPendingAds();
                                } else {
                                    pendingNativeAds.clear();
                                    loadNativeAd(this);
                                }
                            }
                        } else {
                            // A non-success code ends paging of the main feed.
                            hasMore = false;
                            Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    AppUtils.dismissLoader();
                    if (getActivity() == null) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), SplashActivity.class));
                    getActivity().finish();
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("auth_key", AppPaths.authKey);
                params.put("appversion", PrefsHelper.getString(context, "appversion", "1"));
                // The same 40 that hasMore compares the returned page size against.
                params.put("offset", "40");
                // Read when Volley sends the request, so it includes the ids added up to that
                // moment.
                params.put("videoid_notin", shownVideoIds);
                params.put("tDisplay", PrefsHelper.getString(getActivity(), "Tdisplay", TimeZone.getDefault().getDisplayName()));
                // page is the value captured at the call, not the static videoPage read later.
                params.put("page_no", page + "");
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public int searchPage = 1;
    public List<Object> gridItems = new ArrayList<>();
    public int visibleItemCount;
    public int totalItemCount;
    public int lastVisibleItem;
    public String searchQuery = "";
    public EditText searchEdit;

    public static void fetchSearchVideos(VideoHomeFragment fragment, int page) {
        // Builds a POST to get_all_video_search for the given page and hands the fragment to the
        // request and to both listeners, which handle the response; like the other fetches, it
        // recreates the queue on each call.
        fragment.requestQueue = Volley.newRequestQueue(fragment.getActivity());
        TemplateListRequest request = new TemplateListRequest(fragment, Request.Method.POST, AppPaths.baseUrl + "get_all_video_search",
                new TemplateListListener(fragment),
                new TemplateListErrorListener(fragment),
                page);
        request.setRetryPolicy(new DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        fragment.requestQueue.add(request);
    }

    public static void loadNativeAd(VideoHomeFragment fragment) {
        // Requests a batch of five muted-video native ads from the AdMob id under native2, or a
        // single ad from fbnative2 when that id is empty; it does nothing unless resumed.
        if (fragment.resumed) {
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(videoOptions);
            if (!PrefsHelper.getString(fragment.context, "native2", "").equalsIgnoreCase("")) {
                Context context = fragment.context;
                fragment.adLoader = new AdLoader.Builder(context, PrefsHelper.getString(context, "native2", ""))
                        .forNativeAd(new NativeAdLoadedListener(fragment))
                        .withAdListener(new FallbackAdListener(fragment))
                        .withNativeAdOptions(adOptions)
                        .build();
                int noOfAds = 5;
                AdLoadHelper.loadAds(fragment.adLoader, noOfAds);
            } else {
                if (!PrefsHelper.getString(fragment.context, "fbnative2", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAdWithCallback(
                            fragment.getActivity(),
                            PrefsHelper.getString(fragment.getActivity(), "fbnative2", ""),
                            1,
                            fragment
                    );
                }
            }
        }
    }

    public static void loadUnmutedNativeAds(VideoHomeFragment fragment) {
        if (fragment.resumed) {
            // Works like loadNativeAd, except that video starts with sound and there is no
            // Facebook fallback, so an empty native2 loads nothing.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(videoOptions);
            if (!PrefsHelper.getString(fragment.context, "native2", "").equalsIgnoreCase("")) {
                Context context = fragment.context;
                fragment.adLoader = new AdLoader.Builder(context, PrefsHelper.getString(context, "native2", ""))
                        .forNativeAd(new NativeAdListener2(fragment))
                        .withAdListener(new AdLoadFailedListener(fragment))
                        .withNativeAdOptions(adOptions)
                        .build();
                AdLoadHelper.loadAds(fragment.adLoader, 5);
            }
        }
    }

    @Override
    public void onNativeAdLoaded2(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // Mirrors onFacebookNativeAdLoaded: each AdMob ad joins the pending batch, and while
        // resumed another single ad is requested until five are collected.
        pendingNativeAds.add(nativeAd);
        if (resumed) {
            if (pendingNativeAds.size() < 5) {
                if (!PrefsHelper.getString(context, "fbnative1", "").equalsIgnoreCase("")) {
                    new AdManager().loadNativeAdWithCallback(
                            getActivity(),
                            PrefsHelper.getString(getActivity(), "fbnative1", ""),
                            1,
                            this
                    );
                } else {
                    if (!PrefsHelper.getString(context, "native1", "").equalsIgnoreCase("")) {
                        new AdManager().loadNativeAdWithCallback(
                                getActivity(),
                                PrefsHelper.getString(getActivity(), "native1", ""),
                                0,
                                this
                        );
                    }
                }
            } else {
                insertPendingAds();
            }
        }
    }

    /**
     * Uses the same arithmetic as insertPendingAds but on gridItems alone: with 40 results and 5
     * ads, the first goes at 40 − 32 = 8, then 17, 26, 35 and 44.
     */
    public static void insertSearchAds(VideoHomeFragment fragment, Object response) {
        if (fragment.pendingNativeAds.size() <= 0) {
            return;
        }
        if (fragment.gridItems.size() <= 0) {
            return;
        }
        int position = fragment.gridItems.size() - ((fragment.pendingNativeAds.size() - 1) * 8);
        for (Object ad : fragment.pendingNativeAds) {
            try {
                //add ad to list
                fragment.gridItems.add(position, ad);
                fragment.verticalAdapter.notifyItemInserted(position);
            } catch (IndexOutOfBoundsException e) {
                try {
                    // Past the end, the retry moves one slot back when the index equals the list
                    // size; a second failure stops the loop.
                    if (position == fragment.gridItems.size()) {
                        position--;
                    }
                    fragment.gridItems.add(position, ad);
                    fragment.verticalAdapter.notifyItemInserted(position);
                } catch (Exception ex) {
                    break;
                }
            }
            position = position + 9;
        }
        fragment.pendingNativeAds.clear();
    }

    /** Holder of the fragment for the category click listener (app.home.CategoryClickListener). */
    public static class CategoryLoadTask {
        public VideoHomeFragment owner;
    }

    /** Argument of the template-list type token (app.home.TemplateLoader). */
    public static class TemplateCallback {
    }
}
