// Stand-in for OneSignal (not served by any registry; obfuscated names as the app calls them): only the members the app calls. It delivers nothing by itself.
package com.onesignal;

/** OSNotificationReceivedEvent. */
public class d2_2 {
    /** The notification. */
    public final s1_2 d;
    /** What the handler completed with, or null. */
    public s1_2 completed;

    public d2_2(s1_2 notification) {
        d = notification;
    }

    /** complete */
    public void a(s1_2 notification) {
        // Only records it; the SDK displays it.
        completed = notification;
    }
}
