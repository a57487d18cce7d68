// Stand-in for OneSignal (not served by any registry; obfuscated names as the app calls them): only the members the app calls. It delivers nothing by itself.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** OneSignal. Nothing arrives unless deliver() is called (the host's part, e.g. a test). */
public class h3_2 {
    /** The notification-opened handler. */
    public static t_2 n;
    /** Whether the user must be asked for consent before the SDK starts. */
    public static boolean o;
    /** The remote-notification-received handler (the app's NotificationServiceExtension). */
    public static v_2 remoteNotificationHandler;
    public static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();

    /** Gives the user's consent. */
    public static void j() {}

    /** Adds a subscription observer. */
    public static void d(OSSubscriptionObserver observer) {
        if (!subscriptionObservers.contains(observer)) subscriptionObservers.add(observer);
    }

    public static void setRemoteNotificationReceivedHandler(v_2 handler) {
        remoteNotificationHandler = handler;
    }

    /** Hands one received notification to the registered handler, as the service would; returns what it completed with. */
    public static s1_2 deliver(Context context, JSONObject additionalData) {
        d2_2 event = new d2_2(new s1_2(additionalData));
        if (remoteNotificationHandler != null) {
            remoteNotificationHandler.remoteNotificationReceived(context, event);
        } else {
            event.a(event.d);
        }
        // A handler that never calls a leaves this null, where the SDK shows the original
        // notification once its wait runs out.
        return event.completed;
    }

    /** Notification-opened handler. */
    public interface t_2 {
    }

    /** Remote-notification-received handler. */
    public interface v_2 {
        void remoteNotificationReceived(Context context, d2_2 event);
    }

    /**
     * A tap on a shown notification, as the SDK answers it: the app's launcher activity starts, with the
     * notification's additional data as string extras of its intent (the host's part, e.g. a test).
     */
    public static void open(Context context, s1_2 notification) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        JSONObject data = notification.i;
        if (data != null) {
            for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                intent.putExtra(key, data.optString(key));
            }
        }
        context.startActivity(intent);
    }
}
