// Stand-in for OneSignal (not served by any registry; obfuscated names as the app calls them): only the members the app calls. It delivers nothing by itself.
package com.onesignal;

/** OSMutableNotification: a copy the handler may change. */
public class r1_2 extends s1_2 {
    public r1_2(s1_2 notification) {
        super(notification.i);
        a = notification.a;
    }
}
