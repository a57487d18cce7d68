/*
 * Builds one object from a single wrapped provider, chosen by a switchId fixed at construction. Id
 * 0 wraps a context read from the provider, which must be a ContextSupplier, in an
 * UpdateContextWrapper. Id 1 returns the provider's AppUpdateManagerImpl after a null check. Id 2
 * builds a StoreReader over a Store. Any other id builds a ContextService around a Context.
 */
package app.update;

import android.content.Context;

import java.util.Objects;

import core.Store;
import core.StoreReader;
import inject.ValueProvider;
import support.ContextService;

public final class ProviderFactory implements ValueProvider {
  public final ValueProvider contextProvider;
  public final int switchId;

  public ProviderFactory(ValueProvider provider, int id) {
    switchId = id;
    switch (switchId) {
      default:
        contextProvider = provider;
        return;
      case 3:
        contextProvider = provider;
        return;
      case 2:
        contextProvider = provider;
        return;
      case 1:
        contextProvider = provider;
        return;
    }
  }

  @Override
  public final Object get() {
    switch (switchId) {
      case 0:
        {
          Context context = ((ContextSupplier) contextProvider).getContext();
          return new UpdateContextWrapper(context);
        }
      case 1:
        {
          AppUpdateManagerImpl manager = (AppUpdateManagerImpl) contextProvider.get();
          // A null manager raises NullPointerException with this message instead of being handed
          // on.
          Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
          return manager;
        }
      case 2:
        {
          Object store = contextProvider.get();
          return new StoreReader((Store) store);
        }
      default:
        {
          Context context = (Context) contextProvider.get();
          return new ContextService(context);
        }
    }
  }
}
