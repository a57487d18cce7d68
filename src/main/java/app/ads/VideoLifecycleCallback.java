/*
 * Extends the video lifecycle callbacks without overriding any method; its only state is the
 * AdManager passed to the constructor.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

/** Video events of a native ad; the app does nothing with them. */
public class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    public final AdManager manager;

    public VideoLifecycleCallback(AdManager manager) {
        this.manager = manager;
    }
}
