// Stand-in for Play Core in-app update (not served by any registry; repackaged and obfuscated names as the app calls them):
// only the members the app calls. No update is ever found or installed.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    /** installStatus */
    public int c() {
        return installStatus;
    }
}
