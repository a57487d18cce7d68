// Stand-in for Play Core in-app update (not served by any registry; repackaged and obfuscated names as the app calls them):
// only the members the app calls. No update is ever found or installed.
package install;

/** Play Core's InstallStateUpdatedListener, as the app's copy of the update API names it. */
public interface InstallStateUpdatedListener {
    /**
     * Takes Object, not Play Core's InstallState.
     */
    void onStateUpdate(Object state);
}
