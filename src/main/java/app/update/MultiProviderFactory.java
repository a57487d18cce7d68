/*
 * Builds one of several objects from up to three wrapped providers, chosen by a switchId fixed at
 * construction. Id 0 yields an AppUpdateManagerImpl, 1 a ManagerImpl and 2 a StoreCoordinator. Any
 * other id returns a ManagerBackend taken from one of two providers, depending on whether a local
 * override exists for the context. The constructor stores the three providers in the same slots
 * for every id, so what each slot holds depends on the id. In ids 1 and default the first slot is
 * cast to ContextHolder rather than queried. Ids 0, 1 and 2 create a new object on every get()
 * call.
 */
package app.update;

import android.content.Context;

import java.util.Objects;

import common.SharedService;
import core.ContextHolder;
import core.LocalOverride;
import core.ManagerBackend;
import core.ManagerImpl;
import core.ServiceBridge;
import core.StateTracker;
import core.Store;
import core.StoreCoordinator;
import inject.CachedProvider;
import inject.CachedProviders;
import inject.ValueProvider;

public final class MultiProviderFactory implements ValueProvider {
  public final ValueProvider contextProvider;
  public final ValueProvider stateStoreProvider;
  public final ValueProvider contextWrapperProvider;
  /**
   * Read only in get(); the constructor assigns the same slots whatever its value.
   */
  public final int switchId;

  public MultiProviderFactory(ValueProvider first, ValueProvider second, ValueProvider third, int id) {
    switchId = id;
    switch (switchId) {
      default:
        stateStoreProvider = first;
        contextWrapperProvider = second;
        contextProvider = third;
        return;
      case 3:
        stateStoreProvider = first;
        contextWrapperProvider = second;
        contextProvider = third;
        return;
      case 2:
        stateStoreProvider = first;
        contextWrapperProvider = second;
        contextProvider = third;
        return;
      case 1:
        stateStoreProvider = first;
        contextWrapperProvider = second;
        contextProvider = third;
        return;
    }
  }

  @Override
  public final Object get() {
    switch (switchId) {
      case 0:
        {
          Object stateStore = stateStoreProvider.get();
          UpdateContextWrapper wrapper = (UpdateContextWrapper) contextWrapperProvider.get();
          // For id 0 the third provider must itself implement ContextSupplier; it is cast and read
          // directly instead of through get(), and any other type raises ClassCastException.
          Context context = ((ContextSupplier) contextProvider).getContext();
          return new AppUpdateManagerImpl((UpdateStateStore) stateStore, wrapper, context);
        }
      case 1:
        {
          // For id 1 the first provider must itself be a ContextHolder; the cast goes through
          // Object because the declared type is ValueProvider.
          Context context = ((ContextHolder) (Object) stateStoreProvider).getContext();
          Object bridge = contextWrapperProvider.get();
          Object coordinator = contextProvider.get();
          return new ManagerImpl(context, (ServiceBridge) bridge, (StoreCoordinator) coordinator);
        }
      case 2:
        {
          Object store = stateStoreProvider.get();
          Object tracker = contextWrapperProvider.get();
          SharedService service = (SharedService) contextProvider.get();
          return new StoreCoordinator((Store) store, (StateTracker) tracker, service);
        }
      default:
        {
          Context context = ((ContextHolder) (Object) stateStoreProvider).getContext();
          // Both providers are wrapped, but get() is called on only one of them below, so the
          // other is never asked for a value on this call.
          CachedProvider primary = CachedProviders.wrap(contextWrapperProvider);
          CachedProvider fallback = CachedProviders.wrap(contextProvider);
          ManagerBackend backend;
          // Without a local override the first provider is used, otherwise the second one.
          if (LocalOverride.find(context) == null) {
            backend = (ManagerBackend) primary.get();
          } else {
            backend = (ManagerBackend) fallback.get();
          }
          // A null backend from either provider raises NullPointerException with this message
          // instead of being returned.
          Objects.requireNonNull(backend, "Cannot return null from a non-@Nullable @Provides method");
          return backend;
        }
    }
  }
}
