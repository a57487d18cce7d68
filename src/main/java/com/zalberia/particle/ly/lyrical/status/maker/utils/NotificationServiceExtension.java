/*
 * Customises incoming push notifications before they are displayed. remoteNotificationReceived
 * reads the notification's JSON data, and when both a small and a large image URL are present it
 * downloads each image with downloadBitmap. It places the images in two RemoteViews layouts and
 * attaches an AdCallback wrapping those views to a copy of the notification. The copy, changed or
 * not, is then passed to the event's a method.
 */
package com.zalberia.particle.ly.lyrical.status.maker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.onesignal.d2_2;
import com.onesignal.h3_2;
import com.onesignal.r1_2;
import com.onesignal.s1_2;

import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import org.json.JSONObject;

import notifications.AdCallback;

public class NotificationServiceExtension implements h3_2.v_2 {
    /**
     * Opens the URL through FirebasePerfUrlConnection.instrument and decodes the stream on the
     * calling thread. Any Throwable, from a malformed URL to a network or decode error, yields
     * null instead of propagating.
     */
    public static Bitmap downloadBitmap(String str) {
        try {
            return BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(new URL(str).openConnection())).getInputStream());
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public void remoteNotificationReceived(Context context, d2_2 osNotificationReceivedEvent) {
        RemoteViews smallViews = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        RemoteViews largeViews = new RemoteViews(context.getPackageName(), R.layout.notification_large);
        s1_2 notification = osNotificationReceivedEvent.d;
        // Throws NullPointerException if the event carries no notification, before any copy is
        // made.
        Objects.requireNonNull(notification);
        s1_2 notificationCopy = new r1_2(notification);
        JSONObject data = notification.i;
        if (data != null) {
            String smallImageUrl = data.optString("notification_small_image_url", null);
            String largeImageUrl = data.optString("notification_large_image_url", null);
            // Both keys must be present; with only one URL, neither image is loaded and the copy
            // gets no AdCallback. A failed download still passes null to setImageViewBitmap, and
            // the callback is attached anyway.
            if (smallImageUrl != null && largeImageUrl != null) {
                smallViews.setImageViewBitmap(R.id.image_view_notification_small, downloadBitmap(smallImageUrl));
                largeViews.setImageViewBitmap(R.id.image_view_notification_large, downloadBitmap(largeImageUrl));
                notificationCopy.a = new AdCallback(smallViews, largeViews);
            }
        }
        osNotificationReceivedEvent.a(notificationCopy);
    }
}
