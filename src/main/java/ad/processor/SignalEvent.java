/*
 * Wraps one of five signal models and turns it into a request payload and a tracking URI. Each
 * constructor stores the model and sets signalType to match its class. buildRequest later casts
 * the model back using that type. Install-referrer signals go to the install tracker URL and every
 * other type goes to the general signal URL. The invalid-ad and install-referrer constructors pass
 * their context to the base; the others pass null.
 */
package ad.processor;

import android.net.Uri;

import com.greedygame.core.signals.AdInvalidSignal;
import com.greedygame.core.signals.ImpressionSignal;
import com.greedygame.core.signals.InstallReferrerSignal;
import com.greedygame.core.signals.UiiClickSignal;
import com.greedygame.core.signals.UnitClickSignal;

import request.ModelPayload;

public final class SignalEvent extends SignalBase {

    public SignalEvent(UnitClickSignal signalModel, SignalContext context) {
        super(signalModel, null);
        this.signalModel = signalModel;
        this.signalType = 4;
    }

    public SignalEvent(ImpressionSignal signalModel, SignalContext context) {
        super(signalModel, null);
        this.signalModel = signalModel;
        this.signalType = 1;
    }

    public SignalEvent(AdInvalidSignal signalModel, SignalContext context) {
        super(signalModel, context);
        this.signalModel = signalModel;
        this.signalType = 0;
    }

    public SignalEvent(UiiClickSignal signalModel, SignalContext context) {
        super(signalModel, null);
        this.signalModel = signalModel;
        this.signalType = 3;
    }

    public SignalEvent(InstallReferrerSignal signalModel, SignalContext context) {
        super(signalModel, context);
        this.signalModel = signalModel;
        this.signalType = 2;
    }

    /**
     * Differs from the two-argument invalid-ad constructor only in passing a null context to the
     * base; the int is not used.
     */
    public SignalEvent(AdInvalidSignal signalModel, SignalContext context, int ignore) {
        super(signalModel, null);
        this.signalModel = signalModel;
        this.signalType = 0;
    }

    @Override
    public ModelPayload buildRequest() {

        ModelPayload modelPayload;

        // Each cast relies on signalType still matching the stored model's class, as the
        // constructor sets both together.
        switch (this.signalType) {

            case 0:
                modelPayload =
                        new ModelPayload(
                                (AdInvalidSignal) this.signalModel,
                                AdInvalidSignal.class);

                break;

            case 1:
                modelPayload =
                        new ModelPayload(
                                (ImpressionSignal) this.signalModel,
                                ImpressionSignal.class);

                break;

            case 2:
                modelPayload =
                        new ModelPayload(
                                (InstallReferrerSignal) this.signalModel,
                                InstallReferrerSignal.class);

                break;

            case 3:
                modelPayload =
                        new ModelPayload((
                                UiiClickSignal) this.signalModel,
                                UiiClickSignal.class);

                break;

            // Type 4, and any value outside 0 to 4, builds a unit-click payload.
            case 4:
            default:
                modelPayload =
                        new ModelPayload(
                                (UnitClickSignal) this.signalModel,
                                UnitClickSignal.class);

                break;
        }

        return modelPayload;

    }

    @Override
    public Uri getTrackingUri() {

        Uri trackerUri;
        String url;

        switch (this.signalType) {
            // Only type 2 uses the install tracker; an impression (type 1), for example, goes to
            // SIGNAL_URL.
            case 2:
                url = ApiUrls.INSTALL_TRACKER_URL;
                trackerUri = Uri.parse(url);

                break;
            default:

                url = ApiUrls.SIGNAL_URL;
                trackerUri = Uri.parse(url);

                break;
        }
        return trackerUri;
    }


    // 0 invalid ad, 1 impression, 2 install referrer, 3 uii click, 4 unit click
    public int signalType = 0;
    /**
     * Held as Object; its real class is fixed by the constructor and recovered through signalType.
     */
    public final Object signalModel;
}
