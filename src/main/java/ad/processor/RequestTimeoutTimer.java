/*
 * Counts down a per-request deadline for an ad init handler and logs the remaining time on each
 * tick. On expiry it cancels and clears the handler's pending request, sends an invalid-ad signal
 * marked as timed out, and tells the handler to move on to the next ad.
 */
package ad.processor;

import android.os.CountDownTimer;

import com.greedygame.core.signals.AdInvalidSignal;

import kotlin.jvm.internal.Intrinsics;
import common.Logger;
import requests.PendingRequest;

import java.util.Objects;

public final class RequestTimeoutTimer extends CountDownTimer {
    public final AdInitHandler owner;

    public RequestTimeoutTimer(AdInitHandler handler, long delay) {
        // The second argument is the tick interval, so onTick fires about every 1000 ms until the
        // delay runs out.
        super(delay, 1000L);
        this.owner = handler;
    }

    @Override
    public void onTick(long remaining) {
        Logger.logVerbose(owner.tag, Intrinsics.stringPlus("network request timeout pending time ", remaining));
    }

    @Override
    public void onFinish() {
        AdInitHandler handler = owner;
        Logger.logError(handler.tag, Intrinsics.stringPlus("Ad Request timed out as per setting.Cancelling request for ", handler.unitConfig.unitId));
        PendingRequest request = owner.request;
        if (request != null) {
            request.cancel();
        }
        // The field is cleared even when it is already null, so the handler no longer keeps the
        // cancelled request.
        owner.request = null;
        AdInitHandler handler1 = this.owner;
        AdInvalidSignal signal = new AdInvalidSignal(0L, null, null, null, null, "Request Timed out wrt pub config");
        new SignalEvent(signal, null, 2).send();
        Objects.requireNonNull(handler1);
        handler1.processNextAd();
        Logger.logVerbose(handler1.tag, Intrinsics.stringPlus("Ad Prep Failed ", "Request Timed out wrt pub config"));
    }
}
