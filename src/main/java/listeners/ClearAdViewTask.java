/*
 * Runnable that strips every child view from a GGAdview. The target is held as Object and cast
 * when the task runs.
 */
package listeners;

import com.greedygame.core.adview.general.GGAdview;

public final class ClearAdViewTask implements Runnable {
    public final Object adView;

    public ClearAdViewTask(Object obj) {
        this.adView = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((GGAdview) this.adView).removeAllViews();
    }
}
