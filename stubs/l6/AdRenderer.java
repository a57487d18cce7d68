// Stand-in for the GreedyGame SDK's S2S markup renderer (obfuscated l6, not served): only the members ad/processor/AdInitHandler calls.
package l6;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.greedygame.core.network.model.responses.Ad;

/** Renders an ad's markup. Nothing is rendered here: no view is returned and the listener is told of failure later, on the main looper. */
public final class AdRenderer {
    public static final Companion Companion = new Companion();

    public interface Listener {
        void onRendered();

        void onRenderFailed(String error);
    }

    public static final class Companion {
        public WebView render(Ad ad, Listener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onRenderFailed("Render failed"));
            return null;
        }
    }
}
