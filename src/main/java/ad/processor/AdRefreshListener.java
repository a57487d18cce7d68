/*
 * Callbacks for each stage of a refreshable ad, plus two calls back into it: the refresh policy to
 * follow and a request to refresh in a given format.
 */
package ad.processor;

import com.greedygame.core.uii.a_2.a_3;

import policy.RefreshPolicy;

/**
 * Told what happens to a refreshable ad (written from its implementer ad/processor/AdRefreshController).
 */
public interface AdRefreshListener {
    void onAdShown(a_3 format);

    void onAdDismissed();

    void onAdFailedToOpen();

    void onAdReady();

    void onAdRefreshed();

    RefreshPolicy getRefreshPolicy();

    void refreshAd(a_3 format);
}
