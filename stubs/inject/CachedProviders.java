// Stand-in of a Play Core internal (in-app update dependency injection; not served by any registry): only the members
// app/update/ProviderFactory and MultiProviderFactory call.
package inject;

/** Wraps a provider so its get runs at most once. */
public class CachedProviders {
    public static CachedProvider wrap(final ValueProvider provider) {
        return new CachedProvider() {
            private Object value;
            private boolean done;

            @Override
            public Object get() {
                if (!done) {
                    value = provider.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
