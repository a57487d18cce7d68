/*
 * Runs the app's ad managers under Robolectric with ad ids that never return an ad, and checks
 * that each failure path ends in the right number of callbacks. Ids go into preferences through
 * PrefsHelper, and the main looper is idled so that posted callbacks run before the asserts. The
 * ads3 test changes static fields and restores them afterwards, so other tests see the default
 * state.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zalberia.particle.ly.lyrical.status.maker.activity.PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With ad networks that never fill, the app's ad code still lets the screen go on. */
@RunWith(RobolectricTestRunner.class)
public class NoFillAdsTest {

    /** An AdMob interstitial failure retries once with interstitial1, then reports -1, on the main looper. */
    @Test
    public void interstitialFailureRetriesOnceThenReportsLater() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "interstitial1", "ca-app-pub-0/1");
        // Slot 0 counts failures; slot 1 keeps the last code reported.
        final int[] failures = {0, 0};
        AdManager.InterstitialCallback callback = new AdManager.InterstitialCallback() {
            @Override public void onAdDismissed() {}
            @Override public void onAdFailed(int code) { failures[0]++; failures[1] = code; }
            @Override public void onGgAdLoaded(com.greedygame.core.interstitial.general.GGInterstitialAd ad) {}
            @Override public void onAdMobLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {}
            @Override public void onFacebookAdLoaded(com.facebook.ads.InterstitialAd ad) {}
        };

        // interstitial1 is stored first so the retry has an id to load.
        new AdManager().loadInterstitial(app, "ca-app-pub-0/2", 0, callback);
        // Zero before idling shows that the failure is posted to the main looper, not reported
        // inside loadInterstitial.
        assertEquals(0, failures[0]);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one call means only the retry's failure reached the callback, not the first one.
        assertEquals(1, failures[0]);
        assertEquals(-1, failures[1]);
    }

    /** A failed app-open ad on a manager with no interstitial callback tells its caller and tries no fallback. */
    @Test
    public void appOpenFailureOnAFreshManagerOnlyTellsItsCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both interstitial ids are present, so a fallback would have ids to load; the single
        // count shows only the caller was told.
        PrefsHelper.putString(activity, "interstitial1", "ca-app-pub-0/5");
        PrefsHelper.putString(activity, "interstitial2", "ca-app-pub-0/6");
        final int[] failed = {0};

        new AdManager().loadAppOpenAd(activity, "ca-app-pub-0/7", new AdManager.AppOpenCallback() {
            @Override public void onAdDismissed2() {}
            @Override public void onLoadFailed() { failed[0]++; }
            @Override public void onAdLoaded2(com.google.android.gms.ads.appopen.AppOpenAd ad) {}
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failed[0]);
    }

    /** The frequency-gated interstitial (ads3) finishes exactly once when its only provider has no ad. */
    @Test
    public void gatedInterstitialWithoutAnAdStillFinishesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsHelper.putString(activity, "app_adPlatformSequence", "Admob");
        // Clearing the singleton makes getInstance build a new manager that reads admobEnabled 1
        // and the Admob-only sequence.
        app.ads3.AdManager.instance = null;
        app.ads3.AdManager.admobEnabled = 1;
        try {
            app.ads3.AdManager manager = app.ads3.AdManager.getInstance(activity);
            manager.loadInterstitial("ca-app-pub-0/3");
            shadowOf(Looper.getMainLooper()).idle();
            final int[] finished = {0};

            // The count is read after idling, so a second posted finish would show as 2.
            manager.showInterstitialAd(() -> finished[0]++, 1);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, finished[0]);
        } finally {
            // These statics outlive one test method, so they go back to their defaults even when
            // an assert fails.
            app.ads3.AdManager.admobEnabled = 0;
            app.ads3.AdManager.instance = null;
        }
    }

    /** Back on a screen whose interstitial failed to load still leaves the screen. */
    @Test
    public void backBehindAFailedInterstitialStillLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "inAppLevel", "3");
        PrefsHelper.putString(app, "interstitial3", "ca-app-pub-0/4");
        // The screen is built after both prefs are stored; idling lets its interstitial load fail
        // before back is pressed.
        PrivacyPolicy screen = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.onBackPressed();

        // isFinishing shows that finish() ran even though no ad was shown.
        assertTrue(screen.isFinishing());
    }
}
