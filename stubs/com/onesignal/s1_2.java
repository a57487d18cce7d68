// Stand-in for OneSignal (not served by any registry; obfuscated names as the app calls them): only the members the app calls. It delivers nothing by itself.
package com.onesignal;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

/** OSNotification. */
public class s1_2 {
    /** The notification extender. */
    public NotificationCompat.Extender a;
    /** The additional data. */
    public JSONObject i;

    public s1_2(JSONObject additionalData) {
        i = additionalData;
    }
}
