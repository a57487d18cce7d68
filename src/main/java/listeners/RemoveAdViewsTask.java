/*
 * Runnable that empties a GGAdview of its child views. Any other target object makes run throw
 * ClassCastException.
 */
package listeners;

import com.greedygame.core.adview.general.GGAdview;

public final class RemoveAdViewsTask implements Runnable {
    public final Object adView;

    public RemoveAdViewsTask(Object obj) {
        this.adView = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((GGAdview) this.adView).removeAllViews();
    }
}
