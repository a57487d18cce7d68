// Stand-in for the Play Core in-app update internals the app's AppUpdateManagerFactory builds on (not served by any registry):
// only the members it calls. No update is ever available.
package inject;

public interface ValueProvider {
    Object get();
}
