/*
 * Supplies EventStoreConfig.DEFAULT through one shared provider instance, failing with a
 * NullPointerException that carries an explanatory message if that constant is null.
 */
package eventstore;

import javax.inject.Provider;

import java.util.Objects;

public final class EventStoreConfigProvider implements Provider {
  public static final class InstanceHolder {
    public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
  }

  @Override
  public Object get() {
    EventStoreConfig config = EventStoreConfig.DEFAULT;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
