/*
 * Records what happens to an interstitial in plain fields instead of acting on it: each notify or
 * record call only sets a flag or stores the ad type it receives.
 */
package ad.processor;

import com.greedygame.core.uii.UiiAd;

import java.util.ArrayList;
import java.util.List;

/**
 * An AdMob interstitial shown through the ad SDK: its listeners and the events it tells them (written from its
 * caller ad/processor/FullScreenAdCallback).
 */
public class AdmobInterstitialAd {
    /**
     * Created empty and never reassigned, so its contents change only through calls on the list
     * itself.
     */
    public final List<Object> listeners = new ArrayList<>();
    public boolean impressionRecorded;
    public boolean opened;
    public UiiAd.AdType shownType;
    public UiiAd.AdType closedType;

    public void recordImpression() {
        impressionRecorded = true;
    }

    public void notifyAdOpened() {
        opened = true;
    }

    /**
     * Each call overwrites the stored type, so only the most recent shown type is kept.
     */
    public void notifyAdShown(UiiAd.AdType type) {
        shownType = type;
    }

    /**
     * Like notifyAdShown, a later close replaces the earlier type, and null is stored as given.
     */
    public void notifyAdClosed(UiiAd.AdType type) {
        closedType = type;
    }
}
