/*
 * A countdown that ticks each second but acts only when it finishes. At that point it clears the
 * owner's refreshPolicy, logs the current ad and the owner's policy, then calls the owner's B.
 */
package ad.processor;

import app.util.PausableCountDownTimer;
import common.Logger;
import extensions.CropRect;

import com.greedygame.core.network.model.responses.Ad;

public final class RefreshTimer extends PausableCountDownTimer {

    public final AdRefreshOwner owner;

    public RefreshTimer(AdRefreshOwner owner, long millisInFuture) {
        // Ticks fire every 1000 ms, but onTick ignores them.
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Intentionally empty
    }

    @Override
    public void onFinish() {
        owner.refreshPolicy = null;

        String tag = CropRect.logTag(this);
        AdContainer container = owner.w();
        // When there is no container the ad is null, and the log shows "null" in its place.
        Ad ad = container == null ? null : container.ad;
        Logger.logVerbose(
                tag,
                "Timer Finished " +
                        (ad == null ?
                                null
                                :
                                ad.d) +
                        " Refresh Policy " +
                        owner.policy);
        owner.B();
    }

}
