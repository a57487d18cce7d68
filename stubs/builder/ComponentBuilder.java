// Stand-in for the Play Core in-app update internals the app's AppUpdateManagerFactory builds on (not served by any registry):
// only the members it calls. No update is ever available.
package builder;

/** Builds the update component; the factory sets its module. */
public class ComponentBuilder {
    public Object module;

    public ComponentBuilder(int kind) {
    }
}
