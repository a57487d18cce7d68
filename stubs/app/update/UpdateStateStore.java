// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package app.update;

/** The update state the manager reads. */
public class UpdateStateStore {
}
