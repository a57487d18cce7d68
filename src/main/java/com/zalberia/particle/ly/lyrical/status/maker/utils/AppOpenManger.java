/*
 * Loads and shows a single app-open ad. The constructor registers the instance both for
 * per-activity callbacks, which keep the most recently started or resumed activity in
 * currentActivity, and for process lifecycle events through ProcessLifecycleOwner. On each process
 * ON_START, onStart shows the cached ad over currentActivity when isAdAvailable allows it, and
 * otherwise calls loadAd to fetch one. The loaded ad and isShowingAd are static and shared by
 * every instance, while loadTime belongs to each instance.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.amazon.device.ads.m_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GB_Version_StorySaverActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.SplashActivity;

import helpers.AppOpenFullScreenCallback;
import app.ads.PrefsHelper;

public class AppOpenManger implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Application application;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;
    /**
     * Registering here means no separate setup call is needed. currentActivity stays null until
     * the first activity start or resume is observed.
     */
    public AppOpenManger(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public static AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;

    public void loadAd() {
        if( isAdAvailable() ) return ;

        // The ad unit id is read from the preference key appopen1. When that id is empty, which is
        // also the default, no request is made and appOpenAd keeps its previous value.
        if( !PrefsHelper.getString( application, "appopen1", "" ).equalsIgnoreCase( "") ){

            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load leaves appOpenAd and loadTime as they were, so the
                            // next ON_START calls loadAd again.
                            super.onAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            appOpenAd = ad;
                            loadTime = (m_2.a());
                        }
                    };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application, PrefsHelper.getString( application, "appopen1", "" ), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        }
    }

    // A loaded ad is only used within four hours of loading.
    public boolean isAdAvailable() {
        // Worked number: the limit is 1000*60*60*4 = 14,400,000, compared against the difference
        // between the current m_2.a() reading and loadTime. loadTime starts at 0, so both this
        // test and a non-null appOpenAd must hold.
        boolean dateDifference = (m_2.a() - loadTime) < (1000 * 60 * 60 * 4);
        return appOpenAd != null && dateDifference;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Any destroyed activity clears the reference, not only the one currently held.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When an ad is available but isShowingAd is set, control falls to the else branch and
        // calls loadAd, which returns at once because isAdAvailable is still true.
        if ( isAdAvailable() && !isShowingAd ) {

            // Nothing is shown while SplashActivity or GB_Version_StorySaverActivity is current.
            // In that case the cached ad is kept and no new load is started.
            if (!(currentActivity instanceof SplashActivity) && !(currentActivity instanceof GB_Version_StorySaverActivity) ) {
                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(AppOpenManger.this));

                appOpenAd.show(currentActivity);
            }
        }else {
            loadAd();
        }
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

}
