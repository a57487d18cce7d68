/*
 * Bridges ad lifecycle callbacks to observable values and decides how a refresh proceeds. The
 * shown, dismissed and refreshed callbacks are forwarded to inherited methods. Failure to open and
 * readiness are published by setting an observable's value and then notifying its observers.
 * refreshAd does nothing while the current container is locked. Otherwise it resets the
 * container's result and consumed flag, then either notifies manual-refresh observers or loads
 * directly, depending on refreshPolicy.
 */
package ad.processor;

import java.util.concurrent.atomic.AtomicBoolean;

import com.greedygame.core.uii.a_2.a_3;

import adunit.AdHost;
import adunit.ManualRefreshEvent;
import common.Logger;
import extensions.CropRect;
import observable.ObservableValue;
import policy.RefreshPolicy;

public final class AdRefreshController
        extends com.greedygame.sdkx.core.t_2 implements AdRefreshListener {

    public static final class RefreshEvent {}

    /**
     * Every controller starts in MANUAL policy, so refreshAd notifies observers rather than
     * loading until refreshPolicy is reassigned.
     */
    public AdRefreshController(AdHost adHost) {

        super(adHost);

        this.adHost = adHost;
        this.refreshPolicy = RefreshPolicy.MANUAL;
        this.stateObservable = new ObservableValue<RefreshEvent>();
    }

    @Override
    public void onAdShown(a_3 __unused) {
        // The argument is ignored; the interstitial constant is always passed instead.
        h(a_3.INTERSTITIAL);
    }


    @Override
    public void onAdDismissed() {
        z();
    }

    @Override
    public void onAdFailedToOpen() {
        ObservableValue<com.greedygame.core.ad.models.a_2> observableValue = this.m;
        // The value is set before notifying, so observers read FAILED_TO_OPEN when called.
        observableValue.value = (com.greedygame.core.ad.models.a_2.FAILED_TO_OPEN);
        observableValue.notifyObservers();
    }

    @Override
    public void onAdReady() {
        ObservableValue<RefreshEvent> mAdRefreshEvent = this.stateObservable;
        // A new, empty RefreshEvent per call makes each readiness notification carry a distinct
        // value.
        mAdRefreshEvent.value = (new RefreshEvent());
        mAdRefreshEvent.notifyObservers();
    }

    @Override
    public void onAdRefreshed() {
        A();
    }

    @Override
    public RefreshPolicy getRefreshPolicy() {
        return refreshPolicy;
    }

    @Override
    public void refreshAd(a_3 __unused) {
        g(a_3.INTERSTITIAL);

        AdContainer container = w();
        // A missing container yields a null flag, which the check below treats as unlocked.
        AtomicBoolean isAdLocked = container == null ? null : container.adLocked;

        if (isAdLocked != null && isAdLocked.get()) {
            Logger.logVerbose(CropRect.logTag(this),
                    "Ad is still locked. Cannot refresh ad");
        } else {
            // w() is fetched again before each write; when there is no container, both resets are
            // skipped.
            AdContainer w2 = w();
            if (w2 != null) {
                w2.lastResult = null;
            }

            AdContainer w3 = w();
            if (w3 != null) {
                w3.consumed = false;
            }

            // Any policy other than MANUAL or AUTO reaches default and does nothing beyond the
            // resets above.
            switch (refreshPolicy) {
                case MANUAL:
                    ObservableValue<ManualRefreshEvent> observableValue = this.k;
                    observableValue.value = (new ManualRefreshEvent());
                    observableValue.notifyObservers();

                    Logger.logVerbose(CropRect.logTag(this), "Ready for Manual Refresh. Notifying Observers");
                    break;

                case AUTO:
                    Logger.logVerbose(CropRect.logTag(this), "Loading ad on Refresh");
                    n(this);
                    break;

                default:
                    break;
            }
        }
    }


    public RefreshPolicy refreshPolicy;
    public final ObservableValue<RefreshEvent> stateObservable;
    public final AdHost adHost;
}
