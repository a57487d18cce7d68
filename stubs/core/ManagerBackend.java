// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package core;

/** The backend an update manager talks to. */
public interface ManagerBackend {
}
