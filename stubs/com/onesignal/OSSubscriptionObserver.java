// Stand-in for OneSignal (not served by any registry; obfuscated names as the app calls them): only the members the app calls. It delivers nothing by itself.
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
