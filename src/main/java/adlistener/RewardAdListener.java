/*
 * Callbacks for a rewarded ad granting its reward and being dismissed.
 */
package adlistener;

public interface RewardAdListener {
    void onAdRewarded();

    void onAdDismissed();
}
