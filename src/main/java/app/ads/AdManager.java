/*
 * Loads ads from Google AdMob, Facebook Audience Network, GreedyGame and AdMob with Amazon APS
 * extras, then either places them into layouts the caller supplies or passes them to caller
 * callbacks. The network is chosen from an integer type and, for AdMob slots, from a "float"
 * prefix on the id. Most load paths answer a failure by reading fallback ids from PrefsHelper keys
 * and loading again through the same method with another network. Boolean flags on the instance
 * allow one fallback per ad kind. Banner fallbacks run on a fresh AdManager, while interstitial,
 * native and app-open fallbacks reuse this instance and its fields. Loaded native ads are bound
 * into inflated layouts by the populate and inflate helpers, and the current AdMob and Facebook
 * native ads are kept in fields so a newer load can replace them.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amazon.admob_adapter.APSAdMobCustomBannerSingleEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import category.NativeAdOptionsFactory;

import java.net.URL;
import java.util.ArrayList;

public class AdManager {
    /**
     * Current AdMob native ad. The next successful load in loadNativeAd, loadNativeAdWithCallback
     * or loadMiniNativeBanner destroys it and replaces it.
     */
    public NativeAd nativeAd;
    /**
     * Facebook interstitial from the latest type-1 loadInterstitial call; the load listener hands
     * this field to the caller.
     */
    public InterstitialAd interstitialAd;
    public AdView facebookBannerView;
    /**
     * Shared by all three native methods. Each Facebook onAdLoaded compares the delivered ad
     * against it, so a newer request from any of them supersedes an older one.
     */
    public com.facebook.ads.NativeAd facebookNativeAd;
    /**
     * Overwritten by every AdMob banner load, so it only refers to the view created most recently.
     */
    public com.google.android.gms.ads.AdView adMobBannerView;
    public GGInterstitialAd ggInterstitialAd;
    /**
     * Set by loadInterstitial and reused later by the app-open fallback in loadAppOpenAd, which
     * sends its interstitial results here.
     */
    public InterstitialCallback interstitialCallback;
    /**
     * One-shot fallback guards, set on the first failure of each ad kind. nativeLoaded is shared
     * by all three native methods and is also set by some successful native loads, so after that a
     * later native failure on this instance gets no fallback.
     */
    public boolean interstitialLoaded = false, nativeLoaded = false, appOpenLoaded = false, bannerLoaded = false;

    /**
     * Downloads one image off the main thread and, on the main thread afterwards, draws it into
     * the given image view using the activity; inflateAd uses it for the Facebook cover image.
     */
    public static class BitmapLoadTask extends AsyncTask {
        public ImageView imageView;
        public Activity activity;

        public BitmapLoadTask(Activity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
        }

        @Override
        public Object doInBackground(Object[] strings) {
            // The cast holds because callers pass a String[] to execute; a single array passed to
            // the varargs parameter arrives here unchanged as the params array.
            String url = ((String[]) strings)[0];
            Bitmap b;
            try {
                // Opens the URL through Firebase Performance's URL wrapper and decodes it in one
                // pass. Any exception, such as a malformed URL or a network error, is caught below
                // and produces a null result.
                b = BitmapFactory.decodeStream(FirebasePerfUrlConnection.openStream(new URL(url)));
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
                b = null;
            }
            return b;
        }


        @Override
        public void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground. A null bitmap from a failed download
            // leaves the image view untouched.
            Bitmap b = (Bitmap) o;
            if (b != null) {
                // Any exception raised while drawing the bitmap is swallowed, so a failed image
                // never interrupts the ad that contains it.
                try {
                    Activity context = activity;
                    int unused = u9.c_2.a;
                    new View(context).setTag("c");
                    u9.b_2 options = new u9.b_2();
                    new u9.c_2.a_2(context, b, options, false).a(imageView);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Fills the layout with one banner. get picks the network: 0 is AdMob, or GreedyGame for a
     * "float" id, or a mini native ad when isnative starts with "true"; 1 is a Facebook 50dp
     * banner; 2 is AdMob with Amazon APS extras. Any other get value only clears the layout.
     */
    public void loadBanner(Activity mActivity, RelativeLayout layout, String bannerId, int get, String isnative) {
        // Clearing first means each call, including a fallback call on the same layout, replaces
        // the banner or failed view that was there before.
        layout.removeAllViews();
        if (get == 0) {
            // A native-style banner goes to loadMiniNativeBanner with get 0, so it starts with
            // AdMob native and uses the "3" native fallback keys.
            if (isnative.startsWith("true") && !isnative.equalsIgnoreCase("")) {
                loadMiniNativeBanner(mActivity, layout, bannerId, 0);
            } else {
                // The "float" prefix routes the id to a GreedyGame view instead of AdMob; the
                // other get values never check this prefix.
                if (bannerId.startsWith("float")) {
                    GGAdview ggBanner = new GGAdview(mActivity);
                    ggBanner.setUnitId(bannerId);
                    ggBanner.setAdsMaxHeight(90);
                    // ViewGroup.LayoutParams sizes are in pixels, so the slot is 90 px tall no
                    // matter the screen density.
                    layout.addView(ggBanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) 90));
                    ggBanner.i(new n6.a_2() {
                        @Override
                        public void a(t6.a_2 error) {
                            Log.e("AdErrors", error.toString());
                            // Only the first error on this instance triggers a fallback. The
                            // fallback runs on a new AdManager, so its flags start false and do
                            // not share state with this one.
                            if (!bannerLoaded) {
                                bannerLoaded = true;
                                // Fallback order for a GreedyGame failure is banner3, then
                                // nativebanner3, then fbbanner3. The first non-empty key wins; if
                                // all are empty, the layout stays empty.
                                if (!PrefsHelper.getPref(mActivity, "banner3", "").equalsIgnoreCase("")) {
                                    AdManager adManager = new AdManager();
                                    adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "banner3", ""), 0, "");
                                } else if (!PrefsHelper.getPref(mActivity, "nativebanner3", "").equalsIgnoreCase("")) {
                                    AdManager adManager = new AdManager();
                                    adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "nativebanner3", ""), 0, "true");
                                } else if (!PrefsHelper.getPref(mActivity, "fbbanner3", "").equalsIgnoreCase("")) {
                                    AdManager adManager = new AdManager();
                                    adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "fbbanner3", ""), 1, "");
                                }
                            }
                        }

                        @Override
                        public void b() {

                        }

                        @Override
                        public void c() {

                        }

                        @Override
                        public void d() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });
                } else {
                    //AdMobBanner
                    adMobBannerView = new com.google.android.gms.ads.AdView(mActivity);
                    adMobBannerView.setAdUnitId(bannerId);
                    layout.addView(adMobBannerView);
                    // The banner is sized to the full screen width in dp; see
                    // getAdaptiveBannerSize for the conversion.
                    com.google.android.gms.ads.AdSize adSize = getAdaptiveBannerSize(mActivity);
                    adMobBannerView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobBannerView.loadAd(adRequest);

                    adMobBannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            //Failed
                            if (!bannerLoaded) {
                                // For an AdMob failure the order is banner3, then fbbanner3, then
                                // nativebanner3, which differs from the GreedyGame order above.
                                bannerLoaded = true;
                                if (!PrefsHelper.getPref(mActivity, "banner3", "").equalsIgnoreCase("")) {
                                    AdManager adManager = new AdManager();
                                    adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "banner3", ""), 0, "");
                                } else if (!PrefsHelper.getPref(mActivity, "fbbanner3", "").equalsIgnoreCase("")) {
                                    AdManager adManager = new AdManager();
                                    adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "fbbanner3", ""), 1, "");
                                } else if (!PrefsHelper.getPref(mActivity, "nativebanner3", "").equalsIgnoreCase("")) {
                                    AdManager adManager = new AdManager();
                                    adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "nativebanner3", ""), 0, "true");
                                }
                            }
                            super.onAdFailedToLoad(adError);
                        }
                    });
                }
            }

        } else if (get == 1) {
            // Facebook uses a fixed 50dp-high banner instead of the adaptive size used for AdMob.
            facebookBannerView = new AdView(mActivity, bannerId, AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (!bannerLoaded) {
                        bannerLoaded = true;
                        // A Facebook failure reads the "1" keys instead of the "3" keys, in the
                        // order nativebanner1, banner1, fbbanner1.
                        if (!PrefsHelper.getPref(mActivity, "nativebanner1", "").equalsIgnoreCase("")) {
                            AdManager adManager = new AdManager();
                            adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "nativebanner1", ""), 0, "true");
                        } else if (!PrefsHelper.getPref(mActivity, "banner1", "").equalsIgnoreCase("")) {
                            AdManager adManager = new AdManager();
                            adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "banner1", ""), 0, "");
                        } else if (!PrefsHelper.getPref(mActivity, "fbbanner1", "").equalsIgnoreCase("")) {
                            AdManager adManager = new AdManager();
                            adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "fbbanner1", ""), 1, "");
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };
            // The view goes into the layout before loading, so a successful load shows without any
            // further step from this code.
            layout.addView(facebookBannerView);
            facebookBannerView.loadAd(facebookBannerView.buildLoadAdConfig().withAdListener(adListener).build());
        } else if (get == 2) {
            // APS path: a plain AdMob banner view whose request carries Amazon bid data for the
            // APS custom event.
            adMobBannerView = new com.google.android.gms.ads.AdView(mActivity);
            layout.addView(adMobBannerView);

            adMobBannerView.setAdUnitId(bannerId);
            adMobBannerView.setAdSize(getAdaptiveBannerSize(mActivity));
            // The APS bid bundle is requested for a 320x50 slot, while the view itself keeps the
            // adaptive size set on the line above.
            Bundle adMobExtras = DTBAdUtil.createAdMobBannerRequestBundle(bannerId, 320, 50);
            AdRequest adRequest = new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomBannerSingleEvent.class, adMobExtras).build();
            adMobBannerView.loadAd(adRequest);

            adMobBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    //Failed
                    if (!bannerLoaded) {
                        bannerLoaded = true;
                        if (!PrefsHelper.getPref(mActivity, "banner3", "").equalsIgnoreCase("")) {
                            AdManager adManager = new AdManager();
                            adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "banner3", ""), 0, "");
                        } else if (!PrefsHelper.getPref(mActivity, "fbbanner3", "").equalsIgnoreCase("")) {
                            AdManager adManager = new AdManager();
                            adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "fbbanner3", ""), 1, "");
                        } else if (!PrefsHelper.getPref(mActivity, "nativebanner3", "").equalsIgnoreCase("")) {
                            AdManager adManager = new AdManager();
                            adManager.loadBanner(mActivity, layout, PrefsHelper.getPref(mActivity, "nativebanner3", ""), 0, "true");
                        }
                    }
                    super.onAdFailedToLoad(adError);
                }
            });
        }

    }

    /**
     * Returns the AdMob anchored adaptive banner size for the current orientation, using the
     * screen width in density-independent pixels.
     */
    public final com.google.android.gms.ads.AdSize getAdaptiveBannerSize(Activity mActivity) {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density give dp, truncated. For example, 1080 px at density 2.75 is
        // 392.7, so the ad width is 392.
        int adWidth = (int) (widthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
        return adSize;
    }

    /**
     * Starts one interstitial load and reports the result through the callback. type 0 means
     * AdMob, or GreedyGame for a "float" id, and type 1 means Facebook; any other type stores the
     * callback and loads nothing.
     */
    public void loadInterstitial(Context context, String admobInterstitialid, int type, InterstitialCallback interstitialCallback) {
        // Stored before any load starts so listeners and a later loadAppOpenAd fallback can reach
        // it.
        this.interstitialCallback = interstitialCallback;

        if (type == 0) {
            // A "float" id loads a GreedyGame interstitial; the loaded ad goes to onGgAdLoaded,
            // and showing it is left to the caller.
            if (admobInterstitialid.startsWith("float")) {
                ggInterstitialAd = new GGInterstitialAd(context, admobInterstitialid);
                r6.a_2 ggInterstitialListener = new r6.a_2() {
                    @Override
                    public void a(t6.a_2 error) {
                        // Example: the GreedyGame load fails with fbinterstitial1 set.
                        // interstitialLoaded becomes true and a Facebook load starts on this same
                        // instance. If that one also fails, the flag is already true, so the
                        // caller gets onAdFailed(-1).
                        if (!interstitialLoaded) {
                            interstitialLoaded = true;
                            if (!PrefsHelper.getPref(context, "fbinterstitial1", "").equalsIgnoreCase("")) {
                                loadInterstitial(context, PrefsHelper.getPref(context, "fbinterstitial1", ""), 1, interstitialCallback);
                            } else if (!PrefsHelper.getPref(context, "interstitial1", "").equalsIgnoreCase("")) {
                                loadInterstitial(context, PrefsHelper.getPref(context, "interstitial1", ""), 0, interstitialCallback);
                            } else {
                                interstitialCallback.onAdFailed(-1);
                            }
                        } else {
                            interstitialCallback.onAdFailed(-1);
                        }
                    }

                    @Override
                    public void e() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLoaded() {
                        // Success does not set interstitialLoaded, so a failure from a later load
                        // on this instance can still use the fallback.
                        interstitialCallback.onGgAdLoaded(ggInterstitialAd);
                    }

                };
                // Register the listener, then start loading
                ggInterstitialAd.e.h(ggInterstitialListener);
                ggInterstitialAd.e.b();

            } else {
                //AdMobInterstitial
                AdRequest adRequest = new AdRequest.Builder().build();

                // AdMob interstitials load through the static loader; the ad object exists only
                // inside onAdLoaded and is passed straight to the caller.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, admobInterstitialid, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd) {
                        super.onAdLoaded(admobInterstitialAd);
                        //Loaded
                        interstitialCallback.onAdMobLoaded(admobInterstitialAd);

                        // The full-screen callback receives this AdManager, so it can reach
                        // interstitialCallback and the flags.
                        admobInterstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(AdManager.this));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        //Failed
                        if (!interstitialLoaded) {
                            // Same fallback order as the GreedyGame branch: fbinterstitial1, then
                            // interstitial1, otherwise onAdFailed(-1). A second failure on this
                            // instance goes straight to onAdFailed(-1).
                            interstitialLoaded = true;
                            if (!PrefsHelper.getPref(context, "fbinterstitial1", "").equalsIgnoreCase("")) {
                                loadInterstitial(context, PrefsHelper.getPref(context, "fbinterstitial1", ""), 1, interstitialCallback);
                            } else if (!PrefsHelper.getPref(context, "interstitial1", "").equalsIgnoreCase("")) {
                                loadInterstitial(context, PrefsHelper.getPref(context, "interstitial1", ""), 0, interstitialCallback);
                            } else {
                                interstitialCallback.onAdFailed(-1);
                            }
                        } else {
                            interstitialCallback.onAdFailed(-1);
                        }
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
            }
        } else if (type == 1) {
            //FacebookInterstitial
            interstitialAd = new InterstitialAd(context, admobInterstitialid);

            // AbstractAdListener lets this listener override only load, dismiss and error.
            AbstractAdListener fbListener = new AbstractAdListener() {

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    interstitialCallback.onFacebookAdLoaded(interstitialAd);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal is forwarded only for Facebook interstitials; AdMob dismissal is
                    // handled by the full-screen callback set in its onAdLoaded.
                    interstitialCallback.onAdDismissed();
                    //AdDismissed
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    //Failed
                    if (!interstitialLoaded) {
                        interstitialLoaded = true;
                        // On the first Facebook error this always retries through type 0 with
                        // interstitial1 and does not check whether that key is empty.
                        loadInterstitial(context, PrefsHelper.getPref(context, "interstitial1", ""), 0, interstitialCallback);
                    } else {
                        interstitialCallback.onAdFailed(-1);
                    }
                }


            };

            // The listener is attached through the load config, so it only covers this load
            // request.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(fbListener).build());

        }

    }

    /**
     * Shows a full native ad in frameLayout. type 0 means AdMob, or a GreedyGame view for a
     * "float" id, and type 1 means Facebook. The container is only changed after an ad loads.
     */
    public void loadNativeAd(Activity mActivity, FrameLayout frameLayout, String nativeId, int type) {
        if (type == 0) {
            //AdmobNative
            if (nativeId.startsWith("float")) {
                GGAdview ggBanner = new GGAdview(mActivity);
                ggBanner.setUnitId(nativeId);
                ggBanner.i(new n6.a_2() {
                    @Override
                    public void a(t6.a_2 error) {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void c() {

                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void onAdLoaded() {
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.removeAllViews();
                        frameLayout.addView(ggBanner);
                    }
                });
            } else {
                // Video assets in these native ads start with sound on.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(videoOptions);
                AdLoader adLoader = new AdLoader.Builder(mActivity, nativeId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                // The previous AdMob native ad is destroyed before it is replaced,
                                // so only one stays alive per instance.
                                NativeAd currentNativeAd = nativeAd;
                                if (currentNativeAd != null) {
                                    currentNativeAd.destroy();
                                }
                                // Setting the flag on success means a later AdMob failure on this
                                // instance will not start a fallback.
                                nativeLoaded = true;
                                nativeAd = unifiedNativeAd;
                                frameLayout.setVisibility(View.VISIBLE);
                                // Inflating without a parent ignores the root's layout_
                                // attributes; the container's default layout params apply when it
                                // is added below.
                                NativeAdView adView = (NativeAdView) mActivity.getLayoutInflater().inflate(R.layout.native_ads, null);
                                populateUnifiedNativeAdView(mActivity, nativeAd, adView);
                                // Clearing before adding keeps exactly one ad view in the
                                // container across repeated loads.
                                frameLayout.removeAllViews();
                                frameLayout.addView(adView);
                            }
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                if (!nativeLoaded) {
                                    nativeLoaded = true;
                                    // Example: AdMob fails with fbnative2 set, so the flag becomes
                                    // true and a Facebook load starts. If Facebook also fails, its
                                    // onError sees the flag and does nothing, so the container
                                    // keeps its old content and visibility.
                                    if (!PrefsHelper.getPref(mActivity, "fbnative2", "").equalsIgnoreCase("")) {
                                        loadNativeAd(mActivity, frameLayout, PrefsHelper.getPref(mActivity, "fbnative2", ""), 1);
                                    } else if (!PrefsHelper.getPref(mActivity, "native2", "").equalsIgnoreCase("")) {
                                        loadNativeAd(mActivity, frameLayout, PrefsHelper.getPref(mActivity, "native2", ""), 0);
                                    }
                                }
                            }
                        })
                        .withNativeAdOptions(adOptions).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } else if (type == 1) {
            //FacebookNative
            facebookNativeAd = new com.facebook.ads.NativeAd(mActivity, nativeId);

            // Create a NativeAdListener
            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }


                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    if (!nativeLoaded) {
                        nativeLoaded = true;
                        // The first Facebook failure retries AdMob with native1 and does not check
                        // whether that key is set.
                        loadNativeAd(mActivity, frameLayout, PrefsHelper.getPref(mActivity, "native1", ""), 0);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // facebookNativeAd is shared with the other native methods, so a later request
                    // from any of them makes this delivery stale and it is dropped.
                    if (facebookNativeAd == null || facebookNativeAd != ad) {
                        // Ignore callbacks for an ad that is no longer the current one
                        return;
                    }

                    // An invalidated ad is not shown, and no fallback is started for it.
                    if (facebookNativeAd.isAdInvalidated()) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateAd(mActivity, frameLayout, facebookNativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }

            };

            // Request an ad
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }


    /**
     * Same networks as loadNativeAd, but with no view work: the loaded ad goes to the callback for
     * the caller to render. There is no GreedyGame path here.
     */
    public void loadNativeAdWithCallback(Activity mActivity, String nativeId, int type, NativeAdCallback nativeAdCallback) {
        if (type == 0) {
            //AdmobNative
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = NativeAdOptionsFactory.createNativeAdOptions(videoOptions);
            AdLoader adLoader = new AdLoader.Builder(mActivity, nativeId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            NativeAd currentNativeAd = nativeAd;
                            if (currentNativeAd != null) {
                                currentNativeAd.destroy();
                            }
                            // Unlike loadNativeAd, success does not set nativeLoaded, so every
                            // failure on this instance can still reach the fallback or failure
                            // branch.
                            nativeAd = unifiedNativeAd;

                            nativeAdCallback.onNativeAdLoaded2(unifiedNativeAd);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            if (!nativeLoaded) {
                                // Example: AdMob fails with fbnative2 set, so a Facebook load
                                // starts. If it fails too, the flag is already true and
                                // onNativeAdFailed is called. If neither key is set, the first
                                // failure reports nothing.
                                nativeLoaded = true;
                                if (!PrefsHelper.getPref(mActivity, "fbnative2", "").equalsIgnoreCase("")) {
                                    loadNativeAdWithCallback(mActivity, PrefsHelper.getPref(mActivity, "fbnative2", ""), 1, nativeAdCallback);
                                } else if (!PrefsHelper.getPref(mActivity, "native2", "").equalsIgnoreCase("")) {

                                    loadNativeAdWithCallback(mActivity, PrefsHelper.getPref(mActivity, "native2", ""), 0, nativeAdCallback);
                                }
                            } else {
                                nativeAdCallback.onNativeAdFailed();
                            }
                        }
                    })
                    .withNativeAdOptions(adOptions).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else if (type == 1) {
            //FacebookNative
            facebookNativeAd = new com.facebook.ads.NativeAd(mActivity, nativeId);

            // Create a NativeAdListener
            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }


                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    if (!nativeLoaded) {
                        // A Facebook failure tries native2 through AdMob first, then fbnative2,
                        // which is the reverse of the AdMob order.
                        nativeLoaded = true;
                        if (!PrefsHelper.getPref(mActivity, "native2", "").equalsIgnoreCase("")) {
                            loadNativeAdWithCallback(mActivity, PrefsHelper.getPref(mActivity, "native2", ""), 0, nativeAdCallback);

                        } else if (!PrefsHelper.getPref(mActivity, "fbnative2", "").equalsIgnoreCase("")) {
                            loadNativeAdWithCallback(mActivity, PrefsHelper.getPref(mActivity, "fbnative2", ""), 1, nativeAdCallback);

                        }
                    } else {
                        nativeAdCallback.onNativeAdFailed();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Same staleness check as in loadNativeAd; the shared field may already hold a
                    // newer request.
                    if (facebookNativeAd == null || facebookNativeAd != ad) {
                        // Ignore callbacks for an ad that is no longer the current one
                        return;
                    }

                    if (facebookNativeAd.isAdInvalidated()) {
                        return;
                    }
                    // Hand the loaded ad to the callback
                    nativeAdCallback.onFacebookNativeAdLoaded(facebookNativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }

            };

            // Request an ad
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
    }

    /**
     * Loads a portrait app-open ad. On failure, the caller is told first, then a single
     * interstitial fallback is tried from the "2" keys. That fallback uses the interstitial
     * callback set on this instance, the one most recently given to loadInterstitial. With none
     * set, no fallback is tried.
     */
    public void loadAppOpenAd(Activity mActivity, String appOpenId, AppOpenCallback appOpenCallback) {
        // Success and failure both go to appOpenCallback; only a failure can continue into the
        // interstitial fallback.
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        appOpenCallback.onLoadFailed();
                        // The flag is consumed even when neither "2" key is set, so later app-open
                        // failures on this instance get no fallback.
                        if (!appOpenLoaded && interstitialCallback != null) {
                            appOpenLoaded = true;
                            if (!PrefsHelper.getPref(mActivity, "fbinterstitial2", "").equalsIgnoreCase("")) {
                                loadInterstitial(mActivity, PrefsHelper.getPref(mActivity, "fbinterstitial2", ""), 1, interstitialCallback);
                            } else if (!PrefsHelper.getPref(mActivity, "interstitial2", "").equalsIgnoreCase("")) {
                                loadInterstitial(mActivity, PrefsHelper.getPref(mActivity, "interstitial2", ""), 0, interstitialCallback);
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        super.onAdLoaded(appOpenAd);
                        //AdOnLoaded
                        appOpenCallback.onAdLoaded2(appOpenAd);
                        // appOpenCallback receives the ad before this null check, so in the null
                        // branch the caller is given the ad and then told that the load failed.
                        if (appOpenAd != null) {
                            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(appOpenCallback));
                        } else {
                            appOpenCallback.onLoadFailed();
                        }
                    }
                };

        AdRequest adRequest = new AdRequest.Builder().build();
        // Only portrait app-open ads are requested.
        AppOpenAd.load(
                mActivity, appOpenId, adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Shows a compact native ad in a RelativeLayout. get 0 means AdMob native and get 1 means
     * Facebook native, both with "3" fallback keys; get 2 means an APS-backed AdMob banner.
     */
    public void loadMiniNativeBanner(Activity activity, RelativeLayout layout, String banner_id, int get) {

        if (get == 0) {
            //AdmobNative
            AdLoader adLoader = new AdLoader.Builder(activity, banner_id)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // Destroys the previous AdMob native ad before replacing it, the same
                            // as the full-size native path, because both use the nativeAd field.
                            if (nativeAd != null) {
                                nativeAd.destroy();
                            }
                            // This shares nativeLoaded with the full-size native methods, so a
                            // success or failure in one of them also disables fallback here.
                            nativeLoaded = true;
                            nativeAd = unifiedNativeAd;
                            layout.setVisibility(View.VISIBLE);

                            // Uses the small template, filled by populateMiniUnifiedNativeAdView.
                            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.mini_template_view, null);
                            populateMiniUnifiedNativeAdView(activity, nativeAd, adView);
                            layout.removeAllViews();
                            layout.addView(adView);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            if (!nativeLoaded) {
                                // AdMob failure order is fbnative3, then native3. If both are
                                // empty, nothing is shown.
                                nativeLoaded = true;
                                if (!PrefsHelper.getPref(activity, "fbnative3", "").equalsIgnoreCase("")) {
                                    loadMiniNativeBanner(activity, layout, PrefsHelper.getPref(activity, "fbnative3", ""), 1);
                                } else if (!PrefsHelper.getPref(activity, "native3", "").equalsIgnoreCase("")) {
                                    loadMiniNativeBanner(activity, layout, PrefsHelper.getPref(activity, "native3", ""), 0);
                                }
                            }
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else if (get == 1) {
            //FacebookNative
            facebookNativeAd = new com.facebook.ads.NativeAd(activity, banner_id);

            // Create a NativeAdListener
            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }


                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    if (!nativeLoaded) {
                        nativeLoaded = true;
                        // Facebook failure order is the reverse: native3 through AdMob first, then
                        // fbnative3.
                        if (!PrefsHelper.getPref(activity, "native3", "").equalsIgnoreCase("")) {
                            loadMiniNativeBanner(activity, layout, PrefsHelper.getPref(activity, "native3", ""), 0);
                        } else if (!PrefsHelper.getPref(activity, "fbnative3", "").equalsIgnoreCase("")) {
                            loadMiniNativeBanner(activity, layout, PrefsHelper.getPref(activity, "fbnative3", ""), 1);
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (facebookNativeAd == null || facebookNativeAd != ad) {
                        // Ignore callbacks for an ad that is no longer the current one
                        return;
                    }
                    if (facebookNativeAd.isAdInvalidated()) {
                        return;
                    }

                    // Inflate Native Ad into Container
                    inflateMiniAd(activity, layout, facebookNativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }

            };

            // Request an ad
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else if (get == 2) {
            //AmazonApstoBanner
            adMobBannerView = new com.google.android.gms.ads.AdView(activity);
            // This view is given an ad unit id and an adaptive size before loading.
            layout.addView(adMobBannerView);
            adMobBannerView.setAdUnitId(banner_id);
            adMobBannerView.setAdSize(getAdaptiveBannerSize(activity));

            // No listener is attached in this branch, so a failed APS banner is not reported and
            // gets no fallback.
            Bundle adMobExtras = DTBAdUtil.createAdMobBannerRequestBundle(banner_id, 320, 50);
            AdRequest adRequest = new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomBannerSingleEvent.class, adMobExtras).build();
            adMobBannerView.loadAd(adRequest);
        }
    }

    /**
     * Each network reports success through its own method, and the caller shows the ad. In this
     * class onAdFailed always receives -1.
     */
    public interface InterstitialCallback {
        void onAdDismissed();

        void onAdFailed(int i);

        void onGgAdLoaded(GGInterstitialAd interstitialAd);

        void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd);

        void onFacebookAdLoaded(InterstitialAd interstitialAd);

    }

    /**
     * Callback for app-open ads; loadAppOpenAd also passes it on to AppOpenFullScreenCallback.
     */
    public interface AppOpenCallback {
        void onAdDismissed2();

        void onLoadFailed();

        void onAdLoaded2(AppOpenAd appOpenAd);
    }

    /**
     * AdMob and Facebook results arrive through separate methods, since the ad types differ.
     * onNativeAdFailed comes only after this instance has already used its fallback.
     */
    public interface NativeAdCallback {
        void onNativeAdLoaded2(NativeAd nativeAds);

        void onFacebookNativeAdLoaded(com.facebook.ads.NativeAd nativeAds);

        void onNativeAdFailed();
    }


    /**
     * Binds an AdMob native ad into the native_ads layout. Asset views are registered first, then
     * filled or hidden, and the ad is attached last with setNativeAd.
     */
    private void populateUnifiedNativeAdView(Activity mActivity, NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The headline and media are set without null checks; every other asset below is checked
        // first.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // The first image is drawn into the ads_bg view as a background. An empty image list, a
        // non-bitmap drawable or any other exception is swallowed, and the ad still shows without
        // it.
        try {
            int unused = u9.c_2.a;
            new View(mActivity).setTag("c");
            u9.b_2 options = new u9.b_2();
            Bitmap bitmap = ((BitmapDrawable) nativeAd.getImages().get(0).getDrawable()).getBitmap();
            new u9.c_2.a_2(mActivity, bitmap, options, false).a((ImageView) adView.findViewById(R.id.ads_bg));
        } catch (Exception e) {
        }

        // These assets may be missing, so check before displaying them.
        if (nativeAd.getBody() == null) {
            // Null assets are hidden with GONE, so their space collapses in the layout.
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double and is passed to the RatingBar as a float.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the populated view to this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Listen for video lifecycle events when the ad has a video asset.
        if (vc.hasVideoContent()) {
            // Lifecycle callbacks are attached only when the media has video; image-only ads skip
            // them.
            vc.setVideoLifecycleCallbacks(new VideoLifecycleCallback(this));
        }

    }

    /**
     * Binds an AdMob native ad into the mini template: headline, call to action, icon and body
     * only, with no media view.
     */
    private void populateMiniUnifiedNativeAdView(Activity activity, NativeAd unifiedNativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setBodyView(adView.findViewById(R.id.secondary));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        if (unifiedNativeAd.getCallToAction() == null) {
            // INVISIBLE instead of GONE keeps the button's space, so the row keeps its shape when
            // there is no call to action.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView())
                    .setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        // Bind the populated view to this native ad.
        adView.setNativeAd(unifiedNativeAd);

    }

    /**
     * Builds the Facebook native view inside the FrameLayout and registers it for clicks. The ad
     * is first unregistered from any earlier view so it is bound to only one view at a time.
     */
    private void inflateAd(Activity activity, FrameLayout layout, com.facebook.ads.NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the AdOptionsView
        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        // A NativeAdLayout is created only to build the AdOptionsView and is never added to the
        // view tree.
        LayoutInflater inflater = LayoutInflater.from(activity);
        layout.setVisibility(View.VISIBLE);

        // Inflate the Ad view.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.fbnative_ads, layout, false);
        // Inflated against the container without attaching, so the root's layout params are
        // resolved and the view is then added explicitly.
        layout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices control is inserted at index 0 after clearing, so repeated binding leaves
        // a single control.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        try {
            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(activity, adView.findViewById(R.id.ads_bg));
            // The cover image downloads in the background through BitmapLoadTask. A missing cover
            // image or other exception is swallowed, and the ad shows without a background.
            bitmapLoadTask.execute(new String[]{nativeAd.getAdCoverImage().getUrl()});
        } catch (Exception e) {
        }

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action; its text is still
        // set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks; the media view is
        // registered separately in the call below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

    /**
     * Small Facebook native template for banner slots: it has no ad choices control and no cover
     * image, and it has the same unregister-then-register order as inflateAd.
     */
    private void inflateMiniAd(Activity activity, RelativeLayout adContainer, com.facebook.ads.NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        adContainer.setVisibility(View.VISIBLE);

        // Inflated against the RelativeLayout without attaching, then added explicitly to it.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_small_template_view, adContainer, false);
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // The icon view acts as the media view passed to registerViewForInteraction below.
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

}
