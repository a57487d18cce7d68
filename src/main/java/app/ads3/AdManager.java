package app.ads3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

/**
 * App-wide singleton that builds banner and interstitial provider queues from stored preferences.
 * It tries the head of each queue and falls through to later entries.
 */
public class AdManager {

    // Listener used to notify callers (for example UI components) when an interstitial flow
    // has been completed. This allows asynchronous ad display to coordinate safely with
    // screen lifecycles.
    public interface AdFinishListener {
        void onFinished();
    }

    // ----------------------------
    // Ad-related fields
    // ----------------------------
    // These fields hold ad unit IDs, preferences and loaded/ready flags used to
    // determine which ad to display and when it's safe to show.
    public static AdManager instance;
    // Preferences and counters
    public static SharedPreferences preferences;
    /**
     * Each getInstance call overwrites this with the caller's context. showInterstitial casts it
     * to Activity, so the last caller there must pass an Activity.
     */
    public static Context context;
    /**
     * Counters start at -1 so the first increment yields 0. For example, the first online
     * loadBannerAd picks alternate index 0.
     */
    public static int showCount = -1;
    public static int requestCount = -1;
    public static int alternateShowCount = -1;

    // Admob IDs / flags
    public static int admobEnabled;
    /**
     * Set by loadBannerAd. showBanner calls isEmpty on it, so loadBannerAd must run first.
     */
    public String admobUnitId;
    public static String admobInterstitialId = "";
    public static String admobBannerId = "";
    public static String admobNativeId = "";

    // Facebook IDs / flags
    public static int facebookEnabled;
    public String facebookUnitId;
    public static String facebookNativeId = "";
    public static String facebookNativeBannerId = "";
    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";

    // Ad state flags
    public boolean admobBannerReady;
    public boolean facebookBannerReady;
    public boolean admobNativeReady;
    public boolean facebookNativeReady;
    public boolean facebookNativeBannerReady;

    // Pending interstitial finish callback. When an interstitial is being shown we set this
    // listener so the owner can be notified when the ad flow is complete.
    public static AdFinishListener pendingFinishListener;

    // Container that currently holds a banner
    public ViewGroup currentContainer;

    // ----------------------------
    // Ad Queues
    // ----------------------------
    // Queues that define the order in which ad providers (Admob/Facebook) should be
    // attempted when displaying banner or interstitial ads.
    public static ArrayList<NativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<com.facebook.ads.NativeAd> facebookNativeAds = new ArrayList<>();
    /**
     * The head is the provider currently being tried. loadBannerAd replaces the whole list, and
     * showNextBanner drops the head.
     */
    public ArrayList<String> bannerQueue = new ArrayList<>();
    public ArrayList<String> interstitialQueue = new ArrayList<>();

    public Dialog progressDialog;
    // In-memory ad object references for banners and interstitials. These are the SDK
    // objects that are constructed and loaded before being shown to the user.
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public com.facebook.ads.AdView facebookBanner;
    public AdView admobBanner;
    /**
     * Holds the preloaded view that was attached. The preload fields are then replaced by fresh
     * instances.
     */
    public com.facebook.ads.AdView facebookBannerShown;
    public AdView admobBannerShown;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public NativeBannerAd facebookNativeBannerAd;

    // =======================================================
    // ==================== INIT / GETTER ====================
    // =======================================================
    public AdManager(Context appContext) {
        // SDKs are initialized only if their flag is 1 when the singleton is first built. Later
        // flag changes never initialize them.
        AdManager.context = appContext;
        preferences = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);

        // Initialize Admob SDK
        if (admobEnabled == 1) {
            // Admob is an SDK that displays ads from Google/partners. Initialization prepares internal systems.
            MobileAds.initialize(context, new AdsInitListener());
        }

        // Initialize Facebook SDK (the Audience Network)
        if (facebookEnabled == 1) {
            // Facebook Audience Network SDK handles ad loading for FB ad units.
            AudienceNetworkAds.initialize(context);
        }

    }

    public static AdManager getInstance(Context context) {
        // Always update context
        AdManager.context = context;

        if (instance == null) {
            // ✅ Use application context here
            instance = new AdManager(context.getApplicationContext());
            AdManager.context = context;
        }
        return instance;
    }
    public void notifyFinished() {
        // Calls the pending listener at most once, then clears it. Does nothing when none is
        // pending.
        if (pendingFinishListener != null) {
            pendingFinishListener.onFinished();
            pendingFinishListener = null;
        }
    }

    // Load the Admob interstitial ad so it can be shown later. This method sets an
    // internal field `admobInterstitial` when successfully loaded.
    public final void loadInterstitial(String id) {
        // Keeps an already loaded interstitial. A new request is made only while the field is
        // null.
        if (admobInterstitial != null) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        // InterstitialAd.load is the SDK call that fetches an interstitial ad from Google's servers.
        InterstitialAd.load(context, id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        admobInterstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        admobInterstitial = null;
                    }
                });
    }

    // when banner fail then show next banner
    public final void showNextBanner(ViewGroup container, TextView loadingView) {
        // The head is the provider that just failed. An emptied queue ends silently, with no
        // callback to the caller.
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                showBanner(bannerQueue.get(0), container, loadingView);
            }
        }
    }

    // when interstitial can't be shown for any reason then show next interstitial
    public final void showNextInterstitial() {
        // Every path that runs out of entries calls notifyFinished, so the caller is never left
        // waiting.
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitial(interstitialQueue.get(0));
            } else {
                // ✅ If queue empty, just finish
                notifyFinished();
            }
        } else {
            notifyFinished();
        }
    }

    // Facebook Banner Ad

    public final void loadFacebookBanner() {
        // Keeps a ready preload. Otherwise a new AdView replaces facebookBanner before loading.
        if (facebookBannerReady) return; // already loaded

        // Recreate the AdView instance used by the FB SDK to render banner ads
        facebookBanner = new com.facebook.ads.AdView(context, facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Only success sets the ready flag. After an error the flag stays false, so showBanner
        // takes the on-demand path.
        AdListener bannerAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // We only preload here; don't trigger showNextBanner to avoid extra lookups
                facebookBannerReady = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Use the recommended builder-style load API and then call loadAd with the config.
        com.facebook.ads.AdView.AdViewLoadConfig config = facebookBanner.buildLoadAdConfig()
                .withAdListener(bannerAdListener).build();
        facebookBanner.loadAd(config);
    }

    // # 2. Google Banner Ads +
    public final void loadAdmobBanner() {
        // Keeps a ready preload. Otherwise admobBanner is replaced by a new view.
        if (admobBannerReady) return;
        admobBanner = new AdView(context);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobBanner.setAdUnitId(admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                // We only preload here; don't trigger showNextBanner to avoid extra lookups
                admobBannerReady = true;
            }
        });
    }


    // =======================================================
    // ====================== Banner Ads======================
    // =======================================================
    public final void showBanner(String adName, ViewGroup container, TextView textView) {
        // controller decides which ad to show next
        if (adName.equals("Admob") && admobEnabled == 1) {
            // 1. Google Banner Ads
            if (admobUnitId.isEmpty() || admobEnabled == 0) {
                // An empty unit id skips this provider.
                showNextBanner(container, textView);
            } else if (admobBannerReady) {
                // Prefers a preloaded AdMob banner, then a preloaded Facebook one, before loading
                // on demand.
                admobBannerShown = admobBanner;
                // Hide textView when banner is ready to show
                if (textView != null) textView.setVisibility(View.GONE);
                // Add banner to container
                if (container != null && admobBannerShown != null) {
                    if (currentContainer != null) {
                        currentContainer.removeAllViews();
                    }
                    container.removeAllViews();
                    container.addView(admobBannerShown);
                    currentContainer = container;
                }
                // Reload the banner ad
                admobBannerReady = false;
                // The flag must be cleared before this call, or loadAdmobBanner returns at once
                // and nothing new is preloaded.
                loadAdmobBanner();

            } else if (facebookBannerReady) {
                facebookBannerShown = facebookBanner;
                if (textView != null) textView.setVisibility(View.GONE);
                if (container != null && facebookBannerShown != null) {
                    if (currentContainer != null) {
                        currentContainer.removeAllViews();
                    }
                    container.removeAllViews();
                    container.addView(facebookBannerShown);
                    currentContainer = container;
                }
                facebookBannerReady = false;
                // Clearing the flag first lets loadFacebookBanner build and load a replacement.
                loadFacebookBanner();
            } else {
                // Nothing preloaded: load a banner with the caller's unit id. AdmobBannerListener
                // handles the result, and a failure advances the queue.
                AdView bannerAdView = new AdView(context);
                bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                bannerAdView.setAdUnitId(admobUnitId);
                bannerAdView.loadAd(new AdRequest.Builder().build());
                bannerAdView.setAdListener(new AdmobBannerListener(this, textView, container));

                // Also starts a preload so a later call can use a ready banner.
                admobBannerReady = false;
                loadAdmobBanner();
            }

        } else if (adName.equals("Facebookaudiencenetwork") && facebookEnabled == 1) {
            // 2. Facebook Banner Ads
            if (facebookUnitId.isEmpty() || facebookEnabled == 0) {
                // An empty unit id skips this provider.
                showNextBanner(container, textView);
            } else if (facebookBannerReady) {
                facebookBannerShown = facebookBanner;
                if (textView != null) textView.setVisibility(View.GONE);
                if (container != null && facebookBannerShown != null) {
                    if (currentContainer != null) {
                        currentContainer.removeAllViews();
                    }
                    container.removeAllViews();
                    container.addView(facebookBannerShown);
                    currentContainer = container;
                }
                facebookBannerReady = false;
                loadFacebookBanner();
            } else if (admobBannerReady) {
                admobBannerShown = admobBanner;
                if (textView != null) textView.setVisibility(View.GONE);
                if (container != null && admobBannerShown != null) {
                    if (currentContainer != null) {
                        currentContainer.removeAllViews();
                    }
                    container.removeAllViews();
                    container.addView(admobBannerShown);
                    currentContainer = container;
                }
                admobBannerReady = false;
                loadAdmobBanner();
            } else {
                // Nothing preloaded: load on demand. Errors in FacebookBannerListener advance the
                // queue.
                com.facebook.ads.AdView banner = new com.facebook.ads.AdView(context, facebookUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                FacebookBannerListener facebookBannerListener = new FacebookBannerListener(this, container, textView);
                com.facebook.ads.AdView.AdViewLoadConfig config = banner.buildLoadAdConfig()
                        .withAdListener(facebookBannerListener)
                        .build();
                banner.loadAd(config);

                facebookBannerReady = false;
                loadFacebookBanner();

            }
        } else {
            // Unknown names and disabled providers skip to the next entry.
            showNextBanner(container, textView);
        }
    }

    // =======================================================
    // ================ Interstitial Ads ====================
    // =======================================================
    public final void showInterstitial(String adName) {

        // 1. Initialize dialog
        progressDialog = new Dialog(context);
        View bar = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(bar);
        progressDialog.setCancelable(false);


        // 2. Size the dialog window
        progressDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Only the exact strings "Admob" and "Facebookaudiencenetwork" match a provider. Anything
        // else, or a disabled provider, advances the queue.
        if (adName.equals("Admob") && admobEnabled == 1) {
            // The show call below casts context to Activity.
            if (admobInterstitial != null) {
                // Show the Admob interstitial
                admobInterstitial.show((Activity) context);
                admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        notifyFinished();
                        // Optionally preload the next one
                        loadInterstitial(admobInterstitialId);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        admobInterstitial = null;
                        notifyFinished();
                        loadInterstitial(admobInterstitialId);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field lets loadInterstitial's guard pass, so the next ad is
                        // requested.
                        admobInterstitial = null;
                        loadInterstitial(admobInterstitialId); // ✅ This will set admobInterstitial again
                    }
                });
                loadInterstitial(admobInterstitialId);
            } else {
                // No loaded ad: advance the queue, which finishes the flow when the queue is
                // empty.
                showNextInterstitial(); // fallback to Facebook or next
                return;
            }
        } else if (adName.equals("Facebookaudiencenetwork") && facebookEnabled == 1) {
            if (facebookInterstitial != null) {
                // Shows only a fully loaded ad. Otherwise it starts a load for a later call and
                // moves on now. Dismissal is reported by FacebookInterstitialListener.
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else {
                    facebookInterstitial.loadAd();
                    showNextInterstitial();
                }
            } else {
                showNextInterstitial();
            }
        } else {
            showNextInterstitial();
        }
    }

    // ==============================================================
    // ==================== ACTUAL AD SHOW ====================
    // ==============================================================

    /**
     * -----------------------------
     * BANNER AD SHOW
     * -----------------------------
     */
    public void loadBannerAd(ViewGroup container, TextView textView, String admobId, String facebookId) {
        admobUnitId = admobId;
        facebookUnitId = facebookId;
        // # 3. Check for internet
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // Offline: no queue is built and no banner is shown. The container is left as it was.
        if (!isConnected) return;// Don't show ads when offline
        // start banner advertisement
        {
            // Advances once per online call and selects the alternating entry.
            showCount = showCount + 1;
            // 4. Retrieve data from SharedPreferences
            int howShowAd = preferences.getInt("app_howShowAd", 0);
            String adPlatformSequence = preferences.getString("app_adPlatformSequence", "");
            String alernateAdShow = preferences.getString("app_alernateAdShow", "");
            bannerQueue = new ArrayList<>();
            // first priority get by backend data
            if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
                String[] adCodes = adPlatformSequence.split(",");
                for (int i = 0; i < adCodes.length; i++) {
                    bannerQueue.add(adCodes[i]);
                }
            } else if (howShowAd == 1 && !alernateAdShow.isEmpty()) {
                // alternate add show logic
                String[] alternateAd = alernateAdShow.split(",");
                // Adds at most one entry, at showCount % length, and only indices 0..10 can match.
                // For example, with "Admob,Facebookaudiencenetwork" and showCount 3, 3 % 2 = 1
                // picks the second entry.
                for (int i = 0; i <= 10; i++) {
                    if (AdManager.showCount % alternateAd.length == i) {
                        bannerQueue.add(alternateAd[i]);
                    }
                }
                // less priority get by backend data
                String[] adCodes = adPlatformSequence.split(",");
                for (int i = 0; i < adCodes.length; i++) {
                    // Only entries equal to the head are skipped. With sequence
                    // "Admob,Facebookaudiencenetwork" and head "Facebookaudiencenetwork", the
                    // queue becomes [Facebookaudiencenetwork, Admob].
                    if (bannerQueue.size() != 0) {
                        if (!bannerQueue.get(0).equals(adCodes[i])) {
                            bannerQueue.add(adCodes[i]);
                        }
                    }
                }
            }
            if (bannerQueue.size() != 0) {
                showBanner(bannerQueue.get(0), container, textView);
            }
        }
    }

    /**
     * -----------------------------
     * INTERSTITIAL AD SHOW
     * -----------------------------
     */
    public void showInterstitialAd(AdFinishListener listener, int showEvery) {
        // Ensure listener is stored so it's only called after interstitial flow completes
        pendingFinishListener = listener;
        // Increase request counter (used to decide when to show an ad)
        requestCount = requestCount + 1;

        // If showEvery is non-zero, only show ads on every Nth request.
        if (showEvery != 0) {
            // An ad shows on requests where requestCount % showEvery is 0. Since the counter
            // starts at -1, with showEvery 3 calls 1, 4 and 7 show an ad, and every other call
            // finishes immediately.
            if (requestCount % showEvery != 0) {
                // If this request shouldn't show an ad, immediately call the
                // finish listener so the caller can continue. Clear pending listener.
                listener.onFinished();
                pendingFinishListener = null;
                return;
            }
        }
        // Counts only requests that get past showEvery, independently of requestCount.
        alternateShowCount = alternateShowCount + 1;
        // # 4. Retrieve data from SharedPreferences
        int howShowAd = preferences.getInt("app_howShowAd", 0);
        String adPlatformSequence = preferences.getString("app_adPlatformSequence", "");
        String alernateAdShow = preferences.getString("app_alernateAdShow", "");

        interstitialQueue = new ArrayList<>();
        // first priority get by backend data
        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] adCodes = adPlatformSequence.split(",");
            for (int i = 0; i < adCodes.length; i++) {
                interstitialQueue.add(adCodes[i]);
            }
        } else if (howShowAd == 1 && !alernateAdShow.isEmpty()) {
            // alternate add show logic
            String[] alternateAd = alernateAdShow.split(",");
            for (int i = 0; i <= 10; i++) {
                if (AdManager.alternateShowCount % alternateAd.length == i) {
                    interstitialQueue.add(alternateAd[i]);
                }
            }
            // less priority get by backend data
            String[] adCodes = adPlatformSequence.split(",");
            for (int i = 0; i < adCodes.length; i++) {
                if (interstitialQueue.size() != 0) {
                    if (!interstitialQueue.get(0).equals(adCodes[i])) {
                        interstitialQueue.add(adCodes[i]);
                    }
                }
            }
        } else {
            // No ads to show: notify finish immediately
            if (pendingFinishListener != null) {
                // No usable settings: finish right away so the caller continues.
                pendingFinishListener.onFinished();
                pendingFinishListener = null;
            }
        }
        // An empty queue was already finished in the branch above.
        if (interstitialQueue.size() != 0) {
            showInterstitial(interstitialQueue.get(0));
        }
    }

    // Native preloads, in the manner of the banner preloads above: a ready ad is kept, otherwise
    // a new request starts and its listener sets the ready flag.
    public final void loadAdmobNative() {
        if (admobNativeReady) return;
        new com.google.android.gms.ads.AdLoader.Builder(context, admobNativeId)
                .forNativeAd(new AdmobNativeListener(this))
                .withAdListener(new AdmobSilentListener(this))
                .build().loadAd(new AdRequest.Builder().build());
    }

    public final void loadFacebookNative() {
        if (facebookNativeReady) return;
        facebookNativeAd = new com.facebook.ads.NativeAd(context, facebookNativeId);
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeListener(this)).build());
    }
}
