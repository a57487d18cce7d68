/*
 * Implements NotificationCompat.Extender, so builder.extend(callback) applies both layouts and
 * returns the same builder for further chaining.
 */
package notifications;

import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/** Gives a push notification the app's own collapsed and expanded views. */
public class AdCallback implements NotificationCompat.Extender {
    public final RemoteViews smallViews, largeViews;

    public AdCallback(RemoteViews smallViews, RemoteViews largeViews) {
        this.smallViews = smallViews;
        this.largeViews = largeViews;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // setCustomContentView sets the collapsed layout and setCustomBigContentView sets the
        // expanded one.
        return builder.setCustomContentView(smallViews).setCustomBigContentView(largeViews);
    }
}
