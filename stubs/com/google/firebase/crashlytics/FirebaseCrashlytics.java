// Stand-in for Firebase Crashlytics (not served by any registry): only the members the app calls; it reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * The key and value are discarded.
     */
    public void setCustomKey(String key, String value) {}
}
