/*
 * Adds the tapped row's position to AdCallback; onFinished is inherited unchanged, so the position
 * does not affect which viewer opens.
 */
package app.callback;

import android.net.Uri;

/**
 * The business image grid's tap: after the interstitial it opens the status like AdCallback; the
 * position is the row's.
 */
public class ShareEvent extends AdCallback {
    public final int position;

    public ShareEvent(Object source, Uri uri, int position) {
        super(source, uri);
        this.position = position;
    }
}
